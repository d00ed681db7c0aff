package com.hi.tools.studio.control.center.settings;

/**
 * One tile row: the tile type id written to the order and its title.
 */
class NotificationItem {

	final NotificationSettings settings;
	private int id;
	private String title;

	NotificationItem(NotificationSettings settings, int id, String title) {
		this.settings = settings;
		this.id = id;
		this.title = title;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
