/*
 * Long-press handler for a shortcut slot: it records which pager page is showing, opens
 * ShowAppActivity for the pressed slot, then dismisses the control center.
 */
package com.hi.tools.studio.control.center.panel;

import android.content.Intent;
import android.view.View;

import com.hi.tools.studio.control.center.ShowAppActivity;
import com.hi.tools.studio.control.center.service.ControlCenterManager;
import com.hi.tools.studio.control.center.widget.VerticalViewPager;
import com.hi.tools.studio.control.center.widget.ViewPager;

class ShortcutLongClickListener implements View.OnLongClickListener {

	final ShortcutPagerAdapter owner;

	final int itemId;
	
	ShortcutLongClickListener(ShortcutPagerAdapter adapter, int id) {
		owner = adapter;
		itemId = id;
	}

	@Override
	public boolean onLongClick(View view) {
		// Saves the visible page index on the shortcut panel before leaving; only the two pager
		// types are checked, so any other container leaves currentPage unchanged.
		if (owner.owner.pagerContainer instanceof ViewPager) {
			ViewPager viewPager = (ViewPager) owner.owner.pagerContainer;
			owner.owner.currentPage = viewPager.getCurrentItem();
		} else if (owner.owner.pagerContainer instanceof VerticalViewPager) {
			VerticalViewPager verticalViewPager = (VerticalViewPager) owner.owner.pagerContainer;
			owner.owner.currentPage = verticalViewPager.getCurrentItem();
		}
		
		Intent intent = new Intent();
        intent.setClass(owner.owner.mContext, ShowAppActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        // Global slot number computed by the adapter as page times five plus position, for example
        // 7 for the third slot of page 1.
        intent.putExtra("item_position", itemId);
        // Lets startActivity succeed from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.owner.mContext.startActivity(intent);
        
        ControlCenterManager.getInstance().dismiss();

		// Returning true consumes the press, so no click follows it.
		return true;
	}

}
