/*
 * Checks the release-notes dialog in three cases. The launcher shows the current notes once per
 * version and keeps the push SDK's dialog hold while the dialog is open. ChangeLog shows nothing
 * while another hold is set. The dialog's buy button opens billing only when the pro key is
 * absent. The hold and the pro flag are static, so reset runs both before and after each test.
 */
package com.hi.tools.studio.control.center.changelog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.caldalin.ezsdk.push.EasyPush;
import com.hi.tools.studio.control.center.ControlsApplication;
import com.hi.tools.studio.control.center.MyActivity;
import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.billing.BillingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VersionChangeLogTest {
	/**
	 * A bare activity to host ChangeLog. JUnit builds a new test instance for each test, and so a
	 * new activity.
	 */
	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Before
	@After
	public void reset() {
		EasyPush.setDialogHold("test", 0);
		ControlsApplication.isProKeyInstalled = false;
	}

	@Test
	public void launcherShowsCurrentNotesOncePerVersionAndHoldsDialogs() {
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false).commit(); // the manual was read
		Robolectric.buildActivity(MyActivity.class).setup();
		ReleaseNotesDialog dialog = (ReleaseNotesDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog's WebView is loaded with HTML that contains the current release header.
		assertTrue(shadowOf((WebView) dialog.contentView).getLastLoadDataWithBaseURL().data.contains("Release: 1.0"));
		assertEquals(1, EasyPush.getDialogHold("test"));
		dialog.findViewById(R.id.cancel).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(0, EasyPush.getDialogHold("test"));

		// A second launcher start adds no dialog, because this version's notes were already shown.
		MyActivity again = Robolectric.buildActivity(MyActivity.class).setup().get();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		// the launcher's row shows all the notes
		again.findViewById(R.id.main_row_release_notes).performClick();
		// The row shows the notes on demand, which makes a second shown dialog.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void waitsWhileAnotherDialogHolds() {
		// Another owner holds the dialog slot, so show must wait.
		EasyPush.setDialogHold("test", 1);
		new ChangeLog(activity).show();
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}

	@Test
	public void buyButtonOpensBillingOnlyWithoutProKey() {
		new ChangeLog(activity).show();
		ReleaseNotesDialog dialog = (ReleaseNotesDialog) ShadowDialog.getLatestDialog();
		dialog.positiveButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(BillingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// With the pro key installed, the buy button is hidden.
		ControlsApplication.isProKeyInstalled = true;
		new ChangeLog(activity).show();
		dialog = (ReleaseNotesDialog) ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, dialog.positiveButton.getVisibility());
	}
}
