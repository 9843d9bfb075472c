/*
 * Callbacks for the communicator going online or offline and for its initialization failing.
 */
package com.lordatro.pricehistorymgr;

public interface IPriceHistoryCommunicatorStatusListener {
     void onCommunicatorStatusChanged( boolean isOnline );
     void onCommunicatorInitFailed( PriceHistoryError iError );
}
