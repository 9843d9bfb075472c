/*
 * Receives the outcome of a sent request: completion with a response, failure with an error, or
 * cancellation.
 */
package com.lordatro.pricehistorymgr;

public interface IPriceHistoryCommunicatorListener
{
    void onRequestCompleted( IPriceHistoryCommunicatorRequest iRequest, IPriceHistoryCommunicatorResponse iResponse );
    
    void onRequestFailed( IPriceHistoryCommunicatorRequest iRequest, PriceHistoryError error );
    
    void onRequestCancelled( IPriceHistoryCommunicatorRequest iRequest );
}
