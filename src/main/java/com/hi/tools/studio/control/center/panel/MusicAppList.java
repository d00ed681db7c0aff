package com.hi.tools.studio.control.center.panel;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Finds the default player for the music panel: the first installed app with a media-button
 * receiver, in the JSON form the player settings store ("app", "pkg", "name").
 */
final class MusicAppList {
    final MusicPlayerPanel panel;

    MusicAppList(MusicPlayerPanel musicPlayerPanel) {
        this.panel = musicPlayerPanel;
    }

    /**
     * Returns "" when no app has a media-button receiver.
     */
    String findInstalledApp() {
        PackageManager pm = panel.mContext.getPackageManager();
        List<ResolveInfo> receivers = pm.queryBroadcastReceivers(new Intent(Intent.ACTION_MEDIA_BUTTON), 0);
        if (receivers == null || receivers.isEmpty()) {
            return "";
        }
        ResolveInfo r = receivers.get(0);
        JSONObject object = new JSONObject();
        try {
            object.put("app", r.loadLabel(pm).toString());
            object.put("pkg", r.activityInfo.packageName);
            object.put("name", r.activityInfo.name);
        } catch (JSONException e) {
            return "";
        }
        return object.toString();
    }
}
