/*
 * Holds one shortcut's launch intent, changeable flag, type, page and position, plus icon data:
 * type, resource id, raw bytes and name. Values are set only through the nine-argument
 * constructor.
 */
package com.hi.tools.studio.control.center.panel.shortcut;

import android.content.Intent;

/**
 * Value holder for a panel shortcut. The no-argument constructor leaves the intent, icon bytes and
 * icon name null and the numbers 0.
 */
public class ShortcutItem {

    public ShortcutItem() {
    }

    public ShortcutItem(Intent intent, boolean changeable, int type, int page,
            int position, int iconType, int iconResource, byte[] iconBytes,
            String iconName) {
        // Every argument is stored as given; the intent and icon array are kept by reference.
        mIntent = intent;
        this.changeable = changeable;
        this.type = type;
        this.page = page;
        mPosition = position;
        this.iconType = iconType;
        this.iconResource = iconResource;
        this.iconBytes = iconBytes;
        this.iconName = iconName;
    }

    private Intent mIntent;
    private boolean changeable;
    private int type;
    private int page;
    private int mPosition;
    private int iconType;
    private int iconResource;
    private byte[] iconBytes;
    private String iconName;

    public String getIconName() {
        return iconName;
    }

    public int getPosition() {
        return mPosition;
    }

    public int getIconType() {
        return iconType;
    }

    /**
     * Returns the array held, not a copy, so a caller's changes to it are seen by this item.
     */
    public byte[] getIconBytes() {
        return iconBytes;
    }

    public Intent getIntent() {
        return mIntent;
    }
}
