/*
 * Searches a native accounts table and wraps each hit in a new O2GAccountTableRow. getRow reads by
 * index, findRow by key, and the getNextRow family takes an O2GTableIterator and can filter by one
 * column value, by one column against several values, by several columns joined by a logical
 * operator, or by a condition. Except for getRow, every search hands the native method an
 * AtomicReference<Long> to receive the found row's pointer. When the native call returns true, the
 * pointer is wrapped; when it returns false, the method returns null. A new wrapper object is
 * created on every hit, even when the same row is found twice.
 */
package com.velvotra;

import java.util.concurrent.atomic.AtomicReference;

public class O2GAccountsTable extends O2GTable {
    /**
     * Unlike the other searches, this one returns the row pointer directly, with 0 meaning no row.
     */
    private static native long getRowNative(long _nativePointer, int index);

    private static native boolean getNextRowNative(long _nativePointer, long iterator, AtomicReference<Long> reference);

    private static native boolean getNextRowByColumnValueNative(long _nativePointer, String col, Object val, long iterator, AtomicReference<Long> reference);

    private static native boolean getNextRowByMultiColumnValuesNative(long _nativePointer, String[] cols, int[] ops, Object[] vals, int logOp, long iterator, AtomicReference<Long> reference);

    private static native boolean getNextRowByColumnValuesNative(long _nativePointer, String col, int op, Object[] vals, long iterator, AtomicReference<Long> reference);

    private static native boolean getNextRowByConditionNative(long _nativePointer, String cond, int op, Object[] vals, long iterator, AtomicReference<Long> reference);

    private static native boolean findRowNative(long _nativePointer, String key, AtomicReference<Long> reference);


    O2GAccountsTable(long _nativePointer) {
        super(_nativePointer);
    }

    public O2GAccountTableRow getRow(int index) {
        long rowPointer = getRowNative(getNativePointer(), index);
        // A result of 0 gives null; any other value is wrapped in a new row.
        return (rowPointer == 0) ? null : new O2GAccountTableRow(rowPointer);
    }

    public O2GAccountTableRow getNextRow(O2GTableIterator iterator) {
        // The AtomicReference serves only as an out-parameter for the native call. It holds null
        // until native code sets it, and reference.get() is unboxed only after the call has
        // returned true.
        AtomicReference<Long> reference = new AtomicReference<>();
        return (getNextRowNative(getNativePointer(), iterator.getNativePointer(), reference)) ? new O2GAccountTableRow(reference.get()) : null;
    }

    public O2GAccountTableRow getNextRowByColumnValue(String col, Object val, O2GTableIterator iterator) {
        AtomicReference<Long> reference = new AtomicReference<>();
        return (getNextRowByColumnValueNative(getNativePointer(), col, val, iterator.getNativePointer(), reference)) ? new O2GAccountTableRow(reference.get()) : null;
    }

    /**
     * iterator and logOp are dereferenced in Java before the native call, so a null for either
     * throws NullPointerException. ops may be null.
     */
    public O2GAccountTableRow getNextRowByMultiColumnValues(String[] cols, O2GRelationalOperators[] ops, Object[] vals, O2GLogicalOperators logOp, O2GTableIterator iterator) {
        AtomicReference<Long> reference = new AtomicReference<>();
        boolean res;
        // The enum constants are turned into their int codes in the same order. For example, ops
        // of length 2 gives a two-element opsToPass holding ops[0].getCode() and ops[1].getCode().
        if (ops != null) {
            int[] opsToPass = new int[ops.length];
            for (int i = 0; i < ops.length; i++) {
                opsToPass[i] = ops[i].getCode();
            }
            res = getNextRowByMultiColumnValuesNative(getNativePointer(), cols, opsToPass, vals, logOp.getCode(), iterator.getNativePointer(), reference);
        } else {
            // A null ops array reaches native code as null, not as an empty array.
            res = getNextRowByMultiColumnValuesNative(getNativePointer(), cols, null, vals, logOp.getCode(), iterator.getNativePointer(), reference);
        }
        return res ? new O2GAccountTableRow(reference.get()) : null;
    }

    public O2GAccountTableRow getNextRowByColumnValues(String col, O2GRelationalOperators op, Object[] vals, O2GTableIterator iterator) {
        AtomicReference<Long> reference = new AtomicReference<>();
        // op and iterator are dereferenced here, so passing null for either throws before native
        // code runs.
        return (getNextRowByColumnValuesNative(getNativePointer(), col, op.getCode(), vals, iterator.getNativePointer(), reference)) ? new O2GAccountTableRow(reference.get()) : null;
    }

    /**
     * The col argument is passed as the native method's cond parameter.
     */
    public O2GAccountTableRow getNextRowByCondition(String col, O2GRelationalOperators op, Object[] vals, O2GTableIterator iterator) {
        AtomicReference<Long> reference = new AtomicReference<>();
        return (getNextRowByConditionNative(getNativePointer(), col, op.getCode(), vals, iterator.getNativePointer(), reference)) ? new O2GAccountTableRow(reference.get()) : null;
    }

    /**
     * Looks up one row by key with no iterator; false from the native call gives null.
     */
    public O2GAccountTableRow findRow(String key) {
        AtomicReference<Long> reference = new AtomicReference<>();
        return (findRowNative(getNativePointer(), key, reference)) ? new O2GAccountTableRow(reference.get()) : null;
    }

}
