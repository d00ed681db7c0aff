/*
 * Backs a drag-sortable list of NotificationItem rows with one disabled divider row, so the list
 * has items.size() + 1 rows. moveItem reorders items in place. Unless the pro key is installed, it
 * keeps the item with id 3 above the divider. After each move it notifies the list and sends the
 * new id order to the settings handler.
 */
package com.hi.tools.studio.control.center.settings;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hi.tools.studio.control.center.ControlsApplication;
import com.hi.tools.studio.control.center.widget.DragSortAdapter;

import java.util.List;

class NotificationListAdapter extends BaseAdapter implements DragSortAdapter {
	
	final NotificationSettings settings;

    private List  items;
    /**
     * The divider's list position, set by the owner. moveItem never changes it, so the number of
     * items above the divider stays the same. Moving an item across therefore pushes a neighbour
     * to the other side.
     */
    private int dividerPosition;
    private LayoutInflater mInflater;

    public NotificationListAdapter(NotificationSettings settings, Context context , List items) {
    	this.settings = settings;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }
    
    /**
     * Positions at or after the divider step back one. With the divider at 2, position 3 maps to
     * item 2. Passing the divider position itself yields dividerPosition - 1.
     */
    private int toItemIndex(int position) {

        if (position >= dividerPosition)
            return position - 1;
        return position;
    }
    
    public void setDividerPosition(int dividerPosition) {
    	this.dividerPosition = dividerPosition;
    }	

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }
    

    public void setItems( List items){
    	this.items = items;
    }

    public int getDividerPosition(){
    	return dividerPosition;
    }

    public int getCount() {
        return items.size() + 1;
    }

    /**
     * The divider row has no NotificationItem, so a placeholder string stands in for it.
     */
    public Object getItem(int position) {
        if (position == dividerPosition) {
            return "Something";
        }
        
        return items.get(toItemIndex(position));
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Type 0 is the divider, type 1 a row above it and type 2 a row below it. These three types
     * match getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == dividerPosition) {
            return 0;
        }
        else if (position < dividerPosition) {
            return 1;
        }
        else {
            return 2;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        // The divider text is set only on inflation; the list reuses views only for rows of the
        // same type.
        if (convertView == null) {
            if(type != 0 ) {
                convertView = mInflater.inflate(2130903065, parent, false);
            } else {
                convertView = mInflater.inflate(2130903104, parent, false);
                ((TextView) convertView.findViewById(2131362014)).setText(settings.mContext.getResources().getString(2131493009));
            }
        }

        if(type != 0 ) {
            ImageView imageView = (ImageView) convertView.findViewById(2131361863);
            TextView textView = (TextView) convertView.findViewById(2131361864);
            imageView.setVisibility(View.GONE);
            textView.setText(((NotificationItem)items.get(toItemIndex(position))).getTitle());
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public boolean isEnabled(int position) {
        return position != dividerPosition;
    }

    @Override
    public void moveItem(int from, int to) {
    	
    	if(from == to) {
    		return;
    	}

    	// With the pro key, any move is allowed. Dropping onto the divider from below lands just
    	// after it. For example, with A,B,C,D and the divider at 2, moving position 4 onto 2 gives
    	// A,B,D,C.
    	if(ControlsApplication.isProKeyInstalled){
    		if(from > dividerPosition && to == dividerPosition){
    			NotificationItem item = (NotificationItem)items.remove(toItemIndex(from));
    			items.add(toItemIndex(to) + 1, item);
    		}else{
    			NotificationItem item = (NotificationItem)items.remove(toItemIndex(from));
    			items.add(toItemIndex(to), item);
    		}
    	}else{

        	if(from > dividerPosition && to > dividerPosition ){
                NotificationItem item = (NotificationItem)items.remove(toItemIndex(from));
                items.add(toItemIndex(to), item);
            } else if(from < dividerPosition && to < dividerPosition) {
                NotificationItem item = (NotificationItem) items.remove(toItemIndex(from));
                items.add(toItemIndex(to), item);
            }else if(from > dividerPosition && to <= dividerPosition ){

        		if(to == dividerPosition ) {
        			NotificationItem item = (NotificationItem)items.remove(toItemIndex(from));
        			items.add(toItemIndex(to) + 1, item);
        		}else{
        			NotificationItem item = (NotificationItem)items.remove(toItemIndex(from));
        			items.add(toItemIndex(to), item);
        		}


        		
        		// After a move from below to above or onto the divider, the item with id 3 moves
        		// up one index if it is below the divider. That only lifts it above when it was
        		// the first item below.
        		int pos = 0;
        		NotificationItem moveItem = null;
        		for(int i=0; i<items.size(); i++){
        			if(((NotificationItem)items.get(i)).getId() == 3 ){
        				pos = i;
        				moveItem = (NotificationItem)items.get(i);
        			}
        		}
        		if(pos >= dividerPosition){
        			items.remove(pos);
        			items.add(pos-1, moveItem);
        		}
        	} else {

        		// This branch handles the other moves, such as from above the divider to on or
        		// below it. Afterwards the item with id 3, if it was pushed below, becomes the
        		// last item above.
        		if(to == dividerPosition ) {
                    NotificationItem item = (NotificationItem)items.remove(toItemIndex(from));
                    items.add(toItemIndex(to) + 1, item);
                }else{
                    NotificationItem item = (NotificationItem)items.remove(toItemIndex(from));
                    items.add(toItemIndex(to), item);
                }

        		// keep the item with id 3 above the divider
        		int pos = 0;
        		NotificationItem moveItem = null;
        		for(int i=0; i<items.size(); i++){
        			if(((NotificationItem)items.get(i)).getId() == 3 ){
        				pos = i;
        				moveItem = (NotificationItem)items.get(i);
        			}
        		}
        		if(pos >= dividerPosition){
        			items.remove(pos);
        			items.add(dividerPosition-1, moveItem);
        		}
            }
    	}
        notifyDataSetChanged();

        // Ids are joined with commas, with a colon after the last item above the divider, and the
        // trailing separator is cut. For example, ids 1,3,5,7 with the divider at 2 give
        // "1,3:5,7".
        StringBuilder sb = new StringBuilder();
        for(int i=0; i<items.size(); i++){
        	if(i == dividerPosition -1){
        		sb.append(((NotificationItem)items.get(i)).getId() + ":");
        	}else{
        		sb.append(((NotificationItem)items.get(i)).getId() + ",");
        	}
        }
        String codes = sb.toString();
        if(codes.length() > 0){
        	codes = codes.substring(0, codes.length()-1);
        }
        
        // The order string is not saved here; it goes to the settings handler as message 2.
        Message msg = settings.mHandler.obtainMessage(2, codes);
        settings.mHandler.sendMessage(msg);
        
    }
};
