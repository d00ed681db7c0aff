package com.hi.tools.studio.control.center.panel;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.hi.tools.studio.control.center.ControlDataUris;

/**
 * Applies the slot chooser's choice to the shortcut row at "item_position": an app
 * (com.caldalin.touch.APP), a built-in tool (TOOL) or removal (REMOVE_APP). A broadcast without a
 * position carries no choice and is ignored.
 */
class ItemUpdateReceiver extends BroadcastReceiver {
	final ShortcutPanel owner;

	ItemUpdateReceiver(ShortcutPanel panel) {
		owner = panel;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int position = intent.getIntExtra("item_position", -1);
		if (position < 0) {
			return;
		}
		ContentResolver cr = context.getContentResolver();
		String where = "item_type=2 AND position=?";
		String[] args = {String.valueOf(position)};
		if ("com.caldalin.touch.REMOVE_APP".equals(intent.getAction())) {
			cr.delete(ControlDataUris.CONTENT_URI, where, args);
			owner.seedCustomizedFlag();
			return;
		}

		ContentValues values = new ContentValues();
		values.put("item_type", Integer.valueOf(2));
		values.put("changeable", Integer.valueOf(1));
		values.put("position", Integer.valueOf(position));
		values.put("icon_type", Integer.valueOf(1));
		values.putNull("icon");
		if ("com.caldalin.touch.TOOL".equals(intent.getAction())) {
			// The tool uri is a default_* name, mapped to the action of its shortcut handler.
			Intent tool = new Intent((String) owner.defaultPackages.get(intent.getStringExtra("tool_uri")));
			values.put("intent", tool.toUri(0));
			values.put("icon_resource", Integer.valueOf(intent.getIntExtra("tool_iconres", 0)));
			values.put("icon_name", intent.getStringExtra("tool_iconname"));
		} else {
			Intent app = new Intent(Intent.ACTION_MAIN);
			app.setComponent(new ComponentName(intent.getStringExtra("package_name"),
					intent.getStringExtra("activity_name")));
			values.put("intent", app.toUri(0));
			values.put("icon_resource", Integer.valueOf(intent.getIntExtra("app_iconres", 0)));
			values.put("icon_name", intent.getStringExtra("app_iconname"));
			// Without a chosen background the app's own icon is stored.
			if (!intent.hasExtra("app_iconres")) {
				values.put("icon_type", Integer.valueOf(2));
				values.put("icon", owner.createIconBytes(app));
			}
		}
		if (cr.update(ControlDataUris.CONTENT_URI, values, where, args) == 0) {
			cr.insert(ControlDataUris.CONTENT_URI, values);
		}
		owner.seedCustomizedFlag();
	}
}
