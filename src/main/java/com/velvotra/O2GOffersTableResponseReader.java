/*
 * Reads offer rows by index from a native table response; a zero row pointer gives null, otherwise
 * a new O2GOfferRow.
 */
package com.velvotra;

public class O2GOffersTableResponseReader extends O2GGenericTableResponseReader {
	private static native long getRowNative(long nativePointer, int index);

	O2GOffersTableResponseReader(long nativePointer) {
		super(nativePointer);
	}

	public O2GOfferRow getRow(int index) {
		long rowNativePointer = getRowNative(getNativePointer(), index);
		return (rowNativePointer != 0) ? new O2GOfferRow(rowNativePointer) : null;
	}
}
