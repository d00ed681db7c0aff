/*
 * Maps a panel type number to a new panel: 0 toggle, 1 brightness, 2 music player, 3 notifications
 * and 4 shortcuts. Any other number returns null, so callers must check the result.
 */
package com.hi.tools.studio.control.center.panel;

import android.content.Context;

public class PanelFactory {

    public static Panel create(Context context, int panelType) {
        Panel panel = null;
        switch (panelType) {
            case 0: {
                panel = new TogglePanel(context);
            }
            break;

            case 1: {
                panel = new BrightnessPanel(context);
            }
            break;

            case 2: {
                panel = new MusicPlayerPanel(context);
            }
            break;

            case 3: {
                panel = new NotificationPanel(context);
            }
            break;

            case 4: {
                panel = new ShortcutPanel(context);
            }
            break;

            // Unknown types land here and leave panel null.
            default:
                break;
        }

        return panel;
    }
}
