/*
 * Forwards every snapshot accessor to native code through one reader pointer, which it owns and
 * releases when finalized. Index-based getters take nIndex unchanged; size returns the native
 * count. Date values arrive as doubles and are converted to Calendar by Utils.oleDateToCalendar.
 * createResponseReader wraps this object through O2GMarketDataSnapshotResponseReaderFactory, and
 * the pointer is its only state.
 */
package com.lordatro.pricehistorymgr;

import com.velvotra.IO2GMarketDataSnapshotResponseReaderImpl;

import java.util.Calendar;

public class PriceHistoryCommunicatorResponseReaderImpl implements IO2GMarketDataSnapshotResponseReaderImpl
{
// Java C++ Native API    
    private static native void releaseNativeResponseReader( long nNativeReader );
    
    /**
     * These static natives receive the reader pointer explicitly because they have no access to
     * this object.
     */
    private static native double nativeGetAsk  ( long nNativeReader, int nIndex );
    private static native double nativeGetAskClose  ( long nNativeReader, int nIndex );
    private static native double nativeGetAskHigh  ( long nNativeReader, int nIndex );
    private static native double nativeGetAskLow  ( long nNativeReader, int nIndex );
    private static native double nativeGetAskOpen  ( long nNativeReader, int nIndex );
    private static native double nativeGetBid  ( long nNativeReader, int nIndex );
    private static native double nativeGetBidClose  ( long nNativeReader, int nIndex );
    private static native double nativeGetBidHigh  ( long nNativeReader, int nIndex );
    private static native double nativeGetBidLow  ( long nNativeReader, int nIndex );
    private static native double nativeGetBidOpen  ( long nNativeReader, int nIndex );
    private static native double nativeGetDate  ( long nNativeReader, int nIndex );
    private static native double nativeGetLastBarTime ( long nNativeReader );
    /**
     * Last-bar values take only the reader pointer, unlike the per-index getters.
     */
    private static native int nativeGetLastBarVolume ( long nNativeReader );
    private static native int nativeGetVolume  ( long nNativeReader, int nIndex );
    private static native boolean nativeIsBar ( long nNativeReader );
    private static native  int nativeSize ( long nNativeReader );    
    
    private long mNativeResponseReader;

    public PriceHistoryCommunicatorResponseReaderImpl( long nNativeResponseReader )
    {
        // The pointer comes from createNativeResponseReader, and createResponseReader rejects zero
        // before this constructor runs.
        mNativeResponseReader = nNativeResponseReader;
    }

    public long getNativePointer()
    {
        return mNativeResponseReader;
    }
    
    /**
     * Bid and ask getters pass nIndex straight to native code, with no checks in Java.
     */
    @Override
    public double getAsk(int nIndex) {
        return nativeGetAsk( mNativeResponseReader, nIndex);
    }

    @Override
    public double getAskClose(int nIndex) {
        return nativeGetAskClose( mNativeResponseReader, nIndex);
    }

    @Override
    public double getAskHigh(int nIndex) {
        return nativeGetAskHigh( mNativeResponseReader, nIndex);
    }

    @Override
    public double getAskLow(int nIndex) {
        return nativeGetAskLow( mNativeResponseReader, nIndex);
    }

    @Override
    public double getAskOpen(int nIndex) {
        return nativeGetAskOpen( mNativeResponseReader, nIndex);
    }

    @Override
    public double getBid(int nIndex) {
        return nativeGetBid( mNativeResponseReader, nIndex);
    }

    @Override
    public double getBidClose(int nIndex) {
        return nativeGetBidClose( mNativeResponseReader, nIndex);
    }

    @Override
    public double getBidHigh(int nIndex) {
        return nativeGetBidHigh( mNativeResponseReader, nIndex);
    }

    @Override
    public double getBidLow(int nIndex) {
        return nativeGetBidLow( mNativeResponseReader, nIndex);
    }

    @Override
    public double getBidOpen(int nIndex) {
        return nativeGetBidOpen( mNativeResponseReader, nIndex);
    }

    @Override
    public Calendar getDate(int nIndex) {
    	// Converts the native double on every call; nothing is cached.
    	return Utils.oleDateToCalendar(nativeGetDate( mNativeResponseReader, nIndex));
    }

    @Override
    public Calendar getLastBarTime() {
    	// Same conversion for the last bar time, which takes no index.
    	return Utils.oleDateToCalendar(nativeGetLastBarTime( mNativeResponseReader));
    }

    @Override
    public int getLastBarVolume() {
        return nativeGetLastBarVolume( mNativeResponseReader);
    }

    @Override
    public int getVolume(int nIndex) {
        return nativeGetVolume( mNativeResponseReader, nIndex);
    }

    @Override
    public boolean isBar() {
        return nativeIsBar( mNativeResponseReader );
    }

    @Override
    public int size() {
        return nativeSize( mNativeResponseReader);
    }
    
    @Override
    protected void finalize() throws Throwable
    {
        // The zero check and reset make a second finalize call do nothing, so the native reader is
        // released only once.
        if ( 0 != mNativeResponseReader )
        {
            PriceHistoryCommunicatorResponseReaderImpl.releaseNativeResponseReader( mNativeResponseReader );
            mNativeResponseReader = 0;
        }
    }
    
}
