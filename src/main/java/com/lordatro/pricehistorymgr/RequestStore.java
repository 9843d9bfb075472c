/*
 * Maps native request pointers to their Java request objects, so a callback that carries only a
 * pointer can find its request from any thread.
 */
package com.lordatro.pricehistorymgr;

import java.util.concurrent.ConcurrentHashMap;

public class RequestStore {

    private ConcurrentHashMap<Long, PriceHistoryCommunicatorRequest> mRequestMap = new ConcurrentHashMap<>();

    boolean registerRequest(PriceHistoryCommunicatorRequest request) {
        // Returns false and keeps the earlier request when another request with the same pointer
        // is already registered.
        return null == mRequestMap.putIfAbsent(request.getNativePointer(), request);
    }
    void unregisterRequest(PriceHistoryCommunicatorRequest request) {
        // The two-argument remove deletes the entry only if it still maps to this very request.
        mRequestMap.remove(request.getNativePointer(), request);
    }

    PriceHistoryCommunicatorRequest getRequestFromNativePointer(long nativePointer) {
        return mRequestMap.get(nativePointer);
    }
}
