/*
 * Resets shortcut customization when the dialog's button is clicked. It deletes every control data
 * row with item_type=2 and the first settings row named "shortcut_customized", then calls
 * settings.loadDefaultItems(). After that it restarts ControlsService and dismisses the dialog.
 * The deletions run before the defaults load, so the defaults go into an emptied item set.
 */
package com.hi.tools.studio.control.center.settings;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.hi.tools.studio.control.center.ControlDataUris;
import com.hi.tools.studio.control.center.ControlSettingUris;
import com.hi.tools.studio.control.center.service.ControlsService;

class ClearShortcutsListener implements DialogInterface.OnClickListener {
	
	final ShortcutAppSettings settings;

	ClearShortcutsListener(ShortcutAppSettings settings){
		this.settings = settings;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ContentResolver resolver = settings.getContentResolver();
		// A null or empty cursor skips deletion, but the settings cleanup, default loading and
		// service restart still run.
		Cursor itemCursor = resolver.query(ControlDataUris.CONTENT_URI, null,
				"item_type=2", null, null);
		
		if(itemCursor != null){
			int count = itemCursor.getCount();
			int itemCount = 0;
			if(count > 0){
				itemCursor.moveToFirst();
				// Each row is deleted through its own item URI built from its _id; itemCount stops
				// the loop after the starting row count.
				do{
					itemCount += 1;
					long itemId = itemCursor.getLong(itemCursor.getColumnIndexOrThrow("_id"));
					Uri itemUri = ControlDataUris.buildItemUri(itemId, false);
					resolver.delete(itemUri, null, null);
				}while(itemCursor.moveToNext() && itemCount < count);
			}
			itemCursor.close();
		}

		
		Cursor settingCursor = resolver.query(ControlSettingUris.CONTENT_URI, null, null, null, null);
		if(settingCursor != null && settingCursor.getCount() > 0){
			settingCursor.moveToFirst();
			boolean found = false;
			// The scan stops after the first matching name, so only one "shortcut_customized" row
			// is deleted per click.
			do{
				String name = settingCursor.getString(settingCursor.getColumnIndexOrThrow("name"));
				if(name.equals("shortcut_customized")){
					int id = settingCursor.getInt(settingCursor.getColumnIndexOrThrow("_id"));
					Uri itemUri = ControlSettingUris.buildItemUri(id, true);
					resolver.delete(itemUri, null, null);
					found = true;
				}
			}while(settingCursor.moveToNext() && !found);
			if(settingCursor != null){
				settingCursor.close();
			}
		}else if(settingCursor != null){
			settingCursor.close();
		}
		
		settings.loadDefaultItems();
		settings.stopService(new Intent(settings, ControlsService.class));
		settings.startService(new Intent(settings, ControlsService.class));
		
		dialog.dismiss();
		// isCustomized() is read after the deletions and the reload, so the view shows the state
		// after the reset.
		settings.customizeItemView.setState(settings, settings.isCustomized());
	}
}
