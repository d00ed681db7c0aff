package com.hi.tools.studio.control.center.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * ListView whose rows can be dragged to another place. Its controller starts the drag; a floating
 * copy of the row follows the finger, and the drop tells the adapter to move the item from the
 * dragged position to the one under the finger.
 */
public class DragSortListView extends ListView
{
    public DragSortListView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public void setDropListener(DragSortAdapter dragsortadapter)
    {
        dragSortAdapter = dragsortadapter;
    }

    public void setDragSortAdapter(DragSortAdapter dragsortadapter)
    {
        dragSortAdapter = dragsortadapter;
    }

    public void setFloatViewManager(DragSortController dragsortcontroller)
    {
        controller = dragsortcontroller;
    }

    public boolean isDragging()
    {
        return dragging;
    }

    /**
     * Lifts the row at the position as a float view held where the finger touched it.
     */
    boolean startDrag(int position, int x, int y)
    {
        View row = getChildAt(position - getFirstVisiblePosition());
        if(controller == null || row == null)
            return false;
        floatView = controller.createFloatView(position);
        if(floatView == null)
            return false;
        if(floatView.getLayoutParams() == null)
            floatView.setLayoutParams(new ViewGroup.LayoutParams(row.getWidth(), row.getHeight()));
        dragPosition = position;
        touchOffsetY = y - row.getTop();
        dragging = true;
        if(getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(true);
        controller.onDragStart(floatView);
        continueDrag(x, y);
        return true;
    }

    void continueDrag(int x, int y)
    {
        floatPoint.set(0, y - touchOffsetY);
        touchPoint.set(x, y);
        controller.onDragFloatView(floatView, floatPoint, touchPoint);
        // Like the list's rows, a float view with no positive height takes the height it wants.
        ViewGroup.LayoutParams params = floatView.getLayoutParams();
        int widthSpec = MeasureSpec.makeMeasureSpec(params.width > 0 ? params.width : getWidth(), MeasureSpec.EXACTLY);
        int heightSpec = params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        floatView.measure(widthSpec, heightSpec);
        floatView.layout(0, 0, floatView.getMeasuredWidth(), floatView.getMeasuredHeight());
        // Near the top or bottom edge the list scrolls on, so rows beyond the screen can be reached.
        int edge = getHeight() / 6;
        if(y < edge)
            smoothScrollBy(y - edge, 0);
        else if(y > getHeight() - edge)
            smoothScrollBy(y - getHeight() + edge, 0);
        invalidate();
    }

    /**
     * Ends the drag; a drop moves the item to the position under the finger.
     */
    void stopDrag(boolean drop, int x, int y)
    {
        dragging = false;
        floatView = null;
        invalidate();
        if(drop && dragSortAdapter != null)
            dragSortAdapter.moveItem(dragPosition, dropPosition(y));
    }

    /**
     * The position of the row under y, counting a divider with the row above it; above the rows
     * the first shown, below them the last.
     */
    int dropPosition(int y)
    {
        int count = getChildCount();
        for(int i = 0; i < count; i++)
            if(y < getChildAt(i).getBottom())
                return getFirstVisiblePosition() + i;
        return count > 0 ? getFirstVisiblePosition() + count - 1 : dragPosition;
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);
        if(dragging && floatView != null)
        {
            canvas.save();
            canvas.translate(floatPoint.x, floatPoint.y);
            floatView.draw(canvas);
            canvas.restore();
        }
    }

    private DragSortController controller;
    private int dragPosition;
    private DragSortAdapter dragSortAdapter;
    private boolean dragging;
    private final Point floatPoint = new Point();
    private View floatView;
    private final Point touchPoint = new Point();
    private int touchOffsetY;
}
