/*
 * Drives a DragSortListView with synthetic touch sequences to check that a drag begun on a row's
 * handle ends in moveItem with the source and target positions, and that a touch elsewhere starts
 * nothing. list builds a 300 by 400 list of four 50 px rows, installs one DragSortController as
 * both float view manager and touch listener, and lays the list out; drag then feeds it a down,
 * two moves and an up. moves is an instance field, so within one test each later assertion
 * includes the earlier moves.
 */
package com.hi.tools.studio.control.center.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DragSortListViewTest {

    /**
     * Set on every handle view and passed to the controller as its handle id.
     */
    private static final int HANDLE = 0x7f0affff;
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> moves = new ArrayList<>();

    /** Rows 50 px high, each a text with a 40 px drag handle at its right end. */
    class Rows extends ArrayAdapter<String> implements DragSortAdapter {
        Rows() {
            // Resource 0 is enough because getView is overridden and builds each row in code.
            super(context, 0, new String[] {"a", "b", "c", "d"});
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = new LinearLayout(context);
            TextView text = new TextView(context);
            text.setText(getItem(position));
            // Width 0 with weight 1 gives the text the 260 px left over by the 40 px handle, so
            // the handle spans x 260 to 300; this is why x 280 hits a handle and x 100 does not.
            row.addView(text, new LinearLayout.LayoutParams(0, 50, 1));
            View handle = new View(context);
            handle.setId(HANDLE);
            row.addView(handle, new LinearLayout.LayoutParams(40, 50));
            return row;
        }

        /**
         * Only records the move; the adapter's items never change, so positions stay the same for
         * the second drag.
         */
        @Override public void moveItem(int from, int to) {
            moves.add(from + "->" + to);
        }
    }

    private DragSortListView list(DragSortController[] controller, final Point[] touch) {
        DragSortListView list = new DragSortListView(context, null);
        // With no divider, row i spans y 50i to 50i+50: y 25 is row 0, y 75 is row 1 and y 130
        // lies in row 2.
        list.setDividerHeight(0);
        Rows rows = new Rows();
        list.setDropListener(rows);
        // Overrides onDragFloatView only to keep a copy of the latest touch point the list reports
        // while dragging.
        controller[0] = new DragSortController(list, HANDLE, 0, 0) {
            @Override public void onDragFloatView(View floatView, Point floatPoint, Point touchPoint) {
                touch[0] = new Point(touchPoint);
            }
        };
        list.setFloatViewManager(controller[0]);
        list.setOnTouchListener(controller[0]);
        list.setAdapter(rows);
        // Laying the list out inside a parent gives it a real 300 by 400 frame, so its rows have
        // positions to hit-test against.
        FrameLayout parent = new FrameLayout(context);
        parent.addView(list);
        parent.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 300, 400);
        return list;
    }

    private void drag(View list, float x, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        // The midway move gives the list an intermediate step between the down and the final
        // position.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (fromY + toY) / 2, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, toY, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, toY, 0));
    }

    @Test
    public void aRowDraggedByItsHandleMovesThroughMoveItem() {
        DragSortController[] controller = new DragSortController[1];
        Point[] touch = new Point[1];
        DragSortListView list = list(controller, touch);

        // Down on row 0's handle at y 25, release at y 130 in row 2, so the expected move is 0->2.
        drag(list, 280, 25, 130);

        assertEquals(List.of("0->2"), moves);
        assertNotNull(touch[0]);
        // The last reported touch point is the release height, 130.
        assertEquals(130, touch[0].y);

        // past the last row the drop goes to the last position
        drag(list, 280, 75, 390);
        assertEquals(List.of("0->2", "1->3"), moves);
    }

    @Test
    public void aTouchOutsideTheHandleStartsNoDrag() {
        DragSortController[] controller = new DragSortController[1];
        DragSortListView list = list(controller, new Point[1]);

        // x 100 falls on the text part of row 0, away from the handle.
        drag(list, 100, 25, 130);

        assertEquals(List.of(), moves);
        // dragHandleHitPosition gives -1 off any handle and the row position on one: y 75 at x 280
        // is row 1's handle.
        assertEquals(-1, controller[0].dragHandleHitPosition(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 25, 0)));
        assertEquals(1, controller[0].dragHandleHitPosition(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 280, 75, 0)));
    }
}
