/*
 * Pairs each price update mode with its integer code. find scans the two constants and returns
 * null for any code other than 0 or 1.
 */
package com.velvotra;

/**
 * Price update mode.
 */
public enum O2GPriceUpdateMode {
    DEFAULT(0),
    NO_PRICE(1);

    private int mCode;

    O2GPriceUpdateMode(int code) {
        mCode = code;
    }

    int getCode() {
        return mCode;
    }

    static O2GPriceUpdateMode find(int code) {
        for (O2GPriceUpdateMode mode : O2GPriceUpdateMode.values()) {
            if (mode.getCode() == code) {
                return mode;
            }
        }
        return null;
    }
}
