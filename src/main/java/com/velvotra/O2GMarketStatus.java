/*
 * Pairs each market status with an integer code; find searches linearly and returns null for a
 * code with no match.
 */
package com.velvotra;

public enum O2GMarketStatus {
	MARKET_STATUS_OPEN(0), MARKET_STATUS_CLOSED(1);

	private int mCode;

	O2GMarketStatus(final int code) {
		mCode = code;
	}

	int getCode() {
		return mCode;
	}

	static O2GMarketStatus find(int code) {
		O2GMarketStatus[] values = values();
		for (O2GMarketStatus value : values) {
			if (value.getCode() == code) {
				return value;
			}
		}
		return null;
	}
}
