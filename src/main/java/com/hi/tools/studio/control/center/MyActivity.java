package com.hi.tools.studio.control.center;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.hi.tools.studio.control.center.changelog.VersionChangeLog;
import com.hi.tools.studio.control.center.intent.AppUtils;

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
		new VersionChangeLog(this).show();
	}

	/**
	 * Each row opens its screen or link, chosen by the row's id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_support:
			startActivity(AppUtils.createBillingIntent(this));
			break;
		}
	}
}
