/*
 * Seeds the settings provider with a shortcut_customized flag and one shortcut row at position 0,
 * then confirms the reset dialog. It expects no SQLiteDatabase log messages, the flag removed, six
 * item_type 2 rows with the first intent containing flashlite, and the overlay service started
 * again. The log is cleared just before the reset so only messages from it are counted.
 */
package com.hi.tools.studio.control.center.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;

import com.hi.tools.studio.control.center.ControlDataUris;
import com.hi.tools.studio.control.center.ControlSettingUris;
import com.hi.tools.studio.control.center.service.ControlsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ShortcutAppSettingsTest {
	@Test
	public void resetPutsTheDefaultShortcutsBackAndRestartsTheService() {
		ShortcutAppSettings s = Robolectric.buildActivity(ShortcutAppSettings.class).setup().get();
		ContentValues custom = new ContentValues();
		custom.put("name", "shortcut_customized");
		custom.put("value", "true");
		s.getContentResolver().insert(ControlSettingUris.CONTENT_URI, custom);
		ContentValues moved = new ContentValues();
		moved.put("item_type", 2);
		moved.put("position", 0);
		moved.put("intent", "#Intent;action=android.intent.action.DIAL;end");
		// A shortcut row at position 0 with a dial intent, which the reset has to replace.
		s.getContentResolver().insert(ControlDataUris.CONTENT_URI, moved);

		ShadowLog.clear();
		s.customizeItemView.performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// only the shortcut items are written: no insert of the list's root tag for the database to refuse
		assertTrue(ShadowLog.getLogsForTag("SQLiteDatabase").isEmpty());
		// The reset deletes the flag rather than writing a value, so the lookup returns null.
		assertNull(SettingRows.value(s, "shortcut_customized"));
		Cursor c = s.getContentResolver().query(ControlDataUris.CONTENT_URI, null, "item_type=2", null, "position");
		// Ordered by position, there must be six shortcut rows, and the first row's intent must
		// contain flashlite rather than the seeded dial action.
		assertEquals(6, c.getCount());
		c.moveToFirst();
		assertTrue(c.getString(c.getColumnIndex("intent")).contains("flashlite"));
		c.close();
		// The last check is that the reset started ControlsService again.
		assertEquals(ControlsService.class.getName(), shadowOf(s).getNextStartedService().getComponent().getClassName());
	}
}
