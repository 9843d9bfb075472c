package com.velvotra;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Orders table.
 */
public class O2GOrdersTable extends O2GTable {

    private static native long getRowNative(long nativePointer, int nRowID);
    private static native boolean getNextRowNative(long tableNativePtr, long iteratorNativePtr, AtomicReference<Long> nativePtr);
    private static native boolean getNextRowByColumnValueNative(long tableNativePtr, String pcsName,
                                                       Object value, long iteratorNativePtr, AtomicReference<Long> nativePtr);
    private static native boolean findRowNative(long tableNativePtr, String rowId, AtomicReference<Long> nativePtr);


    public O2GOrderTableRow getRow(int rowIndex) {
        long pointer = getRowNative(getNativePointer(), rowIndex);
        return pointer == 0 ? null : new O2GOrderTableRow(pointer);
    }

    public O2GOrderTableRow getNextRow(O2GTableIterator iterator) {
        AtomicReference<Long> nativePointerRef = new AtomicReference<Long>();
        return getNextRowNative(getNativePointer(), iterator.getNativePointer(),
                                nativePointerRef)
               ? new O2GOrderTableRow(nativePointerRef.get()) : null;
    }

    public O2GOrderTableRow getNextRowByColumnValue(String columnName, Object value,
                                             O2GTableIterator iterator) {
        AtomicReference<Long> nativePointerRef = new AtomicReference<Long>();
        return getNextRowByColumnValueNative(getNativePointer(), columnName, value,
                                             iterator.getNativePointer(), nativePointerRef)
               ? new O2GOrderTableRow(nativePointerRef.get()) : null;
    }

    public O2GOrderTableRow findRow(String orderId) {
        AtomicReference<Long> nativePointerRef = new AtomicReference<Long>();
        return findRowNative(getNativePointer(), orderId, nativePointerRef)
               ? new O2GOrderTableRow(nativePointerRef.get()) : null;
    }

    O2GOrdersTable(long nativePointer) {
        super(nativePointer);
    }

}
