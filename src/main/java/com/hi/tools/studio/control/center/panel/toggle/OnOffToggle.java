/*
 * Adds a checked state to BaseToggle and chooses the click behavior by toggleMode. In ON_OFF mode
 * a click flips mChecked, applies it, notifies observers and shows labelFor's text; in NORMAL mode
 * it applies the current value unchanged and dismisses the panel.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.hi.tools.studio.control.center.service.ControlCenterManager;

public abstract class OnOffToggle extends BaseToggle {
    protected boolean mChecked;
    ToggleMode toggleMode = ToggleMode.ON_OFF;

    public OnOffToggle(Context context) {
        super(context);
    }

    public void setToggleMode(ToggleMode toggleMode) {
        this.toggleMode = toggleMode;
    }

    public abstract void applyChecked(boolean isChecked);

    @Override
    public void performClick() {
        if (toggleMode == ToggleMode.ON_OFF) {
            mChecked = !mChecked;
            applyChecked(mChecked);
            notifyDataSetChanged();
            ControlCenterManager.getInstance().showMessage(labelFor(mChecked));
        } else {
            applyChecked(mChecked);
            ControlCenterManager.getInstance().dismiss();
        }
    }

    public abstract Drawable iconFor(boolean checked);

    public abstract String labelFor(boolean checked);

    @Override
    public Drawable getDrawable() {
        return iconFor(mChecked);
    }

    /**
     * Unlike performClick, this does not call applyChecked, so receivers can report system state
     * without starting another change.
     */
    public void setChecked(boolean isChecked) {
        mChecked = isChecked;
        notifyDataSetChanged();

    }

    public enum ToggleMode {
        ON_OFF,//点击时执行开启和关闭操作
        NORMAL, //点击时执行正常的操作
    }
}
