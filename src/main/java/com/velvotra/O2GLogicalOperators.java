/*
 * Maps the two logical combinators to the integer codes that native table searches receive; find
 * returns null for any code other than 0 or 1.
 */
package com.velvotra;

public enum O2GLogicalOperators {
	OperatorAND(0),
	OperatorOR(1);

	private int mCode;

	O2GLogicalOperators(int code) {
		mCode = code;
	}

	int getCode() {
		return mCode;
	}

	static O2GLogicalOperators find(int code) {
		for (O2GLogicalOperators item : O2GLogicalOperators.values()) {
			if (item.getCode() == code) {
				return item;
			}
		}
		return null;
	}
}
