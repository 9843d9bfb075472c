/*
 * Exposes one account record held in native memory. Every getter passes the stored pointer to a
 * static native method and returns what it gives, so values are read fresh on each call rather
 * than cached. The only conversion is the last margin call date, which arrives as a double and is
 * turned into a Calendar through Utils.oleDateToCalendar. Subclasses such as the account table row
 * add more fields over the same pointer.
 */
package com.velvotra;

import java.util.Calendar;

public class O2GAccountRow extends O2GRow {

	private static native String  getAccountIDNative(long pointer);
	private static native String  getAccountNameNative(long pointer);
	private static native String  getAccountKindNative(long pointer);
	private static native double  getBalanceNative(long pointer);
	private static native double  getNonTradeEquityNative(long pointer);
	private static native double  getM2MEquityNative(long pointer);
	private static native double  getUsedMarginNative(long pointer);
	private static native double  getUsedMargin3Native(long pointer);
	private static native String  getMarginCallFlagNative(long pointer);
	private static native double  getLastMarginCallDateNative(long pointer);
	private static native String  getMaintenanceTypeNative(long pointer);
	private static native int     getAmountLimitNative(long pointer);
	private static native int     getBaseUnitSizeNative(long pointer);
	private static native boolean getMaintenanceFlagNative(long pointer);
	private static native String  getManagerAccountIDNative(long pointer);
	private static native String  getLevarageProfileIDNative(long pointer);

	/**
	 * Called with true when the wrapper should take its own native reference, as the generic
	 * response reader does.
	 */
	O2GAccountRow(long nativePointer, boolean bAddReference) {

		super(nativePointer, bAddReference);
	}

	/**
	 * Adds no reference, though finalize still releases one.
	 */
	O2GAccountRow(long nativePointer) {

		super(nativePointer);
	}

	public String getAccountID() {

		return O2GAccountRow.getAccountIDNative(getNativePointer());
	}

	public String getAccountName() {

		return O2GAccountRow.getAccountNameNative(getNativePointer());
	}

	public String getAccountKind() {

		return O2GAccountRow.getAccountKindNative(getNativePointer());
	}

	public double getBalance() {

		return O2GAccountRow.getBalanceNative(getNativePointer());
	}

	public double getNonTradeEquity() {

		return O2GAccountRow.getNonTradeEquityNative(getNativePointer());
	}

	public double getM2MEquity() {

		return O2GAccountRow.getM2MEquityNative(getNativePointer());
	}

	public double getUsedMargin() {

		return O2GAccountRow.getUsedMarginNative(getNativePointer());
	}

	public double getUsedMargin3() {

		return O2GAccountRow.getUsedMargin3Native(getNativePointer());
	}

	public String getMarginCallFlag() {

		return O2GAccountRow.getMarginCallFlagNative(getNativePointer());
	}

	/**
	 * The native side returns a double, and Utils.oleDateToCalendar turns it into the Calendar
	 * returned here on every call.
	 */
	public Calendar getLastMarginCallDate() {

		return Utils.oleDateToCalendar(O2GAccountRow.getLastMarginCallDateNative(getNativePointer()));
	}

	public String getMaintenanceType() {

		return O2GAccountRow.getMaintenanceTypeNative(getNativePointer());
	}

	/**
	 * Both limits come back as int, unlike the double money fields above.
	 */
	public int getAmountLimit() {

		return O2GAccountRow.getAmountLimitNative(getNativePointer());
	}

	public int getBaseUnitSize() {

		return O2GAccountRow.getBaseUnitSizeNative(getNativePointer());
	}

	public boolean getMaintenanceFlag() {

		return O2GAccountRow.getMaintenanceFlagNative(getNativePointer());
	}

	public String getManagerAccountID() {

		return O2GAccountRow.getManagerAccountIDNative(getNativePointer());
	}

	public String getLevarageProfileID() {

		return O2GAccountRow.getLevarageProfileIDNative(getNativePointer());
	}
}
