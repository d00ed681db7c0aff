/*
 * Runs a screen for buying or restoring a single pro key through in-app billing. onCreate reads a
 * saved int from preferences, picks a first UI state from it, creates an IabHelper and, when a
 * network is up and setup isn't done, starts setup. Setup, inventory and purchase results arrive
 * in separate listener classes that hold this activity and call back into showProgress, updateUi
 * and logError. Those listeners also read the package-private fields directly, so progressDialog,
 * iabHelper, tank and the listener fields are state shared across the package. updateUi maps each
 * IabResult response code, including the local codes 9900 to 9903, onto the status text, the
 * action button and the buy container.
 */
package com.hi.tools.studio.control.center.billing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.billing.util.IabHelper;
import com.hi.tools.studio.control.center.billing.util.IabResult;
import com.hi.tools.studio.control.center.billing.util.OnIabPurchaseFinishedListener;
import com.hi.tools.studio.control.center.billing.util.Purchase;
import com.hi.tools.studio.control.center.billing.util.QueryInventoryFinishedListener;

public class BillingActivity extends Activity implements View.OnClickListener {
	private TextView statusText;
	private Button actionButton;
	private Button closeButton;
	/**
	 * Holds only the dialog from the latest showProgress call; the setup and inventory listeners
	 * dismiss it through this field.
	 */
	ProgressDialog progressDialog;
	private ViewGroup buyContainer;
	IabHelper iabHelper;
	/**
	 * Persisted through loadData and saveData under the dojo_gold key; onCreate treats 0 as not
	 * unlocked and any other value as unlocked, and ProUnlockClickListener sets it to 1.
	 */
	int tank;
	/**
	 * Built when the activity is constructed, so both listeners exist before setup starts;
	 * SetupFinishedListener and PurchaseClickListener reach them through these fields.
	 */
	QueryInventoryFinishedListener inventoryListener = new InventoryListener(this);
	OnIabPurchaseFinishedListener purchaseListener = new PurchaseFinishedListener(this);

	/**
	 * updateUi swaps these onto actionButton: buy states attach the purchase launcher and owned
	 * states attach the unlock handler, replacing the activity's own onClick set in onCreate.
	 */
	private View.OnClickListener buyClickListener = new PurchaseClickListener(this);
	private View.OnClickListener restoreClickListener = new ProUnlockClickListener(this);

	/**
	 * getActiveNetworkInfo gives null when no network is active, so that case returns false;
	 * otherwise the result is the isAvailable flag.
	 */
	public static boolean isNetworkAvailable(Context context) {
		Log.d("pop", "check is NetworkAvailable....");
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
		return (mNetworkInfo != null) && (mNetworkInfo.isAvailable());
	}

	/**
	 * The progress dialog shown here is dismissed by SetupFinishedListener, which goes on to the
	 * inventory query on success.
	 */
	private void startSetup() {
		Log.d("pop", "Starting setup.");
		showProgress(null, "Starting setup...");
		iabHelper.startSetup(new SetupFinishedListener(this));
	}

	/**
	 * A null title or message falls back to a string resource; the dialog is indeterminate and not
	 * cancelable, so it stays until a listener or setLoading(false) dismisses it.
	 */
	final void showProgress(String title, String message) {
		if (title == null) title = getString(R.string.progress_title);
		if (message == null) message = getString(R.string.progress_message);
		this.progressDialog = ProgressDialog.show(this, title, message, true, false);
	}

