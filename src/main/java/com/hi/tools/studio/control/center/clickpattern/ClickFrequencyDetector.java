/*
 * Detects bursts of touch events. recordClick stores each event time, pruneAndCount keeps only
 * those within 1000 ms of the newest, and when three or more remain the listener gets true. Each
 * burst reposts ResetFrequencyTask on the Handler with a delay of the count in seconds, and that
 * task later reports false. A new burst cancels the pending reset first, so false comes only after
 * the last burst's delay.
 */
package com.hi.tools.studio.control.center.clickpattern;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;

import com.hi.tools.studio.control.center.intent.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;

public class ClickFrequencyDetector {
	private Context mContext;
	private Handler mHandler;
	private ArrayList recentTimestamps = new ArrayList();
	/**
	 * Scratch list that collects old entries, so removal happens after the scan instead of while
	 * iterating recentTimestamps.
	 */
	private ArrayList expiredTimestamps = new ArrayList();
	private int clickCount = 0;
	private Runnable resetTask = new ResetFrequencyTask(this);
	KeyFrequencyListener listener;

	public ClickFrequencyDetector(Context context, KeyFrequencyListener listener) {
		this.mContext = context;
		// A Handler made with no arguments uses the constructing thread's looper, so the reset
		// task runs on that thread.
		this.mHandler = new Handler();
		this.listener = listener;
	}

	// Drops clicks older than one second before the newest one and returns how many remain.
	private int pruneAndCount() {
		int size = this.recentTimestamps.size();
		if (size == 0) {
			return 0;
		}
		// For times 0, 400, 1200 and 1300 the cutoff is 300, so 0 is dropped and three remain.
		long cutoffTime = ((Long) this.recentTimestamps.get(size - 1)).longValue() - 1000;
		this.expiredTimestamps.clear();
		for (Iterator iter = this.recentTimestamps.iterator(); iter.hasNext();) {
			Long timestamp = (Long) iter.next();
			if (timestamp.longValue() < cutoffTime) this.expiredTimestamps.add(timestamp);
		}
		for (Iterator iter = this.expiredTimestamps.iterator(); iter.hasNext();) {
			Long timestamp = (Long) iter.next();
			// remove(Object) deletes the first equal Long, so duplicate times go one per expired
			// entry.
			this.recentTimestamps.remove(timestamp);
		}
		return this.recentTimestamps.size();
	}

	public void recordClick(MotionEvent event) {
		this.clickCount += 1;

		this.recentTimestamps.add(new Long(event.getEventTime()));
		int freq = pruneAndCount();
		if (freq >= 3) {
			DebugLog.logIfEnabled("KeyboardClickPattern freq: " + freq, false);

			if (this.listener != null) this.listener.onFrequencyChanged(true);
			this.mHandler.removeCallbacks(this.resetTask);
			// Three clicks inside a second delay the false report by 3000 ms, and four by 4000 ms.
			this.mHandler.postDelayed(this.resetTask, freq * 1000);
		}
	}
}
