/*
 * Chart session status codes; the numbering skips 2 and 7, so find(2) or find(7) returns null, as
 * does any code not listed.
 */
package com.velvotra;

public enum O2GChartSessionStatusCode {
    DISCONNECTED(0),
    CONNECTING(1),
    CONNECTED(3),
    RECONNECTING(4),
    DISCONNECTING(5),
    SESSION_LOST(6),
    UNKNOWN(8);

    private int mCode;

    O2GChartSessionStatusCode(int mCode) {
        this.mCode = mCode;
    }

    int getCode() {
        return mCode;
    }

    /**
     * The linear scan over seven constants returns the first constant whose code matches.
     */
    static O2GChartSessionStatusCode find(int code) {
        for (O2GChartSessionStatusCode mode : values()) {
            if (mode.getCode() == code) {
                return mode;
            }
        }
        return null;
    }

}
