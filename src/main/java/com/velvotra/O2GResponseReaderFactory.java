/*
 * Turns a response into a typed reader. Each create method passes this factory's native pointer
 * and the response's native pointer to a native constructor, then wraps the returned pointer in
 * the matching Java reader class. The response must not be null, because its pointer is read
 * before the native call. processMarginRequirementsResponse is the one method that builds no
 * reader and only returns the native boolean result. The create methods wrap the returned pointer
 * as is, whereas O2GOrdersTableResponseReader.getRow turns a zero row pointer into null.
 */
package com.velvotra;

/**
 * Creates response readers.
 */
public class O2GResponseReaderFactory extends AO2GObject {

    /**
     * Each native constructor takes the factory pointer first and the response pointer second, and
     * returns a pointer for the new reader.
     */
    private static native long createMarketDataSnapshotReaderNative(long nativePointer, long responseNativePointer);
    private static native long createTablesUpdatesReaderNative(long nativePointer, long responseNativePointer);
    private static native long createOffersTableReaderNative(long nativePointer, long responseNativePointer);
    private static native long createAccountsTableReaderNative(long nativePointer, long responseNativePointer);
    private static native long createOrdersTableReaderNative(long nativePointer, long responseNativePointer);
    private static native long createTradesTableReaderNative(long nativePointer, long responseNativePointer);
    private static native long createLastOrderUpdateResponseReaderNative(long nativePointer, long responseNativePointer);
    private static native long createClosedTradesTableReaderNative(long nativePointer, long responseNativePointer);
    private static native long createMessagesTableReaderNative(long nativePointer, long responseNativePointer);
    private static native long createOrderResponseReaderNative(long nativePointer, long responseNativePointer);
    private static native long createSystemPropertiesReaderNative(long nativePointer, long responseNativePointer);
    /**
     * This one returns a boolean instead of a reader pointer.
     */
    private static native boolean processMarginRequirementsResponseNative(long nativePointer, long responseNativePointer);

    /**
     * A null response causes a NullPointerException when its native pointer is read, before any
     * native call is made.
     */
    public O2GMarketDataSnapshotResponseReader createMarketDataSnapshotReader(O2GResponse response) {
        return new O2GMarketDataSnapshotResponseReader(createMarketDataSnapshotReaderNative(
                getNativePointer(), response.getNativePointer()));
    }

    public O2GTablesUpdatesReader createTablesUpdatesReader(O2GResponse response) {
        return new O2GTablesUpdatesReader(createTablesUpdatesReaderNative(
                getNativePointer(), response.getNativePointer()));
    }

    public O2GOffersTableResponseReader createOffersTableReader(O2GResponse response) {
        return new O2GOffersTableResponseReader(createOffersTableReaderNative(
                getNativePointer(), response.getNativePointer()));
    }

    public O2GAccountsTableResponseReader createAccountsTableReader(O2GResponse response) {
        return new O2GAccountsTableResponseReader(createAccountsTableReaderNative(
                getNativePointer(), response.getNativePointer()));
    }

    /**
     * The returned reader gives order rows by index through getRow, which yields null for a zero
     * row pointer.
     */
    public O2GOrdersTableResponseReader createOrdersTableReader(O2GResponse response) {
        return new O2GOrdersTableResponseReader(createOrdersTableReaderNative(
                getNativePointer(), response.getNativePointer()));
    }

    public O2GTradesTableResponseReader createTradesTableReader(O2GResponse response) {
        return new O2GTradesTableResponseReader(createTradesTableReaderNative(
                getNativePointer(), response.getNativePointer()));
    }

    public O2GLastOrderUpdateResponseReader createLastOrderUpdateResponseReader(O2GResponse response) {
        return new O2GLastOrderUpdateResponseReader(createLastOrderUpdateResponseReaderNative(
                getNativePointer(), response.getNativePointer()));
    }

    public O2GClosedTradesTableResponseReader createClosedTradesTableReader(O2GResponse response) {
        return new O2GClosedTradesTableResponseReader(createClosedTradesTableReaderNative(
                getNativePointer(), response.getNativePointer()));
    }

    public O2GMessagesTableResponseReader createMessagesTableReader(O2GResponse response) {
        return new O2GMessagesTableResponseReader(createMessagesTableReaderNative(
                getNativePointer(), response.getNativePointer()));
    }

    public O2GOrderResponseReader createOrderResponseReader(O2GResponse response) {
        return new O2GOrderResponseReader(createOrderResponseReaderNative(
                getNativePointer(), response.getNativePointer()));
    }

    public O2GSystemPropertiesReader createSystemPropertiesReader(O2GResponse response) {
        return new O2GSystemPropertiesReader(createSystemPropertiesReaderNative(
                getNativePointer(), response.getNativePointer()));
    }

    /**
     * Returns the native result directly and creates no Java object.
     */
    public boolean processMarginRequirementsResponse(O2GResponse response) {
        return processMarginRequirementsResponseNative(
                getNativePointer(), response.getNativePointer());
    }

    // Package-private
    O2GResponseReaderFactory(long nativePointer) {
        // The constructor is package-private, so factories are created only inside this package,
        // around an existing native pointer.
        super(nativePointer);
    }

}
