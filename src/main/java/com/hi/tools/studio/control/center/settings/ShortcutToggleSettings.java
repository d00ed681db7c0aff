/*
 * Settings screen that lists the quick toggles in a drag-sortable list, with visible ones first
 * and hidden ones after. It reads two comma-separated id orders from the control settings
 * provider, and the visible one falls back to the toggles_sort preference. Id 10 is stripped from
 * both orders, and id 12 is appended to the visible order when neither order contains it.
 * createToggle turns each id into a ToggleItem, and the adapter's visible count marks where the
 * visible part ends. Orders that had to be derived or reset are posted to mHandler with codes 1 to
 * 4 and the order string.
 */
package com.hi.tools.studio.control.center.settings;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.hi.tools.studio.control.center.ControlSettingUris;
import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.widget.DragSortListView;

import java.util.ArrayList;
import java.util.List;

public class ShortcutToggleSettings extends Activity implements OnClickListener {

	Context mContext;
	SharedPreferences settingsPrefs;
	ContentResolver mResolver;
	
	List toggleList;
	ToggleAdapter toggleAdapter;
	ShortcutDragController dragTouchListener;

	Animation fadeAnimation;

	DragSortListView toggleListView;
	Button backButton;
	Button resetButton;
	TextView hintView;

	Handler mHandler = new ToggleHandler(this);

	// Drops toggle 10 from an order string
	private String removeTenEntry(String str) {
		// Example: "0,1,9,10,11" becomes "0,1,9,11", "10,3" becomes "3", and "10" becomes "".
		String output = str;
		if (str.contains(",10")) {
			output = str.replace(",10", "");
		} else if (str.startsWith("10")) {
			// A leading 10 is removed by the regex together with the comma after it, when there is
			// one.
			output = str.replaceFirst("^10,?", "");
		}
		return output;
	}

	private String loadVisibleOrder(SharedPreferences prefs, ContentResolver cr) {
		String visibleOrder;
		String stringWhere = "name = ?";
		String[] tokens = new String[] { "toggles_visible_order" };
		Cursor cursor = cr.query(ControlSettingUris.CONTENT_URI, null,
				stringWhere, tokens, null);
		// Only the first matching row is read.
		if (cursor != null && cursor.moveToNext()) {
			visibleOrder = cursor.getString(cursor
					.getColumnIndex("value"));
		} else {

			// With no provider row, the preference order is used. A custom stored order gets
			// ",11,12" appended, so "3,0,1" becomes "3,0,1,11,12", while the full default is kept
			// as it is.
			visibleOrder = prefs.getString("toggles_sort",
					"0,1,2,3,4,5,6,7,8,9,10,11,12");
			if (!visibleOrder.equals("0,1,2,3,4,5,6,7,8,9,10,11,12")) {
				visibleOrder += ",11,12";
			}
			// The message carries the order before id 10 is removed below.
			Message message = mHandler.obtainMessage(
					1, visibleOrder);
			mHandler.sendMessage(message);
		}
		if (cursor != null) {
			cursor.close();
		}

		visibleOrder = removeTenEntry(visibleOrder);

		return visibleOrder;
	}

	/**
	 * Maps an id from 0 to 12 to a ToggleItem with its icon and label. Any other id returns null,
	 * and callers add that null to the list unchanged.
	 */
	private ToggleItem createToggle(int id) {
		ToggleItem toggle = null;

		switch (id) {
		case 0:
			toggle = new ToggleItem(this, 0,
					R.drawable.shortcut_airplane,
					mContext.getResources().getString(R.string.airplane));
			break;
		case 1:
			toggle = new ToggleItem(this, 1, R.drawable.shortcut_cache,
					mContext.getResources().getString(R.string.cache_clean));
			break;
		case 2:
			toggle = new ToggleItem(this, 2, R.drawable.shortcut_cam,
					mContext.getResources().getString(R.string.camera));
			break;
		case 3:
			toggle = new ToggleItem(this, 3, R.drawable.shortcut_fly,
					mContext.getResources().getString(R.string.flashlight));
			break;
		case 4:
			toggle = new ToggleItem(this, 4,
					R.drawable.shortcut_music,
					mContext.getResources().getString(R.string.music));
			break;
		case 5:
			toggle = new ToggleItem(this, 5, R.drawable.shortcut_uc,
					mContext.getResources().getString(R.string.uc));
			break;
		case 6:
			toggle = new ToggleItem(this, 6, R.drawable.shortcut_wifi_enabled,
					mContext.getResources().getString(R.string.wifi));
			break;
		case 7:
			toggle = new ToggleItem(this, 7, R.drawable.shortcut_bluetooth,
					mContext.getResources().getString(R.string.bluetooth));
			break;
		case 8:
			toggle = new ToggleItem(this, 8, R.drawable.shortcut_gprs,
					mContext.getResources().getString(R.string.gprs));
			break;
		case 9:
			toggle = new ToggleItem(this, 9,
					R.drawable.shortcut_screen_lock,
					mContext.getResources().getString(R.string.screen_lock));
			break;
		case 10:
			toggle = new ToggleItem(this, 10, R.drawable.shortcut_sync,
					mContext.getResources().getString(R.string.email));
			break;
		case 11:
			toggle = new ToggleItem(this, 11,
					R.drawable.shortcut_donotdisturb,
					mContext.getResources().getString(R.string.donotdisturb));
			break;
		case 12:
			toggle = new ToggleItem(this, 12,
					R.drawable.shortcut_gps,
					mContext.getResources().getString(R.string.gps));
			break;
		default:
			break;
		}
		return toggle;
	}

