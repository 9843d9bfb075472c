package com.velvotra;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The class allows to read tables (trades, offers, orders, etc.).
 *
 */
public class O2GTable extends O2GGenericTableResponseReader {
  
  private final List<IO2GTableListener> mAddListeners = new ArrayList<IO2GTableListener>();
  private final List<IO2GTableListener> mChangeListeners = new ArrayList<IO2GTableListener>();
  private final List<IO2GTableListener> mDeleteListeners = new ArrayList<IO2GTableListener>();
  private final List<IO2GTableListener> mStatusChangedListeners = 
    new ArrayList<IO2GTableListener>();
  
  private final long mTableNativeListener;
  private static native int getStatusNative(long tablePointer);
  private native void forEachRowNative(long tablePointer, IO2GEachRowListener eachRowListener);
  private native long createTableNativeListener(long tablePointer);
  private native void releaseTableNativeListener(long nativeListener);
  private static native boolean getNextGenericRowNative(long tablePointer,
    long tableIteratorPointer, AtomicReference<Long> rowPointer);
  private static native boolean getNextGenericRowByColumnValueNative(long tablePointer, 
    String columnName, Object value, long tableIteratorPointer, 
    AtomicReference<Long> rowPointer);
  private static native boolean getNextGenericRowByMultiColumnValuesNative(long tablePointer, 
    String[] columnNames, int[] operators, Object[] values, int logicOperator, 
    long tableIteratorPointer, AtomicReference<Long> rowPointer);
  private static native boolean getNextGenericRowByColumnValuesNative(long tablePointer, 
    String columnName, int operator, Object[] values, long tableIteratorPointer, 
    AtomicReference<Long> rowPointer);
  private static native boolean getNextGenericRowByConditionNative(long tablePointer, 
    String condition, int relationalOperator, Object[] values, long tableIteratorPointer, 
    AtomicReference<Long> rowPointer);
  private static native long getUpdateEventQueueNative(long tablePointer, int updateType, 
    boolean autoReset);
  private static native void releaseUpdateEventQueueNative(long tablePointer, long nativePointer);
  private static native long getAllEventQueueNative(long tablePointer, boolean autoReset);
  private static native void releaseAllEventQueueNative(long tablePointer, long nativePointer);
  private static native int getTableEventsFilterNative(long tablePointer);
  private static native void setTableEventsFilterNative(long tablePointer, int tableEventsFilter);
  private static native boolean isCellChangedNative(long tablePointer, int columnID, int rowID);
  
  O2GTable(long tablePointer) {
    super(tablePointer);
    
    mTableNativeListener = createTableNativeListener(tablePointer);
  }
  
  /**
   * Returns table status.
   * @return status of the table
   */
  public O2GTableStatus getStatus() {
    return O2GTableStatus.find(getStatusNative(getNativePointer()));
  }
  
  /**
   * Iterates over all rows in table.
   * @param eachRowListener is the interface IO2GEachRowListener 
   */
  public void forEachRow(IO2GEachRowListener eachRowListener) {
    forEachRowNative(getNativePointer(), eachRowListener);
  }
  
  /**
   * Checks if row field is changed after last refresh. 
   * @param columnID is row column ID
   * @param rowID is current row that must be checked
   * @return true if current row has change from last refresh and false otherwise
   */
  public boolean isCellChanged(int columnID, int rowID) {
    return isCellChangedNative(getNativePointer(), columnID, rowID); 
  }
  
  /**
   * Subscribes to updates in table.
   * @param updateType is specifies the update type to be subscribed
   * @param listener an instance of IO2GTableListener
   */
  public void subscribeUpdate(O2GTableUpdateType updateType, IO2GTableListener listener) {
    switch(updateType) {
    case INSERT:
      synchronized (mAddListeners) {
        mAddListeners.add(listener);
      }
      break;
    case UPDATE:
      synchronized (mChangeListeners) {
        mChangeListeners.add(listener);
      }
      break;
    case DELETE:
      synchronized (mDeleteListeners) {
        mDeleteListeners.add(listener);
      }
      break;
    }
  }
  
  /**
   * Unsubscribes from updates in table.
   * @param updateType is specifies the update type to be unsubscribed
   * @param listener an instance of IO2GTableListener
   */
  public void unsubscribeUpdate(O2GTableUpdateType updateType, IO2GTableListener listener) {
    switch(updateType) {
    case INSERT:
      synchronized (mAddListeners) {
        mAddListeners.remove(listener);
      }
      break;
    case UPDATE:
      synchronized (mChangeListeners) {
        mChangeListeners.remove(listener);
      }
      break;
    case DELETE:
      synchronized (mDeleteListeners) {
        mDeleteListeners.remove(listener);
      }
      break;
    }
  }
  
