package com.hi.tools.studio.control.center;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.hi.tools.studio.control.center.settings.ControlPanelSettings;
import com.hi.tools.studio.control.center.settings.DateSettings;
import com.hi.tools.studio.control.center.settings.LabSettings;
import com.hi.tools.studio.control.center.settings.NotificationSettings;
import com.hi.tools.studio.control.center.settings.PluginConfigSettings;
import com.hi.tools.studio.control.center.settings.ShortcutToggleSettings;
import com.hi.tools.studio.control.center.settings.UserManualSettings;

/**
 * The launcher and hub: one row for each screen or link that nothing else starts.
 */
public class MyActivity extends Activity implements View.OnClickListener {
	/** The settings file that BootToggleListener writes settings_boot_enabled to. */
	SharedPreferences settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_activity);
		settings = getSharedPreferences("control_center_settings", MODE_PRIVATE);
		ViewGroup rows = (ViewGroup) findViewById(R.id.main_rows);
		for (int i = 0; i < rows.getChildCount(); i++) {
			rows.getChildAt(i).setOnClickListener(this);
		}
	}

	/**
	 * Each row opens its screen or link, chosen by the row's id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_row_control_panel:
			startActivity(new Intent(this, ControlPanelSettings.class));
			break;
		case R.id.main_row_date:
			startActivity(new Intent(this, DateSettings.class));
			break;
		case R.id.main_row_notification_order:
			startActivity(new Intent(this, NotificationSettings.class));
			break;
		case R.id.main_row_toggle_order:
			startActivity(new Intent(this, ShortcutToggleSettings.class));
			break;
		case R.id.main_row_plugin:
			startActivity(new Intent(this, PluginConfigSettings.class));
			break;
		case R.id.main_row_user_manual:
			startActivity(new Intent(this, UserManualSettings.class));
			break;
		}
	}
}
