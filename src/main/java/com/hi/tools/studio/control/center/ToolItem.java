/*
 * Plain data for one tool entry: ToolListAdapter draws mName and the drawable mIconId, and
 * ToolItemClickListener broadcasts the remaining fields.
 */
package com.hi.tools.studio.control.center;

public class ToolItem {
	public String uri;
	public String mName;
	public String mPackageName;
	public String iconName;
	public int mIconId;

	public ToolItem(String uri, String name,
			String packageName, String iconName, int iconId) {
		this.uri = uri;
		this.mName = name;
		this.mPackageName = packageName;
		this.iconName = iconName;
		this.mIconId = iconId;
	}
}
