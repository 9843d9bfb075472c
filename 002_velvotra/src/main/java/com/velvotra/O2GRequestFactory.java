package com.velvotra;

import java.util.Calendar;

/**
 * Creates requests.
 */
public class O2GRequestFactory extends AO2GObject {

    private static native long getTimeFrameCollectionNative(long nativePointer);
    private static native long createMarketDataSnapshotRequestInstrumentNative(long nativePointer,
            String instrument, long timeFramePointer, int dateCount);
    private static native void fillMarketDataSnapshotRequestTimeNative(long requestFactoryNativePointer,
            long requestNativePointer, double from, double to, boolean quotesCount);
    private static native long createRefreshTableRequestNative(long nativePointer, int tableType);
    private static native long createRefreshTableRequestByAccountNative(long requestFactoryNativePointer,
            int tableType, String account);
    private static native long createOrderRequestNative(long requestFactoryNativePointer, long valueMapNativePointer);
    private static native long createValueMapNative(long requestFactoryNativePointer);
    private static native String getLastErrorNative(long nativePointer);

    private O2GTimeframeCollection mTimeframes = null;

    public O2GTimeframeCollection getTimeFrameCollection() {
        if (mTimeframes == null) {
            mTimeframes = new O2GTimeframeCollection(getTimeFrameCollectionNative(getNativePointer()));
        }
        return mTimeframes;
    }

    public O2GRequest createMarketDataSnapshotRequestInstrument(String instrument,
            O2GTimeframe timeframe, int quotesCount) {
        long pointer = createMarketDataSnapshotRequestInstrumentNative(getNativePointer(), instrument,
                timeframe.getNativePointer(), quotesCount);
        return new O2GRequest(pointer);
    }

    public void fillMarketDataSnapshotRequestTime(O2GRequest request,
            Calendar from, Calendar to, boolean includeLastTick) {
        double f, t;
        if (from == null) {
            f = 0;
        } else {
            f = Utils.calendarToOLEDate(from);
        }
        if (to == null) {
            t = 0;
        } else {
            t = Utils.calendarToOLEDate(to);
        }
        fillMarketDataSnapshotRequestTimeNative(
                getNativePointer(), request.getNativePointer(), f, t, includeLastTick);
    }

    public O2GRequest createRefreshTableRequest(O2GTableType tableType) {
        long pointer = createRefreshTableRequestNative(
                getNativePointer(), tableType.getCode());
        return pointer == 0 ? null : new O2GRequest(pointer);
    }

    public O2GRequest createRefreshTableRequestByAccount(O2GTableType tableType, String agentAccount) {
        long pointer = createRefreshTableRequestByAccountNative(
                getNativePointer(), tableType.getCode(), agentAccount);
        return pointer == 0 ? null : new O2GRequest(pointer);
    }

    public O2GRequest createOrderRequest(O2GValueMap valueMap) {
        long pointer = createOrderRequestNative(getNativePointer(), valueMap.getNativePointer());
        return pointer == 0 ? null : new O2GRequest(pointer);
    }

    public O2GValueMap createValueMap() {
        long pointer = createValueMapNative(getNativePointer());
        return pointer == 0 ? null : new O2GValueMap(pointer);
    }

    public String getLastError() {
        return getLastErrorNative(getNativePointer());
    }

    // Package-private
    O2GRequestFactory(long nativePointer) {
        super(nativePointer);
    }
}
