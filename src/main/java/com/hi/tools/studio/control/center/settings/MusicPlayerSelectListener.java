/*
 * Saves the chosen player as JSON under "music_player" with the keys app, pkg and name.
 * LoadPlayersTask reads pkg back to preselect that player.
 */
package com.hi.tools.studio.control.center.settings;

import org.json.JSONException;
import org.json.JSONObject;

import com.hi.tools.studio.control.center.widget.OnValueChangedListener;

class MusicPlayerSelectListener implements OnValueChangedListener{
	
	final MusicPlayerSettings settings;

	MusicPlayerSelectListener(MusicPlayerSettings settings){
		this.settings = settings;
	}

	@Override
	public void onValueChanged(int position, Object value, boolean isAdd) {
		
		// The cast assumes every value of this choice is an AppEntry.
		AppEntry selectPlayer = (AppEntry)value;
		
		
		JSONObject object = new JSONObject();
		try {
			object.put("app", selectPlayer.label);
			object.put("pkg", selectPlayer.pkg);
			object.put("name", selectPlayer.name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		settings.prefs.edit().putString("music_player", object.toString()).commit();
	}

};
