/*
 * Checks the smaller views used with the pagers: LinearPager and NotificationLinearPager rebuild
 * their children from a ListAdapterBase on notifyDataSetChanged, UnderlinePageIndicator draws its
 * line under the current page of a ViewPager, ToggleImageView reports state_checked, and
 * ProgressTextBar draws its fill with no text, a short text or an empty one. Drawing cases use
 * native graphics so pixels can be read back from a Bitmap.
 */
package com.hi.tools.studio.control.center.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The views that ride on the pagers: the rows of a page, the underline, the play toggle and a tile's bar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PagerViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * count is mutable so a case can change the size before notifying; every row is a blank View,
     * so only the child count is checked.
     */
    class Items extends ListAdapterBase {
        int count;

        Items(int count) { this.count = count; }

        @Override public int getCount() { return count; }

        @Override public View getView(int position, ViewGroup parent) { return new View(context); }
    }

    /**
     * Returns each page view as its own key, and isViewFromObject compares identity, so the pager
     * can match keys to its children.
     */
    class Pages extends PagerAdapterBase {
        final List<View> views = new ArrayList<>();

        Pages(int count) {
            for (int i = 0; i < count; i++) views.add(new View(context));
        }

        @Override public int getCount() { return views.size(); }

        @Override public boolean isViewFromObject(View view, Object object) { return view == object; }

        @Override public Object instantiateItem(View container, int position) {
            ((ViewGroup) container).addView(views.get(position));
            return views.get(position);
        }
    }

    @Test
    public void aPageRefillsWhenItsDataChanges() {
        LinearPager pager = new LinearPager(context, null);
        Items items = new Items(2);
        pager.setAdapter(items);
        // The count goes from 2 to 5 before the notify, so the pager must reread getCount to reach
        // 5 children.
        items.count = 5;
        items.notifyDataSetChanged();
        assertEquals(5, pager.getChildCount());

        NotificationLinearPager row = new NotificationLinearPager(context, null);
        // The same adapter is then attached to the second view; after it shrinks to 3 only that
        // view's children are checked.
        row.setAdapter(items);
        items.count = 3;
        items.notifyDataSetChanged();
        assertEquals(3, row.getChildCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theUnderlineFollowsTheCurrentPage() {
        ViewPager pager = new ViewPager(context, null);
        pager.setAdapter(new Pages(3));
        UnderlinePageIndicator indicator = new UnderlinePageIndicator(context, null);
        indicator.setViewPager(pager);
        indicator.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        indicator.layout(0, 0, 300, 10);

        pager.setCurrentItem(2);
        // A new ARGB_8888 bitmap is fully transparent, so a pixel of 0 means nothing was drawn
        // there.
        Bitmap bitmap = Bitmap.createBitmap(300, 10, Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));

        // With three pages over 300 px, page 2's line lies in the last third: x 250 must be
        // painted and x 150, in page 1's third, left clear.
        assertEquals(0, bitmap.getPixel(150, 5));
        assertTrue(bitmap.getPixel(250, 5) != 0);
    }

    @Test
    public void aCheckedToggleImageShowsTheCheckedState() {
        ToggleImageView view = new ToggleImageView(context, null);
        // Checked must add state_checked to the drawable state and unchecked must remove it again.
        view.setChecked(true);
        assertTrue(hasChecked(view.getDrawableState()));
        view.setChecked(false);
        assertFalse(hasChecked(view.getDrawableState()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBarDrawsItsFillWithoutATextOrWithAShortOne() throws InterruptedException {
        // null means setText is never called, "7" is a one-character text and "" an empty one.
        for (String text : new String[] {null, "7", ""}) {
            ProgressTextBar bar = new ProgressTextBar(context);
            if (text != null) bar.setText(text);
            // Only layout is called, which gives the bar its 100 by 20 bounds for drawing.
            bar.layout(0, 0, 100, 20);
            Bitmap bitmap = Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888);
            // drawn aside, so that a draw which never ends fails the case instead of the run
            Thread drawing = new Thread(() -> bar.draw(new Canvas(bitmap)));
            // As a daemon, a draw that never returns cannot keep the JVM alive after the test.
            drawing.setDaemon(true);
            drawing.start();
            drawing.join(20000);
            // The text is the failure message, so a hanging case names its input; null prints as
            // "null".
            assertFalse(text, drawing.isAlive());
            // The fill must cover the left end at x 5 and leave the right end at x 95 clear.
            assertTrue(bitmap.getPixel(5, 1) != 0);
            assertEquals(0, bitmap.getPixel(95, 1));
        }
    }

    /**
     * Linear scan of the drawable state array for state_checked; an empty array gives false.
     */
    private static boolean hasChecked(int[] states) {
        for (int state : states) if (state == android.R.attr.state_checked) return true;
        return false;
    }
}
