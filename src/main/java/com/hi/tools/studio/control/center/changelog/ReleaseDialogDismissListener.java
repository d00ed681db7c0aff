/*
 * Sets the EasyPush dialog hold back to 0 when the release notes dialog closes, undoing the 1 that
 * ReleaseNotesDialog.show sets, so the next show that reads the hold can proceed.
 */
package com.hi.tools.studio.control.center.changelog;

import android.content.DialogInterface;

import com.caldalin.ezsdk.push.EasyPush;

class ReleaseDialogDismissListener implements DialogInterface.OnDismissListener {
	final ReleaseNotesDialog releaseDialog;

	ReleaseDialogDismissListener(ReleaseNotesDialog releaseDialog) {
		this.releaseDialog = releaseDialog;
	}

	public void onDismiss(DialogInterface dialog) {
		EasyPush.setDialogHold("set when recommends on dismiss.", 0);
	}
}
