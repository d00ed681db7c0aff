/*
 * Shows a single experimental toggle stored under "lab_keyboard_pattern", which reads as off until
 * first written. LabKeyboardPatternListener handles changes to it. The back button and the back
 * key both close the screen with the slide animation.
 */
package com.hi.tools.studio.control.center.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.widget.HiCtrlSettingsToggleItemView;

public class LabSettings extends Activity implements View.OnClickListener{
    Button closeButton;
    HiCtrlSettingsToggleItemView keyboardPatternToggle;
    SharedPreferences prefs;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lab_settings);
        prefs = getSharedPreferences("control_center_settings", MODE_PRIVATE);
        closeButton = (Button)findViewById(R.id.lab_back);
        closeButton.setOnClickListener(this);
        
        keyboardPatternToggle = (HiCtrlSettingsToggleItemView)findViewById(R.id.lab_keyboard_pattern);
        keyboardPatternToggle.setTitle(getResources().getString(R.string.lab_keyboard_pattern));
        // Defaults to false when the key is missing, unlike the toggles in ControlPanelSettings,
        // which default to true.
        keyboardPatternToggle.setChecked(prefs.getBoolean("lab_keyboard_pattern", false));
        keyboardPatternToggle.setOnCheckedChangeListener(new LabKeyboardPatternListener(this));
    }

    @Override
    public void onClick(View v) {
        // Only the back button id is handled. Any other view id falls through to default and does
        // nothing.
        switch(v.getId()){
            case R.id.lab_back:
                finish();
                overridePendingTransition(R.anim.control_panel_right_in, R.anim.control_panel_right_out);
                break;
            default:
                break;
        }
    }
    
    /**
     * Returns false even for the back key, after finishing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.control_panel_right_in, R.anim.control_panel_right_out);
        }
        return false;
    }
}
