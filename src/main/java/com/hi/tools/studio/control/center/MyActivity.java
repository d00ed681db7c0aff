package com.hi.tools.studio.control.center;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.hi.tools.studio.control.center.changelog.ChangeLog;
import com.hi.tools.studio.control.center.changelog.VersionChangeLog;
import com.hi.tools.studio.control.center.settings.LabSettings;
import com.hi.tools.studio.control.center.settings.CustomPanelSettings;
import com.hi.tools.studio.control.center.settings.ThemeManagerSettings;
import com.caldalin.ezsdk.push.EasyPush;
import com.caldalin.ezsdk.push.ServiceBinding;
import com.hi.tools.studio.control.center.spread.IntentLauncher;
import com.hi.tools.studio.control.center.widget.HiCtrlSettingsToggleItemView;
import com.hi.tools.studio.control.center.settings.ControlPanelSettings;
import com.hi.tools.studio.control.center.settings.PluginConfigSettings;
import com.hi.tools.studio.control.center.settings.UserManualSettings;

/**
 * The launcher and hub: one row for each screen or link that nothing else starts.
 */
public class MyActivity extends Activity implements View.OnClickListener {
	/** The settings file that BootToggleListener writes settings_boot_enabled to. */
	SharedPreferences settings;
	private HiCtrlSettingsToggleItemView bootToggle;
	/** The push service's binding, released when this activity is destroyed. */
	private ServiceBinding pushBinding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The first run shows the manual instead; it stores isFirstIn=false and opens this screen.
		if (getSharedPreferences("first_pref", MODE_PRIVATE).getBoolean("isFirstIn", true)) {
			startActivity(new Intent(this, UserManualSettings.class));
			finish();
			return;
		}
		setContentView(R.layout.my_activity);
		settings = getSharedPreferences("control_center_settings", MODE_PRIVATE);
		bootToggle = (HiCtrlSettingsToggleItemView) findViewById(R.id.main_boot_toggle);
		bootToggle.setTitle(getString(R.string.main_boot_off));
		bootToggle.setOnCheckedChangeListener(new BootToggleListener(this));
		// Restoring "on" fires the listener, which starts the service again.
		bootToggle.setChecked(settings.getBoolean("settings_boot_enabled", false));
		ViewGroup rows = (ViewGroup) findViewById(R.id.main_rows);
		for (int i = 0; i < rows.getChildCount(); i++) {
			rows.getChildAt(i).setOnClickListener(this);
		}
		// the daily recommendation dialog: its host activity, then the push service's connection
		EasyPush.mActivity = this;
		pushBinding = EasyPush.bindToService(this, EasyPush.serviceConnection);
		new VersionChangeLog(this).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EasyPush.unbindFromService(pushBinding);
	}

	/**
	 * BootToggleListener hands the switch's new state here; the switch's title tells it.
	 */
	static void showBootState(MyActivity activity, boolean enabled) {
		activity.bootToggle.setTitle(activity.getString(enabled ? R.string.main_boot_on : R.string.main_boot_off));
	}

	/**
	 * Each row opens its screen or link, chosen by the row's id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_row_lab:
			startActivity(new Intent(this, LabSettings.class));
			break;
		case R.id.main_row_qanda:
			IntentLauncher.openQandA(this);
			break;
		case R.id.main_row_support:
			IntentLauncher.openSupport(this);
			break;
		case R.id.main_row_recommends:
			IntentLauncher.openRecommends(this);
			break;
		case R.id.main_row_feedback:
			IntentLauncher.sendFeedbackEmail(this);
			break;
		case R.id.main_row_share:
			IntentLauncher.shareApp(this);
			break;
		case R.id.main_row_market:
			IntentLauncher.openMarket(this, getPackageName());
			break;
		case R.id.main_row_release_notes:
			new ChangeLog(this).show();
			break;
		case R.id.row_control_panel:
			startActivity(new Intent(this, ControlPanelSettings.class));
			break;
		case R.id.row_plugin:
			startActivity(new Intent(this, PluginConfigSettings.class));
			break;
		case R.id.row_user_manual:
			startActivity(new Intent(this, UserManualSettings.class));
			break;
		case R.id.row_custom_panel:
			startActivity(new Intent(this, CustomPanelSettings.class));
			break;
		case R.id.row_theme:
			startActivity(new Intent(this, ThemeManagerSettings.class));
			break;
		}
	}
}
