/*
 * On a grid tap, opens an AppChooserDialog for the tapped AppInfo, centered and sized to the
 * screen width divided by 1.2.
 */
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

  AppItemClickListener(ShowAppActivity activity)
  {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    AppInfo appInfo = (AppInfo)parent.getItemAtPosition(position);
    AppChooserDialog dialog = new AppChooserDialog(this.activity, this.activity);
    // Must run before show, so the gallery has items when the dialog appears.
    dialog.bindAppInfo(appInfo);
    Window window = dialog.getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    window.setGravity(Gravity.CENTER);
    // A 1080-pixel-wide screen gives 900 pixels.
    params.width = ((int)(this.activity.metrics.widthPixels / 1.2F));
    window.setAttributes(params);
    dialog.show();
  }
}
