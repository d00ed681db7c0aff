/*
 * Stacks a centred loading row over a ListView that fills the rest of the height. The getters hand
 * out each part, so a list screen can fill the list and then hide or reword the row when loading
 * ends.
 */
package com.caldalin.ezsdk.push.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hi.tools.studio.control.center.R;

/**
 * A list page built in code: a loading row (progress bar and message) above the list.
 */
public class LoadingView extends LinearLayout {

	private final LinearLayout loadingRow;
	private final ProgressBar progressBar;
	private final TextView messageView;
	private final ListView listView;

	public LoadingView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		loadingRow = new LinearLayout(context);
		loadingRow.setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(context);
		messageView = new TextView(context);
		messageView.setText(R.string.easypush_loading);
		loadingRow.addView(progressBar);
		loadingRow.addView(messageView);
		listView = new ListView(context);
		// The row is added first with wrap-content, so the list sits beneath it and takes the
		// remaining space. If the row is set to GONE, the list moves up to the top.
		addView(loadingRow, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public LinearLayout getLoadingRow() {
		return loadingRow;
	}

	public ProgressBar getProgressBar() {
		return progressBar;
	}

	public TextView getMessageView() {
		return messageView;
	}

	public ListView getListView() {
		return listView;
	}
}
