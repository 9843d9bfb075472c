package com.velvotra;

/**
 * Represents a table summary row.
 */
public class O2GSummaryTableRow extends O2GSummaryRow {
	private native static String getOfferIDNative(long ptr);
	private native static int getDefaultSortOrderNative(long ptr);
	private native static String getInstrumentNative(long ptr);
	private native static double getSellNetPLNative(long ptr);
	private native static double getSellNetPLPipNative(long ptr);
	private native static double getSellAmountNative(long ptr);
	private native static double getSellAvgOpenNative(long ptr);
	private native static double getBuyCloseNative(long ptr);
	private native static double getSellCloseNative(long ptr);
	private native static double getBuyAvgOpenNative(long ptr);
	private native static double getBuyAmountNative(long ptr);
	private native static double getBuyNetPLNative(long ptr);
	private native static double getBuyNetPLPipNative(long ptr);
	private native static double getAmountNative(long ptr);
	private native static double getGrossPLNative(long ptr);
	private native static double getNetPLNative(long ptr);
	private native static double getRolloverInterestSumNative(long ptr);
	private native static double getUsedMarginNative(long ptr);
	private native static double getUsedMarginBuyNative(long ptr);
	private native static double getUsedMarginSellNative(long ptr);
	private native static double getCommissionNative(long ptr);
	private native static double getCloseCommissionNative(long ptr);

	O2GSummaryTableRow(long nativePointer) {
		super(nativePointer);
	}
	
	O2GSummaryTableRow(long nativePointer, boolean bAddReference) {
		super(nativePointer, bAddReference);
	}

	/**
	 * Return offer ID
	 * @return the offer ID
	 */
	public String getOfferID() {
		return getOfferIDNative(getNativePointer());
	}

	/**
	 * Return the sort order value
	 * @return the sort order value
	 */
	public int getDefaultSortOrder() {
		return getDefaultSortOrderNative(getNativePointer());
	}

	/**
	 * Return instrument name with '/' delimiter (like EUR/USD)
	 * @return  instrument name with '/' delimiter (like EUR/USD)
	 */
	public String getInstrument() {
		return getInstrumentNative(getNativePointer());
	}

	/**
	 * Return summary PL of sell lots
	 * @return summary PL of sell lots
	 */
	public double getSellNetPL() {
		return getSellNetPLNative(getNativePointer());
	}

	/**
	 * Return summary PL/PIP of sell lots
	 * @return summary PL/PIP of sell lots
	 */
	public double getSellNetPLPip() {
		return getSellNetPLPipNative(getNativePointer());
	}

	/**
	 * Return sell amount
	 * @return sell amount
	 */
	public double getSellAmount() {
		return getSellAmountNative(getNativePointer());
	}

	/**
	 * Return avg sell open rate 
	 * @return avg sell open rate 
	 */
	public double getSellAvgOpen() {
		return getSellAvgOpenNative(getNativePointer());
	}

	/**
	 * Return buy close rate
	 * @return buy close rate
	 */
	public double getBuyClose() {
		return getBuyCloseNative(getNativePointer());
	}

	/**
	 * Return sell close rate
	 * @return sell close rate
	 */
	public double getSellClose() {
		return getSellCloseNative(getNativePointer());
	}

	/**
	 * Return avg buy open rate 
	 * @return avg buy open rate 
	 */
	public double getBuyAvgOpen() {
		return getBuyAvgOpenNative(getNativePointer());
	}

	/**
	 * Return buy amount
	 * @return buy amount
	 */
	public double getBuyAmount() {
		return getBuyAmountNative(getNativePointer());
	}

	/**
	 * Return summary PL of buy lots
	 * @return summary PL of buy lots
	 */
	public double getBuyNetPL() {
		return getBuyNetPLNative(getNativePointer());
	}

	/**
	 * Return summary PL/PIP of buy lots
	 * @return summary PL/PIP of buy lots
	 */
	public double getBuyNetPLPip() {
		return getBuyNetPLPipNative(getNativePointer());
	}

	/**
	 * Return amount
	 * @return amount
	 */
	public double getAmount() {
		return getAmountNative(getNativePointer());
	}

	/**
	 * Return gross PL
	 * @return gross PL
	 */
	public double getGrossPL() {
		return getGrossPLNative(getNativePointer());
	}

	/**
	 * Return NetPL
	 * @return NetPL
	 */
	public double getNetPL() {
		return getNetPLNative(getNativePointer());
	}

	/**
	 * Return summary rollover interest
	 * @return summary rollover interest
	 */
	public double getRolloverInterestSum() {
		return getRolloverInterestSumNative(getNativePointer());
	}

	/**
	 * Return summary used margin
	 * @return summary used margin
	 */
	public double getUsedMargin() {
		return getUsedMarginNative(getNativePointer());
	}

	/**
	 * Return BUY used margin
	 * @return BUY used margin
	 */
	public double getUsedMarginBuy() {
		return getUsedMarginBuyNative(getNativePointer());
	}

	/**
	 * Return SELL used margin
	 * @return  SELL used margin
	 */
	public double getUsedMarginSell() {
		return getUsedMarginSellNative(getNativePointer());
	}

	/**
	 * Return commission
	 * @return commission
	 */
	public double getCommission() {
		return getCommissionNative(getNativePointer());
	}

	/**
	 * Return close commission
	 * @return close commission
	 */
	public double getCloseCommission() {
		return getCloseCommissionNative(getNativePointer());
	}
}
