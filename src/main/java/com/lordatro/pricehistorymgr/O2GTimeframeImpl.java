/*
 * Java side of a timeframe, in one of two forms. The first wraps a native timeframe pointer and
 * hands itself to native code on construction. The second is a plain value holding id, size and
 * unit, with the pointer left at zero. The finalizer releases only the native form.
 */
package com.lordatro.pricehistorymgr;

import com.velvotra.IO2GTimeframeImpl;
import com.velvotra.O2GTimeframeUnit;

public class O2GTimeframeImpl implements IO2GTimeframeImpl
{
// Object management method
    private static native void nativeRelease( long nNativePointer );
    private static native void initializeThis( long nNativePointer, O2GTimeframeImpl javaObject );

    private long mNativeTimeframe;
    private String mId;
    private int mSize;
    private O2GTimeframeUnit mUnit;
    
    protected O2GTimeframeImpl( long nNativeTimeframe )
    {
        mNativeTimeframe = nNativeTimeframe;
        // Passes this instance to native code along with its pointer; id, size and unit are not
        // assigned here in Java.
        initializeThis( mNativeTimeframe, this );
    }
    
    private O2GTimeframeImpl( String id, int size, O2GTimeframeUnit unit )
    {
        mId = id;
        mSize = size;
        mUnit = unit;
    }
    
    public long getNativePointer()
    {
        return mNativeTimeframe;
    }
    
    public String getId()
    {
        return mId;
    }
    
    public int getSize()
    {
        return mSize;
    }
    
    public O2GTimeframeUnit getUnit()
    {
        return mUnit;
    }
    
    @Override
    protected void finalize() throws Throwable
    {
        //  Only instances wrapping a native timeframe release a native object
        if ( 0 != mNativeTimeframe )
        {
            O2GTimeframeImpl.nativeRelease( mNativeTimeframe );
            mNativeTimeframe = 0;
        }
    }
}
