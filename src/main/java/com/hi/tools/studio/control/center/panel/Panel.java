/*
 * Base panel type holding the context for subclasses; createView builds the view, and the pause,
 * resume and destroy hooks do nothing unless overridden.
 */
package com.hi.tools.studio.control.center.panel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class Panel {

    protected Context mContext;

    public Panel(Context context) {
        mContext = context;
    }

    public abstract View createView(Bundle bundle);

    public void onPause() {

    }

    public void onResume() {

    }

    public void onDestroy() {

    }

}
