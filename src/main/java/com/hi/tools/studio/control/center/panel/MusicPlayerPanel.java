/*
 * Shows a control-center panel for one chosen music player: its name and greyed icon, previous,
 * play/pause and next buttons, and a music-volume slider. The player comes from the "music_player"
 * JSON preference, or from MusicAppList's findInstalledApp when none is stored. Media keys are
 * delivered as explicit MEDIA_BUTTON broadcasts to that player's receiver component. createView
 * must run first, since it sets the views, audio manager and preferences the other methods use,
 * and it registers the preference listener and volume receiver that onDestroy releases.
 */
package com.hi.tools.studio.control.center.panel;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.intent.BitmapUtil;
import com.hi.tools.studio.control.center.intent.DebugLog;
import com.hi.tools.studio.control.center.prefs.ThemeManager;
import com.hi.tools.studio.control.center.service.ControlCenterManager;
import com.hi.tools.studio.control.center.settings.MusicPlayerSettings;
import com.hi.tools.studio.control.center.widget.ToggleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class MusicPlayerPanel extends Panel implements View.OnClickListener {

    View mView;
    ImageView albumArt;
    TextView titleView;
    SeekBar volumeBar;
    ImageView nextButton;
    ImageView prevButton;
    ToggleImageView toggleButton;
    ImageView settingsButton;

    AudioManager mAudioManager;
    SharedPreferences prefs;
    SharedPreferences.OnSharedPreferenceChangeListener prefListener = new MusicPlayerPrefListener(this);

    MediaButtonClickListener clickListener = new MediaButtonClickListener(this);

    /**
     * Filled by loadMusicPlayer and read by onClick and sendMediaKey; it keeps earlier values for
     * any field a failed parse did not reach.
     */
    MusicPlayerInfo info = new MusicPlayerInfo(this);

    /**
     * Receives the message 1 that is posted one second after each media button click.
     */
    Handler mHandler = new PanelHandler(this);

    BroadcastReceiver mReceiver = new VolumeChangeReceiver(this);

    public MusicPlayerPanel(Context context) {
        super(context);
    }

    @Override
    public View createView(Bundle bundle) {
        DebugLog.logIfEnabled("MusicPlayer panel created.", false);
        // Fetched first because the volume bar setup below needs it.
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mView = LayoutInflater.from(mContext).inflate(R.layout.panel_music_player, null);
        prevButton = (ImageView) mView.findViewById(R.id.btn_music_prev);
        prevButton.setOnClickListener(clickListener);
        nextButton = (ImageView) mView.findViewById(R.id.btn_music_next);
        nextButton.setOnClickListener(clickListener);
        toggleButton = (ToggleImageView) mView.findViewById(R.id.btn_music_next_2);
        toggleButton.setOnClickListener(clickListener);
        titleView = (TextView) mView.findViewById(R.id.tv_music_title);
        titleView.setOnClickListener(this);
        albumArt = (ImageView) mView.findViewById(R.id.iv_album_art);
        albumArt.setOnClickListener(this);
        settingsButton = (ImageView) mView.findViewById(R.id.btn_music_settings);
        settingsButton.setOnClickListener(this);
        volumeBar = (SeekBar) mView.findViewById(R.id.sk_seek_bar);
        // The bar's range equals the music stream's volume steps, so progress is a volume index
        // with no scaling; a stream max of 15 gives a bar from 0 to 15.
        volumeBar.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        // Preferences must be set before loadMusicPlayer reads them; the listener reloads the
        // player whenever "music_player" changes.
        prefs = mContext.getSharedPreferences("control_center_settings", Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(prefListener);
        // Styling needs every view above to be found already.
        applyStyles();
        volumeBar.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        DebugLog.logIfEnabled("set music player.", false);
        loadMusicPlayer();
        registerVolumeReceiver();
        return mView;
    }

    void registerVolumeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        mContext.registerReceiver(mReceiver, filter);
    }

    void updateToggleState() {
        toggleButton.setChecked(isMusicActive());
    }

    /**
     * Evaluated on every loadMusicPlayer call, even when a player is stored, because Java
     * evaluates the getString default eagerly.
     */
    String getDefaultPlayer() {
        MusicAppList list = new MusicAppList(this);
        return list.findInstalledApp();
    }

    void loadMusicPlayer() {
        // Expects the keys "app", "pkg" and "name", as in
        // {"app":"Player","pkg":"com.example.player","name":"com.example.player.MediaReceiver"};
        // an empty string means no player was chosen and shows the selection prompt instead.
        String playerJson = prefs.getString("music_player", getDefaultPlayer());
        DebugLog.logIfEnabled(playerJson, false);
        if (!"".equals(playerJson))
            try {
                // Fields are set in the order app, pkg, name, so a missing key or an uninstalled
                // package stops the rest and leaves the later fields with their previous values.
                JSONObject json = new JSONObject(playerJson);
                info.appName = json.getString("app");
                if (titleView != null)
                    titleView.setText(info.appName);

                info.pkg = json.getString("pkg");
                if (albumArt != null) {
                    // Throws NameNotFoundException when the package is not installed, which skips
                    // the icon and receiverClass.
                    Bitmap icon = BitmapUtil.drawableToBitmap(mContext.getPackageManager().getApplicationIcon(info.pkg));
                    int width = (int) mContext.getResources().getDimension(R.dimen.music_player_album_art_width);
                    int height = (int) mContext.getResources().getDimension(R.dimen.music_player_album_art_height);
                    Bitmap scaledIcon = BitmapUtil.zoomBitmap(icon, width, height);
                    albumArt.setImageBitmap(scaledIcon);
                    // Saturation 0 turns the icon into greyscale.
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(0.0F);
                    ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
                    albumArt.setColorFilter(colorFilter);
                }
                info.receiverClass = json.getString("name");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        else if (titleView != null)
            titleView.setText(mContext.getString(R.string.music_selection_title));
    }

    public void applyStyles() {
        String theme = ThemeManager.getCurrentTheme(mContext);
        ThemeManager.setImageTheme(mContext, settingsButton, "hi_music_player_settings", theme);
        ThemeManager.setImageBackground(mContext, prevButton, "hi_ctrl_music_previous", theme);
        ThemeManager.setImageBackground(mContext, nextButton, "hi_ctrl_music_next", theme);
        ThemeManager.setMusicToggleImage(mContext, toggleButton, theme);

        ImageView upImageView = (ImageView) mView.findViewById(R.id.btn_sound_up);
        ImageView downImageView = (ImageView) mView.findViewById(R.id.btn_sound_down);
        ThemeManager.setImageTheme(mContext, upImageView, "sound_up", theme);
        ThemeManager.setImageTheme(mContext, downImageView, "sound_down", theme);
        ThemeManager.setSeekBarStyle(mContext, volumeBar, "seekbar_style", theme);
        ThemeManager.setTextThemeColor(mContext, titleView, theme);
    }

    /**
     * Reports true while any app plays music, not only the chosen player.
     */
    boolean isMusicActive() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isMusicActive();
    }

    /**
     * The title and album art launch the chosen player, or open MusicPlayerSettings when none is
     * set; the settings button always opens settings.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_album_art:
            case R.id.tv_music_title:
                if (info.pkg != null && !"".equals(info.pkg)) {
                    try {
                        Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(info.pkg);
                        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context that
                        // is not an activity.
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(launchIntent);
                    } catch (Exception e) {
                        // getLaunchIntentForPackage returns null for a package without a launcher
                        // activity; that failure and any start failure are swallowed, and break
                        // still reaches the dismiss below.
                        break;
                    }
                } else {
                    Intent settingsIntent = new Intent(mContext, MusicPlayerSettings.class);
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(settingsIntent);
                }
                break;
            case R.id.btn_music_settings:
                Intent settingsIntent = new Intent(mContext, MusicPlayerSettings.class);
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(settingsIntent);
                break;
        }

        // Runs after every click handled here, so the control center closes once an app or
        // settings opens.
        ControlCenterManager.getInstance().dismiss();
    }

    /**
     * Must follow createView, since prefs and the receiver registration are only set up there.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
        mContext.unregisterReceiver(mReceiver);
    }

    /**
     * Syncs the toggle with whether music is playing now.
     */
    @Override
    public void onResume() {
        updateToggleState();
    }

    /**
     * Does nothing until both pkg and receiverClass are non-empty, which needs a fully parsed
     * player.
     */
    void sendMediaKey(int keyCode) {
        if (info.pkg != null
                && !"".equals(info.pkg)
                && info.receiverClass != null
                && !"".equals(info.receiverClass)) {
            // Targeting the component sends the key only to that player's receiver rather than to
            // every MEDIA_BUTTON listener.
            ComponentName component = new ComponentName(info.pkg, info.receiverClass);

            long downTime = SystemClock.uptimeMillis();
            Intent downIntent = new Intent("android.intent.action.MEDIA_BUTTON");
            // The repeat count is 0.
            downIntent.putExtra("android.intent.extra.KEY_EVENT", new KeyEvent(downTime, downTime, KeyEvent.ACTION_DOWN, keyCode, 0));
            downIntent.setComponent(component);
            // Sent as an ordered broadcast with no required permission.
            mContext.sendOrderedBroadcast(downIntent, null);

            long upTime = SystemClock.uptimeMillis();
            Intent upIntent = new Intent("android.intent.action.MEDIA_BUTTON");
            // The down and up events together form one complete press.
            upIntent.putExtra("android.intent.extra.KEY_EVENT", new KeyEvent(upTime, upTime, KeyEvent.ACTION_UP, keyCode, 0));
            upIntent.setComponent(component);
            mContext.sendOrderedBroadcast(upIntent, null);
        }
    }

}
