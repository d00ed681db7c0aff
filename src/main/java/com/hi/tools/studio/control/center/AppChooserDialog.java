/*
 * Dialog for picking the icon that goes with a chosen app. A gallery lists the app's own icon
 * followed by six background drawables, and an image switcher previews whichever entry is
 * selected. The constructor wires the views, and bindAppInfo must then fill the gallery before the
 * dialog is shown. onItemSelected tracks the choice in selectedPosition. The confirm button
 * broadcasts the app and icon choice, then closes both the dialog and the activity.
 */
package com.hi.tools.studio.control.center;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

class AppChooserDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory
{
  BackgroundAdapter backgroundAdapter;
  AppInfo appInfo;
  Button confirmButton;
  Button cancelButton;
  /**
   * IconItem list built by bindAppInfo and shared with backgroundAdapter; index 0 is the app's own
   * icon.
   */
  ArrayList items;
  Context mContext;
  Gallery gallery;
  ImageSwitcher imageSwitcher;
  /**
   * Index into items of the gallery selection; it starts at 0, so confirming without moving the
   * gallery picks the app's own icon.
   */
  int selectedPosition = 0;
  final ShowAppActivity activity;

  protected AppChooserDialog(ShowAppActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
    // The layout has to be set before the findViewById calls below, which would otherwise return
    // null.
    setContentView(R.layout.app_select);
    setTitle(R.string.title_app_select);
    this.mContext = context;
    this.gallery = ((Gallery)findViewById(R.id.app_gallery_wrapper));
    this.gallery.setOnItemSelectedListener(this);

    this.imageSwitcher = ((ImageSwitcher)findViewById(R.id.app_image_switcher));
    this.imageSwitcher.setFactory(this);

    this.confirmButton = ((Button)findViewById(R.id.app_select_confirm));
    this.confirmButton.setOnClickListener(this);

    this.cancelButton = ((Button)findViewById(R.id.app_select_cancel));
    this.cancelButton.setOnClickListener(this);
  }

  public void bindAppInfo(AppInfo appInfo)
  {
    this.appInfo = appInfo;
    this.items = new ArrayList();
    // The app's own icon gets resource id 0 and an empty name, which onClick reads as having no
    // background resource.
    this.items.add(new IconItem(this.activity, 0, this.appInfo.icon, ""));
    this.items.add(new IconItem(this.activity, R.drawable.icon_bg_flash, 
    		mContext.getResources().getDrawable(R.drawable.icon_bg_flash),  "flash_bg"));
    this.items.add(new IconItem(this.activity, R.drawable.icon_bg_clock, 
    		mContext.getResources().getDrawable(R.drawable.icon_bg_clock),  "clock_bg"));
    this.items.add(new IconItem(this.activity, R.drawable.icon_bg_calculator, 
    		mContext.getResources().getDrawable(R.drawable.icon_bg_calculator),  "computer_bg"));
    this.items.add(new IconItem(this.activity, R.drawable.icon_bg_camera, 
    		mContext.getResources().getDrawable(R.drawable.icon_bg_camera),  "photo_bg"));
    this.items.add(new IconItem(this.activity, R.drawable.icon_bg_systemsettings, 
    		mContext.getResources().getDrawable(R.drawable.icon_bg_systemsettings),  "systemset_bg"));
    this.items.add(new IconItem(this.activity, R.drawable.icon_bg_quickset, 
    		mContext.getResources().getDrawable(R.drawable.icon_bg_quickset),  "control_setting_bg"));
    this.backgroundAdapter = new BackgroundAdapter(this.activity, this.mContext, this.items);
    this.gallery.setAdapter(this.backgroundAdapter);
    // Shows the entry at selectedPosition, which is 0 on a new dialog.
    this.gallery.setSelection(this.selectedPosition);
  }

  /**
   * ViewFactory callback the image switcher uses to create the views it alternates between; each
   * fills its parent and keeps the preview's aspect ratio.
   */
  public View makeView()
  {
    ImageView imageView = new ImageView(this.mContext);
    imageView.setBackgroundColor(this.mContext.getResources().getColor(R.color.black_or_white));
    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    return imageView;
  }

  public void onClick(View view)
  {
    switch (view.getId()) {

    case R.id.app_select_cancel:
    	dismiss();
    	break;
    case R.id.app_select_confirm:
    	Intent intent = new Intent("com.caldalin.touch.APP");
    	// Without a package name the broadcast below still goes out, but with no extras.
    	if (this.appInfo.packageName != null){
    		intent.putExtra("package_name", this.appInfo.packageName);
    		intent.putExtra("activity_name", this.appInfo.activityName);
    		intent.putExtra("item_position", this.activity.itemPosition);
    		// Icon extras are added only for a background drawable; for index 0 (resource 0) the
    		// receiver gets the app fields alone.
    		if (((IconItem)this.items.get(this.selectedPosition)).getIconRes() != 0){
    			intent.putExtra("app_iconres", ((IconItem)this.items.get(this.selectedPosition)).getIconRes());
    			intent.putExtra("app_iconname", ((IconItem)this.items.get(this.selectedPosition)).getIconName());
    		}
    		// Reset only after the position has been copied into the intent.
    		activity.itemPosition = -1;
    	}
    	activity.sendBroadcast(intent);
    	dismiss();
    	// Finishing the activity after dismissing the dialog closes the whole chooser.
    	activity.finish();
    	break;
    }
   
  }

  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    // Kept so onClick can look up the chosen item without asking the gallery.
    this.selectedPosition = position;
    IconItem item = (IconItem)parent.getAdapter().getItem(position);
    this.imageSwitcher.setImageDrawable(item.getIcon());
  }

  public void onNothingSelected(AdapterView<?> parent)
  {
  }
}
