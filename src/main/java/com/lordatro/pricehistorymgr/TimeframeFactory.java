/*
 * Creates O2GTimeframe objects through a native timeframe factory whose handle this object owns.
 * Each create call passes the handle and arguments to native code, wraps the returned native
 * timeframe in an O2GTimeframeImpl and hands that to O2GTimeframeFactory. The handle is released
 * once, when the object is finalized.
 */
package com.lordatro.pricehistorymgr;

import com.velvotra.O2GTimeframe;
import com.velvotra.O2GTimeframeFactory;
import com.velvotra.O2GTimeframeUnit;

/**
 * An O2GTimeframe Factory, encapsulates creation of O2GTimeframe objects.
 */
public final class TimeframeFactory implements ITimeframeFactory {
    /**
     * Native handle; zero means it has been released.
     */
    private long mNativeTimeframeFactory;

    protected TimeframeFactory(long nativeTimeframeFactory) {
        mNativeTimeframeFactory = nativeTimeframeFactory;
    }


    @Override
    protected void finalize() throws Throwable {
        // The zero check and reset make a second finalize call skip the release, so the handle is
        // never freed twice.
        if (0 != mNativeTimeframeFactory) {
            nativeRelease(mNativeTimeframeFactory);
            mNativeTimeframeFactory = 0;
        }
    }

    /**
     * Creates a timeframe.
     * @param timeframeString string representing a timeframe
     * @return O2GTimeframe object
     */

    @Override
    public O2GTimeframe create(String timeframeString) throws IllegalArgumentException, PriceHistoryError {
        // Null is rejected in Java before it reaches native code.
        if (null == timeframeString) {
            throw new IllegalArgumentException("timeframeString cannot be null");
        }
        long nativeTimeframe = nativeCreateTimeframeFromString(mNativeTimeframeFactory, timeframeString);
        return O2GTimeframeFactory.createTimeframe(new O2GTimeframeImpl(nativeTimeframe));
    }

    /**
     * Creates a timeframe.
     * @param timeFrameUnit  timeframe unit
     * @param interval amount of units representing timeframe
     * @return O2GTimeframe object
     */
    @Override
    public O2GTimeframe create(O2GTimeframeUnit timeFrameUnit, int interval) throws IllegalArgumentException, PriceHistoryError {
        if (null == timeFrameUnit) {
            throw new IllegalArgumentException("Unit of timeframe cannot be null");
        }
        // The interval is not checked here and goes to native code as given.
        long timeFrame = nativeCreateTimeframe(mNativeTimeframeFactory, timeFrameUnit, interval);
        return O2GTimeframeFactory.createTimeframe(new O2GTimeframeImpl(timeFrame));
    }

    private static native void nativeRelease(long nativeTimeframeFactory);
    private static native long nativeCreateTimeframeFromString(long nativeTimeframeFactory, String timeframeString);
    private static native long nativeCreateTimeframe(long nativeTimeframeFactory, O2GTimeframeUnit timeFrameUnit, int interval);
}
