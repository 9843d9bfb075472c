package com.velvotra;

/**
 * Order rows describe entry orders, stop and limit orders for different accounts.
 */
public class O2GOrderTableRow extends O2GOrderRow
{
	private native static double getStopNative(long pNativePointer);
	private native static double getLimitNative(long pNativePointer);
	private native static String getStopOrderIDNative(long pNativePointer);
	private native static String getLimitOrderIDNative(long pNativePointer);
	private native static int getTypeStopNative(long pNativePointer);
	private native static int getTypeLimitNative(long pNativePointer);
	private native static int getStopTrailStepNative (long pNativePointer);
	private native static double getStopTrailRateNative(long pNativePointer);

	O2GOrderTableRow(long pNativePointer)
	{
		super(pNativePointer);
	}

	O2GOrderTableRow(long pNativePointer, boolean bAddReference)
	{
		super(pNativePointer, bAddReference);
	}

	/**
	 * Stop order rate.
	 * @return Stop order rate
	 */
	public double getStop()
	{
		return getStopNative(getNativePointer());
	}

	/**
	 * Limit order rate.
	 * @return Limit order rate
	 */
	public double getLimit()
	{
		return getLimitNative(getNativePointer());
	}

	/**
	 * ID of the stop order associated with this trade.
	 * @return ID of the stop order
	 */
	public String getStopOrderID()
	{
		return getStopOrderIDNative(getNativePointer());
	}

	/**
	 * ID of the limit order associated with this trade.
	 * @return ID of the limit order
	 */
	public String getLimitOrderID()
	{
		return getLimitOrderIDNative(getNativePointer());
	}

	/**
	 * Stop order type.
	 * @return Stop order type
	 */
	public int getTypeStop()
	{
		return getTypeStopNative(getNativePointer());
	}

	/**
	 * Limit order type.
	 * @return Limit order type
	 */
	public int getTypeLimit()
	{
		return getTypeLimitNative(getNativePointer());
	}

	/**
	 * Trailing Stop order step in pips for entry orders that were
	 * created as Trailing Stop.
	 * @return Trailing Stop order step in pips
	 */
	public int getStopTrailStep()
	{
		return getStopTrailStepNative(getNativePointer());
	}

	/**
	 * Rate to place (re-place) a Stop order (entry). Valid if TrailStepStop
	 * is defined (i.e. for trailing Stop orders).
	 * @return Rate to place (re-place) a Stop order (entry)
	 */
	public double getStopTrailRate()
	{
		return getStopTrailRateNative(getNativePointer());
	}
}
