/*
 * Lays out one list row in code: a horizontal LinearLayout holding a 48 dp square icon, then a
 * vertical column with a larger title over a description, all sized through dipToPx. Callers fill
 * the row through the three getters; the view holds no item data of its own.
 */
package com.caldalin.ezsdk.push.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldalin.ezsdk.push.resources.PushDrawables;

/**
 * One row of a recommendation list: icon, then title above description.
 */
public class AppItemView extends LinearLayout {

	private final ImageView iconView;
	private final TextView titleView;
	private final TextView descriptionView;

	public AppItemView(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		int pad = (int) PushDrawables.dipToPx(6);
		setPadding(pad, pad, pad, pad);
		iconView = new ImageView(context);
		int size = (int) PushDrawables.dipToPx(48);
		addView(iconView, size, size);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		// Only the left side is padded, so the text column starts 6 dp after the icon.
		texts.setPadding(pad, 0, 0, 0);
		titleView = new TextView(context);
		titleView.setTextSize(18);
		descriptionView = new TextView(context);
		texts.addView(titleView);
		texts.addView(descriptionView);
		addView(texts);
	}

	public ImageView getIconView() {
		return iconView;
	}

	public TextView getTitleView() {
		return titleView;
	}

	public TextView getDescriptionView() {
		return descriptionView;
	}
}
