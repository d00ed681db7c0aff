/*
 * Rebuilds settings.installedPlayers from every broadcast receiver that handles
 * ACTION_MEDIA_BUTTON. Each receiver gives one entry with its label, package, receiver class name
 * and a scaled icon. It then sends message 1 to settings.mHandler, carrying the index of the
 * player saved under "music_player", or -1 if none matches.
 */
package com.hi.tools.studio.control.center.settings;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.hi.tools.studio.control.center.intent.BitmapUtil;

class LoadPlayersTask implements Runnable {
	
	final MusicPlayerSettings settings;

	LoadPlayersTask(MusicPlayerSettings settings){
		this.settings = settings;
	}

	@Override
	public void run() {
		// The list is cleared first so that running the task again does not duplicate entries.
		settings.installedPlayers.clear();

		Intent i = new Intent(Intent.ACTION_MEDIA_BUTTON);
		
		List<ResolveInfo> receivers = settings.getPackageManager().queryBroadcastReceivers(i, 0);
		
		int defaultPlayer = -1;
		String savedPkg = null;
		try {
			// With nothing saved, the default "" cannot be parsed and throws JSONException; the
			// error is logged, savedPkg stays null and no entry matches.
			JSONObject object = new JSONObject(settings.prefs.getString("music_player", ""));
			savedPkg = object.getString("pkg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		for (int pos = 0; pos < receivers.size(); pos++) {

			ResolveInfo r = receivers.get(pos);
			AppEntry player = new AppEntry();
			player.label = r.loadLabel(settings.getPackageManager()).toString();
			player.pkg = r.activityInfo.packageName;
			player.name = r.activityInfo.name;
			// The icon, drawn into a bitmap if it is not one (an adaptive icon), is scaled to two
			// dimension resources.
			player.icon = BitmapUtil.zoomBitmap(BitmapUtil.drawableToBitmap(r.loadIcon(settings.getPackageManager())), 
					(int)settings.getResources().getDimension(2131296302),
					(int)settings.getResources().getDimension(2131296301));
			
			// If several receivers share the saved package, the last one wins the default index.
			if(player.pkg.equals(savedPkg)){
				defaultPlayer = pos;
			}

			settings.installedPlayers.add(player);
		}
		
		settings.mHandler.sendMessage(settings.mHandler.obtainMessage(1, defaultPlayer));
	}

};
