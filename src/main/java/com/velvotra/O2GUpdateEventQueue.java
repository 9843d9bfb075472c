/*
 * Wraps a native update event queue, and each query or get call forwards the held native pointer
 * to a static native method. The get variants also pass the caller's row's native pointer. The
 * constructor creates a native listener from the queue pointer, and finalize releases it.
 * Listeners added through subscribeOnPutInQueue go into a list guarded by its own lock.
 */
package com.velvotra;

import java.util.ArrayList;
import java.util.List;

public class O2GUpdateEventQueue extends AO2GObject {
  
  /**
   * Locked in subscribe and unsubscribe so concurrent changes don't race; duplicates are kept, and
   * remove drops only the first match.
   */
  private final List<IO2GUpdateEventQueueListener> mUpdateEventQueueListeners = 
    new ArrayList<IO2GUpdateEventQueueListener>();
  
  /**
   * Created once in the constructor and released only in finalize.
   */
  private final long mUpdateEventQueueNativeListener;
  private static native boolean isEmptyNative(long updateEventQueuePointer);
  private static native void deleteAllEventsNative(long updateEventQueuePointer);
  private static native boolean tryGetNative(long updateEventQueuePointer, long rowPointer);
  private static native void waitGetNative(long updateEventQueuePointer, long rowPointer);
  private static native void breakableWaitGetNative(long updateEventQueuePointer, 
      long rowPointer, boolean unlock);
  private static native boolean timedWaitGetNative(long updateEventQueuePointer, long rowPointer, 
      int millisecondsInterval);
  private static native int getBelongTableTypeNative(long updateEventQueuePointer);
  private static native int getEventsTypeNative(long updateEventQueuePointer);
  private native long createUpdateEventQueueNativeListener(long updateEventQueuePointer);
  private native void releaseUpdateEventQueueNativeListener(long nativeListener);
  
  /**
   * O2GTable.getUpdateEventQueue builds this only for a nonzero native pointer; super stores that
   * pointer before the listener is created from it.
   */
  O2GUpdateEventQueue(long updateEventQueuePointer) {
    super(updateEventQueuePointer);
    
    mUpdateEventQueueNativeListener = 
      createUpdateEventQueueNativeListener(updateEventQueuePointer);
  }
  
  public boolean isEmpty() {
    return isEmptyNative(getNativePointer());
  }
  
  public void deleteAllEvents() {
    deleteAllEventsNative(getNativePointer());
  }
  
  /**
   * The row must be non-null, because its native pointer is read before the call.
   */
  public boolean tryGet(O2GRow row) {
    return tryGetNative(getNativePointer(), row.getNativePointer());
  }
  
  public void waitGet(O2GRow row) {
    waitGetNative(getNativePointer(), row.getNativePointer());
  }
  
  public O2GTableType getBelongTableType() {
    return O2GTableType.find(getBelongTableTypeNative(getNativePointer()));
  }
  
  public O2GTableUpdateType getEventsType() {
    return O2GTableUpdateType.find(getEventsTypeNative(getNativePointer()));
  }
  
  public void breakableWaitGet(O2GRow row, boolean unlock) {
    breakableWaitGetNative(getNativePointer(), row.getNativePointer(), unlock);
  }
  
  public boolean timedWaitGet(O2GRow row, int millisecondsInterval) {
    return timedWaitGetNative(getNativePointer(), row.getNativePointer(), millisecondsInterval);
  }
  
  public void subscribeOnPutInQueue(IO2GUpdateEventQueueListener listener) {
    synchronized (mUpdateEventQueueListeners) {
      mUpdateEventQueueListeners.add(listener);
    }
  }
  
  public void unsubscribeOnPutInQueue(IO2GUpdateEventQueueListener listener) {
    synchronized (mUpdateEventQueueListeners) {
      mUpdateEventQueueListeners.remove(listener);
    }
  }
  
  /**
   * Releases the native listener first, then lets the superclass finalize.
   */
  @Override
  protected void finalize() throws Throwable {
    releaseUpdateEventQueueNativeListener(mUpdateEventQueueNativeListener);
    super.finalize();
  }
}
