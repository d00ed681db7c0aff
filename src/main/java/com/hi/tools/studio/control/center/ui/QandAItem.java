package com.hi.tools.studio.control.center.ui;

/**
 * Data for one Q&A row: first and second text plus its selected state.
 */
class QandAItem
{
	final QandAActivity activity;
    public String firstText;
    public String secondText;
    public boolean selected;

    public QandAItem(QandAActivity qandaactivity, String firstText, String secondText, boolean selected)
    {
        activity = qandaactivity;
        this.firstText = firstText;
        this.secondText = secondText;
        this.selected = selected;
    }
}
