/*
 * Test double for the panel view, plus helpers shared by the toggle tests. Constructing it
 * installs it in the ControlCenterManager singleton, so toggles' messages land in message and
 * their dismiss calls in dismissed; a test creates it before building toggles. view wraps a toggle
 * in a ToggleView, and send and idle run the main looper so receivers and observers fire. icon
 * reads which resource the view's drawable came from, and started reads the next launched
 * activity.
 */
package com.hi.tools.studio.control.center.panel.toggle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import com.hi.tools.studio.control.center.service.ControlCenterManager;
import com.hi.tools.studio.control.center.service.ControlsView;

/** Test helper: records the panel's messages and dismisses, and drives a toggle through its view. */
class ToggleRecorder implements ControlsView {
    final Application app = RuntimeEnvironment.getApplication();
    String message;
    int dismissed;

    ToggleRecorder() {
        // Replaces whatever view an earlier recorder or test installed.
        ControlCenterManager.getInstance().setView(this);
    }

    /** Serves an outside app's provider whose getType answers type. */
    static void provider(String authority, final String type) {
        // Only getType returns data. Every other operation returns null or 0.
        ShadowContentResolver.registerProviderInternal(authority, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            @Override public String getType(Uri uri) { return type; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
    }

    ToggleView view(BaseToggle toggle) {
        ToggleView view = new ToggleView(app);
        view.setToggle(toggle);
        return view;
    }

    /** Resource id the view's icon was loaded from. */
    static int icon(ToggleView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    void send(Intent intent) {
        app.sendBroadcast(intent);
        // Delivery happens on the main looper, so idling runs the receivers before the test checks
        // the icon.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Action or class of the next started activity. */
    String started() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Explicit intents give their class name and implicit ones give their action. If nothing
        // was started, intent is null and this line throws.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Override public void setBrightness(float b) {}
    @Override public void dismiss() { dismissed++; }
    @Override public void showMessage(String message) { this.message = message; }
    @Override public void show() {}
}
