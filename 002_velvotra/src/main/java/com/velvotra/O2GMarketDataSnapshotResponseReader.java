package com.velvotra;

import java.util.Calendar;

public class O2GMarketDataSnapshotResponseReader extends AO2GObject {
	private static native boolean isBarNative(long nativePointer);
	private static native int sizeNative(long nativePointer);
	private static native double getDateNative(long nativePointer, int index);
	private static native double getBidNative(long nativePointer, int index);
	private static native double getAskNative(long nativePointer, int index);
	private static native double getBidOpenNative(long nativePointer, int index);
	private static native double getBidHighNative(long nativePointer, int index);
	private static native double getBidLowNative(long nativePointer, int index);
	private static native double getBidCloseNative(long nativePointer, int index);
	private static native double getAskOpenNative(long nativePointer, int index);
	private static native double getAskHighNative(long nativePointer, int index);
	private static native double getAskLowNative(long nativePointer, int index);
	private static native double getAskCloseNative(long nativePointer, int index);
	private static native int getVolumeNative(long nativePointer, int index);
	private static native int getLastBarVolumeNative(long nativePointer);
	private static native double getLastBarTimeNative(long nativePointer);

	private boolean mIsBar;
	private int mSize;
	
	O2GMarketDataSnapshotResponseReader(long nativePointer) {
		super(nativePointer);
		mIsBar = isBarNative(getNativePointer());
		mSize = sizeNative(getNativePointer());
	}

	public boolean isBar() {
		return mIsBar;
	}
	
	public int size() {
		return mSize;
	}
	
	public Calendar getDate(int index) {
		return Utils.oleDateToCalendar(getDateNative(getNativePointer(), index));
	}

	public double getBid(int index) {
		return getBidNative(getNativePointer(), index);
	}
	
	public double getAsk(int index) {
		return getAskNative(getNativePointer(), index);
	}
	
	public double getBidOpen(int index) {
		return getBidOpenNative(getNativePointer(), index);
	}
	
	public double getBidHigh(int index) {
		return getBidHighNative(getNativePointer(), index);
	}
	
	public double getBidLow(int index) {
		return getBidLowNative(getNativePointer(), index);
	}
	
	public double getBidClose(int index) {
		return getBidCloseNative(getNativePointer(), index);
	}
	
	public double getAskOpen(int index) {
		return getAskOpenNative(getNativePointer(), index);
	}
	
	public double getAskHigh(int index) {
		return getAskHighNative(getNativePointer(), index);
	}
	
	public double getAskLow(int index) {
		return getAskLowNative(getNativePointer(), index);
	}
	
	public double getAskClose(int index) {
		return getAskCloseNative(getNativePointer(), index);
	}
	
	public int getVolume(int index) {
		return getVolumeNative(getNativePointer(), index);
	}
	
	public int getLastBarVolume() {
		return getLastBarVolumeNative(getNativePointer());
	}
	
	public Calendar getLastBarTime() {
		return Utils.oleDateToCalendar(getLastBarTimeNative(getNativePointer()));
	}
}
