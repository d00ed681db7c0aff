/*
 * Token returned by bindToService; its wrapper is the key that unbindFromService uses to find the
 * connection.
 */
package com.caldalin.ezsdk.push;

import android.content.ContextWrapper;

public class ServiceBinding {

	ServiceBinding(ContextWrapper c) {
		this.context = c;
	}

	ContextWrapper context;
}
