/*
 * Lets the user place and size the panel's edge handle and switch four feature toggles, all stored
 * in the "control_center_settings" preferences. onCreate builds the views, reads the stored side,
 * gravity, width, height and auto flag through loadDisguiseConfig, and preselects matching
 * entries. The stored side picks which DisguiseOption (labels, icons, allowed gravities) feeds the
 * gravity choice. Sizes move between preferences and seek bars with fixed offsets of 10 and 5,
 * used the same way in loadDisguiseConfig, sendTouchableSettings and save. onResume and onPause
 * broadcast whether the settings screen is showing, and onPause also writes the current layout
 * back.
 */
package com.hi.tools.studio.control.center.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.SeekBar;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.style.PanelStyle;
import com.hi.tools.studio.control.center.intent.DebugLog;
import com.hi.tools.studio.control.center.widget.HiCtrlSettingsToggleItemView;
import com.hi.tools.studio.control.center.widget.SingleChoice;

import java.util.HashMap;

public class ControlPanelSettings extends Activity {
    /**
     * Appears in save's debug log only. This class never assigns it after its initial 1.
     */
    int currentGravity = 1;

    SeekBar widthSeek;
    SeekBar heightSeek;

    SingleChoice gravityChoice;
    SingleChoice sideChoice;

    HiCtrlSettingsToggleItemView toggleArrow;
    HiCtrlSettingsToggleItemView toggleArrowClick;
    HiCtrlSettingsToggleItemView toggleVibration;
    HiCtrlSettingsToggleItemView toggleKeyguard;
    Button closeButton;

    SharedPreferences prefs;
    /**
     * Side read by loadDisguiseConfig. save writes it back when the side choice reports -1.
     */
    int originalSide;

    /**
     * Position i in the side choice stands for sideValues[i]. onCreate uses the same indexing to
     * preselect the stored side.
     */
    final int[] sideValues = PanelStyle.positionModes;

    final int[] topIcons = PanelStyle.topIcons;
    final int[] middleIcons = PanelStyle.middleIcons;
    final int[] bottomIcons = PanelStyle.bottomIcons;
    final int[] horizontalGravities = PanelStyle.horizontalGravities;
    final int[] verticalGravities = PanelStyle.verticalGravities;

    String[] gravityLabels;

    ChoiceAdapter gravityAdapter;

    /**
     * Keyed by boxed Gravity side constants. Only BOTTOM, LEFT and RIGHT get entries, and onCreate
     * dereferences the lookup for the stored side, so it relies on the side being one of those
     * three.
     */
    HashMap disguiseOptions = new HashMap();

    /**
     * Builds one option per side. Bottom pairs top icons with horizontal gravities. Left and right
     * both use the bottom labels and vertical gravities but differ in icons (bottom versus
     * middle). This must run before onCreate looks up the stored side.
     */
    void initDisguiseOptions() {
        DisguiseOption o = new DisguiseOption(this);
        o.labels = getResources().getStringArray(R.array.disguise_label_top);
        o.icons = topIcons;
        o.values = horizontalGravities;
        disguiseOptions.put(Gravity.BOTTOM, o);

        o = new DisguiseOption(this);
        o.labels = getResources().getStringArray(R.array.disguise_label_bottom);
        o.icons = bottomIcons;
        o.values = verticalGravities;
        disguiseOptions.put(Gravity.LEFT, o);

        o = new DisguiseOption(this);
        o.labels = getResources().getStringArray(R.array.disguise_label_bottom);
        o.icons = middleIcons;
        o.values = verticalGravities;
        disguiseOptions.put(Gravity.RIGHT, o);
    }

    /**
     * Width and height hold the seek bar progress. With the defaults, width 100 gives
     * progress 90 and height 22 gives progress 17.
     */
    PanelStyle loadDisguiseConfig() {
        PanelStyle panelStyle = new PanelStyle();
        panelStyle.side = prefs.getInt("disguise_side", Gravity.BOTTOM);
        originalSide = panelStyle.side;
        panelStyle.gravity = prefs.getInt("disguise_gravity", Gravity.CENTER);
        // stored sizes carry an offset over the seek bar progress (10 for width, 5 for height)
        panelStyle.width = prefs.getInt("disguise_width", 100) - 10;
        panelStyle.height = prefs.getInt("disguise_height", 22) - 5;
        // When true, onCreate ignores the stored side for the selection and selects the first side
        // entry instead.
        panelStyle.auto = prefs.getBoolean("disguise_auto", false);
        return panelStyle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.control_panel_settings);
        initDisguiseOptions();
        gravityLabels = getResources().getStringArray(R.array.disguise_label_gravities);
        // This must be assigned before the toggles below read their flags and before
        // loadDisguiseConfig runs.
        prefs = getSharedPreferences("control_center_settings", MODE_PRIVATE);
        widthSeek = (SeekBar) findViewById(R.id.settings_width);
        widthSeek.setOnSeekBarChangeListener(new WidthSeekListener(this));
        heightSeek = (SeekBar) findViewById(R.id.settings_height);
        heightSeek.setOnSeekBarChangeListener(new HeightSeekListener(this));

        toggleArrow = (HiCtrlSettingsToggleItemView) findViewById(R.id.settings_arrow_enabled);
        toggleArrow.setTitle(getResources().getString(R.string.settings_arrow));
        // Each toggle reads as checked when its key has never been written.
        toggleArrow.setChecked(prefs.getBoolean("settings_arrow_enabled", true));
        toggleArrow.setOnCheckedChangeListener(new ArrowToggleListener(this));

