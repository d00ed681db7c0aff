/*
 * Three directions in which the panel travels as it opens.
 */
package com.hi.tools.studio.control.center.ui;

public enum Towards {
	TOWARDS_RIGHT,
	TOWARDS_UP,
	TOWARDS_LEFT;
}
