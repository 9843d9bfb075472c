/*
 * Callback for rollover provider status changes.
 */
package com.velvotra;

public interface IO2GRolloverProviderListener {

	void onStatusChanged(O2GRolloverStatus status);
}
