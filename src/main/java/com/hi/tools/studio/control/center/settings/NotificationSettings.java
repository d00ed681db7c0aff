/*
 * Lets the user reorder the notification toggles in a drag-sort list. The order comes from the
 * content-provider row named "notification_panel_order" in the form "left ids:right ids". It is
 * parsed into leftOrder and rightOrder, and the items are built with createItem and joined into
 * one list. The adapter's divider is fixed at position 4. When the row is missing, the default
 * "0,1,2,3:4,5" is used and also handed to mHandler with what 1. Reset rebuilds ids 0 to 5 and
 * sends the same default with what 2.
 */
package com.hi.tools.studio.control.center.settings;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.hi.tools.studio.control.center.ControlSettingUris;
import com.hi.tools.studio.control.center.ControlsApplication;
import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.widget.DragSortListView;

import java.util.ArrayList;

public class NotificationSettings extends Activity implements View.OnClickListener{

    Button closeButton;
    Button resetButton;
    DragSortListView listView;
    ArrayList orderItems;
    NotificationListAdapter orderAdapter;
    DragTouchHandler dragTouchHandler;
    Context mContext;
    ContentResolver mResolver;
    
    /**
     * Both arrays stay null until parseOrder fills them, and either stays null if its side of the
     * string is empty.
     */
    int[] leftOrder = null;
    int[] rightOrder = null;
    
    /**
     * mHandler is a field initializer, so it already exists when onCreate calls this, even though
     * it is declared further down.
     */
    private String queryOrder(ContentResolver resolver){
        String order;
        
        Cursor cursor = resolver.query(ControlSettingUris.CONTENT_URI,
                null, "name = ?", new String[]{"notification_panel_order"}, null);
        // Only the first matching row is read, taken from its "value" column.
        if (cursor != null && cursor.moveToNext()) {
            order = cursor.getString(cursor.getColumnIndex("value"));
        } else {
            order="0,1,2,3:4,5";//default order
            Message msg = mHandler.obtainMessage(1, "0,1,2,3:4,5");
            mHandler.sendMessage(msg);
        }
        if (cursor != null) {
            cursor.close();
        }
        return order;
    }
    
    // the order is stored as "left ids:right ids", each part comma separated
    private void parseOrder(String order){
        // For example, "0,1,2,3:4,5" gives left {0,1,2,3} and right {4,5}. String.split drops
        // trailing empty parts, so "0,1:" yields one part and leaves both arrays null. ":4" fills
        // only the right side.
        String[] sides = order.split(":");
        
        if (sides.length>1) {
            if (!sides[0].equals("")) {
                String[] left = sides[0].split(",");
                
                leftOrder = new int[left.length];
                for (int j = 0; j < left.length; j++) {
                    leftOrder[j] = Integer.parseInt(left[j]);
                }
            }

            if (!sides[1].equals("")) {
                String[] right = sides[1].split(",");
                
                rightOrder = new int[right.length];
                for (int j = 0; j < right.length; j++) {
                    rightOrder[j] = Integer.parseInt(right[j]);
                }
            }
        }
    }
    
    /**
     * Id 3's label depends on the pro key. Ids outside 0 to 5 return null, and that null goes into
     * the list as is.
     */
    private NotificationItem createItem(int id){
        NotificationItem temp = null;
        switch(id){
            case 0:
                temp = new NotificationItem(this, 0, mContext.getResources().getString(R.string.notification_wifi));
                break;
            case 1:
                temp = new NotificationItem(this, 1, mContext.getResources().getString(R.string.notification_bt));
                break;
            case 2:
                temp = new NotificationItem(this, 2, mContext.getResources().getString(R.string.notification_gps));
                break;
            case 3:
                if (ControlsApplication.isProKeyInstalled) {
                    temp = new NotificationItem(this, 3, mContext.getResources().getString(R.string.notification_airplane));
                } else {
                    temp = new NotificationItem(this, 3, mContext.getResources().getString(R.string.notification_lock));
                }
                break;
            case 4:
                temp = new NotificationItem(this, 4, mContext.getResources().getString(R.string.notification_brightness));
                break;
            case 5:
                temp = new NotificationItem(this, 5, mContext.getResources().getString(R.string.notification_ring));
                break;
            default:
                break;
        }
        return temp;
    }
    
    Handler mHandler = new NotificationSettingsHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_settings);
        mContext = this;
        mResolver = getContentResolver();
        String prefOrder = queryOrder(mResolver);
        if (!prefOrder.equals("")) {
            parseOrder(prefOrder);
        }
        orderItems = new ArrayList();
        // Left items come first, then right items, in one list. The adapter's divider marks where
        // the sides meet.
        if(leftOrder!=null&&leftOrder.length!=0){
            for(int i = 0;i<leftOrder.length;i++){
                orderItems.add(createItem(leftOrder[i]));
            }
        }
        if(rightOrder!=null&&rightOrder.length!=0){
            for(int i = 0;i<rightOrder.length;i++){
                orderItems.add(createItem(rightOrder[i]));
            }
        }
        orderAdapter = new NotificationListAdapter(this,this,orderItems);
        // The divider is fixed at 4, which matches the four left ids of the default, whatever the
        // parsed left length is.
        orderAdapter.setDividerPosition(4);
        listView = (DragSortListView) findViewById(R.id.listView);
        listView.setDropListener(orderAdapter);
        // The same DragTouchHandler serves as both the float view manager and the touch listener
        // for the list.
        dragTouchHandler = new DragTouchHandler(this,listView,orderAdapter);
        listView.setFloatViewManager(dragTouchHandler);
        listView.setOnTouchListener(dragTouchHandler);
        listView.setAdapter(orderAdapter);
        
        closeButton = (Button) findViewById(R.id.notification_settings_close);
        closeButton.setOnClickListener(this);
        resetButton = (Button) findViewById(R.id.notification_settings_reset);
        resetButton.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notification_settings_reset:
                // Reset order 0 to 5 matches the default string sent to the handler below.
                int[] items = new int[]{0,1,2,3,4,5};
                orderItems.clear();
                for(int i = 0;i<items.length;i++){
                    orderItems.add(createItem(items[i]));
                }
                orderAdapter.setItems(orderItems);
                orderAdapter.notifyDataSetChanged();
                // Uses what 2, while queryOrder's default uses what 1.
                Message msg = mHandler.obtainMessage(2,"0,1,2,3:4,5");
                mHandler.sendMessage(msg);
                break;
            case R.id.notification_settings_close:
                finish();
                overridePendingTransition(R.anim.control_panel_right_in, R.anim.control_panel_right_out);
                break;
            default:
                break;
        }
    }

    /**
     * Back finishes with the slide animation. It returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.control_panel_right_in, R.anim.control_panel_right_out);
        }
        return false;
    }

}
