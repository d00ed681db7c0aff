package com.hi.tools.studio.control.center.settings;

import android.graphics.Bitmap;

/**
 * One media-button receiver: its app label, package, receiver class and scaled icon.
 */
class AppEntry {
	String label;
	String pkg;
	String name;
	Bitmap icon;
}
