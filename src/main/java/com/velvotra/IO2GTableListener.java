/*
 * Callback for row additions, changes and deletions, each with row ID and row, plus table status
 * changes.
 */
package com.velvotra;

public interface IO2GTableListener {

	void onAdded(String rowID, O2GRow row);

	void onChanged(String rowID, O2GRow row);

	void onDeleted(String rowID, O2GRow row);

	void onStatusChanged(O2GTableStatus status);

}
