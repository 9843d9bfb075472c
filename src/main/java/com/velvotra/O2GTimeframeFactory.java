package com.velvotra;

/**
 * Factory to create a time frame.
 */
public final class O2GTimeframeFactory {

	public static O2GTimeframe createTimeframe(IO2GTimeframeImpl pImplementation) {
		// Wraps any caller-supplied implementation, so a timeframe need not come from the native
		// collection.
		return new O2GTimeframe(pImplementation);
	}

}
