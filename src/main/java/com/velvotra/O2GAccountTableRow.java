/*
 * Extends the account row with more columns: equity, day P/L, usable margin, gross P/L and two
 * usable-margin percentages. Each is read through the row's native pointer exactly as in
 * O2GAccountRow, with no caching. Every lookup in O2GAccountsTable returns this type.
 */
package com.velvotra;

public class O2GAccountTableRow extends O2GAccountRow{
    private static native double getEquityNative(long _nativePointer);

    private static native double getDayPLNative(long _nativePointer);

    private static native double getUsableMarginNative(long _nativePointer);

    private static native double getGrossPLNative(long _nativePointer);

    /**
     * Both percentages come back as int, unlike the double amounts above.
     */
    private static native int getUsableMarginInPercentageNative(long _nativePointer);

    private static native int getUsableMaintMarginInPercentageNative(long _nativePointer);

    O2GAccountTableRow(long _nativePointer) {
        super(_nativePointer);
    }

    /**
     * bAddReference passes unchanged through O2GAccountRow to O2GRow.
     */
    O2GAccountTableRow(long _nativePointer, boolean bAddReference) {
        super(_nativePointer, bAddReference);
    }

    public double getEquity() {
        return getEquityNative(getNativePointer());
    }

    public double getDayPL() {
        return getDayPLNative(getNativePointer());
    }

    public double getUsableMargin() {
        return getUsableMarginNative(getNativePointer());
    }

    public double getGrossPL() {
        return getGrossPLNative(getNativePointer());
    }

    public int getUsableMarginInPercentage() {
        return getUsableMarginInPercentageNative(getNativePointer());
    }

    public int getUsableMaintMarginInPercentage() {
        return getUsableMaintMarginInPercentageNative(getNativePointer());
    }
}
