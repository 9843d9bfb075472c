/*
 * Maps native commission unit integers to constants through a linear scan in find; -1 gives
 * UNKNOWN, 5 gives BASIS_POINTS, and an unlisted code such as 6 gives null.
 */
package com.velvotra;

public enum O2GCommissionUnitTypeCode {
	PER_LOT(0),
	PER_LOT_CONV(1),
	PER_TRADE(2),
	PER_ORDER(3),
	PER_ORDER_CONV(4),
	BASIS_POINTS(5),
	UNKNOWN(-1);

	private int mCode;

	private O2GCommissionUnitTypeCode(int code) {
		mCode = code;
	}

	int getCode() {
		return mCode;
	}

	static O2GCommissionUnitTypeCode find(int code) {
		for (O2GCommissionUnitTypeCode item : O2GCommissionUnitTypeCode.values()) {
			if (item.getCode() == code) {
				return item;
			}
		}
		return null;
	}
}
