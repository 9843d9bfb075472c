/*
 * Wraps a native accounts table and turns its lookups into O2GAccountTableRow objects: by index,
 * by iteration, by column match during iteration, and by row ID. Each lookup returns null when the
 * native side reports nothing, and rows are wrapped without adding a reference.
 */
package com.velvotra;

import java.util.concurrent.atomic.AtomicReference;

public class O2GAccountsTable extends O2GTable {

	private static native long getRowNative(long pointer, int rowID);
	private static native boolean getNextRowNative(long pointer, long iterPointer, AtomicReference<Long> ptrRow);
	private static native boolean getNextRowByColumnValueNative(long pointer, String column, Object value, long iterPointer, AtomicReference<Long> ptrRow);
	private static native boolean findRowNative(long pointer, String rowID, AtomicReference<Long> ptrRow);

	O2GAccountsTable(long nativePointer) {
		super(nativePointer);
	}

	public O2GAccountTableRow getRow(int rowID) {

		// A zero pointer means there is no row at that index, so the result stays null.
		long rowPointer = O2GAccountsTable.getRowNative(getNativePointer(), rowID);
		O2GAccountTableRow row = null;

		if (rowPointer != 0)
			row = new O2GAccountTableRow(rowPointer);

		return row;
	}

	public O2GAccountTableRow getNextRow(O2GTableIterator iterator) {

		// Filled by the native call, and read only when that call returns true.
		AtomicReference<Long> rawRow = new AtomicReference<Long>();
		O2GAccountTableRow row = null;

		// The iterator's pointer goes into every call, so the same iterator must be passed on
		// successive calls. A null result ends the walk.
		if (O2GAccountsTable.getNextRowNative(getNativePointer(), iterator.getNativePointer(), rawRow))
			row = new O2GAccountTableRow(rawRow.get());

		return row;
	}


	public O2GAccountTableRow getNextRowByColumnValue(String column, Object value, O2GTableIterator iterator) {

		AtomicReference<Long> rawRow = new AtomicReference<Long>();
		O2GAccountTableRow row = null;

		// Same pattern as getNextRow, with column and value also handed to the native search.
		if (O2GAccountsTable.getNextRowByColumnValueNative(getNativePointer(), column, value, iterator.getNativePointer(), rawRow))
			row = new O2GAccountTableRow(rawRow.get());

		return row;
	}

	public O2GAccountTableRow findRow(String rowID) {

		AtomicReference<Long> rawRow = new AtomicReference<Long>();
		O2GAccountTableRow row = null;

		if (O2GAccountsTable.findRowNative(getNativePointer(), rowID, rawRow))
			row = new O2GAccountTableRow(rawRow.get());

		return row;
	}
}
