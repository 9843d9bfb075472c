package com.velvotra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Table Manager collects updates (orders, trades, etc.) from the server and allows 
 * to get updates from tables. The class does not allow instantiation.
 *
 */
public class O2GTableManager extends AO2GObject {
  
  Map<O2GTableType, O2GTable> mTables = new HashMap<O2GTableType, O2GTable>();
  
  private final List<IO2GUpdatesProcessStatusListener> mUpdatesProcessStatusListeners = 
    new ArrayList<IO2GUpdatesProcessStatusListener>();
  
  private final long mUpdatesProcessStatusNativeListener;
  private static native long getTableNative(long tableManagerPointer, int tableType);
  private static native void lockUpdatesNative(long tableManagerPointer);
  private static native void unlockUpdatesNative(long tableManagerPointer);
  private static native int getStatusNative(long tableManagerPointer);
  private native long createUpdatesProcessStatusNativeListener(long tableManagerPointer);
  private native void releaseUpdatesProcessStatusNativeListener(long nativeListener);
  
  O2GTableManager(long tableManagerPointer) {
    super(tableManagerPointer);
    mUpdatesProcessStatusNativeListener = 
      createUpdatesProcessStatusNativeListener(tableManagerPointer);
  }
  
  O2GTableManager(long tableManagerPointer, boolean bAddReference) {
    super(tableManagerPointer, bAddReference);
    mUpdatesProcessStatusNativeListener = 
      createUpdatesProcessStatusNativeListener(tableManagerPointer);
  }
  
  /**
   * Returns a table of the given type.
   * @param type the type of the table
   * @return an object of the type O2GTable
   */
  public O2GTable getTable(O2GTableType type) {
    O2GTable table = mTables.get(type);
    
    if (table == null) {
      long tablePointer = getTableNative(getNativePointer(), type.getCode());
      if (tablePointer != 0) {
        table = castToTable(type, tablePointer);
        mTables.put(type, table);
      } 
    }
    return table;
  }
  
  
  /**
   * Returns status of the table manager. 
   * @return status of O2GTableManagerStatus type
   */
  public O2GTableManagerStatus getStatus() {
    return O2GTableManagerStatus.find(getStatusNative(getNativePointer()));
  }
  
  /**
   * Subscribes to order and trade update process status changes. 
   * @param listener is an instance of interface IO2GUpdatesProcessStatusListener.
   */
  public void subscribeUpdatesProcessStatus(IO2GUpdatesProcessStatusListener listener) {
    synchronized (mUpdatesProcessStatusListeners) {
      mUpdatesProcessStatusListeners.add(listener);
    }
  }
  
  /**
   * Unsubscribes from order and trade update process status changes.
   * @param listener is an instance of interface IO2GUpdatesProcessStatusListener.
   */
  public void unsubscribeUpdatesProcessStatus(IO2GUpdatesProcessStatusListener listener) {
    synchronized (mUpdatesProcessStatusListeners) {
      mUpdatesProcessStatusListeners.remove(listener);
    }
  }
  
  public void onUpdatesProcessStatusChanged(int statusCode) {
    List<IO2GUpdatesProcessStatusListener> tempListeners = 
      new ArrayList<IO2GUpdatesProcessStatusListener>();
    
    O2GUpdatesProcessStatus tableManagerStatus = O2GUpdatesProcessStatus.find(statusCode);
    
    synchronized (mUpdatesProcessStatusListeners) {
      for (IO2GUpdatesProcessStatusListener listener : mUpdatesProcessStatusListeners) {
        tempListeners.add(listener);
      }
    }
    for (IO2GUpdatesProcessStatusListener listener : tempListeners) {
      listener.onUpdatesProcessStatusChanged(tableManagerStatus);
    }
  }
  
  /**
   * Locks updates from being received. 
   * unlockUpdates() must be called to unlock.
   */
  public void lockUpdates() {
    lockUpdatesNative(getNativePointer());
  }
  
  /**
   * Unlocks updates locked by lockUpdates().
   */
  public void unlockUpdates() {
    unlockUpdatesNative(getNativePointer());
  }
  
  private O2GTable castToTable(O2GTableType type, long tablePointer) {
    switch (type) {
    case ACCOUNTS:
      return new O2GAccountsTable(tablePointer);
    case CLOSED_TRADES:
      return new O2GClosedTradesTable(tablePointer);
    case MESSAGES:
      return new O2GMessagesTable(tablePointer);
    case OFFERS:
      return new O2GOffersTable(tablePointer);
    case ORDERS:
      return new O2GOrdersTable(tablePointer);
    case SUMMARY:
      return new O2GSummaryTable(tablePointer);
    case TRADES:
      return new O2GTradesTable(tablePointer);
    }
    return null;
  }
  
  @Override
  protected void finalize() throws Throwable {
    releaseUpdatesProcessStatusNativeListener(mUpdatesProcessStatusNativeListener);
    super.finalize();
  }
}
