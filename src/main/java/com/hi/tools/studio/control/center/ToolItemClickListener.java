package com.hi.tools.studio.control.center;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ToolItemClickListener implements AdapterView.OnItemClickListener
{
	final ShowAppActivity activity;
	ToolItemClickListener(ShowAppActivity paramActivity)
	{
		this.activity = paramActivity;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		// Broadcasts the chosen tool and closes the picker.
		ToolItem localToolItem = (ToolItem)paramAdapterView.getItemAtPosition(paramInt);
		Intent localIntent = new Intent("com.caldalin.touch.TOOL");
		// Without a uri, the broadcast goes out with no extras and itemPosition is kept.
		if (localToolItem.uri != null)
		{
			localIntent.putExtra("tool_uri", localToolItem.uri);
			localIntent.putExtra("tool_pkgname", localToolItem.mPackageName);
			localIntent.putExtra("tool_iconres", localToolItem.mIconId);
			localIntent.putExtra("tool_iconname", localToolItem.iconName);
			localIntent.putExtra("item_position", this.activity.itemPosition);
			// Reset to -1 once the slot position has been sent.
			this.activity.itemPosition = -1;
		}
		this.activity.sendBroadcast(localIntent);
		this.activity.finish();
	}
}
