/*
 * Dialog with a title, a caller-supplied content view and up to two buttons, configured through
 * chained setters before show. onCreate inflates changelog_dialog, puts the content view in the
 * custom panel and shows a button only when its text was set; both buttons share
 * ReleaseDialogButtonListener. show is gated by an EasyPush dialog hold. The dialog appears only
 * when the hold reads 0, and it then sets the hold to 1 and registers a dismiss listener that sets
 * it back.
 */
package com.hi.tools.studio.control.center.changelog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldalin.ezsdk.push.EasyPush;
import com.hi.tools.studio.control.center.R;

public class ReleaseNotesDialog extends Dialog {
	/**
	 * Must be set through setCustomView before show, since onCreate adds it to the panel.
	 */
	View contentView;
	String title;
	/**
	 * Never set in this class, so onCreate leaves the layout's icon as it is.
	 */
	int iconRes = 0;
	String positiveText;
	String negativeText;
	PrimaryClickListener positiveListener;
	SecondaryClickListener negativeListener;
	/**
	 * Stays false in this class, so back presses and outside touches don't close the dialog and a
	 * button is the way out.
	 */
	boolean cancelable = false;
	Button positiveButton;
	Button negativeButton;
	TextView titleView;
	ViewGroup contentContainer;
	ImageView mIcon;

	public ReleaseNotesDialog(Context context) {
		super(context);
	}

	public ReleaseNotesDialog setCustomView(View view) {
		this.contentView = view;
		return this;
	}

	/**
	 * Created at field initialisation, so it exists before onCreate wires it to both buttons.
	 */
	View.OnClickListener mButtonHandler = new ReleaseDialogButtonListener(this);

	/**
	 * The text is resolved from the resource id at once; in onCreate the button shows only if this
	 * was called.
	 */
	public ReleaseNotesDialog setNegativeButton(int message, SecondaryClickListener negativeListener) {
		this.negativeText = getContext().getString(message);
		this.negativeListener = negativeListener;
		return this;
	}

	public ReleaseNotesDialog setPositiveButton(int message, PrimaryClickListener primaryAction) {
		this.positiveText = getContext().getString(message);
		this.positiveListener = primaryAction;
		return this;
	}

	public ReleaseNotesDialog setTitle(String title) {
		this.title = title;
		return this;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, as the platform rejects it once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.changelog_dialog);

		this.contentContainer = (ViewGroup) findViewById(R.id.customPanel);
		// Children from the layout are removed so only the custom view shows in the panel.
		this.contentContainer.removeAllViews();
		this.contentContainer.addView(this.contentView);

		this.titleView = ((TextView) findViewById(R.id.alertTitle));
		this.titleView.setText(this.title);

		this.mIcon = ((ImageView) findViewById(R.id.icon));
		if (this.iconRes != 0) {
			this.mIcon.setImageResource(this.iconRes);
		}
		this.positiveButton = ((Button) findViewById(R.id.ok));
		this.positiveButton.setOnClickListener(this.mButtonHandler);
		this.negativeButton = ((Button) findViewById(R.id.cancel));
		this.negativeButton.setOnClickListener(this.mButtonHandler);
		if (this.positiveText == null) {
			this.positiveButton.setVisibility(View.GONE);
		} else {
			this.positiveButton.setVisibility(View.VISIBLE);
			this.positiveButton.setText(this.positiveText);
		}
		if (this.negativeText == null) {
			this.negativeButton.setVisibility(View.GONE);
		} else {
			this.negativeButton.setVisibility(View.VISIBLE);
			this.negativeButton.setText(this.negativeText);
		}
		setCancelable(this.cancelable);
	}

	/**
	 * Centres the dialog at full width and content height, with a light dim, a custom window
	 * animation and a holo background.
	 */
	protected void onStart() {
		Window mWindow = getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		mWindow.setBackgroundDrawableResource(R.drawable.dialog_full_holo);
		lp.gravity = Gravity.CENTER;
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		lp.dimAmount = 0.38F;
		lp.windowAnimations = R.style.DialogWindowAnim;
	}

	public void show() {
		int dialogFlag = EasyPush.getDialogHold("get in release notes.");
		// When the hold is already nonzero the call does nothing, so this dialog is skipped rather
		// than queued.
		if (dialogFlag == 0) {
			EasyPush.setDialogHold("set when show release notes.", 1);
			super.show();
			// The dismiss listener registered after showing is what resets the hold to 0.
			setOnDismissListener(new ReleaseDialogDismissListener(this));
		}
	}
}
