/*
 * Keeps the do-not-disturb tile in step with the companion app. On its config-changed broadcast,
 * it re-reads the mode string from the app's content provider into the toggle's shared dndMode
 * field and checks the tile only when that string is "true". On the uninstall broadcast, it
 * unchecks the tile.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

class DoNotDisturbReceiver extends BroadcastReceiver {

    final DoNotDisturbToggle toggle;

    DoNotDisturbReceiver(DoNotDisturbToggle doNotDisturbToggle) {
        toggle = doNotDisturbToggle;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.hi.tools.studio.donotdisturb.action.configChanged".equals(action)) {
            // The provider reports the mode through getType rather than a query. Any result other
            // than "true", including null, turns the tile off.
            toggle.dndMode = toggle.mContext.getContentResolver().getType(
                    Uri.parse("content://com.hi.tools.studio.donotdisturb/"));
            Log.d("state", "action-----mReceiver:" + action);
            Log.d("state", "action-----mReceiver:" + toggle.dndMode);
            if ("true".equals(toggle.dndMode)) {
                toggle.setChecked(true);

            } else {
                toggle.setChecked(false);
            }

        } else if (action.equals("uninstall.com.hi.tools.studio.donotdisturb")) {
            toggle.setChecked(false);
        }
    }
}
