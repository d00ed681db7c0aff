/*
 * GPS location tile that does not switch location itself: a tap runs runAction, which only opens
 * the system location-source settings page. The constructor registers a receiver for
 * provider-change broadcasts and reads the checked state once from whether the GPS provider is
 * enabled. recycle unregisters that receiver. Icons follow the current theme as in the other
 * toggles, with "func_gps" as the key for themed off images.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.provider.Settings;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.prefs.ThemeManager;

public class LocationToggle extends ActionToggle {
	
	/**
	 * Created at field initialization, so it exists before the constructor body registers it.
	 */
	private BroadcastReceiver locationReceiver = new LocationReceiver(this);

	public LocationToggle(Context context) {
		super(context);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
		mContext.registerReceiver(locationReceiver, filter);
		
		// Only the GPS provider is checked, so network-based location alone leaves the tile
		// unchecked.
		if(Settings.Secure.isLocationProviderEnabled(mContext.getContentResolver(), LocationManager.GPS_PROVIDER))
			setChecked(true);
		else
			setChecked(false);
	}

	@Override
	public void runAction() {
		// 直接进入GPS设置界面
		Intent in = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(in);
	}
	
	@Override
	public Drawable iconFor(boolean checked) {
		String theme = ThemeManager.getCurrentTheme(mContext);
		
		if(theme.equals("default")) 
		    return mContext.getResources().getDrawable(checked ? R.drawable.center_gps_on_slct : R.drawable.center_gps_off_slct);
		else if(theme.equals("pink"))
		    return checked ?
			    mContext.getResources().getDrawable(R.drawable.center_gps_on_slct_pink) :
				ThemeManager.getBackgroundDrawable(mContext, "func_gps", theme);
		else {
		    return checked ? 
			    mContext.getResources().getDrawable(R.drawable.center_gps_on_slct) :
				ThemeManager.getBackgroundDrawable(mContext, "func_gps", theme);
		}
	}

	@Override
	public String labelFor(boolean checked) {
		return null;
	}

	@Override
	public void openSettingsPage() {
		Intent in = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(in);
	}
	
	@Override
	public void recycle() {
		super.recycle();
		mContext.unregisterReceiver(locationReceiver);
	}
	@Override
	public void release() {
	}

}
