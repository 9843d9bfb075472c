/*
 * The quotes manager behind a price history communicator: a handle to its native object.
 */
package com.lordatro.quotesmgr;

public class QuotesManager {
    private long mNativeQuotesManager;

    QuotesManager(long nNativeQuotesManager) {
        mNativeQuotesManager = nNativeQuotesManager;
    }
}
