/*
 * Caches an app_grid_cell's icon and label views in its tag, so recycled cells skip findViewById.
 */
package com.hi.tools.studio.control.center;

import android.widget.ImageView;
import android.widget.TextView;

 class ViewHolder
{
		final ShowAppActivity activity;
		public ImageView icon;
		public TextView label;

		ViewHolder(ShowAppActivity activity)
		{
			this.activity = activity;
		}
	}
