/*
 * Maps three chart session modes to the codes 0, 1 and 2; find returns the matching constant after
 * a linear scan, or null for any code not listed.
 */
package com.velvotra;

public enum O2GChartSessionMode {
    NO_CHARTSESSION(0),
    ATTACHED(1),
    DETACHED(2);


    private int mCode;

    O2GChartSessionMode(int mCode) {
        this.mCode = mCode;
    }

    int getCode() {
        return mCode;
    }

    static O2GChartSessionMode find(int code) {
        for (O2GChartSessionMode mode : values()) {
            if (mode.getCode() == code) {
                return mode;
            }
        }
        return null;
    }
}
