/*
 * Handles the view button of the recommendation dialog: it dismisses the dialog, then asks the
 * shared EasyPush activity to open a market details URI built from the item's package name.
 */
package com.caldalin.ezsdk.push;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

/**
 * The dialog's view button: closes the dialog and opens the item's market page.
 */
class ViewClickListener implements View.OnClickListener {

	ViewClickListener(PushDialogTask owner, AlertDialog alertDialog, EasyPush.ApplicationItem item) {
		this.owner = owner;
		this.dialog = alertDialog;
		this.item = item;
	}

	private final AlertDialog dialog;
	private final EasyPush.ApplicationItem item;
	final PushDialogTask owner;

	@Override
	public void onClick(View view) {
		// The dialog is dismissed first, so it closes even when no activity can take the market
		// URI; that failure is only logged.
		dialog.dismiss();
		try {
			EasyPush.mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + item.getPackageName())));
		} catch (Exception e) {
			Log.e("easysdk", "open market : " + e.toString());
		}
	}
}
