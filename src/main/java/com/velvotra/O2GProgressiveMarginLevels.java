/*
 * Reads a native list of margin levels through indexed getters, each passing the object's stored
 * native pointer and an index to a static native method; getCount reports how many levels can be
 * indexed.
 */
package com.velvotra;

/**
 * A class which represents progressive margin level.
 */
public class O2GProgressiveMarginLevels extends AO2GObject
{
	private static native int getFromNative(long nativePtr, int index);
	private static native int getTillNative(long nativePtr, int index);
	private static native double getMarginPerContractNative(long nativePtr, int index);
	private static native int getCountNative(long nativePtr);

	/**
	 * Package-private, so only code in com.velvotra can wrap a native pointer.
	 */
	O2GProgressiveMarginLevels(long nativePtr)
	{
		super(nativePtr);
	}
	
	public int getFrom(int index)
	{
		return getFromNative(getNativePointer(), index);
	}
	
	public int getTill(int index)
	{
		return getTillNative(getNativePointer(), index);
	}
	
	public double getMarginPerContract(int index)
	{
		return getMarginPerContractNative(getNativePointer(), index);
	}

	public int getCount()
	{
		return getCountNative(getNativePointer());
	}
}
