/*
 * Callback from ClickFrequencyDetector: true when three or more clicks fall within a second, false
 * when the delayed reset runs.
 */
package com.hi.tools.studio.control.center.clickpattern;

public interface KeyFrequencyListener {
	void onFrequencyChanged(boolean reachedMax);
}
