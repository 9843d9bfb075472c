package com.velvotra;

public class O2GTradeTableRow extends O2GTradeRow {
	private native static double getPLNative(long pointer);
	private native static double getGrossPLNative(long pointer);
	private native static double getCloseNative(long pointer);
	private native static double getStopNative(long pointer);
	private native static double getLimitNative(long pointer);
	
	O2GTradeTableRow(long pointer) {
		super(pointer);
	}
	
	O2GTradeTableRow(long pointer, boolean deleteOnExit) {
		super(pointer, deleteOnExit);
	}
	
	public double getPL() {
		return getPLNative(getNativePointer());
	}

	public double getGrossPL() {
		return getGrossPLNative(getNativePointer());
	}

	public double getClose() {
		return getCloseNative(getNativePointer());
	}

	public double getStop() {
		return getStopNative(getNativePointer());
	}

	public double getLimit() {
		return getLimitNative(getNativePointer());
	}
}
