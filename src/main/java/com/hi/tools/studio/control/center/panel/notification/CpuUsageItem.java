/*
 * CPU tile with two modes, chosen once at construction from ControlsApplication.isProKeyInstalled.
 * With the key, it shows a usage percentage computed from a pair of /proc/stat samples, and a tap
 * opens application settings. Without the key, it shows an install prompt with a full bar; a tap
 * opens the Recommends activity and stores today's date as check_date in the settings provider.
 * isCheckDue reads that stored date on later constructions to decide whether the icon is hidden.
 * The constructor posts refreshTask to mHandler, and release removes it.
 */
package com.hi.tools.studio.control.center.panel.notification;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout.LayoutParams;

import com.caldalin.ezsdk.push.activity.Recommends;
import com.hi.tools.studio.control.center.ControlSettingUris;
import com.hi.tools.studio.control.center.ControlsApplication;
import com.hi.tools.studio.control.center.R;
import com.hi.tools.studio.control.center.service.ControlCenterManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Calendar;

public class CpuUsageItem extends BaseNotificationItem implements
		OnClickListener {
	private NotificationItemView itemView;
	/**
	 * Position within the current sample pair: 1 after a baseline read, then 2 when a percentage
	 * is computed, after which it is reset to 0.
	 */
	private int sampleCount = 0;
	/**
	 * Baseline counters from the first sample of a pair, in /proc/stat clock ticks; the second
	 * sample subtracts them.
	 */
	long prevTotal;
	long prevIdle;
	String cpuText = "";
	Handler mHandler = new PeriodicHandler(this);
	Runnable refreshTask = new PeriodicRefresher(this);

	public CpuUsageItem(Context context) {
		super(context);
		mContext = context;

		LayoutParams itemParams = new LayoutParams(0,
				LayoutParams.MATCH_PARENT);
		itemParams.weight = 1;

		itemView = new NotificationItemView(context);
		itemView.setLayoutParams(itemParams);

		// Pro mode starts the title at 0% and posts refreshTask at once. The other mode hides the
		// title and fills the bar to 100 as a prompt.
		if (ControlsApplication.isProKeyInstalled) {
			itemView.getTitleView().setVisibility(View.VISIBLE);
			itemView.setTitle("0%");
			itemView.setProgressText(context.getResources().getString(
					R.string.notification_cpu_usage));
			mHandler.post(refreshTask);
		} else {
			itemView.getTitleView().setVisibility(View.GONE);
			itemView.setProgressText(context.getResources().getString(
					R.string.notification_install_pro));
			itemView.getProgressBar().setProgress(100);
			itemView.getContainer().setVisibility(View.VISIBLE);
			// The icon is hidden while the stored date is today or later, so it disappears on the
			// day of the last tap and shows again from the next day.
			if (isCheckDue(mContext)) {
				itemView.setIconVisibility(View.GONE);
			} else {
				itemView.setIconVisibility(View.VISIBLE);
			}
		}
		itemView.setOnClickListener(this);
	}

	/**
	 * Reads the aggregate cpu line and works in pairs of calls. The first call stores the baseline
	 * and schedules message 1 on mHandler 5000 ms later; the second turns the deltas into a
	 * percentage. Any read or parse failure is swallowed and leaves the view unchanged.
	 */
	final void updateCpuUsage() {
		sampleCount++;
		try {

			FileReader fstat = new FileReader("/proc/stat");
			BufferedReader in = new BufferedReader(fstat, 8192);
			String line = in.readLine();
			// Splitting on single spaces yields "cpu", then an empty field from the double space,
			// then the counters; so i > 1 sums every counter, and index 5 is the idle column.
			String[] fields = line.split(" ");
			long total = 0;
			long idle = 0;
			for (int i = 0; i < fields.length; i++) {
				if (i > 1)
					total += Long.valueOf(fields[i]);
				if (i == 5)
					idle = Long.valueOf(fields[i]);
			}
			if (sampleCount >= 2) {
				// Example: prevTotal 1000, prevIdle 600, total 1200, idle 750 gives totalDelta 200
				// and busy 200 - 150 = 50, so usage is 50 * 100 / 200 = 25%. A zero totalDelta
				// throws ArithmeticException, which the catch swallows.
				long totalDelta = total - prevTotal;
				long busyDelta = total - prevTotal;
				busyDelta -= idle - prevIdle;
				int usage = (int) (busyDelta * 100L / totalDelta);
				// Values outside 0..100 are not displayed, but the pair still resets.
				if (usage >= 0 && usage <= 100) {
					itemView.setTitle(String.valueOf(usage)
							+ "%");
					itemView.setProgress(usage);
				}
				// Resetting makes the next call a fresh baseline rather than reusing old counters.
				sampleCount = 0;
			} else {
				prevTotal = total;
				prevIdle = idle;
				mHandler.sendEmptyMessageDelayed(1, 5000);
			}

			if (in != null)
				in.close();
			if (fstat != null)
				fstat.close();
		} catch (Exception e) {

		}
	}

	/**
	 * Splits check_date at its first and last colon into year, month and day, then compares year,
	 * then month, then day against today. Returns true when the stored date is today or later, and
	 * false when no date is stored. It expects the colon format that saveCheckDate writes.
	 */
	private boolean isCheckDue(Context context) {
		String date = getStoredCheckDate(context);
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added to match the 1-based month that
		// saveCheckDate stores.
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DATE);
		if (date != null) {
			String storedYear = date.substring(0, date.indexOf(":"));
			String storedMonth = date.substring(date.indexOf(":") + 1,
					date.lastIndexOf(":"));
			String storedDay = date.substring(date.lastIndexOf(":") + 1);
			if (Integer.parseInt(storedYear) > year
					|| Integer.parseInt(storedYear) == year && Integer
							.parseInt(storedMonth) > month
					|| Integer.parseInt(storedYear) == year
							&& Integer.parseInt(storedMonth) == month && Integer
							.parseInt(storedDay) >= day) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the value column of the row named check_date, or null when there is no cursor or no
	 * row; the cursor is closed on both paths.
	 */
	private String getStoredCheckDate(Context context) {
		Cursor c = context.getContentResolver().query(
				ControlSettingUris.CONTENT_URI, null,
				"name = ?",
				new String[] { "check_date" }, null);
		if (c != null && c.moveToFirst()) {
			String date = c.getString(c
					.getColumnIndex("value"));
			c.close();
			return date;
		} else {
			if (c != null)
				c.close();
			return null;
		}
	}

	/**
	 * Writes today's date as year:month:day without zero padding, so month 3 is stored as 3.
	 * isCheckDue splits on the colons and parses numbers, so padding is not needed.
	 */
	private void saveCheckDate(Context context) {
		Calendar calendar = Calendar.getInstance();
		String dateString = String.valueOf(calendar.get(Calendar.YEAR)) + ":"
				+ String.valueOf(calendar.get(Calendar.MONTH) + 1) + ":"
				+ String.valueOf(calendar.get(Calendar.DATE));
		ContentValues values = new ContentValues();
		ContentResolver contentResolver = context.getContentResolver();
		values.put("value", dateString);
		// Inserts a name/value row the first time and updates that row afterwards, so this path
		// never adds a second check_date row.
		if (getStoredCheckDate(context) == null) {
			values.put("name",
					"check_date");
			contentResolver.insert(ControlSettingUris.CONTENT_URI, values);
		} else {
			contentResolver.update(ControlSettingUris.CONTENT_URI, values,
					"name = ?",
					new String[] { "check_date" });
		}
	}

	@Override
	public NotificationItemView getItemView() {
		return itemView;
	}

	@Override
	public void release() {
		// Stop auto-refresh
		mHandler.removeCallbacks(refreshTask);
	}

	@Override
	public void onClick(View v) {
		try {
			// Mirrors the constructor's mode. Without the key, the tap hides the icon at once and
			// records today, which keeps the icon hidden on later constructions for the rest of
			// the day.
			if (ControlsApplication.isProKeyInstalled) {
				Intent i = new Intent(
						android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(i);
			} else {

				com.umeng.a.c.h(mContext, "Recommends");
				Intent i = new Intent(mContext, Recommends.class);
				i.setAction(Intent.ACTION_VIEW);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				itemView.setIconVisibility(View.GONE);
				mContext.startActivity(i);
				saveCheckDate(mContext);
			}
			// Reached only if nothing above threw; on failure, the stack trace is printed and the
			// panel stays open.
			ControlCenterManager.getInstance().dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
