/*
 * Adds a P/L value to the closed trade row, read from native memory on each call. The closed
 * trades table returns this type.
 */
package com.velvotra;

public class O2GClosedTradeTableRow extends O2GClosedTradeRow {

	private static native double getPLNative(long pointer);

	O2GClosedTradeTableRow(long nativePointer) {
		super(nativePointer);
	}

	O2GClosedTradeTableRow(long nativePointer, boolean bAddReference) {
		super(nativePointer, bAddReference);
	}

	public double getPL() {

		return O2GClosedTradeTableRow.getPLNative(getNativePointer());
	}
}
