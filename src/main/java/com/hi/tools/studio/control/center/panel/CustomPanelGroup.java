/*
 * Shows up to five typed groups of panel views, each with an optional header, filled from a
 * PanelDataAdapter. onFinishInflate looks up the groups and headers by id and files them in two
 * maps keyed by type 0 to 4; headers exist only for types 0 to 3. It then hides them all, applies
 * theme backgrounds and sizes the groups. setAdapter moves the observer to the new adapter and
 * calls refreshViews. refreshViews empties and hides everything, then asks the adapter for each
 * item's type, view and state, and shows the matching group and header; items whose type has no
 * group are skipped.
 */
package com.hi.tools.studio.control.center.panel;

import android.content.Context;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.prefs.ThemeManager;

import java.util.HashMap;
import java.util.Iterator;

public class CustomPanelGroup extends LinearLayout {
	
	/**
	 * The current data source; refreshViews reads it directly, so it must be set before
	 * refreshViews runs.
	 */
	PanelDataAdapter adapter;

	View firstHeader;

	View secondHeader;

	View thirdHeader;

	View fourthHeader;

	ViewGroup firstGroup;

	ViewGroup secondGroup;

	ViewGroup thirdGroup;

	ViewGroup fourthGroup;

	ViewGroup fifthGroup;

	/**
	 * Maps an Integer type to its header view; only headers found in the layout are added, so a
	 * type may have no entry.
	 */
	HashMap headersByType = new HashMap();
	
	/**
	 * Maps an Integer type, 0 to 4, to its group; keys are boxed Integers and refreshViews looks
	 * them up with a boxed int, so the lookups match.
	 */
	HashMap groupsByType = new HashMap();
	
	/**
	 * Registered with whichever adapter setAdapter last received and unregistered from the one
	 * before, so only the current adapter notifies it.
	 */
	private DataSetObserver adapterObserver = new GroupDataObserver(this);
	
	private Context mContext;

	public CustomPanelGroup(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		mContext = context;
	}

	public CustomPanelGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		mContext = context;
	}

	public void setAdapter(PanelDataAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(adapterObserver);
		}
		this.adapter = adapter;
		if (this.adapter != null) {
			this.adapter.registerDataSetObserver(adapterObserver);
		}
		// Rebuilds at once so the groups show the new adapter's items without waiting for a change
		// notification.
		this.refreshViews();
	}

	void refreshViews() {
		// Every child is removed before new ones are added, so repeated calls don't stack
		// duplicate views.
		for (Iterator i = groupsByType.values().iterator(); i.hasNext();) {
			ViewGroup group = (ViewGroup) i.next();
			group.removeAllViews();
			group.setVisibility(View.GONE);
		}

		for (Iterator i = headersByType.values().iterator(); i.hasNext();) {
			View v = (View) i.next();
			v.setVisibility(View.GONE);
		}

		// A group's final visibility comes from the last item of its type, since each item
		// overwrites it.
		for (int i = 0, count = adapter.getCount(); i < count; i++) {
			int type = adapter.getType(i);

			ViewGroup group = (ViewGroup) groupsByType.get(type);
			if (group != null) {
				PanelState state = adapter.getItem(i);
				View child = adapter.getView(i, group);
				if (child != null) {
					// Type 3 children fill the group in both directions; other types use the
					// group's default layout params.
					if (type == 3) {
						group.addView(child, new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.FILL_PARENT));
					} else {
						group.addView(child);
					}
				} else {
					// With no view the item's state is set to GONE, which writes into the
					// adapter's item and hides the group and header just below.
					state.visibility = View.GONE;
				}
				group.setVisibility(state.visibility);
				View header = (View) headersByType.get(type);
				if (header != null) {
					header.setVisibility(state.visibility);
				}
			}
		}
	}

	public void applyThemeColors() {
		String theme = ThemeManager.getCurrentTheme(mContext);
		ThemeManager.setViewBackground(mContext, firstHeader, theme);
		ThemeManager.setViewBackground(mContext, secondHeader, theme);
		ThemeManager.setViewBackground(mContext, thirdHeader, theme);
		ThemeManager.setViewBackground(mContext, fourthHeader, theme);
	}

	void adjustGroupHeights() {
		// Only portrait is resized; in landscape the layout's heights stay. Heights are fractions
		// of the screen width: at 1080 px the groups get 216, 216, 360, 135 and 270 px.
		if (this.getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			DisplayMetrics displaymetrics = new DisplayMetrics();
			((WindowManager) getContext().getSystemService(
					Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(
					displaymetrics);

			ViewGroup.LayoutParams lp = firstGroup.getLayoutParams();
			lp.height = (int) (displaymetrics.widthPixels / 5f);
			firstGroup.setLayoutParams(lp);

			lp = secondGroup.getLayoutParams();
			lp.height = (int) (displaymetrics.widthPixels / 5f);
			secondGroup.setLayoutParams(lp);

			lp = thirdGroup.getLayoutParams();
			lp.height = (int) (displaymetrics.widthPixels / 3f);
			thirdGroup.setLayoutParams(lp);

			lp = fourthGroup.getLayoutParams();
			lp.height = (int) (displaymetrics.widthPixels / 8f);
			fourthGroup.setLayoutParams(lp);

			lp = fifthGroup.getLayoutParams();
			lp.height = (int) (displaymetrics.widthPixels / 4f);
			fifthGroup.setLayoutParams(lp);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Each group id must exist in the layout, since the result is used without a null check;
		// headers are optional.
		firstGroup = (ViewGroup) this.findViewById(R.id.first_group);
		firstGroup.setVisibility(View.GONE);
		groupsByType.put(0, firstGroup);

		secondGroup = (ViewGroup) this.findViewById(R.id.second_group);
		secondGroup.setVisibility(View.GONE);
		groupsByType.put(1, secondGroup);

		thirdGroup = (ViewGroup) this.findViewById(R.id.third_group);
		thirdGroup.setVisibility(View.GONE);
		groupsByType.put(2, thirdGroup);

		fourthGroup = (ViewGroup) this.findViewById(R.id.fourth_group);
		fourthGroup.setVisibility(View.GONE);
		groupsByType.put(3, fourthGroup);

		fifthGroup = (ViewGroup) this.findViewById(R.id.fifth_group);
		fifthGroup.setVisibility(View.GONE);
		groupsByType.put(4, fifthGroup);

		firstHeader = findViewById(R.id.control_header);
		if (firstHeader != null) {
			headersByType.put(0, firstHeader);
		}
		
		secondHeader = findViewById(R.id.toggle_header);
		if (secondHeader != null) {
			headersByType.put(1, secondHeader);
		}

		thirdHeader = findViewById(R.id.shortcuts_header);
		if (thirdHeader != null) {
			headersByType.put(2, thirdHeader);
		}

		fourthHeader = findViewById(R.id.notifications_header);
		if (fourthHeader != null) {
			headersByType.put(3, fourthHeader);
		}

		// Headers stay hidden until refreshViews shows those whose type has an item.
		for (Iterator i = headersByType.values().iterator(); i.hasNext();) {
			View v = (View) i.next();
			v.setVisibility(View.GONE);
		}

		// Runs after the header lookups because applyThemeColors reads the header fields.
		applyThemeColors();
		adjustGroupHeights();
	}

}
