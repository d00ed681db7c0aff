/*
 * Lets the user choose which of five quick-panel items (ids 0 to 4) are shown and whether the date
 * is shown. These are stored as "custom_panel", a comma-separated id list, and "show_date", 1 or
 * 0. onCreate binds the item views and hooks their arrow buttons to listeners. It then builds the
 * PanelItem models in initPanelItems, applies the stored selection in loadPanelState, and sets
 * enable states in updateItemStates. Each item's visible checkbox icon and its PanelItem selected
 * flag are kept in step. onClick flips both and then rewrites the id list from panelItems. Item 3
 * needs the pro key; without it a tap opens BillingActivity.
 */
package com.hi.tools.studio.control.center.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.hi.tools.studio.control.center.ControlsApplication;
import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.billing.BillingActivity;
import com.hi.tools.studio.control.center.widget.CustomPanelItemView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CustomPanelSettings extends Activity implements View.OnClickListener {
    SharedPreferences prefs;
    /**
     * Maps Integer id to PanelItem. The saved list follows this map's iteration order, not the
     * order in which items were tapped.
     */
    Map panelItems;

    /**
     * These are the same objects stored in panelItems, so setSelected through either path changes
     * one shared model.
     */
    PanelItem firstPanelItem;
    PanelItem secondPanelItem;
    PanelItem thirdPanelItem;
    PanelItem fourthPanelItem;
    PanelItem fifthPanelItem;

    Context mContext;

    Button closeButton;
    CustomPanelItemView firstItem;
    CustomPanelItemView secondItem;
    CustomPanelItemView thirdItem;
    CustomPanelItemView fourthItem;
    CustomPanelItemView fifthItem;
    CustomPanelItemView dateItem;

    /**
     * Linear scan. An empty array gives false.
     */
    private boolean containsValue(int[] ids, int id) {
        boolean contains = false;
        for (int i = 0; i < ids.length; i++) {
            if (id == ids[i]) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * Ids 0 to 4 are the numbers written to "custom_panel", and the labels match the text onCreate
     * sets on the matching views.
     */
    private void initPanelItems() {
        panelItems = new HashMap();
        firstPanelItem = new PanelItem(this, 0, mContext.getResources().getString(R.string.custom_panel_mobile_network));
        secondPanelItem = new PanelItem(this, 1, mContext.getResources().getString(R.string.custom_panel_sync));
        thirdPanelItem = new PanelItem(this, 2, mContext.getResources().getString(R.string.custom_panel_mobile_data));
        fourthPanelItem = new PanelItem(this, 3, mContext.getResources().getString(R.string.custom_panel_reading_mode));
        fifthPanelItem = new PanelItem(this, 4, mContext.getResources().getString(R.string.custom_panel_brightness));
        panelItems.put(0, firstPanelItem);
        panelItems.put(1, secondPanelItem);
        panelItems.put(2, thirdPanelItem);
        panelItems.put(3, fourthPanelItem);
        panelItems.put(4, fifthPanelItem);
    }

    /**
     * The flag reaches only the first and fifth views. The fourth view is enabled only when the
     * pro key is installed, and the second and third views are left untouched.
     */
    private void updateItemStates(boolean enabled) {

        firstItem.setState(mContext, enabled, false);

        fifthItem.setState(mContext, enabled, false);
        
        if (!ControlsApplication.isProKeyInstalled) {
            fourthItem.setState(mContext, false, true);
        } else {
            fourthItem.setState(mContext, true, true);
        }
    }

    private void loadPanelState() {
        // With the default, all five items start selected.
        String prefOrder = prefs.getString("custom_panel", "0,1,2,3,4");

        // A missing value counts as 1, so the date is shown.
        int showDate = prefs.getInt("show_date", 1);
        //set show date state
        if (showDate == 1) {
            dateItem.setIconResource(R.drawable.checkbox_checked);
            dateItem.setIconVisibility(View.VISIBLE);
        } else {
            dateItem.setIconVisibility(View.INVISIBLE);
        }

        // An empty stored list skips the whole block, leaving every icon and PanelItem flag as it
        // was.
        if (!prefOrder.equals("")) {
            String[] entries = prefOrder.split(",");
            int[] ids = new int[entries.length];

            for (int j = 0; j < entries.length; j++) {
                // parseInt throws on any entry that is not a plain integer, such as " 1". For
                // example, "0,2,4" gives {0,2,4} and checks the first, third and fifth items.
                ids[j] = Integer.parseInt(entries[j]);
            }
            if (containsValue(ids, 0)) {
                // A selected item gets the checked drawable before being shown. An unselected item
                // only has its icon hidden.
                firstItem.setIconResource(R.drawable.checkbox_checked);
                firstItem.setIconVisibility(View.VISIBLE);
                firstPanelItem.setSelected(true);
            } else {
                firstItem.setIconVisibility(View.INVISIBLE);
                firstPanelItem.setSelected(false);
            }
            if (containsValue(ids, 1)) {
                secondItem.setIconResource(R.drawable.checkbox_checked);
                secondItem.setIconVisibility(View.VISIBLE);
                secondPanelItem.setSelected(true);
            } else {
                secondItem.setIconVisibility(View.INVISIBLE);
                secondPanelItem.setSelected(false);
            }
            if (containsValue(ids, 2)) {
                thirdItem.setIconResource(R.drawable.checkbox_checked);
                thirdItem.setIconVisibility(View.VISIBLE);
                thirdPanelItem.setSelected(true);
            } else {
                thirdItem.setIconVisibility(View.INVISIBLE);
                thirdPanelItem.setSelected(false);
            }
            if (containsValue(ids, 3)) {
                fourthItem.setIconResource(R.drawable.checkbox_checked);
                fourthItem.setIconVisibility(View.VISIBLE);
                fourthPanelItem.setSelected(true);
            } else {
                fourthItem.setIconVisibility(View.INVISIBLE);
                fourthPanelItem.setSelected(false);
            }
            if (containsValue(ids, 4)) {
                fifthItem.setIconResource(R.drawable.checkbox_checked);
                fifthItem.setIconVisibility(View.VISIBLE);
                fifthPanelItem.setSelected(true);
            } else {
                fifthItem.setIconVisibility(View.INVISIBLE);
                fifthPanelItem.setSelected(false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_panel_settings);
        mContext = this;

        closeButton = (Button) findViewById(R.id.custom_panel_back);
        closeButton.setOnClickListener(this);

        dateItem = (CustomPanelItemView) findViewById(R.id.custom_panel_date);
        dateItem.setText(mContext.getResources().getString(R.string.custom_panel_date));
        dateItem.setOnClickListener(this);
        dateItem.setArrowClickListener(new DateFormatArrowListener(this));

        firstItem = (CustomPanelItemView) findViewById(R.id.custom_panel_first_icon);
        firstItem.setText(mContext.getResources().getString(R.string.custom_panel_mobile_network));
        firstItem.setOnClickListener(this);
        firstItem.setArrowClickListener(new ToggleOrderArrowListener(this));

        secondItem = (CustomPanelItemView) findViewById(R.id.custom_panel_second_icon);
        secondItem.setText(mContext.getResources().getString(R.string.custom_panel_sync));
        secondItem.setOnClickListener(this);
        secondItem.setArrowVisibility(View.INVISIBLE);

        thirdItem = (CustomPanelItemView) findViewById(R.id.custom_panel_third_icon);
        thirdItem.setText(mContext.getResources().getString(R.string.custom_panel_mobile_data));
        thirdItem.setOnClickListener(this);
        thirdItem.setArrowClickListener(new MusicPlayerArrowListener(this));

        fourthItem = (CustomPanelItemView) findViewById(R.id.custom_panel_fourth_icon);
        fourthItem.setText(mContext.getResources().getString(R.string.custom_panel_reading_mode));
        fourthItem.setOnClickListener(this);
        fourthItem.setArrowVisibility(View.VISIBLE);
        fourthItem.setArrowClickListener(new TileOrderArrowListener(this));

        fifthItem = (CustomPanelItemView) findViewById(R.id.custom_panel_fifth_icon);
        fifthItem.setText(mContext.getResources().getString(R.string.custom_panel_brightness));
        fifthItem.setOnClickListener(this);
        fifthItem.setArrowClickListener(new ShortcutResetArrowListener(this));

        // Prefs are assigned before loadPanelState reads them. updateItemStates then runs after
        // the saved selection is applied.
        prefs = mContext.getSharedPreferences("control_center_settings", MODE_PRIVATE);
        // The models must exist before loadPanelState sets their selection.
        initPanelItems();
        loadPanelState();
        // Passing false disables the first and fifth items each time the screen is created.
        updateItemStates(false);
    }

    /**
     * Each item case flips its icon and the PanelItem with the same id. After the switch, every
     * click, including date and back, rebuilds and saves the id list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom_panel_first_icon:
                if (firstItem.getIconVisibility() == View.VISIBLE) {
                    firstItem.setIconVisibility(View.INVISIBLE);
                    PanelItem pi = (PanelItem) panelItems.get(0);
                    pi.setSelected(false);
                } else {
                    firstItem.setIconVisibility(View.VISIBLE);

                    PanelItem pi = (PanelItem) panelItems.get(0);
                    pi.setSelected(true);
                }
                break;
            case R.id.custom_panel_second_icon:
                if (secondItem.getIconVisibility() == View.VISIBLE) {
                    secondItem.setIconVisibility(View.INVISIBLE);
                    PanelItem pi = (PanelItem) panelItems.get(1);
                    pi.setSelected(false);
                } else {
                    secondItem.setIconVisibility(View.VISIBLE);

                    PanelItem pi = (PanelItem) panelItems.get(1);
                    pi.setSelected(true);
                }
                break;
            case R.id.custom_panel_third_icon:
                if (thirdItem.getIconVisibility() == View.VISIBLE) {
                    thirdItem.setIconVisibility(View.INVISIBLE);
                    PanelItem pi = (PanelItem) panelItems.get(2);
                    pi.setSelected(false);
                } else {
                    thirdItem.setIconVisibility(View.VISIBLE);

                    PanelItem pi = (PanelItem) panelItems.get(2);
                    pi.setSelected(true);
                }
                break;
            case R.id.custom_panel_fourth_icon:
                if (ControlsApplication.isProKeyInstalled) {
                    if (fourthItem.getIconVisibility() == View.VISIBLE) {
                        fourthItem.setIconVisibility(View.INVISIBLE);
                        PanelItem pi = (PanelItem) panelItems.get(3);
                        pi.setSelected(false);
                    } else {
                        // Sets the checked drawable before showing the icon, as loadPanelState
                        // does for selected items.
                        fourthItem.setIconResource(R.drawable.checkbox_checked);
                        fourthItem.setIconVisibility(View.VISIBLE);

                        PanelItem pi = (PanelItem) panelItems.get(3);
                        pi.setSelected(true);
                    }
                } else {
                    // Without the pro key the selection does not change, but the code after the
                    // switch still runs and rewrites the same list.
                    startActivity(new Intent(mContext, BillingActivity.class));
                }
                break;
            case R.id.custom_panel_fifth_icon:
                if (fifthItem.getIconVisibility() == View.VISIBLE) {
                    fifthItem.setIconVisibility(View.INVISIBLE);
                    PanelItem pi = (PanelItem) panelItems.get(4);
                    pi.setSelected(false);
                } else {
                    fifthItem.setIconVisibility(View.VISIBLE);

                    PanelItem pi = (PanelItem) panelItems.get(4);
                    pi.setSelected(true);
                }
                break;
            case R.id.custom_panel_date:
                // The old visibility is kept, so the stored value is the new state. An icon that
                // was VISIBLE becomes hidden and stores 0.
                int visibility = dateItem.getIconVisibility();
                if (visibility == View.VISIBLE) {
                    dateItem.setIconVisibility(View.INVISIBLE);
                } else {
                    dateItem.setIconVisibility(View.VISIBLE);
                }
                prefs.edit().putInt("show_date",
                        visibility == View.VISIBLE ? 0 : 1).commit();
                break;
            case R.id.custom_panel_back:
                finish();
                overridePendingTransition(R.anim.control_panel_right_in, R.anim.control_panel_right_out);
                break;
            default:
                break;
        }

        // save the ids of the selected items as a comma separated list
        StringBuilder sb = new StringBuilder();
        for (Iterator iterator = panelItems.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            PanelItem pi = (PanelItem) entry.getValue();
            if (pi.isSelected()) {
                sb.append(pi.getId() + ",");
            }
        }
        String temp = sb.toString();
        if (!temp.equals("")) {
            String order = temp.substring(0, temp.length() - 1);
            prefs.edit().putString("custom_panel", order).commit();
        }
    }

    /**
     * Closes with the slide animation. It returns false for every key.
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
