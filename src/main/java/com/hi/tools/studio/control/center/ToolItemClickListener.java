/*
 * Broadcasts the tapped ToolItem under the TOOL action and finishes the activity.
 */
package com.hi.tools.studio.control.center;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ToolItemClickListener implements AdapterView.OnItemClickListener
{
	final ShowAppActivity activity;
	ToolItemClickListener(ShowAppActivity activity)
	{
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		ToolItem toolItem = (ToolItem)parent.getItemAtPosition(position);
		Intent intent = new Intent("com.caldalin.touch.TOOL");
		// A tool with a null uri is sent with no extras, and itemPosition then keeps its value.
		if (toolItem.uri != null)
		{
			intent.putExtra("tool_uri", toolItem.uri);
			intent.putExtra("tool_pkgname", toolItem.mPackageName);
			intent.putExtra("tool_iconres", toolItem.mIconId);
			intent.putExtra("tool_iconname", toolItem.iconName);
			intent.putExtra("item_position", this.activity.itemPosition);
			// Reset only after the position has been put into the intent.
			this.activity.itemPosition = -1;
		}
		this.activity.sendBroadcast(intent);
		this.activity.finish();
	}
}
