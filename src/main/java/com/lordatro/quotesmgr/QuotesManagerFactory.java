/*
 * Wraps native quotes managers and passes proxy settings to the native quotes manager.
 */
package com.lordatro.quotesmgr;

public class QuotesManagerFactory {
    private static native void setProxyNative(String sHost, int nPort, String sUser, String sPassword);

    public static QuotesManager create(long nNativeQuotesManager) {
        return new QuotesManager(nNativeQuotesManager);
    }

    public static void setProxy(String sHost, int nPort, String sUser, String sPassword) {
        setProxyNative(sHost, nPort, sUser, sPassword);
    }
}
