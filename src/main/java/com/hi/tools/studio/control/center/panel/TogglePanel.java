/*
 * Lays out the quick-settings toggles as pages of up to five, shown in a horizontal or vertical
 * pager. The visible order is a comma-separated list of toggle ids read from the control settings
 * provider, or built from shared preferences when the provider has no row. loadPages builds the
 * pages once from createView. Later provider changes reach updatePages through
 * VisibleOrderObserver, which refills adapters and adds or drops pages. onDestroy clears the page
 * views and unregisters both listeners.
 */
package com.hi.tools.studio.control.center.panel;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hi.tools.studio.control.center.ControlSettingUris;
import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.panel.toggle.BaseToggle;
import com.hi.tools.studio.control.center.panel.toggle.ToggleFactory;
import com.hi.tools.studio.control.center.widget.LinearPager;
import com.hi.tools.studio.control.center.widget.UnderlinePageIndicator;
import com.hi.tools.studio.control.center.widget.VerticalViewPager;
import com.hi.tools.studio.control.center.widget.ViewPager;

import java.util.ArrayList;

public class TogglePanel extends Panel {
	
	ViewGroup pagerContainer;
	View panelView;
	/**
	 * Kept parallel with adapters: entry i is page i's LinearPager and adapters' entry i is its
	 * ToggleListAdapter; both lists grow and shrink together.
	 */
	ArrayList pages = new ArrayList();
	ArrayList adapters = new ArrayList();
	UnderlinePageIndicator pageIndicator;
	SharedPreferences prefs;
	SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new PrefsChangedListener(this);
	/**
	 * Set to false when updatePages adds a page and to true when it drops surplus pages.
	 */
	boolean pagesChanged = false;
	/**
	 * Installed on every page so each ToggleView is recycled as it leaves a page, including when
	 * onDestroy clears the pages.
	 */
	ViewGroup.OnHierarchyChangeListener hierarchyListener = new ToggleRecycleListener(this);
	/**
	 * The Handler is built on the thread that constructs the panel, so observer callbacks run
	 * there.
	 */
	ContentObserver visibleOrderObserver = new VisibleOrderObserver(this, new Handler());

	public TogglePanel(Context context) {
		super(context);
	}

	/**
	 * Removes id 10 wherever it follows a comma, so "3,10,4" becomes "3,4"; a 10 at the start has
	 * no comma before it and stays.
	 */
	private String withoutToggle10(String str) {
		if(str.contains(",10")){
			str = str.replace(",10", "");
		}
		return str;
	}

