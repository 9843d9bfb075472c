package com.velvotra;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Orders table.
 */
public class O2GOrdersTable extends O2GTable
{
	private native static long getRowNative(long pNativePointer, int pIndex);
	private native static boolean getNextRowNative(long pNativePointer, long pIterator,
			AtomicReference<Long> pRowNativePointer);
	private native static boolean getNextRowByColumnValueNative(long pNativePointer, String pColumnName, Object pValue,
			long pIterator, AtomicReference<Long> pRowNativePointer);
	private native static boolean getNextRowByMultiColumnValuesNative(long pNativePointer,
			String[] pColumnsNames, int[] relationalOperator, Object[] pValues,
			int pLogicalOperator, long pIterator, AtomicReference<Long> pRowNativePointer);
	private native static boolean getNextRowByColumnValuesNative(long pNativePointer,
			String pColumnsName, int relationalOperator, Object[] pValues,
			long pIterator, AtomicReference<Long> pRowNativePointer);
	private native static boolean getNextRowByConditionNative(long pNativePointer,
			String pCondition, int relationalOperator, Object[] pValues,
			long pIterator, AtomicReference<Long> pRowNativePointer);
	private native static boolean findRowNative(long pNativePointer, String pColumnValue,
			AtomicReference<Long> pRowNativePointer);

	O2GOrdersTable(long pNativePointer)
	{
		super(pNativePointer);
	}

	/**
	 * Get row from order table by index.
	 * @param pIndex Index of the row
	 * @return Row at the specified index
	 */
	public O2GOrderTableRow getRow(int pIndex)
	{
		long fRes = getRowNative(getNativePointer(), pIndex);
		return (fRes == 0 ? null : new O2GOrderTableRow(fRes));
	}

	/**
	 * Get next row from order table.
	 * @param pIterator Instance of the iterator
	 * @return Next row from the collection
	 */
	public O2GOrderTableRow getNextRow(O2GTableIterator pIterator)
	{
		AtomicReference<Long> retVal =  new AtomicReference<Long>();
		return (getNextRowNative(getNativePointer(), pIterator.getNativePointer(), retVal) ? new O2GOrderTableRow(retVal.get()) : null);
	}

	/**
	 * Get next row from table with column value.
	 * @param pColumnName Name of the column to compare value
	 * @param pValue Value to compare
	 * @param pIterator Instance of the iterator
	 * @return Last found row from the collection
	 */
	public O2GOrderTableRow getNextRowByColumnValue(String pColumnName, Object pValue, O2GTableIterator pIterator)
	{
		AtomicReference<Long> retVal = new AtomicReference<Long>();
		return (getNextRowByColumnValueNative(getNativePointer(), pColumnName, pValue, pIterator.getNativePointer(), retVal) ?
				new O2GOrderTableRow(retVal.get()) : null);
	}

	/**
	 * Get next row from table with multiple columns value.
	 * @param pColumnsNames List of column names to compare values
	 * @param pRelationalOperators The list of operations to apply
	 * @param pValues List of values to compare
	 * @param pLogicalOperator Logical operator
	 * @param pIterator Instance of the iterator
	 * @return Last found row from the collection
	 */
	public O2GOrderTableRow getNextRowByMultiColumnValues(String[] pColumnsNames, O2GRelationalOperators pRelationalOperators[],
			Object[] pValues, O2GLogicalOperators pLogicalOperator, O2GTableIterator pIterator)
	{
		AtomicReference<Long> retVal = new AtomicReference<Long>();
		boolean result = false;
		if (pRelationalOperators != null) {
			int[] vOperators = new int[pRelationalOperators.length];
			for (int inx = 0; inx < pRelationalOperators.length; ++inx) {
				vOperators[inx] = pRelationalOperators[inx].getCode();
			}

			result = getNextRowByMultiColumnValuesNative(getNativePointer(), pColumnsNames, vOperators, pValues, 
					pLogicalOperator.getCode(), pIterator.getNativePointer(), retVal);
		} else {
			result = getNextRowByMultiColumnValuesNative(getNativePointer(), pColumnsNames, null, pValues, 
					pLogicalOperator.getCode(), pIterator.getNativePointer(), retVal);
		}

		return (result ? new O2GOrderTableRow(retVal.get()) : null);
	}

	/**
	 * Get next row from table with column values.
	 * @param pColumnName The name of column to compare value
	 * @param pRelationalOperator The operation to apply
	 * @param pValues List of values to compare
	 * @param pIterator Instance of the iterator
	 * @return Last found row from the collection
	 */
	public O2GOrderTableRow getNextRowByColumnValues(String pColumnName, O2GRelationalOperators pRelationalOperator,
			Object[] pValues, O2GTableIterator pIterator)
	{
		AtomicReference<Long> retVal = new AtomicReference<Long>();
		return (getNextRowByColumnValuesNative(getNativePointer(), pColumnName, pRelationalOperator.getCode(), pValues,
				pIterator.getNativePointer(), retVal) ? new O2GOrderTableRow(retVal.get()) : null);
	}

	/**
	 * Get next row from table with condition.
	 * @param pCondition Condition for the filtering values
	 * @param pRelationalOperator The operation to apply
	 * @param pValues List of values to compare
	 * @param pIterator Instance of the iterator
	 * @return Last found row from the collection
	 */
	public O2GOrderTableRow getNextRowByCondition(String pCondition, O2GRelationalOperators pRelationalOperator,
			Object[] pValues, O2GTableIterator pIterator)
	{
		AtomicReference<Long> retVal = new AtomicReference<Long>();
		return (getNextRowByConditionNative(getNativePointer(), pCondition, pRelationalOperator.getCode(), pValues,
				pIterator.getNativePointer(), retVal) ? new O2GOrderTableRow(retVal.get()) : null);
	}

	/**
	 * Finds row from table by key value.
	 * @param pColumnValue Value of key column
	 * @return Found row
	 */
	public O2GOrderTableRow findRow(String pColumnValue)
	{
		AtomicReference<Long> retVal = new AtomicReference<Long>();
		return (findRowNative(getNativePointer(), pColumnValue, retVal) ? new O2GOrderTableRow(retVal.get()) : null);
	}


}
