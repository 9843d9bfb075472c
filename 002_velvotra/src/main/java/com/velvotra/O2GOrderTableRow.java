package com.velvotra;

/**
 * Order table row.
 */
public class O2GOrderTableRow extends O2GOrderRow {

    private static native double getStopNative(long nativePointer);
    private static native double getLimitNative(long nativePointer);
    private static native int getStopTrailStepNative(long nativePointer);
    private static native double getStopTrailRateNative(long nativePointer);

    O2GOrderTableRow(long nativePointer) {
        super(nativePointer);
    }

    // Package-private
    O2GOrderTableRow(long nativePointer, boolean run) {
        super(nativePointer, run);
    }

    /**
     * Gets the stop order rate.
     */
    public double getStop() {
        return getStopNative(getNativePointer());
    }

    /**
     * Gets the limit order rate.
     */
    public double getLimit() {
        return getLimitNative(getNativePointer());
    }

    /**
     * Gets the stop order trailing step.
     */
    public int getStopTrailStep() {
        return getStopTrailStepNative(getNativePointer());
    }

    /**
     * Gets the stop order trailing rate.
     */
    public double getStopTrailRate() {
        return getStopTrailRateNative(getNativePointer());
    }

}
