/*
 * Reads the entries of a market data snapshot from one of two sources. The first source is a Java
 * object that implements IO2GMarketDataSnapshotResponseReaderImpl. The second is a native object
 * reached through the stored pointer. The constructor used decides the source, and every per-entry
 * accessor checks mImpl first, falling back to the native call only when it is null. isBar and
 * size are read once at construction and cached. Native dates arrive as doubles and are turned
 * into Calendar values by Utils.oleDateToCalendar.
 */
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
	/**
	 * Non-null only when built from an implementation object; its presence selects that source for
	 * every accessor.
	 */
	private IO2GMarketDataSnapshotResponseReaderImpl mImpl;

	O2GMarketDataSnapshotResponseReader(IO2GMarketDataSnapshotResponseReaderImpl impl) {
		// Passes a zero native pointer; this works because no accessor reaches the native calls
		// while mImpl is set.
		super(0);
		mImpl = impl;
		mIsBar = impl.isBar();
		mSize = impl.size();
	}

	O2GMarketDataSnapshotResponseReader(long nativePointer) {
		super(nativePointer);
		// Queried once here, so isBar() and size() never call into native code again.
		mIsBar = isBarNative(getNativePointer());
		mSize = sizeNative(getNativePointer());
	}

	public boolean isBar() {
		return mIsBar;
	}
	
	public int size() {
		return mSize;
	}
	
	/**
	 * The index goes unchecked to either source; the native double date goes through
	 * Utils.oleDateToCalendar, while the implementation returns a Calendar itself.
	 */
	public Calendar getDate(int index) {
		if (mImpl != null)
			return mImpl.getDate(index);
		return Utils.oleDateToCalendar(getDateNative(getNativePointer(), index));
	}

	public double getBid(int index) {
		if (mImpl != null)
			return mImpl.getBid(index);
		return getBidNative(getNativePointer(), index);
	}
	
	public double getAsk(int index) {
		if (mImpl != null)
			return mImpl.getAsk(index);
		return getAskNative(getNativePointer(), index);
	}
	
	public double getBidOpen(int index) {
		if (mImpl != null)
			return mImpl.getBidOpen(index);
		return getBidOpenNative(getNativePointer(), index);
	}
	
	public double getBidHigh(int index) {
		if (mImpl != null)
			return mImpl.getBidHigh(index);
		return getBidHighNative(getNativePointer(), index);
	}
	
	public double getBidLow(int index) {
		if (mImpl != null)
			return mImpl.getBidLow(index);
		return getBidLowNative(getNativePointer(), index);
	}
	
	public double getBidClose(int index) {
		if (mImpl != null)
			return mImpl.getBidClose(index);
		return getBidCloseNative(getNativePointer(), index);
	}
	
	public double getAskOpen(int index) {
		if (mImpl != null)
			return mImpl.getAskOpen(index);
		return getAskOpenNative(getNativePointer(), index);
	}
	
	public double getAskHigh(int index) {
		if (mImpl != null)
			return mImpl.getAskHigh(index);
		return getAskHighNative(getNativePointer(), index);
	}
	
	public double getAskLow(int index) {
		if (mImpl != null)
			return mImpl.getAskLow(index);
		return getAskLowNative(getNativePointer(), index);
	}
	
	public double getAskClose(int index) {
		if (mImpl != null)
			return mImpl.getAskClose(index);
		return getAskCloseNative(getNativePointer(), index);
	}
	
	public int getVolume(int index) {
		if (mImpl != null)
			return mImpl.getVolume(index);
		return getVolumeNative(getNativePointer(), index);
	}
	
	/**
	 * Takes no index, so it describes the snapshot as a whole rather than one entry; the same
	 * holds for getLastBarTime.
	 */
	public int getLastBarVolume() {
		if (mImpl != null)
			return mImpl.getLastBarVolume();
		return getLastBarVolumeNative(getNativePointer());
	}
	
	public Calendar getLastBarTime() {
		if (mImpl != null)
			return mImpl.getLastBarTime();
		return Utils.oleDateToCalendar(getLastBarTimeNative(getNativePointer()));
	}
}
