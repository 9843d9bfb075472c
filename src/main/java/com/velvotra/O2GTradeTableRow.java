package com.velvotra;

/**
 * O2GTradeTableRow is to handle field values of row of the trades table (O2GTradesTable).
 *
 */
public class O2GTradeTableRow extends O2GTradeRow {

  private static native double getPLNative(long tradeTableRowPointer);
  private static native double getGrossPLNative(long tradeTableRowPointer);
  private static native double getCloseNative(long tradeTableRowPointer);
  private static native double getStopNative(long tradeTableRowPointer);
  private static native double getLimitNative(long tradeTableRowPointer);
  private static native String getStopOrderIDNative(long tradeTableRowPointer);
  private static native String getLimitOrderIDNative(long tradeTableRowPointer);
  private static native String getInstrumentNative(long tradeTableRowPointer);
  private static native double getTrailRateNative(long tradeTableRowPointer);
  private static native double getTrailStepNative(long tradeTableRowPointer);
  private static native double getCloseCommissionNative(long tradeTableRowPointer);
  
  O2GTradeTableRow(long tradeTableRowPointer) {
    super(tradeTableRowPointer);
  }
  
  O2GTradeTableRow(long tradeTableRowPointer, boolean bAddReference) {
    super(tradeTableRowPointer, bAddReference);
  }
  
  /**
   * Returns the O2GTradesTable.PL field value of the trade row.
   * @return value of O2GTradesTable.PL field of trade row
   */
  public double getPL() {
    return getPLNative(getNativePointer());
  }
  
  /**
   * Returns the O2GTradesTable.GROSS_PL field value of the trade row.
   * @return value of O2GTradesTable.GROSS_PL field of trade row
   */
  public double getGrossPL() {
    return getGrossPLNative(getNativePointer());
  }
  
  /**
   * Returns the O2GTradesTable.CLOSE field value of the trade row.
   * @return value of O2GTradesTable.CLOSE field of trade row
   */
  public double getClose() {
    return getCloseNative(getNativePointer());
  }
  
  /**
   * Returns the O2GTradesTable.STOP field value of the trade row.
   * @return value of O2GTradesTable.STOP field of trade row
   */
  public double getStop() {
    return getStopNative(getNativePointer());
  }
  
  /**
   * Returns the O2GTradesTable.LIMIT field value of the trade row.
   * @return value of O2GTradesTable.LIMIT field of trade row
   */
  public double getLimit() {
    return getLimitNative(getNativePointer());
  }
  
  /**
   * Returns the O2GTradesTable.STOP_ORDER_ID field value of the trade row.
   * @return value of O2GTradesTable.STOP_ORDER_ID field of trade row
   */
  public String getStopOrderID() {
    return getStopOrderIDNative(getNativePointer());
  }
  
  /**
   * Returns the O2GTradesTable.LIMIT_ORDER_ID field value of the trade row.
   * @return value of O2GTradesTable.LIMIT_ORDER_ID field of trade row
   */
  public String getLimitOrderID() {
    return getLimitOrderIDNative(getNativePointer());
  }
  
  /**
   * Returns the O2GTradesTable.INSTRUMENT field value of the trade row.
   * @return value of O2GTradesTable.INSTRUMENT field of trade row
   */
  public String getInstrument() {
    return getInstrumentNative(getNativePointer());
  }
  
  /**
   * Returns the O2GTradesTable.TRAIL_RATE field value of the trade row.
   * @return value of O2GTradesTable.TRAIL_RATE field of trade row
   */
  public double getTrailRate() {
    return getTrailRateNative(getNativePointer());
  }
  
  /**
   * Returns the O2GTradesTable.TRAIL_STEP field value of the trade row.
   * @return value of O2GTradesTable.TRAIL_STEP field of trade row
   */
  public double getTrailStep() {
    return getTrailStepNative(getNativePointer());
  }
  
  /**
   * Returns the O2GTradesTable.CLOSE_COMMISSION field value of the trade row.
   * @return value of O2GTradesTable.CLOSE_COMMISSION field of trade row
   */
  public double getCloseCommission() {
    return getCloseCommissionNative(getNativePointer());
  }
}
