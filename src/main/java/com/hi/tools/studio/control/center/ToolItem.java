package com.hi.tools.studio.control.center;

public class ToolItem {
	/**
	 * A null uri makes the click broadcast carry no extras.
	 */
	public String uri;
	public String mName;
	public String mPackageName;
	public String iconName;
	public int mIconId;

	/**
	 * Arguments are, in order: uri, name, package, icon name and icon resource id.
	 */
	public ToolItem(String paramString1, String paramString2,
			String paramString3, String paramString4, int paramInt) {
		this.uri = paramString1;
		this.mName = paramString2;
		this.mPackageName = paramString3;
		this.iconName = paramString4;
		this.mIconId = paramInt;
	}
}