	final void updatePages(String visibleOrder) {
		visibleOrder = withoutToggle10(visibleOrder);
		// Appends -1 as a final entry, so the list always has at least one element. Example:
		// "0,1,2,3,4,5" becomes 7 entries.
		String visibleToggles = visibleOrder + ",-1";
		String strs[] = visibleToggles.split(",");
		int size = strs.length;
		// Ceiling division by five: 7 entries give 2 pages, 10 give 2, and 11 give 3.
		int pageSize = (size % 5 == 0) ? (size / 5) : (size / 5 + 1);
		
		for(int i=1; i<=pageSize; i++) {
			LinearPager pagerParent;
			ToggleListAdapter adapter;
			// Each pass adds at most one page while there are fewer adapters than pages needed, so
			// by pass i at least i pages exist and the get(i - 1) below is valid; a new page's
			// first toggles are replaced when its own pass refills it.
			if(pageSize > adapters.size()) {
				//The page not existed, add new page
				pagerParent = (LinearPager) LayoutInflater.from(mContext).inflate(R.layout.toggle_pager_parent, null);
				pagerParent.setOnHierarchyChangeListener(hierarchyListener);
				adapter = new ToggleListAdapter(this);
				ArrayList toggles = new ArrayList();
				int endIndex = (i == pageSize) ? size : i*5;
				
				for(int j=(i-1)*5; j<endIndex; j++) {
					BaseToggle toggle = ToggleFactory.create(mContext, Integer.valueOf(strs[j]));
					if(toggle != null) toggles.add(toggle);
				}
				
				adapter.setToggles(toggles);
				pagerParent.setAdapter(adapter);
				pages.add(pagerParent);
				adapters.add(adapter);
				pagesChanged = false;
				
				if(pagerContainer instanceof ViewPager) {
					// Old page views are removed before the pager gets a fresh TogglePagesAdapter
					// over the updated pages list.
					pagerContainer.removeAllViews();
					ViewPager viewPager = (ViewPager) pagerContainer;
					
					viewPager.setAdapter(new TogglePagesAdapter(this, pages));
					pageIndicator.setViewPager(viewPager);
				} else if(pagerContainer instanceof VerticalViewPager) {
					pagerContainer.removeAllViews();
					VerticalViewPager verticalViewPager = (VerticalViewPager) pagerContainer;
					verticalViewPager.setAdapter(new TogglePagesAdapter(this, pages));
				}
			}
			
			// Refills this page's adapter with its slice, entries (i - 1) * 5 up to i * 5 or to
			// the end on the last page, and notifies it to redraw.
			adapter = (ToggleListAdapter) adapters.get(i-1);
			ArrayList toggles = new ArrayList();
			int endIndex = (i == pageSize) ? size : i*5;
			for(int j=(i-1)*5; j<endIndex; j++) {
				BaseToggle toggle = ToggleFactory.create(mContext, Integer.valueOf(strs[j]));
				if(toggle != null) toggles.add(toggle);
			}
			
			adapter.setToggles(toggles);
			adapter.notifyDataSetChanged();
			// Checked on every pass; once pages outnumber pageSize the tail is dropped and the
			// pager rebuilt, and after that the check is false for the remaining passes.
			if(pages.size() > pageSize) {
				// remove from the end so that every surplus page goes
				for(int j=pages.size()-1; j>=pageSize; j--) {
					pages.remove(j);
					adapters.remove(j);
				}
				
				pagesChanged = true;
				if(pagerContainer instanceof ViewPager) {
					pagerContainer.removeAllViews();
					ViewPager viewPager = (ViewPager) pagerContainer;
					
					viewPager.setAdapter(new TogglePagesAdapter(this, pages));
					pageIndicator.setViewPager(viewPager);
				} else if(pagerContainer instanceof VerticalViewPager) {
					pagerContainer.removeAllViews();
					VerticalViewPager verticalViewPager = (VerticalViewPager) pagerContainer;
					verticalViewPager.setAdapter(new TogglePagesAdapter(this, pages));
				}
			}
		}
	}
	
	@Override
	public View createView(Bundle savedInstanceState) {
		// Preferences are opened before loadPages, which reads the fallback order from them.
		prefs = mContext.getSharedPreferences("control_center_settings", Context.MODE_PRIVATE);
		prefs.registerOnSharedPreferenceChangeListener(prefsListener);
		panelView = LayoutInflater.from(mContext).inflate(R.layout.toggle_panel, null);
		pagerContainer = (ViewGroup) panelView.findViewById(R.id.pager_container);
		pageIndicator = (UnderlinePageIndicator) panelView.findViewById(R.id.indicator);
		// notifyForDescendants is true, so changes under any sub-path of the URI also reach the
		// observer.
		mContext.getContentResolver().registerContentObserver(
				ControlSettingUris.CONTENT_URI, true, visibleOrderObserver);
		loadPages();
		return panelView;
	}
	
