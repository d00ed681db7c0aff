/*
 * Opens controls.db at schema version 1. On first use it creates the controldata and
 * controlsetting tables and seeds controldata from the desktop XML resource. A static map turns
 * the intent names used in that XML into Intents, whose URI form is stored in each row.
 */
package com.hi.tools.studio.control.center;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

/**
 * 控制栏数据库操作类
 * 
 * 
 */
class ControlsDbHelper extends SQLiteOpenHelper {
	/**
	 * Keyed by the shortcutIntent string of a shortcutitem; filled once by the static block before
	 * any instance exists.
	 */
	private static HashMap defaultIntents;
	Context mContext;

	static {
		defaultIntents = new HashMap();
		putDefaultIntent(
				"default_flashlight",
				new Intent("com.hi.tools.studio.control.center.flashlite"));
		putDefaultIntent(
				"default_systemsettings",
				new Intent(
						"com.hi.tools.studio.control.center.systemsettings"));
		putDefaultIntent(
				"default_controlsettings",
				new Intent(
						"com.hi.tools.studio.control.center.controlsettings"));
		putDefaultIntent(
				"default_clock",
				new Intent("com.hi.tools.studio.control.center.clock"));
		putDefaultIntent(
				"default_calculator",
				new Intent("com.hi.tools.studio.control.center.calculator"));
		putDefaultIntent("default_camera",
				new Intent("com.hi.tools.studio.control.center.camera"));
	}

	public ControlsDbHelper(Context context) {
		super(context, "controls.db", null, 1);
		this.mContext = context;
	}

	/**
	 * Inserts one controldata row per shortcutitem tag in R.xml.desktop, reading the ShortcutItem
	 * attributes by index.
	 */
	private void loadDefaultItems(SQLiteDatabase db) {

		ContentValues contentvalues = new ContentValues();
		contentvalues.clear();
		XmlResourceParser parser = null;
		try {
			parser = mContext.getResources().getXml(
					R.xml.desktop);
			AttributeSet as = Xml.asAttributeSet(parser);
			// Taken before the first next() call, so the loop runs until the end tag at this level
			// or the end of the document.
			int depth = parser.getDepth();
			for (;;) {
				int type = parser.next();
				if (type == XmlPullParser.END_TAG
						&& parser.getDepth() <= depth
						|| type == XmlPullParser.END_DOCUMENT)
					return;
				if (type == XmlPullParser.START_TAG) {
					String name = parser.getName();
					// Obtained for every start tag and recycled at the end of this block, even
					// when the tag is not a shortcutitem.
					TypedArray typedarray = mContext.obtainStyledAttributes(as,
							R.styleable.ShortcutItem);
					contentvalues.clear();
					if ("shortcutitem".equals(name)) {
						contentvalues.put("item_type", Integer.valueOf(2));
						contentvalues.put("icon_type", Integer.valueOf(1));
						// Missing attributes fall back to -1 for icon and position, and to true
						// for changeable.
						contentvalues.put("icon_resource", Integer.valueOf(typedarray.getResourceId(R.styleable.ShortcutItem_shortcutIcon, -1)));
						contentvalues.put("position", Integer.valueOf(typedarray.getInt(R.styleable.ShortcutItem_shortcutPosition, -1)));
						contentvalues.put("changeable", Boolean.valueOf(typedarray.getBoolean(R.styleable.ShortcutItem_shortcutChangeable, true)));
						
						// A name not in defaultIntents yields null; the toUri call below then
						// throws, which ends loading through the catch.
						Intent intent = getIntent(typedarray.getString(R.styleable.ShortcutItem_shortcutIntent));
						contentvalues.put("intent", intent.toUri(0));
						contentvalues.put("icon_name", typedarray.getString(R.styleable.ShortcutItem_shortcutIconName));
						db.insert("controldata", null, contentvalues);
					}
					typedarray.recycle();
				}
			}
		} catch (Exception exception) {
			// Any failure is logged and stops the parse; rows inserted before it remain.
			Log.e("ControlsProvider",
					(new StringBuilder()).append("loadDefaultItems exception : ")
							.append(exception.toString()).toString());
		} finally {
			// The parser is closed on every exit path, including the return when parsing finishes.
			if (parser != null)
				parser.close();
		}

	}

	private static void putDefaultIntent(String name, Intent intent) {
		defaultIntents.put(name, intent);
	}

	/**
	 * Returns null for names never registered.
	 */
	private static Intent getIntent(String name) {
		return (Intent) defaultIntents.get(name);
	}

	public void onCreate(SQLiteDatabase db) {
		db
				.execSQL("CREATE TABLE controldata (_id INTEGER PRIMARY KEY,"
						+ "item_type INTEGER,"
						+ "intent TEXT,"
						+ "key INTEGER,"
						+ "page INTEGER,"
						+ "position INTEGER," + "changeable INTEGER,"
						+ "icon_type INTEGER," + "icon_resource INTEGER,"
						+ "icon_name,"
						+ "icon BLOB);");
		// Inserting a name that already exists replaces the old row instead of failing.
		db
				.execSQL("CREATE TABLE controlsetting (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ "name TEXT UNIQUE ON CONFLICT REPLACE," + "value TEXT"
						+ ");");
		// Seeding needs controldata to exist, so it comes after the CREATE statements.
		loadDefaultItems(db);
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
