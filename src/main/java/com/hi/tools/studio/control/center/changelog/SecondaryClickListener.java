/*
 * Callback for the dialog's negative button, run before the dialog dismisses itself.
 */
package com.hi.tools.studio.control.center.changelog;

interface SecondaryClickListener {
	void onClick();
}
