/*
 * Configures drag-and-drop for the shortcut toggle list. A drag starts only from a touch right of
 * the first third of the list's width, and never on the divider row. The floating copy is the
 * adapter's row view on a grey background. Moving the touch right of the list's centre stretches
 * that copy's height. Removal is disabled, and dividerPosition is re-read from the adapter at each
 * drag start.
 */
package com.hi.tools.studio.control.center.settings;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.hi.tools.studio.control.center.widget.DragSortController;
import com.hi.tools.studio.control.center.widget.DragSortListView;

class ShortcutDragController extends DragSortController {
	
	final ShortcutToggleSettings settings;
	private int mPos;
    private int dividerPosition;
    DragSortListView listView;
    private ToggleAdapter adapter;
    private int floatViewHeight = -1;
	public ShortcutDragController(ShortcutToggleSettings settings, DragSortListView listView, ToggleAdapter adapter) {
		super(listView, 2131361865, 0,0);
		this.settings = settings;
		setRemoveEnabled(false);
		this.listView = listView;
		this.adapter = adapter;
		dividerPosition = adapter.getDividerPosition();
	}

	@Override
	public void onDragStart(View v) {

	}

	@Override
	public void onDragFloatView(View floatView, Point floatPoint, Point touchPoint) {
		int first = listView.getFirstVisiblePosition();
		int divHeight = listView.getDividerHeight();
		// The first height seen is cached, so each stretch scales from the original height and
		// does not compound.
		if(floatViewHeight == -1) floatViewHeight = floatView.getHeight();

	    View dived = listView.getChildAt(dividerPosition - first);
	    if(touchPoint.x > listView.getWidth()/2){
	    	// For example, with a width of 500 and a touch at x=450, (450-250)/100 gives 2.0 and
	    	// the height doubles. Ratios below 1 keep the original height.
	    	float val = (float)(touchPoint.x - listView.getWidth()/2)/(listView.getWidth()/5);
			ViewGroup.LayoutParams params = floatView.getLayoutParams();
			params.height = Math.max(floatViewHeight, (int)(floatViewHeight*val));
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			floatView.setLayoutParams(params);
	    }
	}

	@Override
	  public int startDragPosition(MotionEvent ev) {
		int res = super.dragHandleHitPosition(ev);
		dividerPosition = adapter.getDividerPosition();
		if (res == dividerPosition) {
			return -1;
		}else{
			int editLimit = listView.getWidth();
			// For example, with a width of 600, only touches with x above 200 start a drag.
			if ((int)ev.getX() > editLimit/3) {
				return res;
			}
			return -1;
		}

	}
	
    @Override
    public View createFloatView(int position) {
        mPos = position;
        View v = adapter.getView(position, null, listView);

        if (position < dividerPosition) {
            v.setBackgroundColor(0xff888888);
        } else {
            v.setBackgroundColor(0xff888888);
        }

        v.getBackground().setLevel(10000);
        return v;
    }

};
