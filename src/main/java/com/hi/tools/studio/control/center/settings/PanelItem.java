package com.hi.tools.studio.control.center.settings;

/**
 * One panel row: the panel type id written to "custom_panel", its title and whether it is shown.
 */
class PanelItem {

	final CustomPanelSettings settings;
	private int id;
	private String title;
	private boolean selected;

	PanelItem(CustomPanelSettings settings, int id, String title) {
		this.settings = settings;
		this.id = id;
		this.title = title;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public int getId() {
		return id;
	}
}
