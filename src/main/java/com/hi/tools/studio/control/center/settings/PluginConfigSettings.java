/*
 * Settings screen with one entry that opens a do-not-disturb component and a download button that
 * a separate listener handles. A tap on the entry tries the intent from AppUtils first. If that
 * fails, it tries a market details link for the do-not-disturb package, and if that also fails it
 * shows a not-available toast. Each fallback runs only when the previous startActivity throws.
 */
package com.hi.tools.studio.control.center.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.intent.AppUtils;
import com.hi.tools.studio.control.center.widget.HiCtrlSettingsItemView;

public class PluginConfigSettings extends Activity implements OnClickListener {
	HiCtrlSettingsItemView pluginItemView;
	Button downloadButton;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.disturb:
			Intent disturbIntent = AppUtils.createDisturbIntent();
			try {
				// startActivity throws when no activity can handle the intent, and that exception
				// is what moves control to the market fallback below.
				startActivity(disturbIntent);
			} catch (Exception disturbException) {
				Intent viewIntent = AppUtils
						.createViewIntent("market://details?id=com.hi.tools.studio.donotdisturb");
				try {
					startActivity(viewIntent);
				} catch (Exception viewException) {
					Toast.makeText(this, R.string.not_available,
							Toast.LENGTH_LONG).show();
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_configuration_settings);
		
		pluginItemView = (HiCtrlSettingsItemView) findViewById(R.id.disturb);
		pluginItemView.setTitle(getResources().getString(R.string.donotdisturb_mode));
		pluginItemView.setOnClickListener(this);
		
		downloadButton = (Button) findViewById(R.id.download_donotdisturb_app);
		downloadButton.setOnClickListener(new PluginButtonListener(this));
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		if (keycode == KeyEvent.KEYCODE_BACK) {
			// overridePendingTransition must follow finish for the closing animation pair to apply
			// to this exit. Returning false for every key, back included, reports the event as not
			// consumed.
			finish();
			overridePendingTransition(R.anim.control_settings_activity_close_enter,
					R.anim.control_settings_activity_close_exit);
		}
		return false;
	}
}
