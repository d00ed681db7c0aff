/*
 * List adapter over QandAActivity.items, which it reads through the activity rather than keeping
 * its own copy, so changes appear after notifyDataSetChanged. Each row binds title, content and
 * arrow state through a QandAViewHolder cached in the row's tag.
 */
package com.hi.tools.studio.control.center.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hi.tools.studio.control.center.R;

class QandAAdapter extends BaseAdapter {
	final QandAActivity activity;

	public QandAAdapter(QandAActivity qandAActivity, Context context) {
		super();
		activity = qandAActivity;
		mContext = context;
	}

	private Context mContext;

	public void toggleItem(int position) {
		// Flips the item's selected flag, e.g. false to true on the first tap, then has the list
		// call getView again for the visible rows.
		boolean value = !((QandAItem) activity.items.get(position)).selected;
		((QandAItem) activity.items.get(position)).selected = value;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id matches an item only while the list order is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// New rows are inflated and their child views looked up once; reused rows take the holder
		// cached in their tag.
		if (null == convertView) {
			QandAViewHolder holder = new QandAViewHolder(activity);
			// The row is inflated with no parent, so the XML layout parameters on its root are not
			// applied.
			convertView = LinearLayout.inflate(mContext, R.layout.q_and_a_item,
					null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.q_and_a_item_title);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.q_and_a_item_subtitle);
			holder.collapsedArrow = (ImageView) convertView
					.findViewById(R.id.q_and_a_item_arrow);
			holder.expandedArrow = (ImageView) convertView
					.findViewById(R.id.q_and_a_item_arrow_bak);
			convertView.setTag(holder);
		}

		QandAViewHolder holder = (QandAViewHolder) convertView.getTag();
		holder.setTitle(((QandAItem) activity.items.get(position)).title);
		holder.setSubtitle(((QandAItem) activity.items.get(position)).content);
		holder.setArrowState(((QandAItem) activity.items.get(position)).selected);
		return convertView;
	}
}
