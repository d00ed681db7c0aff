/*
 * Callback for the dialog's positive button, run before the dialog dismisses itself.
 */
package com.hi.tools.studio.control.center.changelog;

interface PrimaryClickListener {
	void onClick();
}
