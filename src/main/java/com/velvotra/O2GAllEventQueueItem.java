/*
 * Represents one event taken from an O2GAllEventQueue: the row it concerns, its update type and
 * its process status. Each value is read from native memory on every call.
 */
package com.velvotra;

public class O2GAllEventQueueItem extends AO2GObject {
    private static native long getRowNative(long _nativePointer);

    private static native int getEventTypeNative(long _nativePointer);

    private static native int getProcessStatusNative(long _nativePointer);

    O2GAllEventQueueItem(long _nativePointer) {
        super(_nativePointer);
    }

    /**
     * Each call builds a new O2GRow with bAddReference set to true around the pointer the native
     * call returns.
     */
    public O2GRow getRow() {
        return new O2GRow(getRowNative(getNativePointer()), true);
    }

    public O2GTableUpdateType getEventType() {
        return O2GTableUpdateType.find(getEventTypeNative(getNativePointer()));
    }

    /**
     * find returns null when the native code matches no listed status.
     */
    public O2GUpdatesProcessStatus getProcessStatus() {
        return O2GUpdatesProcessStatus.find(getProcessStatusNative(getNativePointer()));
    }
}
