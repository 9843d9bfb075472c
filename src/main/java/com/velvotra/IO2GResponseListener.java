/*
 * Callback for request results, each success or failure keyed by request ID, plus table updates
 * that carry no request ID.
 */
package com.velvotra;

public interface IO2GResponseListener {

	void onRequestCompleted(String requestID, O2GResponse response);

	void onRequestFailed(String requestID, String error);

	void onTablesUpdates(O2GResponse response);
}
