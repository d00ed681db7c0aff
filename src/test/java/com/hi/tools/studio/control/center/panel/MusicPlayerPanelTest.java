package com.hi.tools.studio.control.center.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.settings.MusicPlayerSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicPlayerPanelTest {
	static final String PKG = "org.example.player";
	static final String RECEIVER = "org.example.player.MediaButtonReceiver";
	Application app;
	SharedPreferences prefs;
	AudioManager audio;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("control_center_settings", Context.MODE_PRIVATE);
		audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		pm.setApplicationIcon(PKG, new AdaptiveIconDrawable(new ColorDrawable(Color.RED), new ColorDrawable(Color.WHITE))); // as most apps have
		ComponentName main = new ComponentName(PKG, PKG + ".Main");
		pm.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, launcher);
		ResolveInfo receiver = new ResolveInfo();
		receiver.activityInfo = new ActivityInfo();
		receiver.activityInfo.packageName = PKG;
		receiver.activityInfo.name = RECEIVER;
		receiver.nonLocalizedLabel = "Example Player";
		pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MEDIA_BUTTON), receiver);
	}

	MusicPlayerPanel panel() {
		MusicPlayerPanel panel = new MusicPlayerPanel(app);
		panel.createView(null);
		return panel;
	}

	@Test
	public void mediaButtonsSendKeysToTheChosenPlayerAndPlayStateFollows() {
		MusicPlayerPanel panel = panel();
		assertEquals("Example Player", panel.titleView.getText().toString());
		panel.prevButton.performClick();
		panel.toggleButton.performClick();
		panel.nextButton.performClick();
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		int[] keys = {88, 88, 79, 79, 87, 87};
		assertEquals(6, sent.size());
		for (int i = 0; i < 6; i++) {
			Intent intent = sent.get(i);
			assertEquals(Intent.ACTION_MEDIA_BUTTON, intent.getAction());
			assertEquals(new ComponentName(PKG, RECEIVER), intent.getComponent());
			KeyEvent key = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
			assertEquals(keys[i], key.getKeyCode());
			assertEquals(i % 2 == 0 ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, key.getAction());
		}
		shadowOf(audio).setIsMusicActive(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(contains(panel.toggleButton.getDrawableState(), android.R.attr.state_checked));
	}

	@Test
	public void volumeBarSetsMusicVolumeAndFollowsOutsideChanges() {
		MusicPlayerPanel panel = panel();
		panel.volumeBar.setProgress(5);
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
		app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, panel.volumeBar.getProgress());
	}

	@Test
	public void titleOpensThePlayerAndSettingsButtonTheSettings() {
		MusicPlayerPanel panel = panel();
		panel.titleView.performClick();
		assertEquals(PKG, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
		panel.settingsButton.performClick();
		assertEquals(MusicPlayerSettings.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withNoPlayerTheTitleAsksForOneAndOpensTheSettings() {
		prefs.edit().putString("music_player", "").commit();
		MusicPlayerPanel panel = panel();
		assertEquals(app.getString(R.string.music_selection_title), panel.titleView.getText().toString());
		panel.prevButton.performClick();
		assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
		panel.titleView.performClick();
		assertEquals(MusicPlayerSettings.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void choosingAnotherPlayerReloadsThePanel() {
		MusicPlayerPanel panel = panel();
		prefs.edit().putString("music_player", "{\"app\":\"Other\",\"pkg\":\"" + PKG + "\",\"name\":\"x.Y\"}").commit();
		assertEquals("Other", panel.titleView.getText().toString());
		assertEquals("x.Y", panel.info.receiverClass);
	}

	static boolean contains(int[] states, int state) {
		for (int s : states) if (s == state) return true;
		return false;
	}
}
