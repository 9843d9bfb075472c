package com.velvotra;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Represents a collection of table summary rows.
 */
public class O2GSummaryTable  extends O2GTable {
	private native static long getRowNative(long ptr, int index);
	private native static boolean getNextRowNative(long ptr, long iterator, AtomicReference<Long> row);
	private native static boolean getNextRowByColumnValueNative(long ptr, String orderField, Object orderValue, long iterator, AtomicReference<Long> row);
	private native static boolean getNextRowByMultiColumnValuesNative(long ptr, String[] orderFields, int[] operators, Object[] orderValues , int logicalOperator, long iterator, AtomicReference<Long> row);
	private native static boolean getNextRowByColumnValuesNative(long ptr, String orderField, int operator, Object[] orderValues, long iterator, AtomicReference<Long> row);
	private native static boolean getNextRowByConditionNative(long ptr, String condition, int operator, Object[] conditionValues, long iterator, AtomicReference<Long> row);
	private native static boolean findRowNative(long ptr, String key, AtomicReference<Long> row);
	
	O2GSummaryTable(long nativePointer) {
		super(nativePointer);
	}

	/**
	 * Returns a table row at specified index
	 * @param index the index of the row
	 * @return the table row object or null
	 */
	public O2GSummaryTableRow getRow(int index) {
		long nativePointer = getRowNative(getNativePointer(), index);
		return (nativePointer == 0) ? null : new O2GSummaryTableRow(nativePointer);
	}

	/**
	 * Returns a next table row according to the table's current internal order and specified search parameters.
	 * @param iterator the table iterator
	 * @return the table row object or null
	 */
	public O2GSummaryTableRow getNextRow(O2GTableIterator iterator) {
		AtomicReference<Long> obj = new AtomicReference<Long>();
		return (getNextRowNative(getNativePointer(), iterator.getNativePointer(), obj)) ? new O2GSummaryTableRow(obj.get()) : null;
	}

	/**
	 * Returns a next table row according to the table's current internal order and provided value of the order field.<br>  
	 * For example: use a TRADE ID as the order.
	 * @param orderField the name of the order filed<br> 
	 * For example: "TradeID"
	 * @param orderValue the value of the order field<br>
	 * For example: "123456"
	 * @param iterator the table iterator
	 * @return the table row object or null
	 */
	public O2GSummaryTableRow getNextRowByColumnValue(String orderField, Object orderValue, O2GTableIterator iterator) {
		AtomicReference<Long> obj = new AtomicReference<Long>();
		return (getNextRowByColumnValueNative(getNativePointer(), orderField, orderValue, iterator.getNativePointer(), obj)) ? new O2GSummaryTableRow(obj.get()) : null;
	}

	/**
	 * Returns a next table row according to the table's current internal order and provided value of the order field.<br>  
	 * For example: use a TRADE ID as the order.
	 * @param orderFields the names of the order filed<br>
	 * For example: "TradeID"
	 * @param operators the search operators<br>
	 * For example: "O2GRelationalOperators.*"
	 * @param orderValues the values of the order field<br>
	 * For example: "123456"
	 * @param logicalOperator the logical operator used to calculate matches from defined conditions<br>
	 * For example: "O2GLogicalOperators.*"
	 * @param iterator the table iterator
	 * @return the table row object or null
	 */
	public O2GSummaryTableRow getNextRowByMultiColumnValues(String[] orderFields, O2GRelationalOperators[] operators, Object[] orderValues, O2GLogicalOperators logicalOperator, O2GTableIterator iterator) {
		AtomicReference<Long> obj = new AtomicReference<Long>();
		boolean status = false;
		if (operators != null) {
			int[] codes = new int[operators.length];
			for (int i=0; i<operators.length; ++i) {
				codes[i] = operators[i].getCode();
			}
			status = getNextRowByMultiColumnValuesNative(getNativePointer(), orderFields, codes, orderValues, logicalOperator.getCode(), iterator.getNativePointer(), obj);
		} else {
			status = getNextRowByMultiColumnValuesNative(getNativePointer(), orderFields, null, orderValues, logicalOperator.getCode(), iterator.getNativePointer(), obj);
		}
		return (status) ? new O2GSummaryTableRow(obj.get()) : null;
	}

	/**
	 * Returns a next table row according to the table's current internal order and provided value of the order field.<br>  
	 * For example: use a TRADE ID as the order.
	 * @param orderField the name of the order filed<br>
	 * For example: "TradeID"
	 * @param operator the search operator<br>
	 * For example: "O2GRelationalOperators.*"
	 * @param orderValues the values of the order field<br>
	 * For example: "123456"
	 * @param iterator the table iterator
	 * @return the table row object or null
	 */
	public O2GSummaryTableRow getNextRowByColumnValues(String orderField, O2GRelationalOperators operator, Object[] orderValues, O2GTableIterator iterator) {
		AtomicReference<Long> obj = new AtomicReference<Long>();
		return (getNextRowByColumnValuesNative(getNativePointer(), orderField, operator.getCode(), orderValues, iterator.getNativePointer(), obj)) ? new O2GSummaryTableRow(obj.get()) : null;
	}

	/**
	 * Returns a next table row according to the table's current internal order and the specified condition.
	 * @param condition the condition string
	 * @param operator the search operator<br>
	 * For example: "O2GRelationalOperators.*"
	 * @param parameters the condition parameters
	 * @param iterator the table iterator
	 * @return the table row object or null
	 */
	public O2GSummaryTableRow getNextRowByCondition(String condition, O2GRelationalOperators operator, Object[] parameters, O2GTableIterator iterator) {
		AtomicReference<Long> obj = new AtomicReference<Long>();
		return (getNextRowByConditionNative(getNativePointer(), condition, operator.getCode(), parameters, iterator.getNativePointer(), obj)) ? new O2GSummaryTableRow(obj.get()) : null;
	}

	/**
	 * Returns a table row that matches the specified key.
	 * @param key the identifier of the row
	 * @return the table row object or null
	 */
	public O2GSummaryTableRow findRow(String key) {
		AtomicReference<Long> obj = new AtomicReference<Long>();
		return (findRowNative(getNativePointer(), key, obj)) ? new O2GSummaryTableRow(obj.get()) : null;
	}

}
