/*
 * Robolectric tests that call each panel shortcut's click listener on a View built from the
 * Application, so every launch is recorded by the shadow application rather than by an activity.
 * setUp installs a ControlsView whose dismiss counts into dismissed, which lets tests assert how
 * often a shortcut closed the panel. tap clicks once and returns the Intent that click started.
 * The flashlight tests read the listener's private camera field, and BusyCamera replaces the
 * Camera shadow so that opening or configuring the camera can fail.
 */
package com.hi.tools.studio.control.center.panel.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.provider.Settings;
import android.view.View;

import com.hi.tools.studio.control.center.ShowAppActivity;
import com.hi.tools.studio.control.center.billing.BillingActivity;
import com.hi.tools.studio.control.center.service.ControlCenterManager;
import com.hi.tools.studio.control.center.service.ControlsView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/** Each default shortcut, tapped on a view of a non-activity context as the overlay does. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest {
    private Application app;
    private View view;
    /**
     * Counts dismiss calls. JUnit builds a new test instance per method, so the count starts at
     * zero in every test.
     */
    private int dismissed;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        view = new View(app);
        // Setting the view on the shared ControlCenterManager singleton routes the shortcuts'
        // dismiss and message calls here. Each test installs a fresh one.
        ControlCenterManager.getInstance().setView(new ControlsView() {
            public void setBrightness(float b) {}
            public void dismiss() { dismissed++; }
            public void showMessage(String message) {}
            public void show() {}
        });
    }

    private Intent tap(View.OnClickListener shortcut) {
        shortcut.onClick(view);
        // getNextStartedActivity consumes the recorded intent, so each tap sees only its own
        // launch. It returns null when the click started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void flashlightTurnsTheTorchOnThenOff() {
        // Registers camera 0 with a default CameraInfo, so the shortcut has a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        FlashlightOnClick flashlight = new FlashlightOnClick();
        flashlight.onClick(view);
        // The opened camera is kept in a private field, read here by reflection to inspect its
        // shadow.
        Camera camera = ReflectionHelpers.getField(flashlight, "camera");
        assertTrue(view.isSelected());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isPreviewing());
        // The second click turns the torch off. The tile deselects, and the camera must be
        // released, not only stopped from previewing.
        flashlight.onClick(view);
        assertFalse(view.isSelected());
        assertTrue(shadowOf(camera).isReleased());
    }

    /** A camera that another app holds (open throws) or that refuses torch mode (setParameters throws). */
    @Implements(Camera.class)
    public static class BusyCamera extends ShadowCamera {
        /**
         * The three fields are static and shared by every shadow instance. held makes open throw,
         * refusing makes setParameters throw, and last keeps the instance that most recently
         * received setParameters, so a test can check that it was released.
         */
        static boolean held;
        static boolean refusing;
        static BusyCamera last;

        @Implementation
        protected static Camera open() {
            if (held) {
                throw new RuntimeException("Fail to connect to camera service");
            }
            return ShadowCamera.open();
        }

        @Implementation
        protected void setParameters(Camera.Parameters params) {
            // Recorded before the refusal check, so even a failing camera can be reached from the
            // test.
            last = this;
            if (refusing) {
                throw new RuntimeException("setParameters failed");
            }
            super.setParameters(params);
        }
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void flashlightTapWhileAnotherAppHoldsTheCameraLeavesTheNextTapFree() {
        // Both flags are static, so each test sets them before its first click.
        BusyCamera.held = true;
        BusyCamera.refusing = false;
        FlashlightOnClick flashlight = new FlashlightOnClick();
        flashlight.onClick(view);
        assertFalse(view.isSelected());
        // The second tap succeeds only if the failed first tap left no stale state in the
        // listener.
        BusyCamera.held = false;
        flashlight.onClick(view);
        assertTrue(view.isSelected());
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void aCameraRefusingTheTorchIsReleasedAndTheTileStaysOff() {
        BusyCamera.held = false;
        BusyCamera.refusing = true;
        new FlashlightOnClick().onClick(view);
        assertFalse(view.isSelected());
        assertTrue(BusyCamera.last.isReleased());
        // The same refusing camera is tried again, this time with the device model set to Nexus S
        // and the two-argument constructor given nulls. The expected outcome is unchanged:
        // released camera, tile off.
        ShadowBuild.setModel("Nexus S");
        new FlashlightOnClick(null, null).onClick(view);
        assertFalse(view.isSelected());
        assertTrue(BusyCamera.last.isReleased());
    }

    @Test
    public void settingsOpensSystemSettings() {
        assertEquals(Settings.ACTION_SETTINGS, tap(new SettingsShortcut()).getAction());
        // One tap gives one dismiss.
        assertEquals(1, dismissed);
    }

    @Test
    public void controlSettingsOpensThisAppsLauncherActivity() {
        assertEquals(app.getPackageName() + ".MyActivity",
                tap(new LaunchAppOnClick()).getComponent().getClassName());
    }

    @Test
    public void clockCalculatorAndCameraOpenTheStockApps() {
        assertEquals("com.android.deskclock.DeskClock", tap(new ClockShortcut()).getComponent().getClassName());
        assertEquals("com.android.calculator2.Calculator",
                tap(new CalculatorShortcut()).getComponent().getClassName());
        assertEquals("com.android.camera.CameraEntry", tap(new CameraShortcut()).getComponent().getClassName());
        // Each of the three taps dismisses once.
        assertEquals(3, dismissed);
    }

    @Test
    public void homeOpensTheHomeScreen() {
        Intent home = tap(new HomeShortcut());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // FLAG_ACTIVITY_NEW_TASK is required because the launch comes from a non-activity context.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(1, dismissed);
    }

    @Test
    public void memoryCleanKillsBackgroundProcessesAndToasts() {
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo();
        // A process of cached importance counts as background, and its single package is the one
        // expected to be killed.
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        background.pkgList = new String[] {"com.example.idle"};
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(background));
        tap(new MemoryCleanShortcut());
        assertEquals("com.example.idle", shadowOf(am).getBackgroundPackage());
        // Expects the toast to report 0 MB freed under the shadow's memory figures.
        assertEquals("0 MB of memory freed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptySlotPastTheNinthOpensBillingWithoutThePro() {
        // Slot 10 without the pro feature opens billing, while slot 9 still opens ShowAppActivity.
        // Each of the two taps dismisses once.
        assertEquals(BillingActivity.class.getName(), tap(new ShowAppOnClick(10)).getComponent().getClassName());
        assertEquals(ShowAppActivity.class.getName(), tap(new ShowAppOnClick(9)).getComponent().getClassName());
        assertEquals(2, dismissed);
    }

    @Test
    public void recentAppsClosesThePanel() {
        tap(new RecentAppsOnClick());
        assertEquals(1, dismissed);
    }

    @Test
    public void lockScreenAsksForAdminThenLocks() {
        // With no active admin, the first tap opens DeviceAdminActivity to request one.
        assertEquals(DeviceAdminActivity.class.getName(),
                tap(new LockScreenShortcut()).getComponent().getClassName());
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Once AdminReceiver is an active admin, the second tap locks the screen, which is checked
        // through the keyguard.
        shadowOf(dpm).setActiveAdmin(new ComponentName(app, AdminReceiver.class));
        tap(new LockScreenShortcut());
        assertTrue(((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());
    }

    @Test
    public void deviceAdminActivityRequestsTheAdminAndFinishes() {
        // create() alone is enough, because the activity issues its admin request as it is
        // created.
        ActivityController<DeviceAdminActivity> controller = Robolectric.buildActivity(DeviceAdminActivity.class).create();
        ShadowActivity shadow = shadowOf(controller.get());
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.getAction());
        assertEquals(new ComponentName(app, AdminReceiver.class),
                request.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        // Returning RESULT_OK for that request must make the activity finish.
        shadow.receiveResult(request.intent, android.app.Activity.RESULT_OK, null);
        assertTrue(controller.get().isFinishing());
    }
}
