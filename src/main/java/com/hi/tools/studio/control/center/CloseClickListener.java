package com.hi.tools.studio.control.center;

import android.view.View;

class CloseClickListener
  implements View.OnClickListener
{
  final ShowAppActivity activity;

  CloseClickListener(ShowAppActivity paramActivity)
  {
    this.activity = paramActivity;
  }

  /**
   * Closes without sending a broadcast; itemPosition is left unchanged.
   */
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