	void loadPages() {
		Cursor c = mContext.getContentResolver().query(
				ControlSettingUris.CONTENT_URI, null, "name = ?",
				new String[] { "toggles_visible_order" }, null);
		String visibleOrder;
		// Only the first row matching toggles_visible_order is used, and its value column holds
		// the order.
		if(c != null && c.moveToNext()) {
			visibleOrder = c.getString(c.getColumnIndex("value"));
		} else {
		
			// Fallback when the provider has no row: a customized sort gets ids 11 and 12
			// appended, and the default sort is used as is. Example: "2,0,1" becomes
			// "2,0,1,11,12".
			String sort = prefs.getString("toggles_sort", "0,1,2,3,4,5,6,7,8,9,10,11,12");
			String defaultSort = "0,1,2,3,4,5,6,7,8,9,10,11,12";
			if(!sort.equals(defaultSort)) {
				visibleOrder = sort + ",11,12";
			} else {
				visibleOrder = sort;
			}
		}
		// The cursor is closed whether or not a row was found.
		if(c != null) {
			c.close();
		}
		
		visibleOrder = withoutToggle10(visibleOrder);
		
		String visibleToggles = visibleOrder + ",-1";
		String strs[] = visibleToggles.split(",");
		int nToggles = strs.length;
		int nPages = (nToggles % 5 == 0) ? (nToggles / 5) : (nToggles / 5 + 1);
		for(int i=1; i<=nPages; i++) {
			LinearPager pagerParent = (LinearPager) LayoutInflater.from(mContext).inflate(R.layout.toggle_pager_parent, null);
			pagerParent.setOnHierarchyChangeListener(hierarchyListener);
			ToggleListAdapter adapter = new ToggleListAdapter(this);
			ArrayList toggles = new ArrayList();
			// Example with 7 entries: page 1 takes entries 0 to 4 and page 2 takes 5 and 6.
			int endIndex = (i == nPages) ? nToggles : i*5;
			for(int j=(i-1)*5; j<endIndex; j++) {
				BaseToggle toggle = ToggleFactory.create(mContext, Integer.valueOf(strs[j]));
				if(toggle != null) toggles.add(toggle);
			}
			
			adapter.setToggles(toggles);
			pagerParent.setAdapter(adapter);
			pages.add(pagerParent);
			adapters.add(adapter);
		}
		
		// Only the two pager types get an adapter, and only the horizontal one has the indicator
		// attached.
		if(pagerContainer instanceof ViewPager) {
			ViewPager viewPager = (ViewPager) pagerContainer;
			viewPager.setAdapter(new TogglePagesAdapter(this, pages));
			pageIndicator.setViewPager(viewPager);
		} else if(pagerContainer instanceof VerticalViewPager) {
			VerticalViewPager verticalViewPager = (VerticalViewPager) pagerContainer;
			verticalViewPager.setAdapter(new TogglePagesAdapter(this, pages));
		}
	}
	
	/**
	 * Refills the existing adapters in place without adding or removing pages; adapters must hold
	 * at least as many entries as this order needs pages, or get throws.
	 */
	void updateToggles(String visibleOrder) {
		String visibleToggles = visibleOrder + ",-1";
		String strs[] = visibleToggles.split(",");
		int nToggles = strs.length;
		int nPages = (nToggles % 5 == 0) ? (nToggles / 5) : (nToggles / 5 + 1);
		
		for(int i=1; i<=nPages; i++) {
			ToggleListAdapter adapter = (ToggleListAdapter) adapters.get(i-1);
			ArrayList toggles = new ArrayList();
			int endIndex = (i == nPages) ? nToggles : i*5;
			for(int j=(i-1)*5; j<endIndex; j++) {
				BaseToggle toggle = ToggleFactory.create(mContext, Integer.valueOf(strs[j]));
				toggles.add(toggle);
			}
			
			adapter.setToggles(toggles);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The cast holds because pages only receives LinearPager instances; removing each page's
		// children lets the recycle listener recycle every ToggleView.
		for(LinearPager pagerParent : (ArrayList<LinearPager>) pages) {
			pagerParent.removeAllViews();
		}
		pagerContainer.removeAllViews();
		// Unregistering both listeners stops later setting changes from rebuilding a destroyed
		// panel.
		mContext.getContentResolver().unregisterContentObserver(visibleOrderObserver);
		prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
	}
}
