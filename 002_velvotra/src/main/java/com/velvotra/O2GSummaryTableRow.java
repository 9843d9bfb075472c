package com.velvotra;

/**
 * Represents one row of a summary table.
 *
 */
public class O2GSummaryTableRow extends O2GSummaryRow {
	private native static String getOfferIDNative(long o2gSummaryRowNative);
	private native static int getDefaultSortOrderNative(long o2gSummaryRowNative);
	private native static String getInstrumentNative(long o2gSummaryRowNative);
	private native static double getSellNetPLNative(long o2gSummaryRowNative);
	private native static double getSellAmountNative(long o2gSummaryRowNative);
	private native static double getSellAvgOpenNative(long o2gSummaryRowNative);
	private native static double getBuyCloseNative(long o2gSummaryRowNative);
	private native static double getSellCloseNative(long o2gSummaryRowNative);
	private native static double getBuyAvgOpenNative(long o2gSummaryRowNative);
	private native static double getBuyAmountNative(long o2gSummaryRowNative);
	private native static double getBuyNetPLNative(long o2gSummaryRowNative);
	private native static double getAmountNative(long o2gSummaryRowNative);
	private native static double getGrossPLNative(long o2gSummaryRowNative);
	private native static double getNetPLNative(long o2gSummaryRowNative);

	O2GSummaryTableRow(long smTblRowNative) {
		super(smTblRowNative);
	}

	O2GSummaryTableRow(long smTblRowNative, boolean autodispose) {
		super(smTblRowNative, autodispose);
	}

	/**
	 * Instrument `s offer identifier
	 */
	public String getOfferID() {
		return getOfferIDNative(this.getNativePointer());
	}

	/**
	 * Default sort order
	 */
	public int getDefaultSortOrder() {
		return getDefaultSortOrderNative(this.getNativePointer());
	}
	
  /**
   * Instrument name
   */	
	public String getInstrument() {
		return getInstrumentNative(this.getNativePointer());
	}
	
	public double getSellNetPL() {
		return getSellNetPLNative(this.getNativePointer());
	}
	
	public double getSellAmount() {
		return getSellAmountNative(this.getNativePointer());
	}
	
	public double getSellAvgOpen() {
		return getSellAvgOpenNative(this.getNativePointer());		
	}
	
	public double getBuyClose() {
		return getBuyCloseNative(this.getNativePointer());
	}
	
	public double getSellClose() {
		return getSellCloseNative(this.getNativePointer());
	}
	
	public double getBuyAvgOpen() {
		return getBuyAvgOpenNative(this.getNativePointer());
	}
	
	public double getBuyAmount() {
		return getBuyAmountNative(this.getNativePointer());
	}
	
	public double getBuyNetPL() {
		return getBuyNetPLNative(this.getNativePointer());
	}
	
	public double getAmount() {
		return getAmountNative(this.getNativePointer());
	}
	
	public double getGrossPL() {
		return getGrossPLNative(this.getNativePointer());
	}
	
	public double getNetPL() {
		return getNetPLNative(this.getNativePointer());
	}
}
