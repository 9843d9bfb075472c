/*
 * Extends an offer row with pip cost, change-direction columns for bid, ask, high and low, a
 * default sort order and a fractional pip size, each read by a static native call on the row
 * pointer every time it is requested. Every column here except pip cost has a matching isXValid
 * check, which is its own native call and is never consulted by the getter.
 */
package com.velvotra;

public class O2GOfferTableRow extends O2GOfferRow
{
	/**
	 * getPipCostNative has no validity partner, unlike every other column added in this class.
	 */
	private static native double  getPipCostNative(long pNativePointer);
	private static native int  getBidChangeDirectionNative(long pNativePointer);
	private static native boolean  isBidChangeDirectionValidNative(long pNativePointer);
	private static native int  getAskChangeDirectionNative(long pNativePointer);
	private static native boolean  isAskChangeDirectionValidNative(long pNativePointer);
	private static native int  getHiChangeDirectionNative(long pNativePointer);
	private static native boolean  isHiChangeDirectionValidNative(long pNativePointer);
	private static native int  getLowChangeDirectionNative(long pNativePointer);
	private static native boolean  isLowChangeDirectionValidNative(long pNativePointer);
	private static native int  getDefaultSortOrderNative(long pNativePointer);
	private static native boolean  isDefaultSortOrderValidNative(long pNativePointer);
	private static native int  getFractionalPipSizeNative(long pNativePointer);
	private static native boolean  isFractionalPipSizeValidNative(long pNativePointer);

	O2GOfferTableRow(long pNativePointer)
	{
		super(pNativePointer);
	}

	/**
	 * bAddReference passes straight through O2GOfferRow to O2GRow.
	 */
	O2GOfferTableRow(long pNativePointer, boolean bAddReference)
	{
		super(pNativePointer, bAddReference);
	}

	public double  getPipCost()
	{
		return getPipCostNative(getNativePointer());
	}

	/**
	 * Direction values are raw ints from native code; Java applies no mapping to a type or sign
	 * convention.
	 */
	public int  getBidChangeDirection()
	{
		return getBidChangeDirectionNative(getNativePointer());
	}

	public  boolean  isBidChangeDirectionValid()
	{
		return isBidChangeDirectionValidNative(getNativePointer());
	}

	public int  getAskChangeDirection()
	{
		return getAskChangeDirectionNative(getNativePointer());
	}

	public boolean  isAskChangeDirectionValid()
	{
		return isAskChangeDirectionValidNative(getNativePointer());
	}

	public int  getHiChangeDirection()
	{
		return getHiChangeDirectionNative(getNativePointer());
	}

	public boolean  isHiChangeDirectionValid()
	{
		return isHiChangeDirectionValidNative(getNativePointer());
	}

	public int  getLowChangeDirection()
	{
		return getLowChangeDirectionNative(getNativePointer());
	}

	public boolean  isLowChangeDirectionValid()
	{
		return isLowChangeDirectionValidNative(getNativePointer());
	}

	public int  getDefaultSortOrder()
	{
		return getDefaultSortOrderNative(getNativePointer());
	}

	public boolean  isDefaultSortOrderValid()
	{
		return isDefaultSortOrderValidNative(getNativePointer());
	}

	/**
	 * Fractional pip size is an int, while point size in O2GOfferRow is a double.
	 */
	public int  getFractionalPipSize()
	{
		return getFractionalPipSizeNative(getNativePointer());
	}

	public boolean  isFractionalPipSizeValid()
	{
		return isFractionalPipSizeValidNative(getNativePointer());
	}
}
