/*
 * Exposes read-only account fields whose data lives in native memory. Every getter passes the
 * pointer from getNativePointer to a matching static native method and returns that result
 * unchanged. getLastMarginCallDate is the one exception: it turns the native double into a
 * Calendar through Utils.oleDateToCalendar. Nothing is cached on the Java side, so each call reads
 * the native row as it is at that moment. The constructors are package-private, so only code in
 * com.velvotra can wrap a pointer as an account row.
 */
package com.velvotra;

import java.util.Calendar;

public class O2GAccountRow extends O2GRow {
    /**
     * The JNI symbol for each native method is built from its package, class and method name, so
     * renaming any of these methods, the class or the package breaks the native link. The methods
     * are static, so they receive only the pointer and never this object.
     */
    private static native String getAccountIDNative(long _nativePointer);

    private static native String getAccountNameNative(long _nativePointer);

    private static native String getAccountKindNative(long _nativePointer);

    private static native double getBalanceNative(long _nativePointer);

    private static native double getNonTradeEquityNative(long _nativePointer);

    private static native double getM2MEquityNative(long _nativePointer);

    private static native double getUsedMarginNative(long _nativePointer);

    private static native double getUsedMargin3Native(long _nativePointer);

    private static native String getMarginCallFlagNative(long _nativePointer);

    private static native double getLastMarginCallDateNative(long _nativePointer);

    private static native String getMaintenanceTypeNative(long _nativePointer);

    private static native int getAmountLimitNative(long _nativePointer);

    private static native int getBaseUnitSizeNative(long _nativePointer);

    private static native boolean getMaintenanceFlagNative(long _nativePointer);

    private static native String getManagerAccountIDNative(long _nativePointer);

    private static native String getLeverageProfileIDNative(long _nativePointer);

    private static native String  getLevarageProfileIDNative(long pointer);

    private static native double getHadgeMarginPCTNative(long _nativePointer);

    private static native String getATPIDNative(long _nativePointer);

    /**
     * Package-private; the pointer goes unchanged to O2GRow.
     */
    O2GAccountRow(long _nativePointer) {
        super(_nativePointer);
    }

    /**
     * bAddReference is forwarded unchanged to O2GRow; elsewhere in this package
     * O2GAllEventQueueItem.getRow builds an O2GRow with true.
     */
    O2GAccountRow(long _nativePointer, boolean bAddReference) {
        super(_nativePointer, bAddReference);
    }

    public String getAccountID() {
        return getAccountIDNative(getNativePointer());
    }

    public String getAccountName() {
        return getAccountNameNative(getNativePointer());
    }

    public String getAccountKind() {
        return getAccountKindNative(getNativePointer());
    }

    public double getBalance() {
        return getBalanceNative(getNativePointer());
    }

    public double getNonTradeEquity() {
        return getNonTradeEquityNative(getNativePointer());
    }

    public double getM2MEquity() {
        return getM2MEquityNative(getNativePointer());
    }

    public double getUsedMargin() {
        return getUsedMarginNative(getNativePointer());
    }

    public double getUsedMargin3() {
        return getUsedMargin3Native(getNativePointer());
    }

    public String getMarginCallFlag() {
        return getMarginCallFlagNative(getNativePointer());
    }

    /**
     * The native getter returns an OLE date as a double, the form Utils.oleDateToCalendar takes,
     * and that method builds the Calendar returned here.
     */
    public Calendar getLastMarginCallDate() {
        return Utils.oleDateToCalendar(getLastMarginCallDateNative(getNativePointer()));
    }

    public String getMaintenanceType() {
        return getMaintenanceTypeNative(getNativePointer());
    }

    /**
     * Returned as int, not as the double used for balances and margins.
     */
    public int getAmountLimit() {
        return getAmountLimitNative(getNativePointer());
    }

    public int getBaseUnitSize() {
        return getBaseUnitSizeNative(getNativePointer());
    }

    public boolean getMaintenanceFlag() {
        return getMaintenanceFlagNative(getNativePointer());
    }

    public String getManagerAccountID() {
        return getManagerAccountIDNative(getNativePointer());
    }

    public String getLeverageProfileID() {
        return getLeverageProfileIDNative(getNativePointer());
    }

    /**
     * The name keeps the spelling of its native counterpart, getHadgeMarginPCTNative.
     */
    public double getHadgeMarginPCT() {
        return getHadgeMarginPCTNative(getNativePointer());
    }

    public String getATPID() {
        return getATPIDNative(getNativePointer());
    }

    public String getLevarageProfileID() {

        return O2GAccountRow.getLevarageProfileIDNative(getNativePointer());
    }
}
