/*
 * Builds the shortcut panel, a pager of pages with five shortcut buttons each, filled from the
 * data provider's rows with item_type 2 in position order. createView inflates the layout and
 * registers a provider observer. It then copies shortcuts from the old preferences once, builds
 * the pages and registers a broadcast receiver for three actions; onDestroy clears the views and
 * drops both registrations. Click handlers live in a map keyed by action strings, which each build
 * refills while keeping the flashlight handler. Without the pro key there are three pages, the
 * third an upgrade page.
 */
package com.hi.tools.studio.control.center.panel;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hi.tools.studio.control.center.ControlDataUris;
import com.hi.tools.studio.control.center.ControlSettingUris;
import com.hi.tools.studio.control.center.ControlsApplication;
import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.device.DeviceInfo;
import com.hi.tools.studio.control.center.panel.shortcut.CalculatorShortcut;
import com.hi.tools.studio.control.center.panel.shortcut.CameraShortcut;
import com.hi.tools.studio.control.center.panel.shortcut.ClockShortcut;
import com.hi.tools.studio.control.center.panel.shortcut.ExpandStatusBarOnClick;
import com.hi.tools.studio.control.center.panel.shortcut.FlashlightOnClick;
import com.hi.tools.studio.control.center.panel.shortcut.HomeShortcut;
import com.hi.tools.studio.control.center.panel.shortcut.LaunchAppOnClick;
import com.hi.tools.studio.control.center.panel.shortcut.LockScreenShortcut;
import com.hi.tools.studio.control.center.panel.shortcut.MemoryCleanShortcut;
import com.hi.tools.studio.control.center.panel.shortcut.RecentAppsOnClick;
import com.hi.tools.studio.control.center.panel.shortcut.SettingsShortcut;
import com.hi.tools.studio.control.center.panel.shortcut.ShortcutItem;
import com.hi.tools.studio.control.center.ui.PageIndicator;
import com.hi.tools.studio.control.center.intent.BitmapUtil;
import com.hi.tools.studio.control.center.widget.BuyProKeyLinearPager;
import com.hi.tools.studio.control.center.widget.LinearPager;
import com.hi.tools.studio.control.center.widget.VerticalViewPager;
import com.hi.tools.studio.control.center.widget.ViewPager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class ShortcutPanel extends Panel {
    private SurfaceView surfaceView;

    private SurfaceHolder surfaceHolder;

    /**
     * Shortcut rows read by the last buildPagers, in position order and without blank padding.
     */
    ArrayList shortcutItems;

    private ArrayList pagers;

    View mView;

    private LayoutInflater inflater;

    ViewGroup pagerContainer;

    private LinearLayout headerContainer;

    ArrayList pendingItems = new ArrayList();

    /**
     * Row count of the last shortcut query, including rows that failed to parse.
     */
    private int mItemCount = 0;

    /**
     * Action string to click handler, read through getClickListener.
     */
    private HashMap clickListeners = new HashMap();

    private PageIndicator pageIndicator;

    /**
     * Page selected after each rebuild; starts at the first page.
     */
    int currentPage = 0;

    /**
     * Maps default_* names to action keys in clickListeners.
     */
    HashMap defaultPackages = new HashMap();

    ContentObserver providerObserver = new PanelContentObserver(this,
            new Handler());

    BroadcastReceiver mReceiver = new ItemUpdateReceiver(this);

    public ShortcutPanel(Context context) {
        super(context);
    }

    final View.OnClickListener getClickListener(String key) {
        return (View.OnClickListener) clickListeners.get(key);
    }

    private void putClickListener(String key, View.OnClickListener clickListener) {
        clickListeners.put(key, clickListener);
    }

    /**
     * Encodes the icon of the first activity matching the intent as a PNG, scaled to two dimension
     * resources; an icon that is not a BitmapDrawable (an adaptive icon) is drawn into a bitmap
     * first. Throws if nothing resolves. Returns null if an IOException occurs.
     */
    final byte[] createIconBytes(Intent intent) {
        ResolveInfo info = mContext
                .getPackageManager()
                .queryIntentActivities(intent, 0)
                .get(0);

        byte[] iconBytes = null;
        Bitmap b = BitmapUtil.drawableToBitmap(info.loadIcon(mContext
                .getPackageManager()));
        b = BitmapUtil.zoomBitmap(
                b,
                (int) mContext.getResources().getDimension(R.dimen.icon_width),
                (int) mContext.getResources().getDimension(R.dimen.icon_height));
        // Only a capacity hint: the raw ARGB size, for a 48 by 48 icon 48*48*4 = 9216 bytes; the
        // stream grows if the PNG needs more.
        int length = b.getHeight() * b.getWidth() * 4;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(length);
        try {
            // PNG is lossless, so the quality value 100 has no effect.
            b.compress(
                    android.graphics.Bitmap.CompressFormat.PNG,
                    100,
                    baos);
            baos.flush();
            baos.close();
            iconBytes = baos.toByteArray();
        } catch (IOException e) {
        }

        return iconBytes;
    }

    /**
     * Copies up to nine app shortcuts from the old preferences into the data provider, guarded by
     * a settings_pkg row. It scans every settings row for that name rather than filtering in the
     * query; finding it closes the cursor and returns.
     */
    private void seedDefaultShortcuts() {
        ContentResolver cr = mContext.getContentResolver();
        Cursor c = cr.query(ControlSettingUris.CONTENT_URI, null, null, null,
                null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            do {
                String name = c.getString(c.getColumnIndexOrThrow("name"));
                if (name.equals("settings_pkg")) {
                    c.close();
                    return;
                }
            } while (c.moveToNext());
        }

        // Runs once: record the flag, then copy shortcuts from the old preferences
        ContentValues value = new ContentValues();
        value.put("name", "settings_pkg");
        value.put("value", "true");
        // The flag is stored before copying, so an exception during the copy still leaves it set
        // and the copy won't run again.
        cr.insert(ControlSettingUris.CONTENT_URI, value);

        SharedPreferences prefs = mContext.getSharedPreferences("settings_pkg",
                Context.MODE_PRIVATE);
        // Reads keys preference_01 to preference_09 and skips missing ones and apps no longer
        // installed. Each value must be "package:class"; without a colon, substring throws.
        for (int i = 1; i < 10; i++) {
            String component = prefs.getString("preference_0" + i, null);
            if (component == null) {
                continue;
            }
            // Each preference index becomes the row's position, so preference_03 fills position 3.
            String whereState = "position=" + String.valueOf(i);
            Intent intent = null;

            // The same ContentValues is reused, so the flag's name and value are cleared before
            // the shortcut columns go in.
            value.clear();
            intent = new Intent(Intent.ACTION_MAIN);
            // Splits at the first colon: "com.example:com.example.Main" gives package com.example
            // and class com.example.Main.
            intent.setComponent(new ComponentName(component.substring(0,
                    component.indexOf(":")), component.substring(
                    component.indexOf(":") + 1, component.length())));
            if (mContext.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                continue;
            }

            // Stored as a URI string, which buildPagers turns back into an Intent with
            // Intent.parseUri.
            value.put("intent", intent.toUri(0));
            // item_type 2 is the value buildPagers selects on; icon_type 2 goes with the PNG bytes
            // stored in icon.
            value.put("icon_type", Integer.valueOf(2));
            value.put("icon", createIconBytes(intent));
            value.put("item_type", Integer.valueOf(2));
            value.put("changeable", Integer.valueOf(1));
            value.put("position", Integer.valueOf(i));
            // Closes the previous cursor, the settings scan on the first pass, before the variable
            // is reused.
            if (c != null) {
                c.close();
            }
            // Updates the row already at this position, otherwise inserts a new one.
            c = cr.query(ControlDataUris.CONTENT_URI, null, whereState, null,
                    null);
            if (c != null && c.getCount() > 0) {
                cr.update(ControlDataUris.CONTENT_URI, value, whereState,
                        null);
            } else {
                cr.insert(ControlDataUris.CONTENT_URI, value);
            }
        }
        // Closes the last position cursor, or the settings cursor if no shortcut was copied.
        if (c != null) {
            c.close();
        }
    }

    /**
     * Adds a shortcut_customized settings row unless one exists. The scan stops at the first
     * match; with a null cursor nothing is found and the row is inserted.
     */
    final void seedCustomizedFlag() {
        ContentResolver cr = mContext.getContentResolver();
        ContentValues value = new ContentValues();
        Cursor c = cr.query(ControlSettingUris.CONTENT_URI, null, null, null,
                null);
        boolean isCustomized = false;
        value.put("name", "shortcut_customized");
        value.put("value", "true");
        if (c != null) {
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    String name = c.getString(c.getColumnIndexOrThrow("name"));
                    if (name.equals("shortcut_customized")) {
                        isCustomized = true;
                    }
                } while (c.moveToNext() && !isCustomized);
            }
            c.close();
        }
        if (!isCustomized) {
            cr.insert(ControlSettingUris.CONTENT_URI, value);
        }
    }

    /**
     * Maps action keys to click handlers, and default_* names to those keys. The flashlight handler
     * of an earlier build is kept, since it holds the lit torch's camera; on the Nexus S buildPagers
     * replaces it on the first build, so it must run after this method.
     */
    private void registerShortcutHandlers() {
        if (getClickListener("com.hi.tools.studio.control.center.flashlite") == null) {
            putClickListener("com.hi.tools.studio.control.center.flashlite",
                    new FlashlightOnClick());
        }
        // Every handler but the flashlight one is replaced with a new instance on each call.
        putClickListener("com.hi.tools.studio.control.center.systemsettings",
                new SettingsShortcut());
        putClickListener("com.hi.tools.studio.control.center.controlsettings",
                new LaunchAppOnClick());
        putClickListener("com.hi.tools.studio.control.center.clock",
                new ClockShortcut());
        putClickListener("com.hi.tools.studio.control.center.calculator",
                new CalculatorShortcut());
        putClickListener("com.hi.tools.studio.control.center.camera",
                new CameraShortcut());
        putClickListener("com.hi.tools.studio.control.center.cleanmemory",
                new MemoryCleanShortcut());
        putClickListener(
                "com.hi.tools.studio.control.center.expand_status_bar",
                new ExpandStatusBarOnClick());
        putClickListener("com.hi.tools.studio.control.center.home",
                new HomeShortcut());
        putClickListener("com.hi.tools.studio.control.center.recentapps",
                new RecentAppsOnClick());
        putClickListener("com.hi.tools.studio.control.center.lockscreen",
                new LockScreenShortcut());
        // Each value here is a key registered above.
        defaultPackages.put("default_flashlight",
                "com.hi.tools.studio.control.center.flashlite");
        defaultPackages.put("default_cleanmemory",
                "com.hi.tools.studio.control.center.cleanmemory");
        defaultPackages.put("default_expand_status_bar",
                "com.hi.tools.studio.control.center.expand_status_bar");
        defaultPackages.put("default_home",
                "com.hi.tools.studio.control.center.home");
        defaultPackages.put("default_lock_screen",
                "com.hi.tools.studio.control.center.lockscreen");
    }

    /**
     * Appends a 1 by 1 px SurfaceView as the last child of mView, which must be a LinearLayout,
     * and keeps its holder for the flashlight handler.
     */
    private void addCameraSurface() {
        surfaceView = new SurfaceView(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(1, 1);
        ((LinearLayout) mView).addView(surfaceView,
                ((LinearLayout) mView).getChildCount(), lp);
        surfaceHolder = surfaceView.getHolder();
    }

    /**
     * Rebuilds pagers and shortcutItems from scratch on each call with a fresh cursor, then hands
     * the pages to the container. Requires inflater and mView from createView.
     */
    final void buildPagers() {
        // Default page count; it stays 3 when the resolver or cursor is null, in which case no
        // pages are added.
        int pagerCount = 3;
        pagerContainer = (ViewGroup) mView
                .findViewById(R.id.shortcut_page_container);
        headerContainer = (LinearLayout) mView
                .findViewById(R.id.shortcut_header_container);

        pagers = new ArrayList();
        shortcutItems = new ArrayList();
        Cursor c = null;
        registerShortcutHandlers();
        ContentResolver cr = mContext.getContentResolver();
        if (cr != null) {

            c = cr.query(ControlDataUris.CONTENT_URI, null,
                    "item_type=2", null,
                    "position");
            // The flashlight handler is swapped, on the first build, for one that uses the camera
            // surface when DeviceInfo.isNexusS() is true.
            if (DeviceInfo.isNexusS() && surfaceView == null) {
                clickListeners.remove("com.hi.tools.studio.control.center.flashlite");
                addCameraSurface();
                putClickListener("com.hi.tools.studio.control.center.flashlite",
                        new FlashlightOnClick(surfaceView,
                                surfaceHolder));
            }

            if (c != null) {
                mItemCount = c.getCount();
                ShortcutItem shortcutItem = new ShortcutItem();
                if (mItemCount > 0) {
                    c.moveToFirst();
                    do {
                        // A row with a missing column or an unparsable intent is logged and
                        // skipped; later rows keep their own positions.
                        try {
                            boolean isChangeable = c.getInt(c
                                    .getColumnIndexOrThrow("changeable")) > 0;
                            // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a
                            // non-activity context.
                            shortcutItem = new ShortcutItem(Intent.parseUri(c
                                    .getString(c
                                            .getColumnIndexOrThrow("intent")),
                                    0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                                    isChangeable,
                                    c.getInt(c
                                            .getColumnIndexOrThrow("item_type")),
                                    c.getInt(c
                                            .getColumnIndexOrThrow("page")),
                                    c.getInt(c
                                            .getColumnIndexOrThrow("position")),
                                    c.getInt(c
                                            .getColumnIndexOrThrow("icon_type")),
                                    c.getInt(c
                                            .getColumnIndexOrThrow("icon_resource")),
                                    c.getBlob(c
                                            .getColumnIndexOrThrow("icon")),
                                    c.getString(c
                                            .getColumnIndexOrThrow("icon_name")));
                            shortcutItems.add(shortcutItem);
                        } catch (Exception e) {
                            Log.e("ShortcutPanel", "Exception : " + e.toString());
                        }
                    } while (c.moveToNext());
                    // Pad with empty items so each shortcut lands at its stored position
                    ArrayList shortcuts = new ArrayList();
                    // Set when a blank is inserted; used below to decide whether a full last page
                    // still needs an extra page.
                    boolean hasEmptyItem = false;
                    // Rows come sorted by position. With rows at positions 1, 2 and 4 the list
                    // becomes blank, A, B, blank, C. Two rows with the same position are both
                    // kept, one after the other.
                    for (int i = 0; i < shortcutItems.size(); i++) {
                        while (((ShortcutItem) shortcutItems.get(i))
                                .getPosition() > shortcuts.size()) {
                            hasEmptyItem = true;
                            shortcuts.add(new ShortcutItem());
                        }
                        shortcuts.add(shortcutItems.get(i));
                    }
                    // With the pro key there is one page per five slots plus one, less that extra
                    // page when the slots fill whole pages and a blank was inserted, capped at
                    // five. Seven slots give 2 pages; ten give 3, or 2 if a blank was added;
                    // thirty give 5.
                    if (ControlsApplication.isProKeyInstalled) {
                        pagerCount = shortcuts.size()
                                / 5 + 1;
                        if (shortcuts.size()
                                % 5 == 0
                                && hasEmptyItem) {
                            pagerCount--;
                        }
                        pagerCount = pagerCount > 5 ? 5
                                : pagerCount;
                    } else {
                        // Without the pro key there are three pages, so only the first ten slots
                        // are shown.
                        pagerCount = 3;
                    }

                    ArrayList buttons = new ArrayList();
                    for (int i = 0; i < pagerCount; i++) {
                        buttons.clear();
                        LinearPager pager = null;
                        // The third page becomes a full-size upgrade page instead of shortcut
                        // slots.
                        if (!ControlsApplication.isProKeyInstalled && i == 2) {
                            pager = new BuyProKeyLinearPager(mContext, null);
                            pager.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.FILL_PARENT,
                                    LinearLayout.LayoutParams.FILL_PARENT));
                        } else {
                            pager = (LinearPager) inflater.inflate(
                                    R.layout.shortcut_page, null);
                            ShortcutPagerAdapter adapter = new ShortcutPagerAdapter(
                                    this, i);
                            // Page i takes slots i*5 to i*5+4, stopping at the list's end: with
                            // seven slots page 1 gets slots 5 and 6, and a page past the end gets
                            // none.
                            for (int j = i
                                    * 5; j < Math
                                    .min((i + 1)
                                            * 5,
                                            shortcuts.size()); j++) {
                                buttons.add(shortcuts.get(j));
                            }

                            adapter.setItems(buttons);
                            pager.setAdapter(adapter);
                        }
                        pagers.add(pager);
                    }
                } else {
                    // No rows: two blank pages with the pro key, or two blank pages and an upgrade
                    // page without it.
                    if (ControlsApplication.isProKeyInstalled) {
                        pagerCount = 2;
                    } else {
                        pagerCount = 3;
                    }
                    ArrayList shortcuts = new ArrayList();
                    for (int i = 0; i < pagerCount; i++) {
                        shortcuts.clear();
                        LinearPager pager = null;
                        if (!ControlsApplication.isProKeyInstalled && i == 2) {
                            pager = new BuyProKeyLinearPager(mContext, null);
                            pager.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.FILL_PARENT,
                                    LinearLayout.LayoutParams.FILL_PARENT));
                        } else {
                            pager = (LinearPager) inflater.inflate(
                                    R.layout.shortcut_page, null);
                            ShortcutPagerAdapter adapter = new ShortcutPagerAdapter(
                                    this, i);
                            // Five blank items give the page its five empty slots.
                            for (int j = 0; j < 5; j++) {
                                shortcuts.add(new ShortcutItem());
                            }
                            adapter.setItems(shortcuts);
                            pager.setAdapter(adapter);
                        }
                        pagers.add(pager);
                    }
                }
                c.close();
            }
        }

        // The layout decides the container type; only the horizontal ViewPager has a page
        // indicator.
        if (pagerContainer instanceof ViewPager) {
            pageIndicator = (PageIndicator) mView
                    .findViewById(R.id.shortcut_pageindicator);
            // Resets the indicator before the new page count and pager are attached.
            pageIndicator.resetPage();
            ViewPager pager = (ViewPager) pagerContainer;
            pager.setAdapter(new PanelPagerAdapter(this, pagers));
            pageIndicator.setPageCount(pagerCount);
            pageIndicator.setViewPager(pager);
            // Restores the page selected before the rebuild.
            pager.setCurrentItem(currentPage);
        } else if (pagerContainer instanceof VerticalViewPager) {
            VerticalViewPager pager = (VerticalViewPager) pagerContainer;
            pager.setAdapter(new PanelPagerAdapter(this, pagers));
            pager.setCurrentItem(currentPage);
        }
    }

    @Override
    public View createView(Bundle savedInstanceState) {
        // Set first, since buildPagers inflates each page with it.
        inflater = LayoutInflater.from(mContext);
        mView = inflater.inflate(R.layout.shortcut_panel, null);
        registerObservers();
        // Runs before buildPagers so the first build includes shortcuts copied from the
        // preferences.
        seedDefaultShortcuts();
        buildPagers();
        // The receiver is registered for three actions and unregistered in onDestroy.
        IntentFilter shortcutsFilter = new IntentFilter(
                "com.caldalin.touch.APP");
        shortcutsFilter.addAction("com.caldalin.touch.TOOL");

        shortcutsFilter.addAction("com.caldalin.touch.REMOVE_APP");
        mContext.registerReceiver(mReceiver, shortcutsFilter);
        return mView;
    }

    void registerObservers() {
        mContext.getContentResolver().registerContentObserver(
                ControlDataUris.CONTENT_URI, true, providerObserver);
    }

    @Override
    public void onDestroy() {
        // Requires createView to have run, since buildPagers sets pagers and pagerContainer.
        // Empties each page and then the container before dropping the receiver and observer.
        for (LinearPager pager : (ArrayList<LinearPager>) pagers) {
            pager.removeAllViews();
        }
        pagerContainer.removeAllViews();
        mContext.unregisterReceiver(mReceiver);
        mContext.getContentResolver().unregisterContentObserver(providerObserver);
    }

    @Override
    public void onResume() {
    }
}
