/*
 * Click handler that dismisses the AlertDialog it was built with; it stores the owning task, but
 * onClick does not use it.
 */
package com.caldalin.ezsdk.push;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {

	DismissClickListener(PushDialogTask owner, AlertDialog alertDialog) {
		this.owner = owner;
		this.dialog = alertDialog;
	}

	private final AlertDialog dialog;
	final PushDialogTask owner;

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
