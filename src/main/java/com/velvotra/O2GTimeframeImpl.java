/*
 * Wraps a native timeframe handle: size and id are fetched through native calls each time, while
 * the unit is resolved once at construction.
 */
package com.velvotra;

class O2GTimeframeImpl extends AO2GObject implements IO2GTimeframeImpl {

	private native static int getSizeNative(long pObjectPointer);
	private native static String getIDNative(long pObjectPointer);
	private native static int getUnitNative(long pObjectPointer);

	private O2GTimeframeUnit mUnit = null;

	O2GTimeframeImpl(long pNativePointer) {
		super(pNativePointer);
		// Cached here, so getUnit never calls native code again.
		mUnit = O2GTimeframeUnit.find(getUnitNative(getNativePointer()));
	}

	@Override
	public int getSize() {
		return getSizeNative(getNativePointer());
	}

	@Override
	public String getId() {
		return getIDNative(getNativePointer());
	}

	@Override
	public O2GTimeframeUnit getUnit() {
		return mUnit;
	}

}
