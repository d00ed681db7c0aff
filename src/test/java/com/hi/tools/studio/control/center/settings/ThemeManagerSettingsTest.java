/*
 * Checks that choosing a theme and arrow style stores both in the settings provider and broadcasts
 * the change, and that the service is restarted behind a progress dialog when it is running. The
 * first test starts the service, records the started-service count, and waits in real time for the
 * restart, whose delay is not driven by the main looper. The second test never starts the service
 * and expects no dialog. Transparency is checked after a stop-tracking call.
 */
package com.hi.tools.studio.control.center.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.service.ControlsService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerSettingsTest {
	@Test
	public void themeArrowAndTransparencyAreSavedAndTheServiceRestarts() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowApplication shadowApp = shadowOf(app);
		ThemeManagerSettings s = Robolectric.buildActivity(ThemeManagerSettings.class).setup().get();
		// Starting the service first puts the activity on its restart path; started holds the
		// count so that two more starts can be expected.
		app.startService(new Intent(app, ControlsService.class));
		int started = shadowApp.getAllStartedServices().size();

		s.findViewById(R.id.theme_big_pink_view).performClick();
		s.findViewById(R.id.love_arrow_toggle_layout).performClick();
		assertEquals("pink", SettingRows.value(s, "current_theme"));
		assertEquals("_love", SettingRows.value(s, "current_arrow"));
		List<Intent> sent = shadowApp.getBroadcastIntents();
		assertEquals("com.caldalin.hi.action.THEME_SETTINGS", sent.get(sent.size() - 1).getAction());
		assertEquals("_love", sent.get(sent.size() - 1).getStringExtra("arrow"));
		assertTrue(s.progressDialog.isShowing());

		// ControlsRestartTask starts the service again after 500 ms and the handler closes the spinner
		for (int i = 0; i < 100 && shadowApp.getAllStartedServices().size() < started + 2; i++) {
			Thread.sleep(100);
		}
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		List<Intent> services = shadowApp.getAllStartedServices();
		assertEquals(started + 2, services.size());
		assertEquals(ControlsService.class.getName(), services.get(services.size() - 1).getComponent().getClassName());
		assertFalse(s.progressDialog.isShowing());

		SeekBar bar = (SeekBar) s.findViewById(R.id.tranparency_seekbar);
		bar.setProgress(100);
		// setProgress does not call onStopTrackingTouch, so the test calls the listener directly;
		// progress 100 is stored as "155" and sent as alpha 155.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		assertEquals("155", SettingRows.value(s, "alpa_bg"));
		assertEquals(155, sent.get(sent.size() - 1).getIntExtra("alpha", 0));
	}

	@Test
	public void aChoiceIsSavedWhenTheServiceIsNotRunning() {
		ThemeManagerSettings s = Robolectric.buildActivity(ThemeManagerSettings.class).setup().get();
		s.findViewById(R.id.theme_big_black_view).performClick();
		s.findViewById(R.id.crystal_arrow_toggle_layout).performClick();
		assertEquals("black", SettingRows.value(s, "current_theme"));
		assertEquals("_crystal", SettingRows.value(s, "current_arrow"));
		// With no running service, choosing a theme and arrow shows no dialog.
		assertFalse(s.progressDialog.isShowing());
	}
}
