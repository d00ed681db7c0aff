package com.hi.tools.studio.control.center.widget;

import android.view.View;

/**
 * Chooses its row of the SingleChoice when the row is clicked.
 */
class ChoiceItemClickListener implements View.OnClickListener
{
    final SingleChoice choice;
    final int index;

    ChoiceItemClickListener(SingleChoice choice, int index)
    {
        this.choice = choice;
        this.index = index;
    }

    @Override
    public void onClick(View view)
    {
        choice.choose(index);
    }
}
