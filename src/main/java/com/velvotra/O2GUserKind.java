/*
 * Pairs each user kind with a fixed integer code and looks a constant up again from its code.
 */
package com.velvotra;

public enum O2GUserKind {
	/**Undefined user kind*/
	UNDEFINED(0x00),
	/**Trader*/
	TRADER(0x14),
	/**Customer*/
	CUSTOMER(0x16),
	/**Dealer*/
	DEALER(0x18),
	/**Admin*/
	ADMIN(0x1A),
	MERCHANT(0x1E);

	private int mCode;
	
	private O2GUserKind(int code) {
		mCode = code;
	}

	int getCode() {
		return mCode;
	}
	
	/**
	 * Scans the constants in declaration order and returns null for an unknown code such as 0x15,
	 * so callers must check the result.
	 */
	static O2GUserKind find(int code) {
		O2GUserKind[] kinds = O2GUserKind.values();
		for (O2GUserKind kind : kinds) {
			if (kind.getCode() == code)
				return kind;
		}
		
		return null;
	}
}
