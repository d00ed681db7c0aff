package com.hi.tools.studio.control.center.widget;

/**
 * Adapter of a DragSortListView: a dragged row dropped elsewhere moves from one list position to
 * another.
 */
public interface DragSortAdapter
{
    public void moveItem(int from, int to);
}
