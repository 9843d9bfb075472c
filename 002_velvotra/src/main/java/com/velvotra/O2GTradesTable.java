package com.velvotra;

import java.util.concurrent.atomic.AtomicReference;

public class O2GTradesTable extends O2GTable {
	private native static long getRowNative(long tablePointer, int index);
	private native static boolean getNextRowNative(long tablePointer, long iteratorPointer, AtomicReference<Long> longRef);
	private native static boolean getNextRowByColumnValueNative(long tablePointer, String columnId, Object value, long iteratorPointer, AtomicReference<Long> longRef);
	private native static boolean findRowNative(long tablePointer, String rowId, AtomicReference<Long> longRef);
	
	O2GTradesTable(long pointer) {
		super(pointer);
	}
	
	public O2GTradeTableRow getRow(int index) {
		long rowPointer = getRowNative(getNativePointer(), index);
		return rowPointer == 0 ? null : new O2GTradeTableRow(rowPointer);
	}
	
	public O2GTradeTableRow getNextRow(O2GTableIterator iterator) {
		AtomicReference<Long> longRef = new AtomicReference<Long>();
		return getNextRowNative(getNativePointer(), iterator.getNativePointer(), longRef) ? 
				new O2GTradeTableRow(longRef.get()) : null;
	}
	
	public O2GTradeTableRow getNextRowByColumnValue(String columnId, Object value, O2GTableIterator iterator) {
		AtomicReference<Long> longRef = new AtomicReference<Long>();
		return getNextRowByColumnValueNative(getNativePointer(), columnId, value, iterator.getNativePointer(), longRef) ? 
				new O2GTradeTableRow(longRef.get()) : null;
	}

	public O2GTradeTableRow findRow(String tradeId) {
		AtomicReference<Long> longRef = new AtomicReference<Long>();
		return findRowNative(getNativePointer(), tradeId, longRef) ? 
				new O2GTradeTableRow(longRef.get()) : null;
	}
}
