package com.velvotra;

public class O2GTimeframe extends AO2GObject {
	private O2GTimeframeUnit mUnit;
	
	private native static int getSizeNative(long pointer);
	private native static String getIDNative(long pointer);
	private native static int getUnitNative(long pointer);
	
	O2GTimeframe(long pointer) {
		super(pointer);
		mUnit = O2GTimeframeUnit.find(getUnitNative(getNativePointer()));
	}
	
	public int getSize() {
		return getSizeNative(getNativePointer());
	}
	
	public String getId() {
		return getIDNative(getNativePointer());
	}
	
	public O2GTimeframeUnit getUnit() {
		return mUnit;
	}
}
