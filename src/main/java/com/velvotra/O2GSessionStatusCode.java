package com.velvotra;

/**
 * Statuses of session
 *
 */
public enum O2GSessionStatusCode {
	/**
	 * Disconnected.
	 */
	DISCONNECTED(0),
	/**
	 * The session is connecting.
	 */
	CONNECTING(1),
	/**
	 * The trading session is requested.
	 */
	TRADING_SESSION_REQUESTED(2),
	/**
	 * The session is connected.
	 */
	CONNECTED(3),
	/**
	 * The session is reconnecting.
	 */
	RECONNECTING(4),
	/**
	 * The session is disconnecting.
	 */
	DISCONNECTING(5),
	/**
	 * The session is lost.
	 */
	SESSION_LOST(6),
	/**
	 * The price session is reconnecting.
	 */
	PRICE_SESSION_RECONNECTING(7),
	/**
	 * Unknown status.
	 */
	UNKNOWN(8);
	
	private int mCode;
	O2GSessionStatusCode(int code) {
		mCode = code;
	}
	int getCode() {
		return mCode;
	}
	
	static O2GSessionStatusCode find(int code) {
		for (O2GSessionStatusCode item : O2GSessionStatusCode.values() ) {
			if (item.getCode() == code) {
				return item;
			}
		}
		
		return null;
	}
}
