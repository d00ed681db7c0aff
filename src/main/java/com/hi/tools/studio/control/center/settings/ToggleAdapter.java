/*
 * Backs a drag-sort list of toggles split by a single divider row: list positions past the divider
 * map to items one index lower, and each drop persists both the visible and the hidden id lists
 * through the screen's handler.
 */
package com.hi.tools.studio.control.center.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.widget.DragSortAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The shown toggles, a divider row at visibleCount, then the hidden toggles. A drop reorders the
 * items, moves the divider when an item crosses it, and sends both orders to settings.mHandler.
 */
class ToggleAdapter extends BaseAdapter implements DragSortAdapter {

	final ShortcutToggleSettings settings;
	private List items;
	private int visibleCount;
	private LayoutInflater mInflater;

	ToggleAdapter(ShortcutToggleSettings settings, Context context, List items) {
		this.settings = settings;
		mInflater = LayoutInflater.from(context);
		this.items = items;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public void setVisibleCount(int visibleCount) {
		this.visibleCount = visibleCount;
	}

	public int getDividerPosition() {
		return visibleCount;
	}

	public int getCount() {
		return items.size() + 1;
	}

	public Object getItem(int position) {
		// The divider has no item; with visibleCount 3, position 3 returns null and position 4
		// returns items[3].
		if (position == visibleCount) {
			return null;
		}
		return items.get(position > visibleCount ? position - 1 : position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Two view types keep the ListView from recycling a divider view into a toggle row or the
		// reverse.
		return position == visibleCount ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public boolean isEnabled(int position) {
		return position != visibleCount;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == visibleCount) {
			// The divider text is set only at inflation, since a recycled divider view already
			// carries it.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.order_divider_settings, parent, false);
				((TextView) convertView.findViewById(R.id.order_divider_text)).setText(R.string.toggle_hidden);
			}
			return convertView;
		}
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.order_item_settings, parent, false);
		}
		ToggleItem item = (ToggleItem) getItem(position);
		((ImageView) convertView.findViewById(R.id.order_item_icon)).setImageResource(item.getIconRes());
		((TextView) convertView.findViewById(R.id.order_item_title)).setText(item.getTitle());
		return convertView;
	}

	@Override
	public void moveItem(int from, int to) {
		if (from == to) {
			return;
		}
		// Moves the row among all rows, divider included; the divider's new index is the new count.
		List rows = new ArrayList(items);
		// The adapter itself marks the divider in the combined list, since it can never be one of
		// the toggle items.
		rows.add(visibleCount, this);
		// Example: items [A,B,C,D] with visibleCount 2 gives rows [A,B,*,C,D]; moving 4 to 1 gives
		// [A,D,B,*,C], so visibleCount becomes 3 and items become [A,D,B,C].
		rows.add(to, rows.remove(from));
		visibleCount = rows.indexOf(this);
		rows.remove(visibleCount);
		// The list is refilled in place rather than replaced, so the list handed to the
		// constructor or setItems holds the new order.
		items.clear();
		items.addAll(rows);
		notifyDataSetChanged();

		// Codes 2 and 4 update the visible and hidden order rows; for [A,D,B,C] with visibleCount
		// 3 they carry the ids of A, D, B and then of C.
		settings.mHandler.sendMessage(settings.mHandler.obtainMessage(2, joinIds(0, visibleCount)));
		settings.mHandler.sendMessage(settings.mHandler.obtainMessage(4, joinIds(visibleCount, items.size())));
	}

	private String joinIds(int start, int end) {
		StringBuilder sb = new StringBuilder();
		// Ids are comma-joined with no trailing comma; an empty range gives an empty string.
		for (int i = start; i < end; i++) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(((ToggleItem) items.get(i)).getId());
		}
		return sb.toString();
	}
}
