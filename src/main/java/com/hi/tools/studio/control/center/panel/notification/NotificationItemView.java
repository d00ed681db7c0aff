package com.hi.tools.studio.control.center.panel.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.widget.ProgressTextBar;

/**
 * One notification tile: the value as title, a labelled progress bar, a container with the "new"
 * icon (shown only by the pro prompt) and a badge at the right edge that separates it from the
 * next tile.
 */
public class NotificationItemView extends LinearLayout {
	private TextView titleView;
	private ProgressTextBar progressBar;
	private View container;
	private ImageView iconView;
	private View badgeView;

	public NotificationItemView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.notification_item, this, true);
		titleView = (TextView) findViewById(R.id.notification_title);
		progressBar = (ProgressTextBar) findViewById(R.id.notification_progress);
		container = findViewById(R.id.notification_container);
		iconView = (ImageView) findViewById(R.id.notification_icon);
		badgeView = findViewById(R.id.notification_badge);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public View getTitleView() {
		return titleView;
	}

	public void setProgressText(String text) {
		progressBar.setText(text);
	}

	public void setProgress(int progress) {
		progressBar.setProgress(progress);
	}

	public ProgressTextBar getProgressBar() {
		return progressBar;
	}

	public View getContainer() {
		return container;
	}

	public void setIconVisibility(int visibility) {
		iconView.setVisibility(visibility);
	}

	public void setBadgeVisibility(int visibility) {
		badgeView.setVisibility(visibility);
	}
}
