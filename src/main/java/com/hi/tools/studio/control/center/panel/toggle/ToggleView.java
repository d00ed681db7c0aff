package com.hi.tools.studio.control.center.panel.toggle;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ToggleView extends ImageView {
    BaseToggle toggle;
    DataSetObserver toggleObserver = new ToggleDataObserver(this);

    public ToggleView(Context context) {
        super(context);
        setClickable(true);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /**
     * Moves the observer from the old toggle to the new one, so a view never listens to two
     * toggles. A null toggle (a slot with no toggle, such as NFC on a device without it) clears
     * the click listeners, so its view does nothing when tapped.
     */
    public void setToggle(BaseToggle toggle) {
        if (this.toggle != null) {
            this.toggle.unregisterDataSetObserver(toggleObserver);
        }
        this.toggle = toggle;
        if (toggle != null) {
            this.toggle.registerDataSetObserver(toggleObserver);
        }
        setOnClickListener(toggle != null ? new ToggleClickListener(this, toggle) : null);
        setOnLongClickListener(toggle != null ? new ToggleLongClickListener(this, toggle) : null);
        refresh();
    }

    /**
     * Lets the toggle unregister its receivers. The observer stays attached until setToggle runs
     * again.
     */
    public void recycle() {
        if (toggle != null) {
            toggle.recycle();
        }
    }

    void refresh() {
        if (toggle != null) {
            setImageDrawable(toggle.getDrawable());
        }
    }
}
