package com.velvotra;

public enum O2GUserKind {
	 
	UNDEFINED(0x0),
	TRADER(0x14 << 0),
	CUSTOMER(0x16 << 0),
	DEALER(0x18 << 0),
	ADMIN(0x1A << 0),
	MERCHANT(0x1E << 0);

	private int mCode;
	
	O2GUserKind(int code) {
		this.mCode = code;
	}

	int getCode() {
		return this.mCode;
	}

	static O2GUserKind find(int value) {
        for (O2GUserKind e : O2GUserKind.values()) {
            if (e.getCode() == value) {
                return e;
            }
        }
        return null;
    }
}
