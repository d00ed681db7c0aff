package com.hi.tools.studio.control.center.ui;

import android.view.View;
import android.widget.AdapterView;

class QandAItemClickListener implements AdapterView.OnItemClickListener
{
    final QandAActivity activity;

    QandAItemClickListener(QandAActivity qandaactivity)
    {
    	this.activity = qandaactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long l)
    {
        // A tap on a row expands or collapses that position through the activity's adapter.
        activity.adapter.toggleItem(position);
    }
}
