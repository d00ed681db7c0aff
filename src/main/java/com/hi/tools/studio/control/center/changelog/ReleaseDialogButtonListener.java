/*
 * Shared click handler for both dialog buttons. It tells the buttons apart by reference, runs the
 * matching listener when one was set, and dismisses the dialog after any click, including one from
 * another view.
 */
package com.hi.tools.studio.control.center.changelog;

import android.view.View;

class ReleaseDialogButtonListener implements View.OnClickListener {
	final ReleaseNotesDialog releaseDialog;

	ReleaseDialogButtonListener(ReleaseNotesDialog releaseDialog) {
		this.releaseDialog = releaseDialog;
	}

	public void onClick(View v) {
		if (v == this.releaseDialog.positiveButton) {
			if (this.releaseDialog.positiveListener != null) this.releaseDialog.positiveListener.onClick();
		} else if (v == this.releaseDialog.negativeButton && this.releaseDialog.negativeListener != null) this.releaseDialog.negativeListener.onClick();
		this.releaseDialog.dismiss();
	}
}