  /**
   * Subscribes to table status updates.
   * @param listener an instance of IO2GTableListener
   */
  public void subscribeStatus(IO2GTableListener listener) {
    synchronized (mStatusChangedListeners) {
      mStatusChangedListeners.add(listener);
    }
  }
  
  /**
   * Unsubscribes to table status updates.
   * @param listener an instance of IO2GTableListener
   */
  public void unsubscribeStatus(IO2GTableListener listener) {
    synchronized (mStatusChangedListeners) {
      mStatusChangedListeners.remove(listener);
    }
  }
  
  /**
   * Finds next row by iterator. 
   * @param tableIterator is an instance of O2GTableIterator
   * @return a null value is returned if row with given parameters not exists, 
   * otherwise instance of O2GRow is returned
   */
  public O2GRow getNextGenericRow(O2GTableIterator tableIterator) {
    AtomicReference<Long> rowPointer = new AtomicReference<Long>(); 
    if (getNextGenericRowNative(getNativePointer(), tableIterator.getNativePointer(), 
        rowPointer)) {
      return castToRow(rowPointer.get()); 
    }
    return null;
  }
  
  /**
   * Finds row by row field value.
   * @param columnName is row field name
   * @param value is row field value
   * @param tableIterator is an instance of O2GTableIterator
   * @return a null value is returned if row with given parameters not exists, 
   * otherwise instance of O2GRow is returned
   */
  public O2GRow getNextGenericRowByColumnValue(String columnName, Object value, 
      O2GTableIterator tableIterator) {
    AtomicReference<Long> rowPointer = new AtomicReference<Long>();
    if (getNextGenericRowByColumnValueNative(getNativePointer(), columnName, value, 
        tableIterator.getNativePointer(), rowPointer)) {
      return castToRow(rowPointer.get());
    }
    return null;
  }
  
  /**
   * Finds row by multiple row field values.
   * @param columnNames is an array of row field names
   * @param relationalOperators is an array of relational operators
   * @param values is an array of row field values
   * @param logicalOperator is a logical operator
   * @param tableIterator is an instance of O2GTableIterator
   * @return a null value is returned if row with given parameters not exists, 
   * otherwise instance of O2GRow is returned
   */
  public O2GRow getNextGenericRowByMultiColumnValues(String[] columnNames, 
      O2GRelationalOperators[] relationalOperators, Object[] values, 
      O2GLogicalOperators logicalOperator, O2GTableIterator tableIterator) {
    AtomicReference<Long> rowPointer = new AtomicReference<Long>();
    int[] tempOperators = new int[relationalOperators.length];
    for (int i = 0; i < relationalOperators.length; i++) {
      tempOperators[i] = relationalOperators[i].getCode();
    }
    
    if (getNextGenericRowByMultiColumnValuesNative(getNativePointer(), columnNames, tempOperators,
        values, logicalOperator.getCode(), tableIterator.getNativePointer(), rowPointer)) {
      return castToRow(rowPointer.get());
    }
    return null;
  }
  
