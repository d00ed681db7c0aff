package com.hi.tools.studio.control.center.panel.shortcut;

import android.content.Intent;

/**
 * Value holder for a panel shortcut. The no-argument constructor leaves the intent, icon bytes and
 * label null and the numbers 0.
 */
public class ShortcutItem {

    public ShortcutItem() {
    }

    public ShortcutItem(Intent intent, boolean showInPanel, int type, int id,
            int position, int iconId, int sortOrder, byte[] iconBytes,
            String label) {
        mIntent = intent;
        this.showInPanel = showInPanel;
        this.type = type;
        this.id = id;
        mPosition = position;
        this.iconId = iconId;
        this.sortOrder = sortOrder;
        this.iconBytes = iconBytes;
        this.label = label;
    }

    private Intent mIntent;
    private boolean showInPanel;
    private int type;
    private int id;
    private int mPosition;
    private int iconId;
    private int sortOrder;
    private byte[] iconBytes;
    private String label;

    public String getLabel() {
        return label;
    }

    public int getPosition() {
        return mPosition;
    }

    public int getIconId() {
        return iconId;
    }

    /**
     * Returns the stored array itself, so a caller's changes show up here.
     */
    public byte[] getIconBytes() {
        return iconBytes;
    }

    public Intent getIntent() {
        return mIntent;
    }
}
