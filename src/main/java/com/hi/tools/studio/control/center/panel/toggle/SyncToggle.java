/*
 * Tile for the global automatic-sync switch. The constructor copies ContentResolver's master sync
 * flag into the checked state and registers a receiver for a sync connection-status broadcast.
 * Applying a state writes the flag back, and recycle unregisters the receiver. Icons and labels
 * follow the current theme as in the other on/off toggles, with "func_sync" as the themed key.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.prefs.ThemeManager;

public class SyncToggle extends OnOffToggle {

    private BroadcastReceiver syncReceiver = new SyncStatusReceiver(this);
    
    public SyncToggle(Context context) {
	super(context);
	
	// The initial state is read before the receiver is registered, so a change in between reaches
	// the tile only through a later broadcast.
	if(ContentResolver.getMasterSyncAutomatically())
	    setChecked(true);
	else
	    setChecked(false);
	
	// The action is given as a plain string rather than an SDK constant.
	IntentFilter syncStatusFilter = new IntentFilter("com.android.sync.SYNC_CONN_STATUS_CHANGED");
	mContext.registerReceiver(syncReceiver, syncStatusFilter);
    }

    @Override
    public void applyChecked(boolean enable) {
	// Changes the device-wide flag for every account and provider, not just this app's.
	ContentResolver.setMasterSyncAutomatically(enable);
    }
    
    @Override
    public Drawable iconFor(boolean checked) {
	String theme = ThemeManager.getCurrentTheme(mContext);
	
	if(theme.equals("default"))
	    return mContext.getResources().getDrawable(checked ? R.drawable.center_sync_on_slct : R.drawable.center_sync_off_slct);
	else if(theme.equals("pink")) 
	    return checked ?
		    mContext.getResources().getDrawable(R.drawable.center_sync_on_slct_pink) :
			ThemeManager.getBackgroundDrawable(mContext, "func_sync", theme);
	else {
	    return checked ? 
		    mContext.getResources().getDrawable(R.drawable.center_sync_on_slct) :
		    ThemeManager.getBackgroundDrawable(mContext, "func_sync", theme);
	}
    }
    
    @Override
    public String labelFor(boolean checked) {
	return checked ? mContext.getString(R.string.label_sync) + mContext.getString(R.string.label_on)
		: mContext.getString(R.string.label_sync) + mContext.getString(R.string.label_off);
    }
    
    @Override
    public void openSettingsPage() {
	Intent in = new Intent(Settings.ACTION_SYNC_SETTINGS);
	in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	mContext.startActivity(in);
    }

    @Override
    public void recycle() {
	// super.recycle runs first, then the receiver registered in the constructor is removed. A
	// second call would throw.
	super.recycle();
	mContext.unregisterReceiver(syncReceiver);
    }
    @Override
    public void release() {
    }

}
