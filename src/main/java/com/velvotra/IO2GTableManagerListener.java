/*
 * Callback for a table manager's status changes, passing the manager itself alongside the new
 * status.
 */
package com.velvotra;

public interface IO2GTableManagerListener {

	void onStatusChanged(O2GTableManagerStatus status, O2GTableManager tableManager);
}
