/*
 * Adds P/L, net P/L and instrument columns to a closed trade row. Each value is read afresh from
 * native memory through the row's pointer whenever it is requested.
 */
package com.velvotra;

public class O2GClosedTradeTableRow extends O2GClosedTradeRow{
    private static native double getPLNative(long _nativePointer);

    private static native String getInstrumentNative(long _nativePointer);

    private static native double getNetPLNative(long _nativePointer);

    O2GClosedTradeTableRow(long _nativePointer) {
        super(_nativePointer);
    }

    /**
     * bAddReference is forwarded unchanged to O2GClosedTradeRow.
     */
    O2GClosedTradeTableRow(long _nativePointer, boolean bAddReference) {
        super(_nativePointer, bAddReference);
    }

    /**
     * getPL and getNetPL are separate native reads; nothing here derives one from the other.
     */
    public double getPL() {
        return getPLNative(getNativePointer());
    }

    public String getInstrument() {
        return getInstrumentNative(getNativePointer());
    }

    public double getNetPL() {
        return getNetPLNative(getNativePointer());
    }
}
