/*
 * What an O2GTimeframe answers from: its id, size and unit, and the native timeframe that native
 * calls are handed.
 */
package com.velvotra;

public interface IO2GTimeframeImpl {

	String getId();

	int getSize();

	O2GTimeframeUnit getUnit();

	long getNativePointer();
}
