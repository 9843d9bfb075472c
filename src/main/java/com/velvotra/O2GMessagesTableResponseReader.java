/*
 * Reads message rows by index from a native table response, wrapping each non-zero row pointer in
 * a new O2GMessageRow.
 */
package com.velvotra;

public class O2GMessagesTableResponseReader extends O2GGenericTableResponseReader {
	private static native long getRowNative(long nativePointer, int index);

	O2GMessagesTableResponseReader(long nativePointer) {
		super(nativePointer);
	}

	public O2GMessageRow getRow(int index) {
		long rowNativePointer = getRowNative(getNativePointer(), index);
		// A zero pointer yields null.
		return (rowNativePointer != 0) ? new O2GMessageRow(rowNativePointer) : null;
	}
}
