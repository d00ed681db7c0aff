package com.hi.tools.studio.control.center.widget;

/**
 * Adapter of SimpleLinearLayout: a count and one view per position.
 */
public abstract class SimpleListAdapter extends ListAdapterBase
{
}
