/*
 * Reads closed trade rows from a table response. getRow returns null for a zero native pointer,
 * otherwise an O2GClosedTradeRow wrapped without an added reference.
 */
package com.velvotra;

public class O2GClosedTradesTableResponseReader extends O2GGenericTableResponseReader {

	private static native long getRowNative(long pointer, int rowID);

	O2GClosedTradesTableResponseReader(long nativePointer) {
		super(nativePointer);
	}

	public O2GClosedTradeRow getRow(int rowID) {

		long rowPointer = O2GClosedTradesTableResponseReader.getRowNative(getNativePointer(), rowID);
		O2GClosedTradeRow row = null;

		if (rowPointer != 0)
			row = new O2GClosedTradeRow(rowPointer);

		return row;
	}
}
