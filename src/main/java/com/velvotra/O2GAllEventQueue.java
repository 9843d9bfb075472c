/*
 * Wraps a native queue of table events. Callers take events by polling with tryGet or by waiting
 * with waitGet, breakableWaitGet or timedWaitGet. Each of these fills a caller-supplied
 * O2GAllEventQueueItem by passing that item's native pointer, rather than returning a new object.
 * The constructor creates a native listener for the queue and keeps its handle, and finalize
 * releases it. Java listeners added through subscribeOnPutInQueue are held in a list whose every
 * access locks that list.
 */
package com.velvotra;

import java.util.ArrayList;
import java.util.List;

public class O2GAllEventQueue extends AO2GObject{
    private static native boolean isEmptyNative(long _nativePointer);
    private static native void deleteAllEventsNative(long _nativePointer);
    private static native boolean tryGetNative(long _nativePointer, long element);
    private static native void waitGetNative(long _nativePointer, long element);
    private static native void breakableWaitGetNative(long _nativePointer, long element, boolean waitingAllowed);
    private static native boolean timedWaitGetNative(long _nativePointer, long element, int timeout);
    private static native int getBelongTableTypeNative(long _nativePointer);
    private static native int getEventsTypeNative(long _nativePointer);

    /**
     * These two are instance natives, unlike the static ones above, so native code receives this
     * queue object itself.
     */
    private native long createAllEventQueueNativeListener(long _nativePointer);
    private native void releaseAllEventQueueNativeListener(long _nativePointer);

    /**
     * Set once in the constructor and handed back to native code only in finalize.
     */
    private final long mAllEventQueueNativeListener;
    /**
     * Guarded by synchronizing on the list itself; any code that reads it must lock the same
     * object.
     */
    private final List<IO2GAllEventQueueListener> mAllEventQueueListeners = new ArrayList<>();

    O2GAllEventQueue(long _nativePointer) {
        super(_nativePointer);
        // Uses the constructor argument directly, the same pointer just given to the base class.
        mAllEventQueueNativeListener = createAllEventQueueNativeListener(_nativePointer);
    }

    public boolean isEmpty() {
        return isEmptyNative(getNativePointer());
    }

    public void deleteAllEvents() {
        deleteAllEventsNative(getNativePointer());
    }

    /**
     * t must be non-null; its pointer is what the native call fills.
     */
    public boolean tryGet(O2GAllEventQueueItem t) {
        return tryGetNative(getNativePointer(), t.getNativePointer());
    }

    public void waitGet(O2GAllEventQueueItem t) {
        waitGetNative(getNativePointer(), t.getNativePointer());
    }

    public O2GTableType getBelongTableType() {
        return O2GTableType.find(getBelongTableTypeNative(getNativePointer()));
    }

    public O2GTableUpdateType getEventsType() {
        return O2GTableUpdateType.find(getEventsTypeNative(getNativePointer()));
    }

    /**
     * waitingAllowed is passed to native code unchanged.
     */
    public void breakableWaitGet(O2GAllEventQueueItem t, boolean waitingAllowed) {
        breakableWaitGetNative(getNativePointer(), t.getNativePointer(), waitingAllowed);
    }

    /**
     * The boolean from the native call is returned unchanged.
     */
    public boolean timedWaitGet(O2GAllEventQueueItem t, int timeout) {
        return timedWaitGetNative(getNativePointer(), t.getNativePointer(), timeout);
    }

    public void subscribeOnPutInQueue(IO2GAllEventQueueListener listener) {
        synchronized (mAllEventQueueListeners) {
            // ArrayList.add does not reject duplicates, so subscribing the same listener twice
            // stores it twice.
            mAllEventQueueListeners.add(listener);
        }
    }

    public void unsubscribeOnPutInQueue(IO2GAllEventQueueListener listener) {
        synchronized (mAllEventQueueListeners) {
            // ArrayList.remove drops only the first matching entry, so a listener added twice
            // needs two unsubscribes.
            mAllEventQueueListeners.remove(listener);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // The native listener is released before the base class runs its own finalize.
        releaseAllEventQueueNativeListener(mAllEventQueueNativeListener);
        super.finalize();
    }

}
