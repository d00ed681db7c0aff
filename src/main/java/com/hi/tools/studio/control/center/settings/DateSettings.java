/*
 * Shows a single-choice list of date formats, preselecting the index stored under "date_format".
 * The list is disabled when "show_date" is 0, the flag CustomPanelSettings toggles. The back
 * button and the back key both close the screen.
 */
package com.hi.tools.studio.control.center.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.widget.SingleChoice;

public class DateSettings extends Activity{

    Button closeButton;

    SingleChoice formatChoice;

    String[] formatLabels;

    SharedPreferences prefs;

    /**
     * Reads prefs, so onCreate must assign prefs before calling this.
     */
    void initViews() {
        closeButton = (Button) findViewById(R.id.settings_back);
        closeButton.setOnClickListener(new DateBackClickListener(this));
        formatChoice = (SingleChoice) findViewById(R.id.date_settings_format);
        formatChoice.setAdapter(new DateFormatAdapter(this));
        formatChoice.setOnSelectListener(new DateFormatListener(this));
        formatChoice.setOnSelectListener(new DateFormatChangeListener(this));
        
        //load format
        int savedStyle = prefs.getInt("date_format", 0);
        // The stored value is a position in the choice list, defaulting to the first format.
        formatChoice.setSelectedIndex(savedStyle);
        
        int showDate = prefs.getInt("show_date", 1);
        // Only a value of exactly 1 keeps the list enabled. A missing key counts as 1.
        formatChoice.setEnabled(showDate == 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date_settings);
        prefs = getSharedPreferences("control_center_settings", MODE_PRIVATE);
        formatLabels = getResources().getStringArray(R.array.date_formats);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back finishes with the slide animation. It returns false for every key.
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
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
