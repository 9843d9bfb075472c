/*
 * Maps integer permission codes from native code to enum constants. find scans every constant and
 * returns null when no code matches, so find(5) gives null.
 */
package com.velvotra;

/**
 * Server permission.
 */
public enum O2GPermissionStatus {
    PERMISSION_DISABLED(0),
    PERMISSION_ENABLED(1),
    PERMISSION_HIDDEN(-2);

    private int mCode;

    O2GPermissionStatus(int code) {
        mCode = code;
    }

    int getCode() {
        return mCode;
    }

    static O2GPermissionStatus find(int code) {
        for (O2GPermissionStatus status : O2GPermissionStatus.values()) {
            if (status.getCode() == code) {
                return status;
            }
        }
        return null;
    }
}
