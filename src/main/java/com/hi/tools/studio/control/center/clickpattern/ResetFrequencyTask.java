/*
 * Delayed task posted by ClickFrequencyDetector after a burst; when it runs it reports false to
 * the detector's listener, if there is one.
 */
package com.hi.tools.studio.control.center.clickpattern;

class ResetFrequencyTask implements Runnable {
	final ClickFrequencyDetector detector;

	ResetFrequencyTask(ClickFrequencyDetector detector) {
		this.detector = detector;
	}

	public void run() {
		if (this.detector.listener != null) this.detector.listener.onFrequencyChanged(false);
	}
}
