/*
 * Registers two receivers for the media button intent with the package manager shadow, then opens
 * the music player settings. It checks that both receivers are listed, that a tapped one is stored
 * as a JSON object, and that a second opening preselects it. The main looper is idled after each
 * setup so the work the activity posts runs before the list is read.
 */
package com.hi.tools.studio.control.center.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.hi.tools.studio.control.center.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerSettingsTest {
	/**
	 * Builds a ResolveInfo whose package is pkg and whose receiver class is pkg +
	 * ".MediaButtonReceiver", with a fixed label. It maps the icon resource in that package to an
	 * adaptive icon so that loading the icon finds a drawable.
	 */
	private static ResolveInfo receiver(String pkg, String label) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = pkg;
		info.activityInfo.name = pkg + ".MediaButtonReceiver";
		info.activityInfo.applicationInfo = new ApplicationInfo();
		info.activityInfo.applicationInfo.packageName = pkg;
		info.nonLocalizedLabel = label;
		info.activityInfo.icon = R.drawable.checkbox_checked;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addDrawableResolution(pkg, R.drawable.checkbox_checked,
				new AdaptiveIconDrawable(new ColorDrawable(Color.RED), new ColorDrawable(Color.WHITE))); // as most apps have
		return info;
	}

	@Test
	public void listsTheMediaButtonReceiversAndStoresTheChoice() throws Exception {
		Intent media = new Intent(Intent.ACTION_MEDIA_BUTTON);
		// Both receivers answer the same intent; the test expects two list rows, with Two at index
		// 1.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(media, receiver("org.example.one", "One"));
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(media, receiver("org.example.two", "Two"));
		MusicPlayerSettings s = Robolectric.buildActivity(MusicPlayerSettings.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, s.choice.getItemCount());

		s.choice.getItemView(1).performClick();
		// The stored value is a JSON string with the label under app, the package under pkg and
		// the receiver class under name; if nothing was stored, the empty default makes the
		// JSONObject constructor throw.
		JSONObject saved = new JSONObject(s.prefs.getString("music_player", ""));
		assertEquals("Two", saved.getString("app"));
		assertEquals("org.example.two", saved.getString("pkg"));
		assertEquals("org.example.two.MediaButtonReceiver", saved.getString("name"));

		// opened again, the saved player is the one selected
		MusicPlayerSettings again = Robolectric.buildActivity(MusicPlayerSettings.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The second activity reads the stored choice and selects index 1 again.
		assertEquals(1, again.choice.getCurrentIndex());
	}
}
