/*
 * Builds the recommendation dialog's body from one ApplicationItem: an AppItemView row with the
 * item's icon, title and publisher, then a details line built from a format string, then two
 * equal-width buttons. It attaches no behaviour itself; the dialog's owner supplies the click
 * handlers through the two setters.
 */
package com.caldalin.ezsdk.push.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import com.caldalin.ezsdk.push.EasyPush;
import com.caldalin.ezsdk.push.ImageLoader;
import com.caldalin.ezsdk.push.resources.PushDrawables;
import com.hi.tools.studio.control.center.R;

/**
 * Content of the daily recommendation dialog: the item's row, its details, and the cancel and view
 * buttons. The row is a view area too.
 */
public class RecommendDialog extends LinearLayout {

	private final AppItemView itemView;
	private final Button cancelButton;
	private final Button viewButton;

	public RecommendDialog(Activity activity, EasyPush.ApplicationItem item) {
		super(activity);
		setOrientation(VERTICAL);
		itemView = new AppItemView(activity);
		// The bundled default icon is set before ImageLoader is asked for the item's icon URL,
		// keyed by the item's title, so the row has an image from the start.
		itemView.getIconView().setImageDrawable(PushDrawables.getInstance().loadDrawable(activity, PushDrawables.defaultAppIcon));
		ImageLoader.getInstance().showImage(item.getTitle(), item.getIconUrl(), itemView.getIconView());
		itemView.getTitleView().setText(item.getTitle());
		itemView.getDescriptionView().setText(item.getPublisher());
		addView(itemView);
		TextView details = new TextView(activity);
		// Version, rate and price fill the format arguments of easypush_details in that order.
		details.setText(activity.getString(R.string.easypush_details, item.getVersion(), item.getRate(), item.getPrice()));
		int pad = (int) PushDrawables.dipToPx(6);
		details.setPadding(pad, 0, pad, pad);
		addView(details);
		LinearLayout buttons = new LinearLayout(activity);
		cancelButton = new Button(activity);
		cancelButton.setText(R.string.easypush_cancel);
		viewButton = new Button(activity);
		viewButton.setText(R.string.easypush_view);
		buttons.addView(cancelButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(viewButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(buttons);
	}

	public void setCancelListener(View.OnClickListener listener) {
		cancelButton.setOnClickListener(listener);
	}

	public void setViewListener(View.OnClickListener listener) {
		viewButton.setOnClickListener(listener);
		// The same listener is also set on the row, so tapping the item acts like the view button.
		itemView.setOnClickListener(listener);
	}
}
