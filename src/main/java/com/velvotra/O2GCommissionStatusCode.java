/*
 * Maps native commission status integers to constants; find scans values() and returns null for
 * unlisted codes, so find(4) is UNKNOWN but find(5) is null.
 */
package com.velvotra;

public enum O2GCommissionStatusCode {
	DISABLED(0),
	LOADING(1),
	READY(2),
	FAIL(3),
	UNKNOWN(4);

	private int mCode;

	private O2GCommissionStatusCode(int code) {
		mCode = code;
	}

	int getCode() {
		return mCode;
	}

	static O2GCommissionStatusCode find(int code) {
		for (O2GCommissionStatusCode item : O2GCommissionStatusCode.values()) {
			if (item.getCode() == code) {
				return item;
			}
		}
		return null;
	}
}
