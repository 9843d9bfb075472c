/*
 * Exposes a native closed-trades table to Java, turning each native lookup into a typed
 * O2GClosedTradeTableRow or null. Each query method passes the table handle from
 * getNativePointer(), plus any iterator handle and filter arguments, to a static native function.
 * The search methods also pass a one-slot AtomicReference and wrap the handle left in it only when
 * the function returns true. Enum arguments are lowered to their integer getCode() values before
 * crossing into native code. The class keeps no scan position of its own, so any position for a
 * search lives behind the O2GTableIterator handle the caller passes in.
 */
package com.velvotra;

import java.util.concurrent.atomic.AtomicReference;

public class O2GClosedTradesTable extends O2GTable {
	private native static long getRowNative(long pointer, int rowID);
	/**
	 * The next-row and find functions return whether a row was found and hand back its native
	 * handle through the AtomicReference, since a native call returns only one value.
	 */
	private native static boolean getNextRowNative(long pointer, long iterator, AtomicReference<Long> row);
	private native static boolean getNextRowByColumnValueNative(long pointer, String columnID, Object value, long iterator, AtomicReference<Long> row);
	private native static boolean getNextRowByMultiColumnValuesNative(long pointer, String[] columnNames, int[] operatorCodes, Object[] values, int logicalOperator, long iterator, AtomicReference<Long> row);
	private native static boolean getNextRowByColumnValuesNative(long pointer, String columnID, int operatorCode, Object[] values, long iterator, AtomicReference<Long> row);
	private native static boolean getNextRowByConditionNative(long pointer, String condition, int logicOperator, Object[] values, long iterator, AtomicReference<Long> row);
	private native static boolean findRowNative(long pointer, String keyColumnID, AtomicReference<Long> row);

	O2GClosedTradesTable(long nativePointer) {
		super(nativePointer);
	}

	public O2GClosedTradeTableRow getRow(int rowID) {
		long row = getRowNative(getNativePointer(), rowID);
		// A zero handle means no row for rowID, so the caller gets null rather than a wrapper
		// around an empty handle.
		return row == 0 ? null : new O2GClosedTradeTableRow(row);
	}

	public O2GClosedTradeTableRow getNextRow(O2GTableIterator iterator) {
		AtomicReference<Long> row = new AtomicReference<>();
		// The slot is unboxed only after the native call returns true; on false the method returns
		// null without reading it.
		return getNextRowNative(getNativePointer(), iterator.getNativePointer(), row) ? new O2GClosedTradeTableRow(row.get().longValue()) : null;
	}

	public O2GClosedTradeTableRow getNextRowByColumnValue(String columnID, Object value, O2GTableIterator iterator) {
		AtomicReference<Long> row = new AtomicReference<>();
		return getNextRowByColumnValueNative(getNativePointer(), columnID, value, iterator.getNativePointer(), row) ? new O2GClosedTradeTableRow(row.get().longValue()) : null;
	}

	public O2GClosedTradeTableRow getNextRowByMultiColumnValues(String[] columnNames, O2GRelationalOperators[] operators, Object[] values, O2GLogicalOperators logicalOperator, O2GTableIterator iterator) {
		AtomicReference<Long> row = new AtomicReference<>();
		boolean ret;
		// Each operator is replaced by its integer code at the same index, so two operators become
		// a two-element int array; a null operators array reaches native code as null.
		if (operators != null) {
			int operatorCodes[] = new int[operators.length];
			for (int i = 0; i < operators.length; ++i) {
				operatorCodes[i] = operators[i].getCode();
			}
			ret = getNextRowByMultiColumnValuesNative(getNativePointer(), columnNames, operatorCodes, values, logicalOperator.getCode(), iterator.getNativePointer(), row);
		} else {
			ret = getNextRowByMultiColumnValuesNative(getNativePointer(), columnNames, null, values, logicalOperator.getCode(), iterator.getNativePointer(), row);
		}
		return ret ? new O2GClosedTradeTableRow(row.get().longValue()) : null;
	}

	public O2GClosedTradeTableRow getNextRowByColumnValues(String columnID, O2GRelationalOperators operator, Object[] values, O2GTableIterator iterator) {
		AtomicReference<Long> row = new AtomicReference<>();
		return getNextRowByColumnValuesNative(getNativePointer(), columnID, operator.getCode(), values, iterator.getNativePointer(), row) ? new O2GClosedTradeTableRow(row.get().longValue()) : null;
	}

	public O2GClosedTradeTableRow getNextRowByCondition(String condition, O2GRelationalOperators logOp, Object[] values, O2GTableIterator iterator) {
		AtomicReference<Long> row = new AtomicReference<>();
		return getNextRowByConditionNative(getNativePointer(), condition, logOp.getCode(), values, iterator.getNativePointer(), row) ? new O2GClosedTradeTableRow(row.get().longValue()) : null;
	}

	public O2GClosedTradeTableRow findRow(String keyColumnID) {
		AtomicReference<Long> row = new AtomicReference<>();
		return findRowNative(getNativePointer(), keyColumnID, row) ? new O2GClosedTradeTableRow(row.get().longValue()) : null;
	}
}
