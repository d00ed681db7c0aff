/*
 * Pages a container by scrolling its own content in whole-page steps along one axis. setAdapter
 * asks the adapter for every page at once and keeps the returned objects in items by position,
 * which layout maps back to children through isViewFromObject. onInterceptTouchEvent decides when
 * a drag begins, onTouchEvent scrolls and on release snaps through a Scroller that computeScroll
 * advances each frame. Page selection and scroll state changes go to the single
 * OnPageChangeListener.
 */
package com.hi.tools.studio.control.center.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * Pages of a PagerAdapterBase laid side by side, one page the size of the pager each, along x or
 * along y. A drag along that axis scrolls the pages and a release snaps to the nearest page, or to
 * the next one after a fling. ViewPager and VerticalViewPager are its two directions.
 */
public abstract class PagerLayout extends ViewGroup
{
    PagerLayout(Context context, AttributeSet attributeset, boolean vertical)
    {
        super(context, attributeset);
        this.vertical = vertical;
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // Slop and fling thresholds use the platform's scaled values, so they follow screen
        // density.
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * The old adapter destroys its pages, then the new one makes one page per position; the first
     * page becomes current.
     */
    public void setAdapter(PagerAdapterBase pageradapterbase)
    {
        if(adapter != null)
        {
            for(int i = 0; i < items.size(); i++)
                adapter.destroyItem(this, i, items.get(i));
        }
        items.clear();
        // A running snap is stopped before the reset, or computeScroll would keep scrolling away
        // from page 0.
        scroller.forceFinished(true);
        adapter = pageradapterbase;
        // currentItem is set directly, so no onPageSelected is sent for the new first page.
        currentItem = 0;
        scrollTo(0, 0);
        if(adapter != null)
        {
            int count = adapter.getCount();
            // Every page is created here rather than while scrolling; a count of 0 leaves items
            // empty, and onTouchEvent then ignores touches.
            for(int i = 0; i < count; i++)
                items.add(adapter.instantiateItem(this, i));
        }
        requestLayout();
    }

    public PagerAdapterBase getAdapter()
    {
        return adapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener onpagechangelistener)
    {
        listener = onpagechangelistener;
    }

    public int getCurrentItem()
    {
        return currentItem;
    }

    /**
     * Shows the page at once; a page other than the current one is reported as selected.
     */
    public void setCurrentItem(int item)
    {
        // Stopping the scroller first keeps a running snap from pulling the scroll back to its old
        // target.
        scroller.forceFinished(true);
        selectPage(item);
        // The scroll uses the clamped currentItem, so an out-of-range item lands on the first or
        // last page.
        scrollToOffset(currentItem * pageSize());
        setScrollState(0);
    }

    private void selectPage(int item)
    {
        // Clamps to the last page, then to 0; with no pages the upper bound is -1, so the result
        // is 0.
        if(item > items.size() - 1)
            item = items.size() - 1;
        if(item < 0)
            item = 0;
        // The listener hears only real changes, so selecting the current page again is silent.
        if(item != currentItem)
        {
            currentItem = item;
            if(listener != null)
                listener.onPageSelected(item);
        }
    }

    /**
     * Position of the page that shows the child, found through the adapter; -1 if none.
     */
    int positionOf(View child)
    {
        if(adapter != null)
        {
            // A linear search over all pages; onLayout runs it once per child.
            for(int i = 0; i < items.size(); i++)
                if(adapter.isViewFromObject(child, items.get(i)))
                    return i;
        }
        return -1;
    }

    private int pageSize()
    {
        // Inner width or height without padding; before the first layout this is 0 or less.
        return vertical ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int scrollOffset()
    {
        return vertical ? getScrollY() : getScrollX();
    }

    private void scrollToOffset(int offset)
    {
        if(vertical)
            scrollTo(0, offset);
        else
            scrollTo(offset, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The pages fill the pager along its paging axis; across it the pager wraps the tallest
        // (or widest) page unless its size is exact.
        int pagingSpec = vertical ? heightMeasureSpec : widthMeasureSpec;
        int crossSpec = vertical ? widthMeasureSpec : heightMeasureSpec;
        int pagingPadding = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        // getDefaultSize with a 0 suggestion takes the spec size for EXACTLY and AT_MOST, and 0
        // for UNSPECIFIED.
        int paging = getDefaultSize(0, pagingSpec);
        int childPagingSpec = MeasureSpec.makeMeasureSpec(Math.max(0, paging - pagingPadding), MeasureSpec.EXACTLY);
        int crossMode = MeasureSpec.getMode(crossSpec);
        // An UNSPECIFIED cross spec passes unchanged; otherwise the padding is taken off, floored
        // at 0, and the mode kept.
        int childCrossSpec = crossMode == MeasureSpec.UNSPECIFIED ? crossSpec : MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding), crossMode);
        int cross = 0;
        for(int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            if(child.getVisibility() == View.GONE)
                continue;
            if(vertical)
            {
                child.measure(childCrossSpec, childPagingSpec);
                cross = Math.max(cross, child.getMeasuredWidth());
            } else
            {
                child.measure(childPagingSpec, childCrossSpec);
                cross = Math.max(cross, child.getMeasuredHeight());
            }
        }
        // resolveSize keeps an EXACTLY size and caps the wrapped size at an AT_MOST limit; tallest
        // page 200, padding 20 and AT_MOST 150 give 150.
        cross = resolveSize(cross + crossPadding, crossSpec);
        if(vertical)
            setMeasuredDimension(cross, paging);
        else
            setMeasuredDimension(paging, cross);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Pages are placed by their adapter position, not by their index among the children.
        int size = pageSize();
        for(int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            if(child.getVisibility() == View.GONE)
                continue;
            int position = positionOf(child);
            // A child that no page claims falls back to its child index.
            if(position < 0)
                position = i;
            // Example: horizontal, page size 300, left padding 10, position 2 gives left 610.
            int left = getPaddingLeft() + (vertical ? 0 : position * size);
            int top = getPaddingTop() + (vertical ? position * size : 0);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        // While a snap runs the Scroller owns the scroll, so layout re-aligns to the current page
        // only when it is idle, as after a size change.
        if(scroller.isFinished())
            scrollToOffset(currentItem * size);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if(action == MotionEvent.ACTION_DOWN)
        {
            // The down point along and across the paging axis is kept for the slop test in
            // checkDragStart.
            lastMotion = downMotion = vertical ? ev.getY() : ev.getX();
            downCross = vertical ? ev.getX() : ev.getY();
            // A touch during a running snap catches the pages at once, without waiting for slop.
            dragging = !scroller.isFinished();
            if(dragging)
                startDrag();
        } else
        if(action == MotionEvent.ACTION_MOVE && !dragging)
        {
            checkDragStart(ev);
        } else
        if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
        {
            dragging = false;
        }
        // Returning true takes the rest of the gesture away from the child that received the down.
        return dragging;
    }

    private void checkDragStart(MotionEvent ev)
    {
        float along = (vertical ? ev.getY() : ev.getX()) - downMotion;
        float across = (vertical ? ev.getX() : ev.getY()) - downCross;
        // The move must pass the slop and run more along the axis than across it: slop 8, along
        // 12, across 5 starts a drag; along 12, across 15 does not.
        if(Math.abs(along) > touchSlop && Math.abs(along) > Math.abs(across))
        {
            dragging = true;
            // Motion restarts at the current point so the scroll does not jump by the slop
            // distance.
            lastMotion = vertical ? ev.getY() : ev.getX();
            startDrag();
        }
    }

    private void startDrag()
    {
        scroller.forceFinished(true);
        // the parent must not take this drag for its own gestures
        if(getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(true);
        // State 1 is the dragged state reported to the listener.
        setScrollState(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // With no adapter or no pages the touch is not consumed.
        if(adapter == null || items.isEmpty())
            return false;
        // One tracker serves each gesture and is recycled on up or cancel.
        if(velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        float motion = vertical ? ev.getY() : ev.getX();
        switch(action)
        {
        case MotionEvent.ACTION_DOWN:
            lastMotion = downMotion = motion;
            downCross = vertical ? ev.getX() : ev.getY();
            if(!scroller.isFinished())
            {
                dragging = true;
                startDrag();
            }
            break;

        case MotionEvent.ACTION_MOVE:
            if(!dragging)
                checkDragStart(ev);
            if(dragging)
            {
                // The offset is clamped between the first and last page, so there is no
                // overscroll; 4 pages of 300 allow 0 to 900.
                int max = (items.size() - 1) * pageSize();
                // A finger moving toward smaller coordinates raises the offset and brings later
                // pages in.
                int offset = (int)(scrollOffset() + lastMotion - motion);
                lastMotion = motion;
                scrollToOffset(Math.max(0, Math.min(max, offset)));
                reportScrolled();
            }
            break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if(dragging)
            {
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = vertical ? velocityTracker.getYVelocity() : velocityTracker.getXVelocity();
                // Flooring at 1 avoids dividing by zero while the pager has no size yet.
                int size = Math.max(1, pageSize());
                // Without a fling the nearest page wins: size 300 and offset 460 give (460 + 150)
                // / 300 = 2.
                int page = (scrollOffset() + size / 2) / size;
                // Only an up can fling; negative velocity goes to the page after the one at the
                // leading edge, positive to that page: offset 460, size 300 gives 2 or 1.
                if(action == MotionEvent.ACTION_UP && Math.abs(velocity) > minFlingVelocity)
                    page = velocity < 0 ? scrollOffset() / size + 1 : scrollOffset() / size;
                // selectPage inside clamps the target, so a fling past the last page stays on it.
                snapToPage(page);
            }
            dragging = false;
            velocityTracker.recycle();
            velocityTracker = null;
            break;
        }
        return true;
    }

    private void snapToPage(int page)
    {
        selectPage(page);
        int delta = currentItem * pageSize() - scrollOffset();
        if(delta == 0)
        {
            setScrollState(0);
            return;
        }
        setScrollState(2);
        // The settle lasts 250 ms; computeScroll advances it and reports idle when it ends.
        if(vertical)
            scroller.startScroll(0, getScrollY(), 0, delta, 250);
        else
            scroller.startScroll(getScrollX(), 0, delta, 0, 250);
        // The invalidate schedules the draw that first calls computeScroll.
        invalidate();
    }

    @Override
    public void computeScroll()
    {
        if(scroller.isFinished())
            return;
        // The second isFinished check reports idle on the frame the animation ends.
        if(scroller.computeScrollOffset())
        {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            reportScrolled();
            postInvalidate();
        }
        if(scroller.isFinished())
            setScrollState(0);
    }

    private void reportScrolled()
    {
        int size = pageSize();
        if(listener == null || size <= 0)
            return;
        int offset = scrollOffset();
        // Example: size 300 and offset 460 give position 1, 160 pixels and a fraction of about
        // 0.53.
        int position = offset / size;
        int pixels = offset - position * size;
        listener.onPageScrolled(position, (float)pixels / size, pixels);
    }

    private void setScrollState(int state)
    {
        // Repeated states are dropped, so the listener sees only transitions.
        if(scrollState == state)
            return;
        scrollState = state;
        if(listener != null)
            listener.onPageScrollStateChanged(state);
    }

    PagerAdapterBase adapter;
    int currentItem;
    private float downCross;
    private float downMotion;
    private boolean dragging;
    /**
     * Adapter objects by position, filled by setAdapter and used by positionOf.
     */
    private final ArrayList items = new ArrayList();
    private float lastMotion;
    OnPageChangeListener listener;
    private final int maxFlingVelocity;
    private final int minFlingVelocity;
    private int scrollState;
    private final Scroller scroller;
    private final int touchSlop;
    private VelocityTracker velocityTracker;
    private final boolean vertical;
}
