/*
 * Checks the plugin settings row and download button. While activities are not checked for a
 * resolver, the row starts the plugin's settings activity and the button starts a view intent
 * whose data is the plugin's store page. Once checks are on and nothing resolves, the row shows
 * the not-available toast instead.
 */
package com.hi.tools.studio.control.center.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.hi.tools.studio.control.center.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PluginConfigSettingsTest {
	@Test
	public void rowOpensThePluginAndButtonItsStorePage() {
		PluginConfigSettings s = Robolectric.buildActivity(PluginConfigSettings.class).setup().get();
		s.pluginItemView.performClick();
		assertEquals("com.hi.tools.studio.donotdisturb.DisturbSetting",
				shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		s.downloadButton.performClick();
		assertEquals("market://details?id=com.hi.tools.studio.donotdisturb",
				shadowOf(s).getNextStartedActivity().getDataString());
	}

	@Test
	public void withNeitherInstalledItSaysNotAvailable() {
		PluginConfigSettings s = Robolectric.buildActivity(PluginConfigSettings.class).setup().get();
		// With activity checks on, starting an intent that nothing resolves throws, so the row
		// takes its not-available path.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		s.pluginItemView.performClick();
		assertEquals(s.getString(R.string.not_available), ShadowToast.getTextOfLatestToast());
	}
}
