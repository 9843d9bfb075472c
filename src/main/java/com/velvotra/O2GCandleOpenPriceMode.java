/*
 * Maps the two candle open-price modes to the int codes 0 and 1. find scans values() and returns
 * null for any other code. getCode and find are package-private.
 */
package com.velvotra;

public enum O2GCandleOpenPriceMode {
    PREVIOUS_CLOSE(0),
    FIRST_TICK(1);

    private int mCode;

    O2GCandleOpenPriceMode(int mCode) {
        this.mCode = mCode;
    }

    int getCode() {
        return mCode;
    }
    static O2GCandleOpenPriceMode find(int code) {
        for (O2GCandleOpenPriceMode mode : values()) {
            if (mode.getCode() == code) {
                return mode;
            }
        }
        return null;
    }
}
