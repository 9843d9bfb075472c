/*
 * Maps native commission stage integers to constants; find scans values() linearly, so find(-1)
 * yields UNKNOWN while an unlisted code such as 5 yields null.
 */
package com.velvotra;

public enum O2GCommissionStageCode {
	OPEN(0),
	CLOSE(1),
	ANY_DEAL(2),
	UNKNOWN(-1);

	private int mCode;

	private O2GCommissionStageCode(int code) {
		mCode = code;
	}

	int getCode() {
		return mCode;
	}

	static O2GCommissionStageCode find(int code) {
		for (O2GCommissionStageCode item : O2GCommissionStageCode.values()) {
			if (item.getCode() == code) {
				return item;
			}
		}
		return null;
	}
}
