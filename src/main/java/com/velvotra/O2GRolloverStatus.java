package com.velvotra;

/** The rollover rate provider status. */
public enum O2GRolloverStatus {
	/** The rollover rates are not ready to use. */
	RolloverNotLoaded(0),
	/** The rollover rates are being loaded and are not ready yet. */
	RolloverLoading(1),
	/** The rollover rates are loaded and ready to be used. */
	RolloverReady(2),
	/** Loading the rollover rates failed. */
	FailToLoad(3);

	private int mCode = 0;

	O2GRolloverStatus(int code) {
		mCode = code;
	}

	/** Gets the enumerator code. */
	int getCode() {
		return mCode;
	}

	/** Returns an enumerator by the internal code. */
	static O2GRolloverStatus find(int code) {
		for (O2GRolloverStatus oStatus : values()) {
			if (oStatus.getCode() == code)
				return oStatus;
		}
		return null;
	}
}
