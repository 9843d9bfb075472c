/*
 * Callback that receives each row with its row ID, one call per row visited.
 */
package com.velvotra;

public interface IO2GEachRowListener {

	void onEachRow (String rowID, O2GRow row);

}
