/*
 * Exposes one closed trade record held in native memory. Each getter hands the stored pointer to
 * its own static native method and returns the result, so nothing is cached and every call reads
 * the native record again. Open and close times come back as doubles and are converted to Calendar
 * through Utils.oleDateToCalendar, while the value date stays a String. The table row subclass
 * adds a P/L figure over the same pointer.
 */
package com.velvotra;

import java.util.Calendar;

public class O2GClosedTradeRow extends O2GRow {

	private static native String  getTradeIDNative(long pointer);
	private static native String  getAccountIDNative(long pointer);
	private static native String  getAccountNameNative(long pointer);
	private static native String  getAccountKindNative(long pointer);
	private static native String  getOfferIDNative(long pointer);
	private static native int     getAmountNative(long pointer);
	private static native String  getBuySellNative(long pointer);
	private static native double  getGrossPLNative(long pointer);
	private static native double  getCommissionNative(long pointer);
	private static native double  getRolloverInterestNative(long pointer);
	private static native double  getOpenRateNative(long pointer);
	private static native String  getOpenQuoteIDNative(long pointer);
	private static native double  getOpenTimeNative(long pointer);
	private static native String  getOpenOrderIDNative(long pointer);
	private static native String  getOpenOrderReqIDNative(long pointer);
	private static native String  getOpenOrderRequestTXTNative(long pointer);
	private static native String  getOpenOrderPartiesNative(long pointer);
	private static native double  getCloseRateNative(long pointer);
	private static native String  getCloseQuoteIDNative(long pointer);
	private static native double  getCloseTimeNative(long pointer);
	private static native String  getCloseOrderIDNative(long pointer);
	private static native String  getCloseOrderReqIDNative(long pointer);
	private static native String  getCloseOrderRequestTXTNative(long pointer);
	private static native String  getCloseOrderPartiesNative(long pointer);
	private static native String  getTradeIDOriginNative(long pointer);
	private static native String  getTradeIDRemainNative(long pointer);
	private static native String  getValueDateNative(long pointer);

	/**
	 * With true, the wrapper takes its own native reference; the generic response reader uses this
	 * form.
	 */
	O2GClosedTradeRow(long nativePointer, boolean bAddReference) {

		super(nativePointer, bAddReference);
	}

	/**
	 * Adds no reference, though finalize releases one.
	 */
	O2GClosedTradeRow(long nativePointer) {

		super(nativePointer);
	}

	public String getTradeID() {

		return O2GClosedTradeRow.getTradeIDNative(getNativePointer());
	}

	public String getAccountID() {

		return O2GClosedTradeRow.getAccountIDNative(getNativePointer());
	}

	public String getAccountName() {

		return O2GClosedTradeRow.getAccountNameNative(getNativePointer());
	}

	public String getAccountKind() {

		return O2GClosedTradeRow.getAccountKindNative(getNativePointer());
	}

	public String getOfferID() {

		return O2GClosedTradeRow.getOfferIDNative(getNativePointer());
	}

	/**
	 * Amount is an int, while the money and rate fields are doubles.
	 */
	public int getAmount() {

		return O2GClosedTradeRow.getAmountNative(getNativePointer());
	}

	public String getBuySell() {

		return O2GClosedTradeRow.getBuySellNative(getNativePointer());
	}

	public double getGrossPL() {

		return O2GClosedTradeRow.getGrossPLNative(getNativePointer());
	}

	public double getCommission() {

		// Commission and rollover interest are separate doubles, and nothing here adds them into
		// the gross P/L.
		return O2GClosedTradeRow.getCommissionNative(getNativePointer());
	}

	public double getRolloverInterest() {

		return O2GClosedTradeRow.getRolloverInterestNative(getNativePointer());
	}

	/**
	 * The open and close groups mirror each other field for field: rate, quote ID, time, order ID,
	 * request ID, request text and parties.
	 */
	public double getOpenRate() {

		return O2GClosedTradeRow.getOpenRateNative(getNativePointer());
	}

	public String getOpenQuoteID() {

		return O2GClosedTradeRow.getOpenQuoteIDNative(getNativePointer());
	}

	/**
	 * Converted from the native double on each call through Utils.oleDateToCalendar.
	 */
	public Calendar getOpenTime() {

		return Utils.oleDateToCalendar(O2GClosedTradeRow.getOpenTimeNative(getNativePointer()));
	}

	public String getOpenOrderID() {

		return O2GClosedTradeRow.getOpenOrderIDNative(getNativePointer());
	}

	/**
	 * Request ID and request text are two separate fields, each read as its own string.
	 */
	public String getOpenOrderReqID() {

		return O2GClosedTradeRow.getOpenOrderReqIDNative(getNativePointer());
	}

	public String getOpenOrderRequestTXT() {

		return O2GClosedTradeRow.getOpenOrderRequestTXTNative(getNativePointer());
	}

	public String getOpenOrderParties() {

		return O2GClosedTradeRow.getOpenOrderPartiesNative(getNativePointer());
	}

	public double getCloseRate() {

		return O2GClosedTradeRow.getCloseRateNative(getNativePointer());
	}

	public String getCloseQuoteID() {

		return O2GClosedTradeRow.getCloseQuoteIDNative(getNativePointer());
	}

	/**
	 * Same conversion as getOpenTime.
	 */
	public Calendar getCloseTime() {

		return Utils.oleDateToCalendar(O2GClosedTradeRow.getCloseTimeNative(getNativePointer()));
	}

	public String getCloseOrderID() {

		return O2GClosedTradeRow.getCloseOrderIDNative(getNativePointer());
	}

	public String getCloseOrderReqID() {

		return O2GClosedTradeRow.getCloseOrderReqIDNative(getNativePointer());
	}

	public String getCloseOrderRequestTXT() {

		return O2GClosedTradeRow.getCloseOrderRequestTXTNative(getNativePointer());
	}

	public String getCloseOrderParties() {

		return O2GClosedTradeRow.getCloseOrderPartiesNative(getNativePointer());
	}

	/**
	 * Both come back as plain strings from the native record, with no lookup of any related trade.
	 */
	public String getTradeIDOrigin() {

		return O2GClosedTradeRow.getTradeIDOriginNative(getNativePointer());
	}

	public String getTradeIDRemain() {

		return O2GClosedTradeRow.getTradeIDRemainNative(getNativePointer());
	}

	/**
	 * Unlike the open and close times, the value date is returned as a String with no Calendar
	 * conversion.
	 */
	public String getValueDate() {

		return O2GClosedTradeRow.getValueDateNative(getNativePointer());
	}
}
