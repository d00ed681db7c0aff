package com.hi.tools.studio.control.center.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one Q&A row's views; the view fields must be assigned before any setter is called.
 */
class QandAViewHolder
{
    TextView firstTextView;
    ImageView firstViewArrow;
    ImageView secondViewArrow;
    TextView secondtTextView;
    final QandAActivity activity;
    QandAViewHolder(QandAActivity activity)
    {
    	this.activity = activity;
    }
    /**
     * Selected rows show the subtitle and the second arrow; unselected rows hide the subtitle and
     * show the first arrow.
     */
    public void setArrowState(boolean isSelected) {
       
            secondtTextView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
           
            if (isSelected) {
                firstViewArrow.setVisibility(View.GONE);
                secondViewArrow.setVisibility(View.VISIBLE);
            } else {
                firstViewArrow.setVisibility(View.VISIBLE);
                secondViewArrow.setVisibility(View.GONE);
            }
     }

    public void setSubtitle(String text) {
    	secondtTextView.setText(text);
    }

    public void setTitle(String text) {
    	firstTextView.setText(text);
    }
}
