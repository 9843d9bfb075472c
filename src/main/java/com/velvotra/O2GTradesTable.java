package com.velvotra;

import java.util.concurrent.atomic.AtomicReference;

/**
 * O2GTradesTable provides access to trades data.
 *
 */
public class O2GTradesTable extends O2GTable {
  
  private static native long getRowNative(long tradesTablePointer, int rowID);
  private static native boolean getNextRowNative(long tradesTablePointer, 
      long tableIteratorPointer, AtomicReference<Long> tradeTableRowPointer);
  private static native boolean getNextRowByColumnValueNative(long tradesTablePointer, 
      String columnName, Object value, long tableIteratorPointer, 
      AtomicReference<Long> tradeTableRowPointer);
  private static native boolean getNextRowByMultiColumnValuesNative(long tradesTablePointer, 
      String[] columnNames, int[] relationalOperators, Object[] values, 
      int logicalOperator, long tableIteratorPointer, AtomicReference<Long> tradeTableRowPointer);
  private static native boolean getNextRowByColumnValuesNative(long tradesTablePointer, 
      String columnName, int relationalOperator, Object[] values, long tableIteratorPointer, 
      AtomicReference<Long> tradeTableRowPointer);
  private static native boolean getNextRowByConditionNative(long tradesTablePointer, 
      String condition, int relationalOperator, Object[] values, long tableIteratorPointer, 
      AtomicReference<Long> tradeTableRowPointer);
  private static native boolean findRowNative(long tradesTablePointer, String tradeID, 
      AtomicReference<Long> tradeTableRowPointer);
  
  O2GTradesTable(long tradesTablePointer) {
    super(tradesTablePointer);
  }
  
  /**
   * Finds row with the specified index.
   * @param index the index of the row to be found
   * @return an object of the type O2GTradeTableRow, or null if there is no such row
   */
  public O2GTradeTableRow getRow(int index) {
    long tradeTableRowPointer = getRowNative(getNativePointer(), index);
    
    return tradeTableRowPointer == 0 ? null : new O2GTradeTableRow(tradeTableRowPointer);
  }
  
  /**
   * Finds next row by iterator. 
   * @param tableIterator is an instance of O2GTableIterator
   * @return a null value is returned if row with given parameters not exists, 
   * otherwise instance of O2GTradeTableRow is returned
   */
  public O2GTradeTableRow getNextRow(O2GTableIterator tableIterator) {
    AtomicReference<Long> tradeTableRowPointer = new AtomicReference<Long>();
    if (getNextRowNative(getNativePointer(), tableIterator.getNativePointer(), 
        tradeTableRowPointer)) {
      return new O2GTradeTableRow(tradeTableRowPointer.get());
    }
    return null;
  }
  
  /**
   * Finds row by row field value.
   * @param columnID is row field identifier
   * @param value is row field value
   * @param tableIterator is an instance of O2GTableIterator
   * @return a null value is returned if row with given parameters not exists, 
   * otherwise instance of O2GTradeTableRow is returned
   */
  public O2GTradeTableRow getNextRowByColumnValue(String columnID, Object value, 
      O2GTableIterator tableIterator) {
    AtomicReference<Long> tradeTableRowPointer = new AtomicReference<Long>();
    if (getNextRowByColumnValueNative(getNativePointer(), columnID, value, 
        tableIterator.getNativePointer(), tradeTableRowPointer)) {
      return new O2GTradeTableRow(tradeTableRowPointer.get());
    }
    return null;
  }
  
  /**
   * Finds row by multiple row field values.
   * @param columnIDs is an array of row field identifiers
   * @param relationalOperators is an array of relational operators
   * @param values is an array of row field values
   * @param logicalOperator is a logical operator
   * @param tableIterator is an instance of O2GTableIterator
   * @return a null value is returned if row with given parameters not exists, 
   * otherwise instance of O2GTradeTableRow is returned
   */
  public O2GTradeTableRow getNextRowByMultiColumnValues(String[] columnIDs, 
      O2GRelationalOperators[] relationalOperators, Object[] values, 
      O2GLogicalOperators logicalOperator, O2GTableIterator tableIterator) {
    AtomicReference<Long> tradeTableRowPointer = new AtomicReference<Long>();
    boolean retValue;
    
    if (relationalOperators != null) {
      int[] tempOperators = new int[relationalOperators.length];
      for (int i = 0; i < relationalOperators.length; i++) {
        tempOperators[i] = relationalOperators[i].getCode();
      }
    
      retValue = getNextRowByMultiColumnValuesNative(getNativePointer(), columnIDs, 
        tempOperators, values, logicalOperator.getCode(), 
        tableIterator.getNativePointer(), tradeTableRowPointer);
    } else {
      retValue = getNextRowByMultiColumnValuesNative(getNativePointer(), columnIDs, 
        null, values, logicalOperator.getCode(), 
        tableIterator.getNativePointer(), tradeTableRowPointer);
    }
        
    if (retValue) {
      return new O2GTradeTableRow(tradeTableRowPointer.get());
    }
    return null;
  }
  
  /**
   * Finds row by row field values.
   * @param columnID is row field identifier
   * @param relationalOperator is an relational operator
   * @param values is an array of row field values
   * @param tableIterator is an instance of O2GTableIterator
   * @return a null value is returned if row with given parameters not exists, 
   * otherwise instance of O2GTradeTableRow is returned
   */
  public O2GTradeTableRow getNextRowByColumnValues(String columnID, 
      O2GRelationalOperators relationalOperator, Object[] values, 
      O2GTableIterator tableIterator) {
    AtomicReference<Long> tradeTableRowPointer = new AtomicReference<Long>();
    if (getNextRowByColumnValuesNative(getNativePointer(), columnID, 
        relationalOperator.getCode(), values, tableIterator.getNativePointer(), 
        tradeTableRowPointer)) {
      return new O2GTradeTableRow(tradeTableRowPointer.get());
    }
    return null;
  }
  
  /**
   * Finds row by conditions.
   * @param conditions is a condition string
   * @param relationalOperator is a relational operator
   * @param values is an array of row field values
   * @param tableIterator is an instance of O2GTableIterator
   * @return a null value is returned if row with given parameters not exists, 
   * otherwise instance of O2GTradeTableRow is returned
   */
  public O2GTradeTableRow getNextRowByCondition(String conditions, 
      O2GRelationalOperators relationalOperator, Object[] values, O2GTableIterator tableIterator) {
    AtomicReference<Long> tradeTableRowPointer = new AtomicReference<Long>();
    if (getNextRowByConditionNative(getNativePointer(), conditions, 
        relationalOperator.getCode(), values, tableIterator.getNativePointer(), 
        tradeTableRowPointer)) {
      return new O2GTradeTableRow(tradeTableRowPointer.get());
    }
    return null;
  }

  /**
   * Finds row by ID.
   * @param id is the value of the TradeID property that identifies the trade in the table
   * @return a null value is returned if row with given parameters not exists, 
   * otherwise instance of O2GTradeTableRow is returned
   */
  public O2GTradeTableRow findRow(String id) {
    AtomicReference<Long> tradeTableRowPointer = new AtomicReference<Long>();
    
    return findRowNative(getNativePointer(), id, tradeTableRowPointer) ? 
      new O2GTradeTableRow(tradeTableRowPointer.get()) : null;
  }
}
