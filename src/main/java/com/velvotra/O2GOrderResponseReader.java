/*
 * Reads the order ID and the dealer-intervention flag from a native order response. Both getters
 * query the native object on every call without caching.
 */
package com.velvotra;

public class O2GOrderResponseReader extends AO2GObject {
    private static native String getOrderIDNative(long nativePointer);
    private static native boolean isUnderDealerInterventionNative(long nativePointer);

    O2GOrderResponseReader(long nativePointer) {
        super(nativePointer);
    }

    public String getOrderID() {
        return getOrderIDNative(getNativePointer());
    }

    public boolean isUnderDealerIntervention() {
        return isUnderDealerInterventionNative(getNativePointer());
    }
}
