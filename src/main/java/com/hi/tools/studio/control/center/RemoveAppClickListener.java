package com.hi.tools.studio.control.center;

import android.content.Intent;
import android.view.View;

class RemoveAppClickListener
  implements View.OnClickListener
{
  final ShowAppActivity activity;

  RemoveAppClickListener(ShowAppActivity paramActivity)
  {
    this.activity = paramActivity;
  }

  /**
   * Always sends the slot position with the remove broadcast, then resets it to -1 and closes.
   */
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent("com.caldalin.touch.REMOVE_APP");
    localIntent.putExtra("item_position", this.activity.itemPosition);
    this.activity.itemPosition = -1;
    this.activity.sendBroadcast(localIntent);
    this.activity.finish();
  }
}
