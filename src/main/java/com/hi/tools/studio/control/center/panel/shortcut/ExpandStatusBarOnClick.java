/*
 * Opens the system status bar panel from a click by calling android.app.StatusBarManager through
 * reflection on the object returned for the "statusbar" service name. It tries a method named
 * expand first and only when that lookup throws NoSuchMethodException retries with
 * expandNotificationsPanel; other exceptions are printed and logged, so the click handler does not
 * throw them.
 */
package com.hi.tools.studio.control.center.panel.shortcut;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class ExpandStatusBarOnClick implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Log.e("devuser", "ExpandStatusBar onClick called");
        expandStatusBar(v.getContext());
    }

    private void expandStatusBar(Context context) {
        try {
            Log.e("devuser", "----------------------------------1111");
            Object statusBarService = context.getSystemService("statusbar");
            Log.e("devuser", "----------------------------------2222");
            //反射扩展状态栏
            Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
            java.lang.reflect.Method expand = statusBarManager.getMethod("expand");
            expand.invoke(statusBarService);
        } catch (NoSuchMethodException e) {
            // Reached only when expand is absent; the service and class are fetched again because
            // the first try block's locals are out of scope here.
            try {
                Object statusBarService = context.getSystemService("statusbar");
                //反射扩展状态栏
                Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
                java.lang.reflect.Method expand = statusBarManager.getMethod("expandNotificationsPanel");
                // A null argument array is accepted for a method that takes no parameters.
                expand.invoke(statusBarService, (Object[]) null);
                Log.e("devuser", "----------------------------------33333");
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("devuser", "----------------------------------4444");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("devuser", "----------------------------------5555");
        }
    }


}
