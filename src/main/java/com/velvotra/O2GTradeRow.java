/*
 * Exposes the fields of one trade row held in native memory. Each getter passes the row's native
 * pointer to a matching static native accessor and returns its result, so values are read at call
 * time and nothing is cached in Java. The open time alone is reshaped: it arrives as an OLE date
 * double and is turned into a UTC Calendar.
 */
package com.velvotra;

import java.util.Calendar;

public class O2GTradeRow extends O2GRow {
	/**
	 * Static natives take the pointer as an argument, so one declaration serves every row
	 * instance.
	 */
	private native static String getTradeIDNative(long pointer);
	private native static String getAccountIDNative(long pointer);
	private native static String getAccountNameNative(long pointer);
	private native static String getAccountKindNative(long pointer);
	private native static String getOfferIDNative(long pointer);
	/**
	 * Amount and used margin come back as int, unlike the double rates and money fields.
	 */
	private native static int getAmountNative(long pointer);
	private native static String getBuySellNative(long pointer);
	private native static double getOpenRateNative(long pointer);
	private native static double getOpenTimeNative(long pointer);
	private native static String getOpenQuoteIDNative(long pointer);
	private native static String getOpenOrderIDNative(long pointer);
	private native static String getOpenOrderReqIDNative(long pointer);
	private native static String getOpenOrderRequestTXTNative(long pointer);
	private native static double getCommissionNative(long pointer);
	private native static double getRolloverInterestNative(long pointer);
	private native static String getTradeIDOriginNative(long pointer);
	private native static int getUsedMarginNative(long pointer);
	private native static String getValueDateNative(long pointer);
	private native static String getPartiesNative(long pointer);
	
	/**
	 * Both constructors only forward to O2GRow, one with the add-reference flag given explicitly.
	 */
	O2GTradeRow(long pointer, boolean bAddReference) {
		super(pointer, bAddReference);
	}
	
	O2GTradeRow(long pointer) {
		super(pointer);
	}
	
	public String getTradeID() {
		return getTradeIDNative(getNativePointer());
	}

	public String getAccountID() {
		return getAccountIDNative(getNativePointer());
	}

	public String getAccountName() {
		return getAccountNameNative(getNativePointer());
	}

	public String getAccountKind() {
		return getAccountKindNative(getNativePointer());
	}

	public String getOfferID() {
		return getOfferIDNative(getNativePointer());
	}

	public int getAmount() {
		return getAmountNative(getNativePointer());
	}

	public String getBuySell() {
		return getBuySellNative(getNativePointer());
	}

	public double getOpenRate() {
		return getOpenRateNative(getNativePointer());
	}

	/**
	 * An OLE date outside the range Utils accepts is not rejected; it comes back as the instant
	 * 62,135,596,800,000 ms before the Unix epoch. For example 1.5 maps to noon on 1899-12-31 UTC.
	 */
	public Calendar getOpenTime() {
		return Utils.oleDateToCalendar(getOpenTimeNative(getNativePointer()));
	}
	
	public String getOpenQuoteID() {
		return getOpenQuoteIDNative(getNativePointer());
	}

	public String getOpenOrderID() {
		return getOpenOrderIDNative(getNativePointer());
	}

	public String getOpenOrderReqID() {
		return getOpenOrderReqIDNative(getNativePointer());
	}

	public String getOpenOrderRequestTXT() {
		return getOpenOrderRequestTXTNative(getNativePointer());
	}

	public double getCommission() {
		return getCommissionNative(getNativePointer());
	}

	public double getRolloverInterest() {
		return getRolloverInterestNative(getNativePointer());
	}

	public String getTradeIDOrigin() {
		return getTradeIDOriginNative(getNativePointer());
	}

	public int getUsedMargin() {
		return getUsedMarginNative(getNativePointer());
	}

	public String getValueDate() {
		return getValueDateNative(getNativePointer());
	}

	public String getParties() {
		return getPartiesNative(getNativePointer());
	}
}
