/*
 * Runs on the thread that created it. On message 1 from AppLoadThread it hides the progress
 * dialog, attaches the app adapter to the bottom grid, and sizes the grid so every row fits.
 */
package com.hi.tools.studio.control.center;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

class AppGridHandler extends Handler {
	final ShowAppActivity activity;

	AppGridHandler(ShowAppActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			this.activity.progressDialog.dismiss();
			this.activity.bottomGrid.setAdapter(this.activity.appAdapter);
			int rows;
			// Rows are the ceiling of apps/4: 9 apps give 1 + 2 = 3 rows, and 8 give 2.
			if (this.activity.apps.size() % 4 == 0){
				rows = this.activity.apps.size() / 4;
			}else{
				rows = 1 + this.activity.apps.size() / 4;
			}

			int height = (int) (rows * this.activity.cellSize);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
			this.activity.bottomGrid.setLayoutParams(params);
			break;

		}
	}
}
