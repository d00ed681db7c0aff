/*
 * Handles the choice of a disguise side. The value -1 turns "disguise_auto" on; any other side
 * turns it off, stores the side in originalSide and applies that side's DisguiseOption to the
 * gravity choice.
 */
package com.hi.tools.studio.control.center.settings;

import com.hi.tools.studio.control.center.widget.OnValueChangedListener;

class DisguiseSelectListener implements OnValueChangedListener{
	
	final ControlPanelSettings panel;

	DisguiseSelectListener(ControlPanelSettings panel){
		this.panel = panel;
	}

	@Override
	public void onValueChanged(int position, Object value, boolean isAdd) {
		
		int selectSide = (Integer) value;
		if(selectSide != -1){
			panel.prefs.edit().putBoolean("disguise_auto",false).commit();
			panel.originalSide = selectSide;
			// The option is looked up by the side value, not the position; if there is no entry,
			// setOption is skipped but the reselect still runs.
			DisguiseOption disguise = (DisguiseOption) panel.disguiseOptions.get(selectSide);
			if(disguise != null) {
				panel.gravityAdapter.setOption(disguise);
			}
			panel.gravityChoice.setSelectedIndex(panel.gravityChoice.getCurrentIndex());
		}else{
			panel.prefs.edit().putBoolean("disguise_auto",true).commit();
		}
	}

};
