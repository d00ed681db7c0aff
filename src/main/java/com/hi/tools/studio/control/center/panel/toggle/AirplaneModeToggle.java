/*
 * Airplane-mode on/off tile. The constructor copies the current AIRPLANE_MODE_ON value into the
 * checked state and watches that setting through a content observer. Icons and labels are picked
 * from the checked state and the current theme. Applying a new state writes the setting through
 * SettingsHelper on older platforms; from API 17 (Jelly Bean MR1) it opens the system
 * airplane-mode settings page instead. The observer registered in the constructor is removed in
 * release, so each instance should be released once when its panel goes away.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.intent.SettingsHelper;
import com.hi.tools.studio.control.center.prefs.ThemeManager;

public class AirplaneModeToggle extends OnOffToggle {
    
    ContentObserver observer;

    public AirplaneModeToggle(Context context) {
	super(context);
	
	observer = new AirplaneModeObserver(this, new Handler());    
	
	Uri airplaneModeUri = Settings.System.getUriFor(Settings.System.AIRPLANE_MODE_ON);
	
	// A missing setting or a resolver error is only logged, and setChecked is then skipped.
	try {
	    setChecked(Settings.System.getInt(mContext.getContentResolver(),
		    Settings.System.AIRPLANE_MODE_ON) == 1);
	} catch(Exception e) {
	    e.printStackTrace();
	}
	
	mContext.getContentResolver().registerContentObserver(airplaneModeUri, false, observer);
    
	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		setToggleMode(ToggleMode.NORMAL);
    } 
    
    @Override
    public void applyChecked(boolean enable) {
	// From API 17 ordinary apps can no longer write this setting, so the user is sent to the
	// settings page to change it.
	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
	{
	    Intent in = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
	    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    mContext.startActivity(in);
	}
	else
	     
	SettingsHelper.setAirplaneMode(mContext, enable);
    }
    
    @Override
    public Drawable iconFor(boolean checked) {
	String theme = ThemeManager.getCurrentTheme(mContext);
	
	// Example: theme "pink" with checked false returns the themed background stored under the key
	// "airplane". Any theme name other than "default" or "pink" falls to the last branch.
	if(theme.equals("default")) 
	    return mContext.getResources().getDrawable(checked ? R.drawable.center_aeroplane_on_slct : R.drawable.center_aeroplane_off_slct);
	else if(theme.equals("pink"))
	    return checked ?
		    mContext.getResources().getDrawable(R.drawable.center_aeroplane_on_slct_pink) :
			ThemeManager.getBackgroundDrawable(mContext, "airplane", theme);
	else {
	    return checked ? 
		    mContext.getResources().getDrawable(R.drawable.center_aeroplane_on_slct) :
			ThemeManager.getBackgroundDrawable(mContext, "airplane", theme);
	}
    }
    
    @Override
    public String labelFor(boolean checked) {
	// The label is the flight-mode string followed directly by the on or off suffix, with no
	// separator added.
	return checked ? mContext.getString(R.string.label_flight_mode) + mContext.getString(R.string.label_on)
		: mContext.getString(R.string.label_flight_mode) + mContext.getString(R.string.label_off);
    }

    @Override
    public void openSettingsPage() {
	Intent in = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
	in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	
	mContext.startActivity(in);
    }

    @Override
    public void release() {
	if(observer != null)
	    mContext.getContentResolver().unregisterContentObserver(observer);
    }

}