  /**
   * Finds row by row field values.
   * @param columnName is row field name
   * @param relationalOperator is an relational operator
   * @param values is an array of row field values
   * @param tableIterator is an instance of O2GTableIterator
   * @return a null value is returned if row with given parameters not exists, 
   * otherwise instance of O2GRow is returned
   */
  public O2GRow getNextGenericRowByColumnValues(String columnName, 
      O2GRelationalOperators relationalOperator, Object[] values, 
      O2GTableIterator tableIterator) {
    AtomicReference<Long> rowPointer = new AtomicReference<Long>();
    if (getNextGenericRowByColumnValuesNative(getNativePointer(), columnName, 
        relationalOperator.getCode(), values, tableIterator.getNativePointer(), rowPointer)) {
      return castToRow(rowPointer.get());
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
   * otherwise instance of O2GRow is returned
   */
  public O2GRow getNextGenericRowByCondition(String conditions, 
      O2GRelationalOperators relationalOperator, Object[] values, O2GTableIterator tableIterator) {
    AtomicReference<Long> rowPointer = new AtomicReference<Long>();
    if (getNextGenericRowByConditionNative(getNativePointer(), conditions, 
        relationalOperator.getCode(), values, tableIterator.getNativePointer(), rowPointer)) {
      return castToRow(rowPointer.get());
    }
    return null;
  }
  
  protected void onAdded(String rowID, long rowPointer) {
    List<IO2GTableListener> tempListeners = new ArrayList<IO2GTableListener>();
    
    synchronized (mAddListeners) {
      for (IO2GTableListener listener : mAddListeners) {
        tempListeners.add(listener);
      }
    }
    
    for (IO2GTableListener listener : tempListeners) {
      listener.onAdded(rowID, castToRow(rowPointer));
    }
  }
  
  protected void onChanged(String rowID, long rowPointer) {
    List<IO2GTableListener> tempListeners = new ArrayList<IO2GTableListener>();
    
    synchronized (mChangeListeners) {
      for (IO2GTableListener listener : mChangeListeners) {
        tempListeners.add(listener);
      }
    }
    
    for (IO2GTableListener listener : tempListeners) {
      listener.onChanged(rowID, castToRow(rowPointer));
    }
  }
  
  protected void onDeleted(String rowID, long rowPointer) {
    List<IO2GTableListener> tempListeners = new ArrayList<IO2GTableListener>();
        
    synchronized (mDeleteListeners) {
      for (IO2GTableListener listener : mDeleteListeners) {
        tempListeners.add(listener);
      }
    }
    
    for (IO2GTableListener listener : tempListeners) {
      listener.onDeleted(rowID, castToRow(rowPointer));
    }
  }
  
  protected void onStatusChanged(int statusCode) {
    List<IO2GTableListener> tempListeners = new ArrayList<IO2GTableListener>();
    
    O2GTableStatus tableStatus = O2GTableStatus.find(statusCode);
    synchronized (mStatusChangedListeners) {
      for (IO2GTableListener listener : mStatusChangedListeners) {
        tempListeners.add(listener);
      }
    }
    
    for (IO2GTableListener listener : tempListeners) {
      listener.onStatusChanged(tableStatus);
    }
  }
  
  protected void onEachRow(Object eachRowListener, String rowID, long rowPointer) {
    ((IO2GEachRowListener)eachRowListener).onEachRow(rowID, castToRow(rowPointer));
  }
  
  protected O2GUpdateEventQueue getUpdateEventQueue(O2GTableUpdateType updateType, 
      boolean autoReset) {
    long queuePointer = getUpdateEventQueueNative(getNativePointer(), updateType.getCode(), 
        autoReset);
    return queuePointer == 0 ? null : new O2GUpdateEventQueue(queuePointer);
  }
  
  protected void releaseUpdateEventQueue(O2GUpdateEventQueue eventQueue) {
    releaseUpdateEventQueueNative(getNativePointer(), eventQueue.getNativePointer());
  }
  
  protected O2GAllEventQueue getAllEventQueue(boolean autoReset) { 
    long queuePointer = getAllEventQueueNative(getNativePointer(), autoReset);
    return queuePointer == 0 ? null : new O2GAllEventQueue(queuePointer);
  }
  
  protected void releaseAllEventQueue(O2GAllEventQueue eventQueue) {
    releaseAllEventQueueNative(getNativePointer(), eventQueue.getNativePointer());
  }
  
  public O2GTableEventsFilter getTableEventsFilter() {
    return O2GTableEventsFilter.find(getTableEventsFilterNative(getNativePointer()));
  }
  
  public void setTableEventsFilter(O2GTableEventsFilter tableEventsFilter) {
    setTableEventsFilterNative(getNativePointer(), tableEventsFilter.getCode());
  }

  @Override
  protected O2GRow castToRow(long rowPointer) {
    switch (getType()) {
    case ACCOUNTS:
      return new O2GAccountTableRow(rowPointer, true);
    case OFFERS:
      return new O2GOfferTableRow(rowPointer, true);
    case ORDERS:
      return new O2GOrderTableRow(rowPointer, true);
    case TRADES:
      return new O2GTradeTableRow(rowPointer, true);
    case CLOSED_TRADES:
      return new O2GClosedTradeTableRow(rowPointer, true);
    case MESSAGES:
      return new O2GMessageTableRow(rowPointer, true);
    case SUMMARY:
      return new O2GSummaryTableRow(rowPointer, true);
    }
    return null;
  }
  
  @Override
  protected void finalize() throws Throwable {
    releaseTableNativeListener(mTableNativeListener);
    super.finalize();
  }
}
