/*
 * Settings screen that offers to reset the shortcut panel and shows whether it has been
 * customized. onCreate reads the customized flag from the control settings provider. A tap on the
 * entry opens a confirm dialog whose positive button goes to confirmListener. loadDefaultItems
 * rebuilds default shortcut rows: it reads the shortcut_item XML resource and inserts one row per
 * shortcutitem tag into the control data provider. It resolves each tag's intent key through the
 * defaultIntents map it fills first.
 */
package com.hi.tools.studio.control.center.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.hi.tools.studio.control.center.ControlDataUris;
import com.hi.tools.studio.control.center.ControlSettingUris;
import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.widget.HiCtrlSettingsItemView;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

public class ShortcutAppSettings extends Activity implements OnClickListener {

	DialogInterface.OnClickListener confirmListener = new ClearShortcutsListener(
			this);
	HiCtrlSettingsItemView customizeItemView;
	Button backButton;

	/**
	 * Raw map from a key, as written in a tag's shortcutIntent attribute, to the Intent it stands
	 * for. Only loadDefaultItems fills it.
	 */
	private HashMap defaultIntents = new HashMap();

	private void putDefaultIntent(String uriString, Intent intent) {
		defaultIntents.put(uriString, intent);
	}

	/**
	 * Not called inside this class. The six keys are put before parsing because every row's intent
	 * column is looked up in the map.
	 */
	final void loadDefaultItems() {
		putDefaultIntent("default_flashlight", new Intent(
				"com.hi.tools.studio.control.center.flashlite"));
		putDefaultIntent("default_systemsettings", new Intent(
				"com.hi.tools.studio.control.center.systemsettings"));
		putDefaultIntent("default_controlsettings", new Intent(
				"com.hi.tools.studio.control.center.controlsettings"));
		putDefaultIntent("default_clock", new Intent(
				"com.hi.tools.studio.control.center.clock"));
		putDefaultIntent("default_calculator", new Intent(
				"com.hi.tools.studio.control.center.calculator"));
		putDefaultIntent("default_camera", new Intent(
				"com.hi.tools.studio.control.center.camera"));

		ContentResolver cr = getContentResolver();
		ContentValues values = new ContentValues();
		values.clear();

		XmlResourceParser parser = null;
		try {
			parser = getResources().getXml(
					com.hi.tools.studio.control.center.R.xml.shortcut_item);

			AttributeSet attrs = Xml.asAttributeSet(parser);
			// Depth is read before the first next(), at document level 0. The root end tag sits at
			// depth 1, so it never stops the loop, and the loop in practice runs to END_DOCUMENT.
			final int depth = parser.getDepth();

			int type;
			while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth)
					&& type != XmlPullParser.END_DOCUMENT) {
				if (type == XmlPullParser.START_TAG) {
					final String name = parser.getName();

					// Attributes are resolved for every start tag, including tags that are not
					// shortcutitem, and recycled after each one.
					TypedArray a = obtainStyledAttributes(attrs,
							R.styleable.ShortcutItem);

					values.clear();

					if ("shortcutitem".equals(name)) {
						// item_type 2 and icon_type 1 are fixed for every default row. A missing
						// position becomes -1 and a missing changeable flag becomes true.
						values.put(
								"item_type",
								Integer.valueOf(2));
						values.put(
								"icon_type",
								Integer.valueOf(1));
						values.put(
								"icon_resource",
								Integer.valueOf(a.getResourceId(R.styleable.ShortcutItem_shortcutIcon, -1)));
						values.put(
								"position",
								Integer.valueOf(a.getInt(R.styleable.ShortcutItem_shortcutPosition, -1)));
						values.put(
								"changeable",
								Boolean.valueOf(a.getBoolean(R.styleable.ShortcutItem_shortcutChangeable, true)));
						// If the key is not in defaultIntents, getIntent returns null and toUri
						// throws. The catch below then ends the whole load, and rows already
						// inserted stay in place.
						values.put("intent",
								getIntent(a.getString(R.styleable.ShortcutItem_shortcutIntent)).toUri(0));
						values.put("icon_name",
								a.getString(R.styleable.ShortcutItem_shortcutIconName));
						cr.insert(ControlDataUris.CONTENT_URI, values);
					}

					a.recycle();
				}

			}

		} catch (Exception e) {
			Log.e("ShortcutAppSettings", "loadDefaultItems exception : "
					+ e.toString());
		} finally {
			// The parser is closed on both the normal and the failing path.
			if (parser != null) {
				parser.close();
			}
		}
	}

	private Intent getIntent(String key) {
		return (Intent) defaultIntents.get(key);
	}

	/**
	 * Scans the rows of the control settings provider and stops at the first row named
	 * shortcut_customized whose value parseBoolean reads as true. A null cursor, an empty table or
	 * no such row all give false.
	 */
	public boolean isCustomized() {
		Cursor cursor = getContentResolver().query(
				ControlSettingUris.CONTENT_URI, null, null, null, null);

		ContentValues values = new ContentValues();
		values.put("name",
				"shortcut_customized");
		values.put("value", "true");

		boolean bCustomized = false;

		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();

				do {
					if (cursor
							.getString(
									cursor.getColumnIndexOrThrow("name"))
							.equals("shortcut_customized")) {
						if (Boolean
								.parseBoolean(cursor
										.getString(cursor
												.getColumnIndexOrThrow("value")))) {
							bCustomized = true;
						}
					}
				} while (cursor.moveToNext() && !bCustomized);
			}

			cursor.close();
		}

		return bCustomized;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.customize:
			// The dialog only asks. The reset itself is left to confirmListener on the positive
			// button, and cancel just closes the dialog.
			new AlertDialog.Builder(this)
					.setTitle(
							getResources().getString(R.string.reset_shortcuts))
					.setIcon(android.R.drawable.ic_dialog_info)
					.setMessage(
							getResources().getString(
									R.string.reset_shortcuts_content))
					.setPositiveButton(
							getResources().getString(R.string.reset),
							confirmListener)
					.setNegativeButton(
							getResources().getString(R.string.cancel), null)
					.show();
			break;
		case R.id.all_shortcut_back:
			finish();
			overridePendingTransition(
					R.anim.control_settings_activity_close_enter,
					R.anim.control_settings_activity_close_exit);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_shortcut_settings);

		backButton = (Button) findViewById(R.id.all_shortcut_back);
		backButton.setOnClickListener(this);

		customizeItemView = (HiCtrlSettingsItemView) findViewById(R.id.customize);
		customizeItemView.setTitle(getResources().getString(
				R.string.reset_shortcuts));
		customizeItemView.setOnClickListener(this);
		// The customized state is read synchronously from the provider here, so the item reflects
		// it as of screen creation.
		customizeItemView.setState(this, isCustomized());
		customizeItemView.setIconVisibility(View.INVISIBLE);
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		if (keycode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(
					R.anim.control_settings_activity_close_enter,
					R.anim.control_settings_activity_close_exit);
		}
		// Back finishes with the same closing animation as the back button, and every key returns
		// false.
		return false;
	}
}
