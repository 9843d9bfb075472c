/*
 * Read-only view of the instrument, timeframe, date range and quote count a request was created
 * with.
 */
package com.lordatro.pricehistorymgr;

import com.velvotra.O2GTimeframe;

import java.util.Calendar;

public interface IPriceHistoryCommunicatorRequest
{
    public String getInstrument();
    public Calendar getFromDate();
    public Calendar getToDate();
    public int getQuotesCount();
    public O2GTimeframe getTimeframe();
}
