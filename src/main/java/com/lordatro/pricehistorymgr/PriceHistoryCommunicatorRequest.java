/*
 * Holder of a request's parameters plus the native request pointer returned by
 * createRequestNative, with no setters. The Calendar fields are the caller's own objects, stored
 * as given and possibly null. The native request is released when this object is finalized.
 */
package com.lordatro.pricehistorymgr;

import com.velvotra.O2GTimeframe;

import java.util.Calendar;

public final class PriceHistoryCommunicatorRequest implements IPriceHistoryCommunicatorRequest
{
    private static native void releaseRequestNative( long nNativeRequest );

    private String mInstrument;
    private Calendar mFromDate;
    private Calendar mToDate;
    private int mQuotesCount;
    private O2GTimeframe mTimeframe;
    /**
     * Key for RequestStore lookups and the handle passed to the native send and cancel calls.
     */
    private long mNativeRequest;

    PriceHistoryCommunicatorRequest( String sInstrument, O2GTimeframe oTimeframe, Calendar fromDate, Calendar toDate, int nQuotesCount, long nNativeRequest ) {
        this.mInstrument = sInstrument;
        this.mTimeframe = oTimeframe;
        this.mFromDate = fromDate;
        this.mToDate = toDate;
        this.mQuotesCount = nQuotesCount;

        this.mNativeRequest = nNativeRequest;
    }

    @Override
    public String getInstrument() {
        return this.mInstrument;
    }

    @Override
    public Calendar getFromDate() {
        return this.mFromDate;
    }

    @Override
    public Calendar getToDate() {
        return this.mToDate;
    }

    @Override
    public int getQuotesCount() {
        return this.mQuotesCount;
    }

    @Override
    public O2GTimeframe getTimeframe() {
        return this.mTimeframe;
    }

    public long getNativePointer() {
        return this.mNativeRequest;
    }

    @Override protected void finalize() throws Throwable {
        // Called whether or not the request was ever sent, since createRequest creates the native
        // object in every case.
        releaseRequestNative( mNativeRequest );
        super.finalize();
    }
}
