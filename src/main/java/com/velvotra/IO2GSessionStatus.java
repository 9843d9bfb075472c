/*
 * Callback for session status changes and for login failures, which arrive as an error string.
 */
package com.velvotra;

public interface IO2GSessionStatus {

	void onSessionStatusChanged(O2GSessionStatusCode status);

	void onLoginFailed(String error);
}
