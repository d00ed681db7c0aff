/*
 * Portable-hotspot tile. A receiver for hotspot state broadcasts feeds onApStateChanged, which
 * sets the checked state. applyChecked turns Wi-Fi off before starting the hotspot and records
 * this in savedWifiState, then calls the hidden setWifiApEnabled method. When the hotspot is
 * stopped, it turns Wi-Fi back on if it had turned it off. openSettingsPage targets the system
 * tethering screen and falls back to the wireless settings screen.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.prefs.ThemeManager;

public class WifiApToggle extends OnOffToggle {
    
    private BroadcastReceiver apReceiver = new WifiApReceiver(this);
    
    /** 1 when Wi-Fi was switched off to start the hotspot, else 0 */
    int savedWifiState = 0;
    
    private WifiManager wifiManager;

    public WifiApToggle(Context context) {
	super(context);
	
	IntentFilter filter = new IntentFilter();
	filter.addAction(WifiManager.WIFI_AP_STATE_CHANGED_ACTION);
	mContext.registerReceiver(apReceiver, filter);
	
	wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }
    
    /**
     * Transitional states report their destination: disabling already shows off, and enabling
     * already shows on. Any other value, such as a failure state, shows off.
     */
    final void onApStateChanged(int state) {
	switch(state) {
	case WifiManager.WIFI_AP_STATE_DISABLING:
	    setChecked(false);
	    break;
	    
	case WifiManager.WIFI_AP_STATE_DISABLED:
	    setChecked(false);
	    break;
	    
	case WifiManager.WIFI_AP_STATE_ENABLING:	    
	case WifiManager.WIFI_AP_STATE_ENABLED:
	    setChecked(true);
	    break;
	    
	default:
	    setChecked(false);
	}
    }

    @Override
    public void applyChecked(boolean enable) {
	
	// Example: enabling while Wi-Fi is on turns Wi-Fi off and sets savedWifiState to 1. A later
	// disable then calls setWifiEnabled(true) and resets the flag to 0. If Wi-Fi was off, the flag
	// stays 0 and nothing is restored.
	int wifiState = wifiManager.getWifiState();
	if(enable && (
		wifiState == WifiManager.WIFI_STATE_ENABLING || 
		wifiState == WifiManager.WIFI_STATE_ENABLED)) {
	    wifiManager.setWifiEnabled(false);
	    savedWifiState = 1;
	}
	
	// Hidden and gone from the SDK, so it is reached by reflection; a failure is only logged.
	try {
	    wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class)
		    .invoke(wifiManager, null, enable);
	} catch (Exception e) {
	    e.printStackTrace();
	}
	
	// The restore runs after the hotspot call, and it also runs when that call failed.
	if(!enable) {
	    Log.d("action", "action---------------wifiSavedState1:" + savedWifiState);
	    if(savedWifiState == 1) {
	    	Log.d("action", "action---------------wifiSavedState2:" + savedWifiState);
		wifiManager.setWifiEnabled(true);
		savedWifiState = 0;
	    }
	}
	
    }

    @Override
    public Drawable iconFor(boolean checked) {
	String theme = ThemeManager.getCurrentTheme(mContext);
	
	if(theme.equals("default"))
	    return mContext.getResources().getDrawable(checked ? R.drawable.center_wifi_wap_on_slct : R.drawable.center_wifi_wap_off_slct);
	else if(theme.equals("pink")) 
	    return checked ?
		    mContext.getResources().getDrawable(R.drawable.center_wifi_wap_on_slct_pink) :
			ThemeManager.getBackgroundDrawable(mContext, "func_wifi_hot", theme);
	else {
	    return checked ? 
		    mContext.getResources().getDrawable(R.drawable.center_wifi_wap_on_slct) :
		    ThemeManager.getBackgroundDrawable(mContext, "func_wifi_hot", theme);
	}
    }
    
    @Override
    public String labelFor(boolean checked) {
	return checked ? mContext.getString(R.string.label_hot) + mContext.getString(R.string.label_on)
		: mContext.getString(R.string.label_hot) + mContext.getString(R.string.label_off);
    }
    
    
    
    @Override
    public void openSettingsPage() {
	// Targets the Settings app's tethering activity by explicit component. If starting it throws,
	// the catch tries the wireless settings activity without an action, and a second failure is
	// only logged.
	try {
	    Intent in = new Intent();
		ComponentName wifiApCn = new ComponentName("com.android.settings", "com.android.settings.TetherSettings");

	    in.setComponent(wifiApCn);
	    in.setAction("android.intent.action.VIEW");
	    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    mContext.startActivity(in);
	} catch(Exception e) {
	    try {
		Intent in = new Intent();
		in.setComponent(new ComponentName("com.android.settings", "com.android.settings.WirelessSettings"));
		in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(in);
	    } catch (Exception e2) {
		e2.printStackTrace();
	    }
	    	    
	}
    }
        
   @Override
    public void recycle() {
	// The receiver is registered in the constructor and removed only here, so recycle must run
	// once per instance.
	super.recycle();
	mContext.unregisterReceiver(apReceiver);
    }

	@Override
	public void release() {
	}
    
}
