/*
 * Broadcasts the REMOVE_APP action carrying the activity's current itemPosition, then resets that
 * position to -1 and finishes the activity.
 */
package com.hi.tools.studio.control.center;

import android.content.Intent;
import android.view.View;

class RemoveAppClickListener
  implements View.OnClickListener
{
  final ShowAppActivity activity;

  RemoveAppClickListener(ShowAppActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    Intent intent = new Intent("com.caldalin.touch.REMOVE_APP");
    // Read before the reset below, so the intent carries the real position.
    intent.putExtra("item_position", this.activity.itemPosition);
    this.activity.itemPosition = -1;
    this.activity.sendBroadcast(intent);
    this.activity.finish();
  }
}
