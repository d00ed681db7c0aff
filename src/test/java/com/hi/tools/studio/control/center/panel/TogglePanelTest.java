package com.hi.tools.studio.control.center.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.LinearLayout;

import com.hi.tools.studio.control.center.ControlSettingUris;
import com.hi.tools.studio.control.center.panel.toggle.ToggleView;
import com.hi.tools.studio.control.center.widget.LinearPager;
import com.hi.tools.studio.control.center.widget.VerticalViewPager;
import com.hi.tools.studio.control.center.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNfcAdapter;

/** The toggle panel's pages follow the order kept in the data store, else the toggles_sort pref. */
@RunWith(RobolectricTestRunner.class)
public class TogglePanelTest {
    final Application app = RuntimeEnvironment.getApplication();
    final TogglePanel panel = new TogglePanel(app);

    @Before
    public void noSim() {
        // Without telephony state the mobile-data toggle cannot read the data switch.
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
    }

    /** Toggle class names page by page, pages separated by "|". */
    String shown() {
        StringBuilder b = new StringBuilder();
        for (Object adapter : panel.adapters) {
            for (Object toggle : ((ToggleListAdapter) adapter).toggles) {
                b.append(toggle.getClass().getSimpleName().replace("Toggle", "")).append(',');
            }
            b.setLength(b.length() - 1);
            b.append('|');
        }
        return b.substring(0, b.length() - 1);
    }

    void storeOrder(String order) {
        ContentValues values = new ContentValues();
        values.put("name", "toggles_visible_order");
        values.put("value", order);
        app.getContentResolver().insert(ControlSettingUris.CONTENT_URI, values);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void defaultOrderShowsEveryToggleButNfcInPagesOfFive() {
        panel.createView(null);
        assertEquals("AirplaneMode,Wifi,Bluetooth,MobileData,Location|Sync,Rotation,Mute,Vibrate,WifiAp"
                + "|ScreenTimeout,DoNotDisturb,ShortcutSettings", shown());
        LinearPager first = (LinearPager) panel.pages.get(0);
        assertEquals(5, first.getChildCount());
        assertTrue(first.getChildAt(0) instanceof ToggleView);
    }

    @Test
    public void pagesFollowTheStoredOrderAndItsChanges() {
        storeOrder("7,1");
        panel.createView(null);
        assertEquals("Mute,Wifi,ShortcutSettings", shown());
        storeOrder("2,3,4,5,6,0,8");
        assertEquals("Bluetooth,MobileData,Location,Sync,Rotation|AirplaneMode,Vibrate,ShortcutSettings", shown());
        assertEquals(3, ((LinearPager) panel.pages.get(1)).getChildCount());
        storeOrder("11");
        assertEquals("ScreenTimeout,ShortcutSettings", shown());
        assertEquals(1, ((ViewPager) panel.pagerContainer).getAdapter().getCount());
    }

    @Test
    public void orderChangesLeaveNoCursorOpen() {
        OpenCursors store = OpenCursors.serve("toggles_visible_order");
        panel.createView(null);
        store.cursors.clear();
        storeOrder("7,1");
        storeOrder("2,3");
        assertEquals(2, store.cursors.size());
        assertEquals(0, store.open());
    }

    @Test
    public void aTileOfASortWithNfcOnADeviceWithoutItIgnoresTaps() {
        ShadowNfcAdapter.setNfcHardwareExists(false);
        panel.createView(null);
        app.getSharedPreferences("control_center_settings", Context.MODE_PRIVATE).edit()
                .putString("toggles_sort", "10,1").commit();
        LinearPager first = (LinearPager) panel.pages.get(0);
        assertEquals(null, ((ToggleListAdapter) panel.adapters.get(0)).toggles.get(0));
        assertFalse(first.getChildAt(0).performClick());
        assertFalse(first.getChildAt(0).performLongClick());
    }

    @Test
    public void sortPrefChangeRefillsThePages() {
        panel.createView(null);
        app.getSharedPreferences("control_center_settings", Context.MODE_PRIVATE).edit()
                .putString("toggles_sort", "12,11,9,8,7,6,5,4,3,2,1,0").commit();
        assertEquals("DoNotDisturb,ScreenTimeout,WifiAp,Vibrate,Mute|Rotation,Sync,Location,MobileData,Bluetooth"
                + "|Wifi,AirplaneMode,ShortcutSettings", shown());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapePagesTheTogglesVertically() {
        panel.createView(null);
        VerticalViewPager pager = (VerticalViewPager) panel.pagerContainer;
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(LinearLayout.VERTICAL, ((LinearPager) panel.pages.get(0)).getOrientation());
    }
}
