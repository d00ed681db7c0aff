package com.hi.tools.studio.control.center;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

class AppItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ShowAppActivity activity;

  AppItemClickListener(ShowAppActivity paramActivity)
  {
    this.activity = paramActivity;
  }

  /**
   * Opens the background chooser for the tapped app.
   */
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    AppInfo localAppInfo = (AppInfo)paramAdapterView.getItemAtPosition(paramInt);
    AppChooserDialog localAppChooserDialog = new AppChooserDialog(this.activity, this.activity);
    localAppChooserDialog.bindAppInfo(localAppInfo);
    Window localWindow = localAppChooserDialog.getWindow();
    WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
    localWindow.setGravity(Gravity.CENTER);
    // The dialog width is the screen width divided by 1.2; for example, 1080 px gives 900 px.
    localLayoutParams.width = ((int)(this.activity.metrics.widthPixels / 1.2F));
    // The changed attributes only take effect once they are passed back through setAttributes.
    localWindow.setAttributes(localLayoutParams);
    localAppChooserDialog.show();
  }
}
