/*
 * Holds the views of one Q&A row and switches them between collapsed and expanded looks. The four
 * view fields are not assigned here and must be set before any setter is called.
 */
package com.hi.tools.studio.control.center.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class QandAViewHolder
{
    TextView titleView;
    ImageView collapsedArrow;
    ImageView expandedArrow;
    TextView subtitleView;
    final QandAActivity activity;
    QandAViewHolder(QandAActivity activity)
    {
    	this.activity = activity;
    }
    /**
     * Selected shows the subtitle and the expanded arrow; unselected removes the subtitle with
     * GONE and shows the collapsed arrow, so exactly one arrow is visible.
     */
    public void setArrowState(boolean isSelected) {
       
            subtitleView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
           
            if (isSelected) {
                collapsedArrow.setVisibility(View.GONE);
                expandedArrow.setVisibility(View.VISIBLE);
            } else {
                collapsedArrow.setVisibility(View.VISIBLE);
                expandedArrow.setVisibility(View.GONE);
            }
     }

    public void setSubtitle(String text) {
    	subtitleView.setText(text);
    }

    public void setTitle(String text) {
    	titleView.setText(text);
    }
}
