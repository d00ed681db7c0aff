package com.hi.tools.studio.control.center.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * Touch listener of a DragSortListView that starts a drag when a row is touched on its drag
 * handle, moves it with the finger and drops it on release. It also makes the floating copy of
 * the dragged row.
 */
public class DragSortController implements View.OnTouchListener
{
    public DragSortController(DragSortListView listview, int dragHandleId, int dragInitMode, int removeMode)
    {
        listView = listview;
        this.dragHandleId = dragHandleId;
    }

    public void setRemoveEnabled(boolean enabled)
    {
        removeEnabled = enabled;
    }

    /**
     * The list position of the row whose drag handle is under the touch, or -1.
     */
    public int dragHandleHitPosition(MotionEvent ev)
    {
        int x = (int)ev.getX();
        int y = (int)ev.getY();
        int position = listView.pointToPosition(x, y);
        if(position == AdapterView.INVALID_POSITION)
            return -1;
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        View handle = row == null ? null : row.findViewById(dragHandleId);
        if(handle == null)
            return -1;
        Rect rect = new Rect(0, 0, handle.getWidth(), handle.getHeight());
        listView.offsetDescendantRectToMyCoords(handle, rect);
        return rect.contains(x, y) ? position : -1;
    }

    /**
     * The position to drag for a touch that goes down, or -1 for none.
     */
    public int startDragPosition(MotionEvent ev)
    {
        return dragHandleHitPosition(ev);
    }

    /**
     * A picture of the row at the position, in the row's size.
     */
    public View createFloatView(int position)
    {
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        if(row == null || row.getWidth() <= 0 || row.getHeight() <= 0)
            return null;
        Bitmap bitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(bitmap));
        ImageView imageview = new ImageView(listView.getContext());
        imageview.setImageBitmap(bitmap);
        imageview.setLayoutParams(new ViewGroup.LayoutParams(row.getWidth(), row.getHeight()));
        return imageview;
    }

    /**
     * Told the float view's top left and the touch point on every move.
     */
    public void onDragFloatView(View floatView, Point floatPoint, Point touchPoint)
    {
    }

    /**
     * Told the float view when a drag starts.
     */
    public void onDragStart(View floatView)
    {
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev)
    {
        int x = (int)ev.getX();
        int y = (int)ev.getY();
        switch(ev.getAction() & MotionEvent.ACTION_MASK)
        {
        case MotionEvent.ACTION_DOWN:
            int position = startDragPosition(ev);
            return position >= 0 && listView.startDrag(position, x, y);

        case MotionEvent.ACTION_MOVE:
            if(!listView.isDragging())
                return false;
            listView.continueDrag(x, y);
            return true;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if(!listView.isDragging())
                return false;
            listView.stopDrag(ev.getAction() == MotionEvent.ACTION_UP, x, y);
            return true;
        }
        return listView.isDragging();
    }

    private final int dragHandleId;
    private final DragSortListView listView;
    boolean removeEnabled;
}
