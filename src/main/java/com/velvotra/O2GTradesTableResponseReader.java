/*
 * Typed reader for trade table responses; getRow wraps the native row pointer, returning null when
 * native code gives 0.
 */
package com.velvotra;

public class O2GTradesTableResponseReader extends O2GGenericTableResponseReader {
	private native static long getRowNative(long pointer, int index);
	
	O2GTradesTableResponseReader(long pointer) {
		super(pointer);
	}
	
	public O2GTradeRow getRow(int rowIndex) {
		long pointer = getRowNative(getNativePointer(), rowIndex);
		return pointer == 0 ? null :
				new O2GTradeRow(pointer);
	}
}
