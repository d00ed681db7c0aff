package com.hi.tools.studio.control.center.panel.shortcut;

import android.os.ServiceManager;
import android.util.Log;
import android.view.View;

import com.android.internal.statusbar.IStatusBarService;
import com.hi.tools.studio.control.center.service.ControlCenterManager;

/**
 * Asks the status bar service to toggle the recent apps screen, then dismisses the panel.
 */
public class RecentAppsOnClick implements View.OnClickListener {

    private IStatusBarService statusBarService;

    @Override
    public void onClick(View v) {
        Log.e("devuser", "Recent apps onClick called");
        statusBarService = IStatusBarService.Stub.asInterface(ServiceManager.getService("statusbar"));
        // Called by reflection, since newer platforms lack toggleRecentApps: a missing method shows
        // up as an Exception, and the panel still closes.
        try {
                statusBarService.getClass().getMethod("toggleRecentApps").invoke(statusBarService);
            Log.e("devuser", "-----------------1");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("devuser", "-----------------2");
        } catch (NoSuchMethodError e) {
            // toggleRecentApps() is not available
            e.printStackTrace();
            Log.e("devuser", "-----------------3");
        }
        ControlCenterManager.getInstance().dismiss();
        Log.e("devuser", "-----------------4");
    }

}
