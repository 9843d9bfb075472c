/*
 * Wraps a native request and builds the Java tree of its child requests when it is constructed.
 */
package com.velvotra;

import java.util.ArrayList;
import java.util.List;

/**
 * Request.
 */
public class O2GRequest extends AO2GObject {

    private static native String getRequestIDNative(long nativePointer);
    private static native int getChildrenCountNative(long nativePointer);
    private static native long getChildRequestNative(long nativePointer, int nIndex);

    private List<O2GRequest> mChildRequests = new ArrayList<O2GRequest>();

    public String getRequestId() {
        return getRequestIDNative(getNativePointer());
    }

    public int getChildrenCount() {
        return mChildRequests.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getChildrenCount() minus one.
     */
    public O2GRequest getChildRequest(int nIndex) {
        return mChildRequests.get(nIndex);
    }

    /**
     * Each child's constructor reads its own children, so the whole tree is mirrored once. After
     * that, getChildrenCount and getChildRequest read only the cached list.
     */
    O2GRequest(long nativePointer) {
        super(nativePointer);
        int count = getChildrenCountNative(getNativePointer());
        for (int i = 0; i < count; i++) {
            long child = getChildRequestNative(getNativePointer(), i);
            mChildRequests.add(new O2GRequest(child));
        }
    }

}