        toggleArrowClick = (HiCtrlSettingsToggleItemView) findViewById(R.id.settings_arrow_click_effect_enabled);
        toggleArrowClick.setTitle(getResources().getString(R.string.settings_arrow_click_effect));
        toggleArrowClick.setChecked(prefs.getBoolean("settings_arrow_click_effect_enabled", true));
        toggleArrowClick.setOnCheckedChangeListener(new ArrowClickEffectToggleListener(this));

        toggleVibration = (HiCtrlSettingsToggleItemView) findViewById(R.id.settings_vibration_enabled);
        toggleVibration.setTitle(getResources().getString(R.string.settings_vibration));
        toggleVibration.setChecked(prefs.getBoolean("touch_vibration", true));
        toggleVibration.setOnCheckedChangeListener(new VibrationToggleListener(this));

        toggleKeyguard = (HiCtrlSettingsToggleItemView) findViewById(R.id.settings_keyguard_enabled);
        toggleKeyguard.setTitle(getResources().getString(R.string.settings_keyguard));
        toggleKeyguard.setChecked(prefs.getBoolean("settings_keyguard_enabled", true));
        toggleKeyguard.setOnCheckedChangeListener(new KeyguardToggleListener(this));

        closeButton = (Button) findViewById(R.id.settings_close);
        closeButton.setOnClickListener(new SettingsCloseListener(this));

        gravityChoice = (SingleChoice) findViewById(R.id.disguise_choice_y);
        // The adapter starts with no option. It is given the option for the stored side further
        // down, once loadDisguiseConfig has run.
        gravityAdapter = new ChoiceAdapter(this);
        gravityChoice.setAdapter(gravityAdapter);
        gravityChoice.setOnSelectListener(new GravityChoiceListener(this));

        sideChoice = (SingleChoice) findViewById(R.id.disguise_choice_x);
        // The side list takes its labels from the gravity labels array and its values from
        // positionModes, with no icons.
        DisguiseOption sideOption = new DisguiseOption(this);
        sideOption.labels = gravityLabels;
        sideOption.values = sideValues;
        ChoiceAdapter sideAdapter = new ChoiceAdapter(this);
        sideAdapter.setOption(sideOption);
        sideChoice.setAdapter(sideAdapter);
        sideChoice.setOnSelectListener(new SideChoiceListener(this));
        sideChoice.setOnSelectListener(new DisguiseSelectListener(this));

        final PanelStyle prev = loadDisguiseConfig();
        Log.d("ControlCenter", "auto " + prev.auto);
        // If the stored side matches none of sideValues, the loop ends without selecting anything.
        if (!prev.auto) {
            for (int i = 0; i < this.sideValues.length; i++) {
                if (prev.side == this.sideValues[i]) {
                    this.sideChoice.setSelectedIndex(i);
                    break;
                }
            }
        } else {
            this.sideChoice.setSelectedIndex(0);
        }
        // The gravity option follows the stored side, not the current selection. For example, a
        // stored LEFT loads the vertical gravities with the bottom labels.
        DisguiseOption prevO = (DisguiseOption) disguiseOptions.get(prev.side);
        gravityAdapter.setOption(prevO);
        Log.d("ControlCenter", "prev.gravity:" + (prevO.values == null));

        // The stored gravity is matched against the option's values. If nothing matches, the
        // gravity choice keeps no selection.
        for (int i = 0; i < prevO.values.length; i++) {
            if (prev.gravity == prevO.values[i]) {
                gravityChoice.setSelectedIndex(i);
                break;

            }
        }
        widthSeek.setProgress(prev.width);
        heightSeek.setProgress(prev.height);

    }

    /**
     * Back finishes with the slide-out animation. Every key, back included, returns false, so the
     * event is reported as not handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.control_panel_right_in, R.anim.control_panel_right_out);
        }
        return false;
    }

    @Override
    protected void onPause() {
        // Saving happens before the broadcast tells listeners the screen is gone. This pairs with
        // the true sent in onResume.
        super.onPause();
        save();
        Intent intent = new Intent("com.caldalin.hi.action.TOUCHABLE_AT_SETTING");
        intent.putExtra("atSetting", false);
        this.sendBroadcast(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = new Intent("com.caldalin.hi.action.TOUCHABLE_AT_SETTING");
        intent.putExtra("atSetting", true);
        this.sendBroadcast(intent);
    }

    /**
     * Shows the handle with these values at once, without saving them (onPause saves).
     */
    void sendTouchableSettings(int side, int gravity) {
        Intent intent = new Intent("com.caldalin.hi.action.TOUCHABLE_SETTINGS");
        intent.putExtra("side", side);
        intent.putExtra("gravity", gravity);
        // Adds the same offsets as save, so receivers get sizes in stored form. For example, width
        // progress 90 is sent as 100.
        intent.putExtra("width", widthSeek.getProgress() + 10);
        intent.putExtra("height", heightSeek.getProgress() + 5);
        sendBroadcast(intent);
    }

    void save() {

        // Logs the raw progress values without the offsets added.
        DebugLog.logIfEnabled("width: " + widthSeek.getProgress() + " height: " + heightSeek.getProgress() + " gravity: " + currentGravity, false);

        // Each value is committed in its own synchronous edit. Width progress 90 and height
        // progress 17 are stored as 100 and 22, which loadDisguiseConfig turns back into 90 and
        // 17.
        prefs.edit().putInt("disguise_width", widthSeek.getProgress() + 10).commit();
        prefs.edit().putInt("disguise_height", heightSeek.getProgress() + 5).commit();
        // The cast unboxes whatever the gravity adapter reports as the selected item, so that item
        // must be an Integer.
        prefs.edit().putInt("disguise_gravity", (Integer) gravityChoice.getSelectedItem()).commit();
        int side = (Integer) sideChoice.getSelectedItem();
        // no side selected: keep the side that was loaded
        if (side == -1)
            side = originalSide;
        prefs.edit().putInt("disguise_side", side).commit();
    }
}
