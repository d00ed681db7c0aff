/*
 * Sets up the slot chooser screen. onCreate reads the slot index, builds the fixed tool grid, and
 * attaches listeners that each receive this activity. It then shows a progress dialog and starts
 * AppLoadThread. The package-private fields hold this activity's state for those helpers; the app
 * grid gets no adapter here.
 */
package com.hi.tools.studio.control.center;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * Slot chooser: a grid of built-in tools and a grid of launcher apps for the slot "item_position".
 * The choice goes out as a broadcast; "show_delete" false hides the remove button.
 */
public class ShowAppActivity extends Activity {
	/**
	 * -1 means no slot, and the value stays -1 when the intent lacks "item_position".
	 */
	int itemPosition = -1;
	Context mContext;
	ProgressDialog progressDialog;
	GridView bottomGrid;
	AppListAdapter appAdapter;
	ArrayList apps = new ArrayList();
	float cellSize;
	DisplayMetrics metrics;
	AppInfo appInfo;
	Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_app);
		mContext = this;
		mHandler = new AppGridHandler(this);
		metrics = getResources().getDisplayMetrics();
		// getDimension returns pixels already scaled to the screen density.
		cellSize = getResources().getDimension(R.dimen.app_cell_height);
		itemPosition = getIntent().getIntExtra("item_position", -1);

		// Tool uris are the default_* names that ShortcutPanel maps to its shortcut actions.
		ArrayList tools = new ArrayList();
		tools.add(new ToolItem("default_flashlight", getString(R.string.tool_flashlight), getPackageName(), "flash_bg", R.drawable.flash_bg));
		tools.add(new ToolItem("default_cleanmemory", getString(R.string.tool_clean_memory), getPackageName(), "cleanmemory_bg", R.drawable.cleanmemory_bg));
		tools.add(new ToolItem("default_expand_status_bar", getString(R.string.tool_expand_status_bar), getPackageName(), "statusbar_bg", R.drawable.statusbar_bg));
		tools.add(new ToolItem("default_home", getString(R.string.tool_home), getPackageName(), "home_bg", R.drawable.home_bg));
		tools.add(new ToolItem("default_lock_screen", getString(R.string.tool_lock_screen), getPackageName(), "lockscreen_bg", R.drawable.lockscreen_bg));
		GridView toolGrid = (GridView) findViewById(R.id.show_app_tools);
		toolGrid.setAdapter(new ToolListAdapter(this, tools));
		toolGrid.setOnItemClickListener(new ToolItemClickListener(this));

		bottomGrid = (GridView) findViewById(R.id.show_app_apps);
		bottomGrid.setOnItemClickListener(new AppItemClickListener(this));
		findViewById(R.id.show_app_close).setOnClickListener(new CloseClickListener(this));
		View remove = findViewById(R.id.show_app_remove);
		remove.setOnClickListener(new RemoveAppClickListener(this));
		// A missing extra counts as true, so the remove button shows by default.
		if (!getIntent().getBooleanExtra("show_delete", true)) {
			remove.setVisibility(View.GONE);
		}

		// Shown before the thread starts; a null title gives a dialog with only the message.
		progressDialog = ProgressDialog.show(this, null, getString(R.string.show_app_loading));
		new AppLoadThread(this).start();
	}
}
