/*
 * Positive-button action of the changelog dialog: starts the billing screen with the intent from
 * AppUtils.createBillingIntent, built on the changelog's context.
 */
package com.hi.tools.studio.control.center.changelog;

import com.hi.tools.studio.control.center.intent.AppUtils;

class StartActivityClickListener implements PrimaryClickListener {
	final ChangeLog changeLog;

	StartActivityClickListener(ChangeLog changeLog) {
		this.changeLog = changeLog;
	}

	public void onClick() {
		this.changeLog.getContext().startActivity(AppUtils.createBillingIntent(this.changeLog.getContext()));
	}
}
