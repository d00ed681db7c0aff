/*
 * Checks that tapping the buy button on BuyProKeyLinearPager starts BillingActivity as a new task
 * and dismisses the control center view once. The view is injected into the ControlCenterManager
 * singleton, which outlives a single test, so tearDown calls recycle on it after each case.
 */
package com.hi.tools.studio.control.center.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.billing.BillingActivity;
import com.hi.tools.studio.control.center.service.ControlCenterManager;
import com.hi.tools.studio.control.center.service.ControlsView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuyProKeyLinearPagerTest {

    @After
    public void tearDown() {
        ControlCenterManager.getInstance().recycle();
    }

    @Test
    public void theBuyButtonOpensThePurchaseScreenAndClosesThePanel() {
        Application context = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        // The stub records only dismiss and leaves the other callbacks empty, so a calls list of
        // exactly one "dismiss" shows a single dismiss and nothing else recorded.
        ControlCenterManager.getInstance().setView(new ControlsView() {
            @Override public void setBrightness(float b) {}
            @Override public void dismiss() { calls.add("dismiss"); }
            @Override public void showMessage(String message) {}
            @Override public void show() {}
        });
        // Built on the Application context, so the started activity is recorded on that context's
        // shadow.
        BuyProKeyLinearPager page = new BuyProKeyLinearPager(context, null);

        page.findViewById(R.id.buy).performClick();

        Intent intent = Shadows.shadowOf(context).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), intent.getComponent().getClassName());
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, so the flag bit must be set.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(List.of("dismiss"), calls);
    }
}
