/*
 * Animation listener that, when the animation ends, swaps the CtrlHandle's message view for its
 * icon view; start and repeat do nothing.
 */
package com.hi.tools.studio.control.center.ui;

import android.view.View;
import android.view.animation.Animation;

class SwitchViewsAnimationListener implements Animation.AnimationListener
{
    final CtrlHandle ctrl;

    SwitchViewsAnimationListener(CtrlHandle ctrlhandle)
    {
        ctrl = ctrlhandle;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // INVISIBLE hides the message but keeps its layout space, so the icon appears without the
        // layout shifting.
        ctrl.messageView.setVisibility(View.INVISIBLE);
        ctrl.iconView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
