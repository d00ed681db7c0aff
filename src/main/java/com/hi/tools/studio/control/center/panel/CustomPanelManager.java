/*
 * Builds a page that stacks five fixed panels and shows or hides each one from the comma-separated
 * "custom_panel" preference. createView loads the preferences and registers a listener that calls
 * updatePanels on changes. It also inflates the group and binds a CustomPanelAdapter before the
 * first updatePanels, which needs both. updatePanels resets visibilities, creates any panel view
 * not yet cached, notifies the adapter and reports the summed height. Pause, resume and destroy
 * calls are forwarded to every created panel.
 */
package com.hi.tools.studio.control.center.panel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;

import com.hi.tools.studio.control.center.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomPanelManager extends PanelPage {

    Context mContext;
    SharedPreferences prefs;
    SharedPreferences.OnSharedPreferenceChangeListener prefListener = new CustomPanelPrefListener(this);

    ArrayList panels = new ArrayList();
    HashMap panelViews = new HashMap();
    CustomPanelGroup panelGroup;
    PanelDataAdapter adapter;

    final int[] panelTypes = new int[] {
            0, 1, 2, 3, 4
    };

    /**
     * Indexed by panel type; only updatePanels writes it, always with GONE or VISIBLE.
     */
    int[] visibilities = new int[] {
            View.GONE,
            View.GONE,
            View.GONE,
            View.GONE,
            View.GONE,

    };

    @Override
    public View createView(int type, Context context) {
        mContext = context;
        prefs = mContext.getSharedPreferences("control_center_settings", Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(prefListener);
        panelGroup = (CustomPanelGroup) LayoutInflater.from(context).inflate(R.layout.custom_panel_manager, null);
        adapter = new CustomPanelAdapter(this);
        panelGroup.setAdapter(adapter);
        updatePanels();
        return panelGroup;
    }

    void updatePanels() {
        for(int i = 0; i < panelTypes.length; ++i) visibilities[i] = View.GONE;

        // In portrait, "0,2" makes indexes 0 and 2 VISIBLE and leaves 1, 3 and 4 GONE; duplicates
        // are harmless, but an entry that is not an int from 0 to 4, or an empty value, throws.
        String customPanel = prefs.getString("custom_panel", "0,1,2,3,4");
        String[] types = customPanel.split(",");

        // Landscape shows all five panels whatever the preference says.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            for(int i = 0; i < visibilities.length; ++i) {
                visibilities[i] = View.VISIBLE;
            }
        } else {
            for(int i = 0; i < types.length; ++i) {
                int type = Integer.valueOf(types[i]);
                visibilities[type] = View.VISIBLE;
            }
        }

        // Views are created once per type and kept in panelViews, so later calls only change
        // visibility; after onDestroy clears the cache they are created again.
        for (int i = 0; i < panelTypes.length; ++i) {
            View v = (View) panelViews.get(panelTypes[i]);
            if (v == null) {
                Panel panel = PanelFactory.create(mContext, panelTypes[i]);
                panels.add(panel);
                v = panel.createView(null);
                panelViews.put(panelTypes[i], v);
            }
        }
        adapter.notifyDataSetChanged();
        updateHeight();
    }

    void updateHeight() {
        int h = 0;
        // Sums the layout heights of the group's currently visible children; two visible children
        // of 120 and 80 give 200.
        for (int i = 0; i < panelGroup.getChildCount(); ++i) {
            View v = panelGroup.getChildAt(i);
            if (v.getVisibility() == View.VISIBLE)
                h += v.getLayoutParams().height;
        }
        if (controller != null) {
            controller.onHeightChanged(h);
        }      
    }

    @Override
    public void onDestroy() {
        for (Object o : panels) {
            ((Panel) o).onDestroy();
        }
        panels.clear();
        panelViews.clear();
    }

    @Override
    public void onPause() {
        for (Object o : panels) {
            ((Panel) o).onPause();
        }
    }

    @Override
    public void onResume() {
        for (Object o : panels) {
            ((Panel) o).onResume();
        }
    }

}
