/*
 * Action for the changelog's OK button that does nothing; ReleaseDialogButtonListener still
 * dismisses the dialog after it runs.
 */
package com.hi.tools.studio.control.center.changelog;

class NoOpClickListener implements SecondaryClickListener {
	final ChangeLog changeLog;

	NoOpClickListener(ChangeLog changeLog) {
		this.changeLog = changeLog;
	}

	public void onClick() {}
}
