package com.hi.tools.studio.control.center.settings;

/**
 * Holder for one toggle row: id, icon resource and title. The non-final fields can be changed
 * directly.
 */
class ToggleItem {
	
	final ShortcutToggleSettings settings;
    int iconRes;
    String title;
    int id;
    public ToggleItem(ShortcutToggleSettings settings,int id,int iconRes, String title) {
    	this.settings = settings;
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getIconRes(){
        return iconRes;
    }

    public String getTitle(){
        return title;
    }

    public int getId(){
        return id;
    };

};
