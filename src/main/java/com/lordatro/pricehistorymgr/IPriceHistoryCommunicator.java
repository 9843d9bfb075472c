/*
 * Contract for a price history service: callers register outcome and status listeners, build a
 * request for an instrument, timeframe, date range and quote count, then send or cancel it. A
 * completed response is turned into a market data snapshot reader. Outcomes arrive later through
 * listener callbacks, not as return values of sendRequest.
 */
package com.lordatro.pricehistorymgr;

import com.lordatro.quotesmgr.QuotesManager;
import com.velvotra.O2GMarketDataSnapshotResponseReader;
import com.velvotra.O2GTimeframe;

import java.util.Calendar;

public interface IPriceHistoryCommunicator {
    void addListener( IPriceHistoryCommunicatorListener iListener );
    void removeListener( IPriceHistoryCommunicatorListener iListener );
    
    void addStatusListener( IPriceHistoryCommunicatorStatusListener iStatusListener );
    void removeStatusListener( IPriceHistoryCommunicatorStatusListener iStatusListener );
    
    ITimeframeFactory getTimeframeFactory();
    
    /**
     * Only builds the request; nothing is fetched until it is passed to sendRequest.
     */
    IPriceHistoryCommunicatorRequest createRequest( String sInstrument, O2GTimeframe oTimeframe, Calendar fromDate, Calendar toDate, int nQuotesCount )
    throws IllegalStateException, IllegalArgumentException, PriceHistoryError;
    
    void sendRequest( IPriceHistoryCommunicatorRequest iRequest ) throws IllegalStateException, IllegalArgumentException, PriceHistoryError;
    void cancelRequest( IPriceHistoryCommunicatorRequest iRequest ) throws IllegalStateException, IllegalArgumentException;
    boolean isReady() throws IllegalStateException;

    O2GMarketDataSnapshotResponseReader createResponseReader( IPriceHistoryCommunicatorResponse iResponse ) throws IllegalStateException, IllegalArgumentException, PriceHistoryError;
    
    QuotesManager getQuotesManager() throws IllegalStateException;
    
    void dispose();
}
