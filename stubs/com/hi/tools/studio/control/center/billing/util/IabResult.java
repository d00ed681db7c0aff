// Stand-in for the in-app billing helper's result type (store billing service, not rebuilt).
package com.hi.tools.studio.control.center.billing.util;

/** A billing response code (0 is success) with its message. */
public class IabResult {
	int response;
	String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public int getResponse() {
		return response;
	}

	public boolean isSuccess() {
		return response == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + response + " " + message;
	}
}
