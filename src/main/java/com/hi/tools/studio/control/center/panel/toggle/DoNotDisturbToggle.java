/*
 * Presents a do-not-disturb tile that remotely controls a separate companion app, identified by
 * its package name. The current mode is read as a string from that app's content provider. Changes
 * arrive through DoNotDisturbReceiver, which updates the shared dndMode field and the checked
 * state. Taps are sent back as an updateConfig broadcast. When the companion app is not installed,
 * taps open its market page, labelFor returns null and openSettingsPage does nothing; recycle must
 * be called to unregister the receiver.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;
import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.intent.AppUtils;
import com.hi.tools.studio.control.center.prefs.ThemeManager;
import com.hi.tools.studio.control.center.service.ControlCenterManager;

public class DoNotDisturbToggle extends OnOffToggle {

    /**
     * Holds the last mode string read from the provider. It is shared with DoNotDisturbReceiver,
     * which overwrites it on each config-changed broadcast.
     */
    String dndMode = null;
    
    public DoNotDisturbToggle(Context context) {
        super(context);
        dndMode = mContext.getContentResolver().getType(Uri.parse("content://com.hi.tools.studio.donotdisturb/"));
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.hi.tools.studio.donotdisturb.action.configChanged");
        filter.addAction("uninstall.com.hi.tools.studio.donotdisturb");
        mContext.registerReceiver(mReceiver, filter);
        // The tile is seeded only when the companion app is installed; otherwise the checked state
        // stays as the base class set it.
        if (AppUtils.isPackageInstalled(context, "com.hi.tools.studio.donotdisturb")) {
            if ("true".equals(dndMode)) {
                setChecked(true);
                Log.d("state", "action-----oncreate:");
            } else {
                setChecked(false);
            }
        }
    }

    /**
     * Field initializers run after super() but before the constructor body, so this receiver is
     * already set when the constructor registers it, even though it is declared below.
     */
    private BroadcastReceiver mReceiver = new DoNotDisturbReceiver(this);

    @Override
    public void applyChecked(boolean checked) {
        if (AppUtils.isPackageInstalled(mContext, "com.hi.tools.studio.donotdisturb")) {
            Intent intent = new Intent("com.hi.tools.studio.donotdisturb.action.updateConfig");
            // The tile is checked at once rather than waiting for the companion app's
            // config-changed broadcast, which sets it again from the provider's answer.
            intent.putExtra("enable_mode", checked);
            Log.d("state", "action-----onclick:" + checked);
            mContext.sendBroadcast(intent);
            setChecked(checked);
        } else {
            // Without the companion app, a tap never leaves the tile on. The control center is
            // dismissed before the market page is started.
            setChecked(false);
            ControlCenterManager.getInstance().dismiss();
           Intent intent = AppUtils.createViewIntent("market://details?id=com.hi.tools.studio.donotdisturb");
           intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Any exception inside this block, such as startActivity finding no app for the market
            // link, ends in the no_support toast instead.
            try {
                com.umeng.a.c.h(mContext, "DoNotDisturbDownload");
                mContext.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(mContext, R.string.no_support, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public Drawable iconFor(boolean checked) {
        String currentTheme = ThemeManager.getCurrentTheme(mContext);
        Drawable drawable = null;
        if (currentTheme.equals("default")) {
            drawable = mContext.getResources().getDrawable(checked ? R.drawable.ic_disturb_on : R.drawable.ic_disturb_off);
        } else if (currentTheme.equals("pink")) {
            if (checked) {
                drawable = mContext.getResources().getDrawable(R.drawable.ic_donot_disturb_on);
            } else {
                drawable = ThemeManager.getBackgroundDrawable(mContext, "disturb_mode",
                        currentTheme);
            }
        } else {
            if (checked) {
                drawable = mContext.getResources().getDrawable(R.drawable.ic_disturb_on);
            } else {
                drawable = ThemeManager.getBackgroundDrawable(mContext, "disturb_mode",
                        currentTheme);
            }
        }
        return drawable;
    }

    @Override
    public String labelFor(boolean checked) {
        // Returns null when the companion app is missing, and the title plus on/off suffix
        // otherwise.
        if (AppUtils.isPackageInstalled(mContext, "com.hi.tools.studio.donotdisturb")) {
            return checked ? mContext.getString(R.string.not_disturb_title) + mContext.getString(R.string.clock_on)
                    : mContext.getString(R.string.not_disturb_title) + mContext.getString(R.string.clock_off);
        }
        
        return null;
    }

    @Override
    public void openSettingsPage() {
        if (AppUtils.isPackageInstalled(mContext, "com.hi.tools.studio.donotdisturb")) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Opens the companion app's settings activity by explicit class name. When the app is
            // absent, the method does nothing.
            intent.setClassName("com.hi.tools.studio.donotdisturb", "com.hi.tools.studio.donotdisturb.DisturbSetting");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void release() {
    }

    @Override
    public void recycle() {
        super.recycle();
        mContext.unregisterReceiver(mReceiver);
    }
}
