/*
 * Persists the lab keyboard pattern switch: each checked change writes the new state to
 * "lab_keyboard_pattern" and commits it synchronously.
 */
package com.hi.tools.studio.control.center.settings;

import android.widget.CompoundButton;

class LabKeyboardPatternListener implements CompoundButton.OnCheckedChangeListener{
	
	final LabSettings settings;
    
    LabKeyboardPatternListener(LabSettings settings){
    	this.settings = settings;
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		settings.prefs.edit().putBoolean("lab_keyboard_pattern", isChecked).commit();
	}

};
