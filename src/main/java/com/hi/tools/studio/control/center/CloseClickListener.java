/*
 * Click handler that only finishes the owning ShowAppActivity, closing the chooser without any
 * broadcast.
 */
package com.hi.tools.studio.control.center;

import android.view.View;

class CloseClickListener
  implements View.OnClickListener
{
  final ShowAppActivity activity;

  CloseClickListener(ShowAppActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.finish();
  }
}
