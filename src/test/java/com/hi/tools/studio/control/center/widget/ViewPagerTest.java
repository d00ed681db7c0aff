/*
 * Tests the ViewPager, the VerticalViewPager and the pager inside TogglePanel. Pages sit one
 * viewport apart; setCurrentItem scrolls and reports a selection once; a new adapter destroys the
 * old pages; a swipe pages, snaps, reports scroll states and asks the parent not to intercept; and
 * the vertical pager does the same along Y. layout measures a view to an exact size, drag feeds a
 * down, moves and an up with timestamps 100 ms apart, and settle runs the main looper and then
 * computeScroll so that a snap completes. events is shared by the listener calls within one test.
 */
package com.hi.tools.studio.control.center.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.panel.TogglePanel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewPagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    /** Adds each page at child index 0, as the panels' adapters do. */
    class Pages extends PagerAdapterBase {
        final List<View> views = new ArrayList<>();
        /**
         * Positions passed to destroyItem, in call order.
         */
        final List<Integer> destroyed = new ArrayList<>();

        Pages(int count) {
            for (int i = 0; i < count; i++) views.add(new View(context));
        }

        @Override public int getCount() { return views.size(); }

        @Override public boolean isViewFromObject(View view, Object object) { return view == object; }

        @Override public Object instantiateItem(ViewGroup container, int position) {
            // Index 0 means child order does not follow page position, so the cases find pages
            // through views and check getChildAt(0) only for membership.
            container.addView(views.get(position), 0);
            return views.get(position);
        }

        @Override public void destroyItem(View container, int position, Object object) {
            destroyed.add(position);
            ((ViewGroup) container).removeView(views.get(position));
        }
    }

    /**
     * Records selections and scroll state changes as strings and ignores scroll offsets.
     */
    class Recorder implements OnPageChangeListener {
        @Override public void onPageScrolled(int position, float offset, int pixels) {}
        @Override public void onPageSelected(int position) { events.add("selected " + position); }
        @Override public void onPageScrollStateChanged(int state) { events.add("state " + state); }
    }

    /** A parent that records whether its child asked it not to intercept. */
    static class Parent extends FrameLayout {
        boolean disallowed;
        Parent(Context context) { super(context); }
        @Override public void requestDisallowInterceptTouchEvent(boolean disallow) {
            // OR-ing latches the flag, so a later request with false, such as on release, does not
            // clear it.
            disallowed |= disallow;
            super.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private void drag(View view, boolean vertical, float from, float to) {
        long t = SystemClock.uptimeMillis();
        // Splits the path into thirds: for 250 to 50 the points are 250, about 183.3, about 116.7
        // and 50, with the cross coordinate fixed at 50.
        float[] points = {from, from + (to - from) / 3, from + 2 * (to - from) / 3, to};
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = vertical ? 50 : points[i], y = vertical ? points[i] : 50;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, action, x, y, 0));
        }
        float x = vertical ? 50 : to, y = vertical ? to : 50;
        // The up comes 400 ms after the down, 100 ms after the last move, at the end point.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void settle(PagerLayout pager) {
        // Idling the main looper for a second lets posted work run; computeScroll is then called
        // directly, as no drawing pass in the test would call it.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
    }

    @Test
    public void pagesArePlacedByPositionAndSetCurrentItemReportsThePage() {
        ViewPager pager = new ViewPager(context, null);
        Pages pages = new Pages(3);
        pager.setAdapter(pages);
        pager.setOnPageChangeListener(new Recorder());
        layout(pager, 300, 100);

        // With a 300 px viewport, page i's left edge is 300 times i: 0, 300 and 600.
        for (int i = 0; i < 3; i++) assertEquals(300 * i, pages.views.get(i).getLeft());
        pager.setCurrentItem(2);
        // Asking again for the page already current must not add a second "selected 2".
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
        // Page 2 starts 600 px in, so the pager is scrolled to 600.
        assertEquals(600, pager.getScrollX());
        assertEquals(List.of("selected 2"), events);
    }

    @Test
    public void aNewAdapterDiscardsTheOldPages() {
        ViewPager pager = new ViewPager(context, null);
        Pages old = new Pages(2);
        pager.setAdapter(old);
        pager.setCurrentItem(1);
        Pages pages = new Pages(3);
        pager.setAdapter(pages);

        // Both old positions, 0 and 1, are destroyed in order, even though page 1 was current.
        assertEquals(List.of(0, 1), old.destroyed);
        assertEquals(3, pager.getChildCount());
        assertTrue(pages.views.contains(pager.getChildAt(0)));
        // The new adapter starts again at page 0.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aSwipePagesSnapsAndKeepsTheParentFromTakingTheDrag() {
        Parent parent = new Parent(context);
        ViewPager pager = new ViewPager(context, null);
        parent.addView(pager);
        pager.setAdapter(new Pages(3));
        pager.setOnPageChangeListener(new Recorder());
        layout(parent, 300, 100);

        // A 200 px leftward drag across a 300 px page moves to page 1.
        drag(parent, false, 250, 50);
        settle(pager);

        assertTrue(parent.disallowed);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(300, pager.getScrollX());
        // The state changes 1, then 2, then 0 bracket the single selection of page 1.
        assertEquals(List.of("state 1", "selected 1", "state 2", "state 0"), events);

        // a short slow drag back falls back to the nearest page
        events.clear();
        // A 20 px rightward drag over 400 ms is too short and slow to turn the page, so the pager
        // returns to page 1.
        drag(parent, false, 100, 120);
        // An extra second of looper time on top of settle's own.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle(pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(300, pager.getScrollX());
        // Page 0 must not be selected, even briefly.
        assertFalse(events.contains("selected 0"));
    }

    @Test
    public void theVerticalPagerPagesAlongY() {
        VerticalViewPager pager = new VerticalViewPager(context, null);
        Pages pages = new Pages(2);
        pager.setAdapter(pages);
        layout(pager, 100, 200);
        // Page 1 starts one viewport height down, at y 200.
        assertEquals(200, pages.views.get(1).getTop());

        // A 160 px upward drag across a 200 px page moves to page 1, 200 px down.
        drag(pager, true, 180, 20);
        settle(pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(200, pager.getScrollY());
    }

    @Test
    public void theTogglePanelPagesOnASwipeAndItsUnderlineFollows() {
        TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM state is fixed on the Robolectric shadow before the panel is built, so the case
        // does not depend on the shadow's default.
        Shadows.shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        View panel = new TogglePanel(context).createView(null);
        layout(panel, 480, 300);
        ViewPager pager = panel.findViewById(R.id.pager_container);
        UnderlinePageIndicator indicator = panel.findViewById(R.id.indicator);

        // A 300 px leftward swipe across the panel's 480 px width.
        drag(panel, false, 400, 100);
        settle(pager);

        assertEquals(1, pager.getCurrentItem());
        assertEquals(480, pager.getScrollX());
        // currentPage is read directly from the indicator and must follow the pager to page 1.
        assertEquals(1, indicator.currentPage);
    }
}
