/*
 * Extends the account row with four more money figures, read the same way from the native pointer
 * on each call. The accounts table's lookups return this type.
 */
package com.velvotra;

public class O2GAccountTableRow extends O2GAccountRow {

	private static native double getEquityNative(long pointer);
	private static native double getDayPLNative(long pointer);
	private static native double getUsableMarginNative(long pointer);
	private static native double getGrossPLNative(long pointer);

	/**
	 * Wraps the pointer without adding a reference, as the accounts table's lookups do.
	 */
	O2GAccountTableRow(long nativePointer) {
		super(nativePointer);
	}

	O2GAccountTableRow(long nativePointer, boolean bAddReference) {
		super(nativePointer, bAddReference);
	}

	public double getEquity() {

		return O2GAccountTableRow.getEquityNative(getNativePointer());
	}

	public double getDayPL() {

		return O2GAccountTableRow.getDayPLNative(getNativePointer());
	}

	public double getUsableMargin() {

		return O2GAccountTableRow.getUsableMarginNative(getNativePointer());
	}

	public double getGrossPL() {

		return O2GAccountTableRow.getGrossPLNative(getNativePointer());
	}
}