	/**
	 * false dismisses only when a dialog has been shown at least once; true opens a new one with
	 * the default texts.
	 */
	void setLoading(boolean isLoading) {
		if (isLoading) {
			showProgress(null, null);
		} else if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}
	}

	// The payload is read but not checked; every purchase is accepted.
	boolean verifyPurchase(Purchase purchase) {
		purchase.getDeveloperPayload();
		return true;
	}

	void logError(String msg) {
		Log.e("pop", "**** TrivialDrive Error: " + msg);
	}

	/**
	 * The text colour is reset before the switch so that only branches which set it again change
	 * it; a code with no case changes nothing else.
	 */
	public void updateUi(IabResult result) {
		Log.d("pop", "updateUi:" + result);

		this.statusText.setTextColor(-16777216);
		switch (result.getResponse()) {
		case -1002:
			this.statusText.setText(2131493064);
			this.statusText.setTextColor(-65536);
			this.statusText.setVisibility(0);
			this.actionButton.setText(2131493062);
			this.actionButton.setOnClickListener(this.buyClickListener);
			this.actionButton.setVisibility(0);
			this.buyContainer.setVisibility(8);
			break;
		// 9903 is set by onCreate when isNetworkAvailable returns false, and no button listener is
		// attached in this state.
		case 9903:
			this.statusText.setText(R.string.billing_error_no_network);
			this.statusText.setTextColor(-65536);
			this.statusText.setVisibility(0);
			this.actionButton.setVisibility(8);
			this.buyContainer.setVisibility(8);
			break;
		// 9901 is the not-unlocked state, used when tank is 0 or the inventory is empty; it
		// attaches the purchase launcher and is the one branch that handles the buy container like
		// the button.
		case 9901:
			this.statusText.setVisibility(8);
			this.actionButton.setText(2131493062);
			this.actionButton.setOnClickListener(this.buyClickListener);
			this.actionButton.setVisibility(0);
			this.buyContainer.setVisibility(0);
			break;
		case 5:
			this.statusText.setText(2131493070);
			this.statusText.setTextColor(-65536);
			this.statusText.setVisibility(0);
			this.actionButton.setVisibility(8);
			this.buyContainer.setVisibility(8);
			break;
		case 7:
			this.statusText.setText(2131493066);
			this.statusText.setVisibility(0);
			this.actionButton.setText(R.string.pro_key_restore);
			this.actionButton.setOnClickListener(this.restoreClickListener);
			this.actionButton.setVisibility(0);
			this.buyContainer.setVisibility(8);
			break;
		case 6:
			this.statusText.setText(2131493064);
			this.statusText.setTextColor(-65536);
			this.statusText.setVisibility(0);
			this.actionButton.setText(2131493062);
			this.actionButton.setOnClickListener(this.buyClickListener);
			this.actionButton.setVisibility(0);
			this.buyContainer.setVisibility(8);
			break;
		case 3:
			this.statusText.setText(R.string.billing_error_invalid_consumption);
			this.statusText.setTextColor(-65536);
			this.statusText.setVisibility(0);
			this.actionButton.setVisibility(8);
			this.buyContainer.setVisibility(8);
			break;
		case 4:
			this.statusText.setText(R.string.billing_error_item_not_offer);
			this.statusText.setTextColor(-65536);
			this.statusText.setVisibility(0);
			this.actionButton.setVisibility(8);
			this.buyContainer.setVisibility(8);
			break;
		case 1:
			this.statusText.setText(R.string.billing_error_user_cancelled);
			this.statusText.setTextColor(-65536);
			this.statusText.setVisibility(0);
			this.actionButton.setVisibility(8);
			this.buyContainer.setVisibility(8);
			break;
		case 8:
			this.statusText.setText(R.string.billing_error_item_unavailable);
			this.statusText.setTextColor(-65536);
			this.statusText.setVisibility(0);
			this.actionButton.setVisibility(8);
			this.buyContainer.setVisibility(8);
			break;
		// 9900 marks a key already owned, from a nonzero tank or a non-empty inventory; it and 7
		// get the same text and the restore handler.
		case 9900:
			this.statusText.setText(2131493066);
			this.statusText.setVisibility(0);
			this.actionButton.setText(R.string.pro_key_restore);
			this.actionButton.setOnClickListener(this.restoreClickListener);
			this.actionButton.setVisibility(0);
			this.buyContainer.setVisibility(8);
			break;
		// 9902 follows a purchase that PurchaseFinishedListener accepted; the button then attaches
		// the restore handler, which is what writes the unlock.
		case 9902:
			this.statusText.setText(R.string.pro_key_paid);
			this.statusText.setVisibility(0);
			this.actionButton.setText(R.string.pro_key_restore);
			this.actionButton.setOnClickListener(this.restoreClickListener);
			this.actionButton.setVisibility(0);
			this.buyContainer.setVisibility(8);
			break;
		}
	}

	/**
	 * Reads a private preferences file named after the package; a missing key reads as 0.
	 */
	void loadData() {
		SharedPreferences sp = getSharedPreferences(getPackageName(), 0);
		this.tank = sp.getInt(getString(R.string.dojo_gold), 0);
		Log.d("pop", "Loaded data: tank = " + String.valueOf(this.tank));
	}

	/**
	 * Relaunches the package's launch activity with CLEAR_TASK; ProUnlockClickListener calls this
	 * right after saving the unlock.
	 */
	protected void restartApp() {
		Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
	}

	/**
	 * commit writes synchronously, so the value is stored before ProUnlockClickListener goes on to
	 * restartApp.
	 */
	void saveData() {
		SharedPreferences sp = getSharedPreferences(getPackageName(), 0);
		SharedPreferences.Editor spe = sp.edit();
		spe.putInt(getString(R.string.dojo_gold), this.tank);
		spe.commit();
		Log.d("pop", "Saved data: tank = " + String.valueOf(this.tank));
	}

	/**
	 * The helper sees the result first so the purchase flow started with request code 10001 can
	 * complete; results it doesn't handle go to the default handling.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("pop", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		if (this.iabHelper.handleActivityResult(requestCode, resultCode, data)) {
			Log.d("pop", "onActivityResult handled by IABUtil.");
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Serves as the listener set in onCreate: buy_ok launches the same purchase as
	 * PurchaseClickListener, with an empty payload, until updateUi replaces the button's listener.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.buy_ok:
			this.iabHelper.launchPurchaseFlow(this, "control.center.pro.key", 10001, this.purchaseListener, "");
			break;
		case R.id.close:
			finish();
			break;
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_activity);
		// loadData must run before the first updateUi, because tank decides between 9901 and 9900.
		loadData();

		this.statusText = ((TextView) findViewById(R.id.status_text));
		this.actionButton = ((Button) findViewById(R.id.buy_ok));
		this.actionButton.setOnClickListener(this);
		this.closeButton = ((Button) findViewById(R.id.close));
		this.closeButton.setOnClickListener(this);
		TextView versionView = (TextView) findViewById(R.id.app_version);
		versionView.setText(R.string.app_name);

		this.buyContainer = ((ViewGroup) findViewById(R.id.buy_container));
		if (this.tank == 0)
			updateUi(new IabResult(9901, null));
		else {
			updateUi(new IabResult(9900, null));
		}
		String base64EncodedPublicKey = getString(R.string.base64EncodedPublicKey);
		Log.d("pop", "Creating IAB helper.");
		// The helper is created before the network check, so onActivityResult finds one even when
		// setup is skipped.
		this.iabHelper = new IabHelper(this, base64EncodedPublicKey);
		this.iabHelper.enableDebugLogging(true);
		// Without a network no setup starts, so no inventory query runs and the screen stays in
		// the 9903 state.
		if (!isNetworkAvailable(this))
			updateUi(new IabResult(9903, null));
		else if ((this.iabHelper != null) && (!this.iabHelper.setupDone))
			startSetup();
	}

	public void onDestroy() {
		super.onDestroy();
		Log.d("pop", "Destroying helper.");
		if (this.iabHelper != null) {
			this.iabHelper.dispose();
		}
		// The field is cleared after dispose so the released helper isn't used again.
		this.iabHelper = null;
	}

	protected void onResume() {
		super.onResume();
	}
}
