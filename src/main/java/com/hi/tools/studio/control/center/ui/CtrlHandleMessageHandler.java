/*
 * Handler that runs messages on its looper: a message with what equal to 1 makes the CtrlHandle
 * fade out its message, and any other code is ignored.
 */
package com.hi.tools.studio.control.center.ui;

import android.os.Handler;
import android.os.Message;

class CtrlHandleMessageHandler extends Handler
{
    final CtrlHandle ctrl;

    CtrlHandleMessageHandler(CtrlHandle ctrlhandle)
    {
        this.ctrl = ctrlhandle;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 1:
            ctrl.fadeOutMessage();
            break;
        }
    }
}
