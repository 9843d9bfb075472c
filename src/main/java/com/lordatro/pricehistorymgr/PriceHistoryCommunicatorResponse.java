/*
 * Holds a counted reference to a native response: the constructor adds a reference and the
 * finalizer drops it. The native response therefore outlives the callback that produced it for as
 * long as this object is reachable.
 */
package com.lordatro.pricehistorymgr;

public final class PriceHistoryCommunicatorResponse implements IPriceHistoryCommunicatorResponse
{
// Java C++ Native API    
    private static native void addRefNativeResponse( long nNativeResponse );
    private static native void releaseNativeResponse( long nNativeResponse );

    private long mNativeResponse;
    
    public PriceHistoryCommunicatorResponse( long nNativeResponse )
    {
        mNativeResponse = nNativeResponse;
        PriceHistoryCommunicatorResponse.addRefNativeResponse( mNativeResponse );
    }
    
    public long getNativeResponse()
    {
        return mNativeResponse;
    }
    
    @Override
    protected void finalize() throws Throwable
    {
        if ( 0 != mNativeResponse )
        {
            PriceHistoryCommunicatorResponse.releaseNativeResponse( mNativeResponse );
            mNativeResponse = 0;
        }
    }    
}
