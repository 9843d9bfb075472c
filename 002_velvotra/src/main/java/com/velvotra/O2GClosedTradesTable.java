/*
 * Wraps a native closed trades table and returns O2GClosedTradeTableRow objects for lookups by
 * index, by iteration, by column match during iteration, and by row ID. Every lookup yields null
 * when the native side finds nothing, and found rows are wrapped without adding a reference.
 */
package com.velvotra;

import java.util.concurrent.atomic.AtomicReference;

public class O2GClosedTradesTable extends O2GTable {

	private static native long getRowNative(long pointer, int rowID);
	private static native boolean getNextRowNative(long pointer, long iterPointer, AtomicReference<Long> ptrRow);
	private static native boolean getNextRowByColumnValueNative(long pointer, String column, Object value, long iterPointer, AtomicReference<Long> ptrRow);
	private static native boolean findRowNative(long pointer, String rowID, AtomicReference<Long> ptrRow);

	O2GClosedTradesTable(long nativePointer) {
		super(nativePointer);
	}

	public O2GClosedTradeTableRow getRow(int rowID) {

		// A zero pointer from the native side means no row at that index, and null is returned.
		long rowPointer = O2GClosedTradesTable.getRowNative(getNativePointer(), rowID);
		O2GClosedTradeTableRow row = null;

		if (rowPointer != 0)
			row = new O2GClosedTradeTableRow(rowPointer);

		return row;
	}

	public O2GClosedTradeTableRow getNextRow(O2GTableIterator iterator) {

		// Receives the row pointer from the native call; only read when that call returns true.
		AtomicReference<Long> rawRow = new AtomicReference<Long>();
		O2GClosedTradeTableRow row = null;

		// Passing the same iterator on each call continues from where the last call stopped. A
		// false result returns null, which is the caller's signal to stop looping.
		if (O2GClosedTradesTable.getNextRowNative(getNativePointer(), iterator.getNativePointer(), rawRow))
			row = new O2GClosedTradeTableRow(rawRow.get());

		return row;
	}


	public O2GClosedTradeTableRow getNextRowByColumnValue(String column, Object value, O2GTableIterator iterator) {

		AtomicReference<Long> rawRow = new AtomicReference<Long>();
		O2GClosedTradeTableRow row = null;

		// Like getNextRow, but column and value are also handed to the native search.
		if (O2GClosedTradesTable.getNextRowByColumnValueNative(getNativePointer(), column, value, iterator.getNativePointer(), rawRow))
			row = new O2GClosedTradeTableRow(rawRow.get());

		return row;
	}

	public O2GClosedTradeTableRow findRow(String rowID) {

		AtomicReference<Long> rawRow = new AtomicReference<Long>();
		O2GClosedTradeTableRow row = null;

		if (O2GClosedTradesTable.findRowNative(getNativePointer(), rowID, rawRow))
			row = new O2GClosedTradeTableRow(rawRow.get());

		return row;
	}
}
