/*
 * Wraps a native orders-table response and returns order rows by index, turning a zero native row
 * pointer into null.
 */
package com.velvotra;

/**
 * Order response reader.
 */
public class O2GOrdersTableResponseReader extends O2GGenericTableResponseReader {

    private static native long getRowNative(long nativePointer, int index);

    O2GOrdersTableResponseReader(long nativePointer) {
        super(nativePointer);
    }

    public O2GOrderRow getRow(int rowIndex) {
        long pointer = getRowNative(getNativePointer(), rowIndex);
        return pointer == 0 ? null : new O2GOrderRow(pointer);
    }

}
