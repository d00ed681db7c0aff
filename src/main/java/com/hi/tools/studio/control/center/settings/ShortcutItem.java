package com.hi.tools.studio.control.center.settings;

/**
 * Holder for one toggle row: id, list position and title. The non-final fields can be changed
 * directly.
 */
class ShortcutItem {
	
	final ShortcutToggleSettings settings;
    int position;
    String title;
    int id;
    public ShortcutItem(ShortcutToggleSettings settings,int id,int position, String title) {
    	this.settings = settings;
        this.id = id;
        this.position = position;
        this.title = title;
    }

    public int getPosition(){
        return position;
    }

    public String getTitle(){
        return title;
    }

    public int getId(){
        return id;
    };

};
