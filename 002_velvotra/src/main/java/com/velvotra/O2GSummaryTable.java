package com.velvotra;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Represents a summary table.
 *
 */
public class O2GSummaryTable extends O2GTable {
	
	private native static long getRowNative(long nativeTable, int index);
	private native static boolean getNextRowNative(long nativeTable, long iterator, AtomicReference<Long> row);
	private native static boolean getNextRowByColumnValueNative(long nativeTable, String sCellNameId, Object cellValue, long iterator, AtomicReference<Long> row);
	private native static boolean findRowNative(long nativeTable, String tableRowId, AtomicReference<Long> row);

	O2GSummaryTable(long smTblNative) {
		super(smTblNative);
	}

	/**
	 * Gets one row of the summary table.
	 */
	public O2GSummaryTableRow getRow(int index) {
		long nativeRow = getRowNative(this.getNativePointer(), index);
		return (nativeRow == 0) ? null : new O2GSummaryTableRow(nativeRow);
	}

	/**
	 * Gets one row of the table. Allows to iterate table
	 */
	public O2GSummaryTableRow getNextRow(O2GTableIterator tableIterator) {
		AtomicReference<Long> ref = new AtomicReference<Long>();
		boolean bResult = getNextRowNative(this.getNativePointer(), tableIterator.getNativePointer(), ref);
		return ((bResult) ? (new O2GSummaryTableRow(ref.get())) : null);
	}
	
	/**
	 * Gets next row by value
	 * 
	 * @param sCellName Cell name
	 * @param cell Cell value 
	 * @param tableIterator table iterator
	 */
	public O2GSummaryTableRow getNextRowByColumnValue(String sCellName, Object cell, O2GTableIterator tableIterator) {
		AtomicReference<Long> ref = new AtomicReference<Long>();
		boolean bResult = getNextRowByColumnValueNative(this.getNativePointer(), sCellName, cell, tableIterator.getNativePointer(), ref);
		return ((bResult) ? (new O2GSummaryTableRow(ref.get())) : null);
	}
	
	/**
	 * Find row by identifier
	 * @param sTableRowId Program unique table row ID that identifies table row
	 */
	public O2GSummaryTableRow findRow(String sTableRowId) {
		AtomicReference<Long> ref = new AtomicReference<Long>();
		boolean bResult = findRowNative(this.getNativePointer(), sTableRowId, ref);
		return ((bResult) ? (new O2GSummaryTableRow(ref.get())) : null);
	}
}