	private String loadHiddenOrder(SharedPreferences prefs, ContentResolver cr) {
		// Unlike the visible order there is no preference fallback: a missing row gives an empty
		// hidden order and posts code 3 with "".
		String hiddenOrder = "";
		String stringWhere = "name = ?";
		String[] tokens = new String[] { "toggles_invisible_order" };
		Cursor cursor = cr.query(ControlSettingUris.CONTENT_URI, null,
				stringWhere, tokens, null);
		if (cursor != null && cursor.moveToNext()) {
			hiddenOrder = cursor.getString(cursor
					.getColumnIndex("value"));
		} else {
			Message message = mHandler.obtainMessage(
					3, "");
			mHandler.sendMessage(message);
		}
		if (cursor != null) {
			cursor.close();
		}

		hiddenOrder = removeTenEntry(hiddenOrder);

		return hiddenOrder;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.all_toggles_back:
			finish();
			overridePendingTransition(
					R.anim.control_settings_activity_close_enter,
					R.anim.control_settings_activity_close_exit);
			break;
		case R.id.reset_toggles:
			// Reset makes every toggle visible in default order minus id 10, twelve items in all,
			// and empties the hidden order.
			String visibleOrder = "0,1,2,3,4,5,6,7,8,9,10,11,12";
			visibleOrder = removeTenEntry(visibleOrder);

			String[] visibleToken = visibleOrder.split(",");
			toggleList.clear();

			for (int i = 0; i < visibleToken.length; i++) {
				toggleList.add(createToggle(Integer.parseInt(visibleToken[i])));
			}

			// setItems receives the same list object that was just refilled. The visible count
			// equals its size, so nothing is hidden.
			toggleAdapter.setItems(toggleList);
			toggleAdapter.setVisibleCount(toggleList.size());
			toggleAdapter.notifyDataSetChanged();

			// Code 2 carries the new visible order and code 4 an empty hidden order.
			Message msgVisible = mHandler.obtainMessage(
					2, visibleOrder);
			mHandler.sendMessage(msgVisible);

			Message msgInvisible = mHandler.obtainMessage(
					4, "");
			mHandler.sendMessage(msgInvisible);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_toggles_settings);

		mContext = this;
		settingsPrefs = this.getSharedPreferences(
				"control_center_settings", MODE_PRIVATE);
		mResolver = this.getContentResolver();

		String visibleOrder = loadVisibleOrder(this.settingsPrefs, mResolver);
		String hiddenOrder = loadHiddenOrder(this.settingsPrefs, mResolver);

		// The test works on substrings. When "12" appears in neither order, ",12" is appended to
		// the visible order and code 2 is posted with the result.
		if (!visibleOrder.contains("12")	&& !hiddenOrder.contains("12")) {
			visibleOrder += ",12";
			Message message = mHandler.obtainMessage(
					2, visibleOrder);
			mHandler.sendMessage(message);
		}

		String[] visibleToken = null;
		String[] hiddenToken = null;
		// An empty order leaves its token array null, because splitting "" gives one empty token
		// that parseInt cannot read.
		if (!visibleOrder.equals("")) {
			visibleToken = visibleOrder.split(",");
		}

		if (!hiddenOrder.equals("")) {
			hiddenToken = hiddenOrder.split(",");
		}
		

		this.toggleList = new ArrayList();

		// Visible ids are added before hidden ones, so list indices below the visible count are
		// the visible toggles. For visible "0,1,2" and hidden "3", the list has 4 items and the
		// count is 3.
		if (visibleToken != null && visibleToken.length > 0) {
			for (int i = 0; i < visibleToken.length; i++) {
				this.toggleList.add(createToggle(Integer
						.parseInt(visibleToken[i])));
			}
		}

		if (hiddenToken != null && hiddenToken.length > 0) {
			for (int i = 0; i < hiddenToken.length; i++) {
				this.toggleList.add(createToggle(Integer
						.parseInt(hiddenToken[i])));
			}
		}

		toggleAdapter = new ToggleAdapter(this, this, this.toggleList);
		toggleAdapter.setVisibleCount(visibleToken != null ? visibleToken.length : 0);
		toggleListView = (DragSortListView) this.findViewById(R.id.toggle_listview);
		toggleListView.setDragSortAdapter(toggleAdapter);
		// One ShortcutDragController is registered as both the float view manager and the touch
		// listener of the list.
		dragTouchListener = new ShortcutDragController(this, toggleListView,
				toggleAdapter);
		toggleListView.setFloatViewManager(dragTouchListener);
		toggleListView.setOnTouchListener(dragTouchListener);
		toggleListView.setAdapter(toggleAdapter);

		backButton = (Button) findViewById(R.id.all_toggles_back);
		backButton.setOnClickListener(this);
		resetButton = (Button) findViewById(R.id.reset_toggles);
		resetButton.setOnClickListener(this);

		hintView = (TextView) findViewById(R.id.toggle_hint);
		// The fade runs from full to zero alpha over 2000 ms. The hint timer below gets a 2000 ms
		// span and a 1000 ms tick.
		fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeAnimation.setDuration(2000);
		hintView.setVisibility(View.VISIBLE);
		(new HintCountDownTimer(this, 2000, 1000)).start();

	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		if (keycode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(
					R.anim.control_settings_activity_close_enter,
					R.anim.control_settings_activity_close_exit);
		}
		// Same exit as the back button; false is returned for every key.
		return false;
	}

}
