package com.velvotra;

import java.util.concurrent.atomic.AtomicReference;

public class O2GMessagesTable extends O2GTable {
	private static native long getRowNative(long nativePointer, int row);
	private static native boolean getNextRowNative(long nativePointer, long iteratorNativePointer, AtomicReference<Long> rowNativePointer);
	private static native boolean getNextRowByColumnValueNative(long nativePointer, String csColumn, Object value, long iteratorNativePointer, AtomicReference<Long> rowNativePointer);
	private static native boolean findRowNative(long nativePointer, String rowId, AtomicReference<Long> rowNativePointer);
	
	O2GMessagesTable(long nativePointer) {
		super(nativePointer);
	}

	public O2GMessageTableRow getRow(int index) {
		long rowNativePointer = getRowNative(getNativePointer(), index);
		return (rowNativePointer != 0) ? new O2GMessageTableRow(rowNativePointer) : null;
	}

	public O2GMessageTableRow getNextRow(O2GTableIterator iterator) {
		AtomicReference<Long> rowNativePointerRef = new AtomicReference<Long>();
		return getNextRowNative(getNativePointer(), iterator.getNativePointer(), rowNativePointerRef) ? new O2GMessageTableRow(rowNativePointerRef.get()) : null;
	}

	public O2GMessageTableRow getNextRowByColumnValue(String column, Object value, O2GTableIterator iterator) {
		AtomicReference<Long> rowNativePointerRef = new AtomicReference<Long>();
		return getNextRowByColumnValueNative(getNativePointer(), column, value, iterator.getNativePointer(), rowNativePointerRef) ? new O2GMessageTableRow(rowNativePointerRef.get()) : null;
	}

	public O2GMessageTableRow findRow(String rowId) {
		AtomicReference<Long> rowNativePointerRef = new AtomicReference<Long>();
		return findRowNative(getNativePointer(), rowId, rowNativePointerRef) ? new O2GMessageTableRow(rowNativePointerRef.get()) : null;
	}
}
