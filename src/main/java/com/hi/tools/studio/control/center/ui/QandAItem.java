package com.hi.tools.studio.control.center.ui;

/**
 * Data for one Q&A row: the question title, its answer content and its selected state.
 */
class QandAItem
{
	final QandAActivity activity;
    public String title;
    public String content;
    public boolean selected;

    public QandAItem(QandAActivity qandaactivity, String title, String content, boolean selected)
    {
        activity = qandaactivity;
        this.title = title;
        this.content = content;
        this.selected = selected;
    }
}
