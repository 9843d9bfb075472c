/*
 * Exposes the columns of one offer row held in native memory. Each public getter passes the row
 * pointer from getNativePointer to a matching static native method and returns the result, so
 * nothing is cached in Java and every call reads the column again. Every column has both a getter
 * and an isXValid check, and the two are separate native calls: a getter never consults its check,
 * so a caller that needs to know whether a value is set must ask the check first. Time,
 * BidExpireDate and AskExpireDate arrive as a double and go through Utils.oleDateToCalendar to
 * become a Calendar.
 */
package com.velvotra;

import java.util.Calendar;

public class O2GOfferRow extends O2GRow {

    /**
     * The natives are static and take the pointer as an argument instead of reading it from the
     * instance. Each get/isValid pair addresses one column, and the declared return type fixes how
     * Java sees it, with the three date columns kept as double until the Java getter converts
     * them.
     */
    private native static String getOfferIDNative(long pointer);
    private native static boolean isOfferIDValidNative(long pointer);
    private native static String getInstrumentNative(long pointer);
    private native static boolean isInstrumentValidNative(long pointer);
    private native static String getQuoteIDNative(long pointer);
    private native static boolean isQuoteIDValidNative(long pointer);
    private native static double getBidNative(long pointer);
    private native static boolean isBidValidNative(long pointer);
    private native static double getAskNative(long pointer);
    private native static boolean isAskValidNative(long pointer);
    private native static double getLowNative(long pointer);
    private native static boolean isLowValidNative(long pointer);
    private native static double getHighNative(long pointer);
    private native static boolean isHighValidNative(long pointer);
    private native static int getVolumeNative(long pointer);
    private native static boolean isVolumeValidNative(long pointer);
    private native static double getTimeNative(long pointer);
    private native static boolean isTimeValidNative(long pointer);
    private native static String getBidTradableNative(long pointer);
    private native static boolean isBidTradableValidNative(long pointer);
    private native static String getAskTradableNative(long pointer);
    private native static boolean isAskTradableValidNative(long pointer);
    private native static double getSellInterestNative(long pointer);
    private native static boolean isSellInterestValidNative(long pointer);
    private native static double getBuyInterestNative(long pointer);
    private native static boolean isBuyInterestValidNative(long pointer);
    private native static String getContractCurrencyNative(long pointer);
    private native static boolean isContractCurrencyValidNative(long pointer);
    private native static int getDigitsNative(long pointer);
    private native static boolean isDigitsValidNative(long pointer);
    private native static double getPointSizeNative(long pointer);
    private native static boolean isPointSizeValidNative(long pointer);
    private native static String getSubscriptionStatusNative(long pointer);
    private native static boolean isSubscriptionStatusValidNative(long pointer);
    private native static int getInstrumentTypeNative(long pointer);
    private native static boolean isInstrumentTypeValidNative(long pointer);
    private native static double getContractMultiplierNative(long pointer);
    private native static boolean isContractMultiplierValidNative(long pointer);
    private native static String getTradingStatusNative(long pointer);
    private native static boolean isTradingStatusValidNative(long pointer);
    private native static String getValueDateNative(long pointer);
    private native static boolean isValueDateValidNative(long pointer);
    private native static String getBidIDNative(long pointer);
    private native static boolean isBidIDValidNative(long pointer);
    private native static String getAskIDNative(long pointer);
    private native static boolean isAskIDValidNative(long pointer);
    private native static double getBidExpireDateNative(long pointer);
    private native static boolean isBidExpireDateValidNative(long pointer);
    private native static double getAskExpireDateNative(long pointer);
    private native static boolean isAskExpireDateValidNative(long pointer);

    /**
     * bAddReference is forwarded unchanged to O2GRow; this class does nothing else with it.
     */
    O2GOfferRow(long nativePointer, boolean bAddReference) {
        super(nativePointer, bAddReference);
    }

    /**
     * The single-argument form leaves the reference choice to O2GRow's own single-argument
     * constructor.
     */
    O2GOfferRow(long nativePointer) {
        super(nativePointer);
    }

    /**
     * The native result is returned as is even when isOfferIDValid is false, since no getter here
     * checks validity before reading.
     */
    public String getOfferID() {
        return getOfferIDNative(getNativePointer());
    }

    public boolean isOfferIDValid() {
        return isOfferIDValidNative(getNativePointer());
    }

    public String getInstrument() {
        return getInstrumentNative(getNativePointer());
    }

    public boolean isInstrumentValid() {
        return isInstrumentValidNative(getNativePointer());
    }

    public String getQuoteID() {
        return getQuoteIDNative(getNativePointer());
    }

    public boolean isQuoteIDValid() {
        return isQuoteIDValidNative(getNativePointer());
    }

    /**
     * Bid and Ask are fetched by two separate native calls; nothing in this class reads them
     * together as one step.
     */
    public double getBid() {
        return getBidNative(getNativePointer());
    }

    public boolean isBidValid() {
        return isBidValidNative(getNativePointer());
    }

    public double getAsk() {
        return getAskNative(getNativePointer());
    }

    public boolean isAskValid() {
        return isAskValidNative(getNativePointer());
    }

    public double getLow() {
        return getLowNative(getNativePointer());
    }

    public boolean isLowValid() {
        return isLowValidNative(getNativePointer());
    }

    public double getHigh() {
        return getHighNative(getNativePointer());
    }

    public boolean isHighValid() {
        return isHighValidNative(getNativePointer());
    }

    /**
     * Volume comes back as an int, unlike the price columns, which are double.
     */
    public int getVolume() {
        return getVolumeNative(getNativePointer());
    }

    public boolean isVolumeValid() {
        return isVolumeValidNative(getNativePointer());
    }

    /**
     * The conversion runs on every call, and it still runs when isTimeValid is false, because the
     * getter does not check validity before converting.
     */
    public Calendar getTime() {
        return Utils.oleDateToCalendar(getTimeNative(getNativePointer()));
    }

    public boolean isTimeValid() {
        return isTimeValidNative(getNativePointer());
    }

    /**
     * The tradable columns are returned as a String, not a boolean, and this class does not
     * interpret the text.
     */
    public String getBidTradable() {
        return getBidTradableNative(getNativePointer());
    }

    public boolean isBidTradableValid() {
        return isBidTradableValidNative(getNativePointer());
    }

    public String getAskTradable() {
        return getAskTradableNative(getNativePointer());
    }

    public boolean isAskTradableValid() {
        return isAskTradableValidNative(getNativePointer());
    }

    /**
     * Sell and buy interest are independent double reads; neither is derived from the other or
     * from the prices.
     */
    public double getSellInterest() {
        return getSellInterestNative(getNativePointer());
    }

    public boolean isSellInterestValid() {
        return isSellInterestValidNative(getNativePointer());
    }

    public double getBuyInterest() {
        return getBuyInterestNative(getNativePointer());
    }

    public boolean isBuyInterestValid() {
        return isBuyInterestValidNative(getNativePointer());
    }

    public String getContractCurrency() {
        return getContractCurrencyNative(getNativePointer());
    }

    public boolean isContractCurrencyValid() {
        return isContractCurrencyValidNative(getNativePointer());
    }

    /**
     * Digits and PointSize are read independently; nothing here computes one from the other.
     */
    public int getDigits() {
        return getDigitsNative(getNativePointer());
    }

    public boolean isDigitsValid() {
        return isDigitsValidNative(getNativePointer());
    }

    public double getPointSize() {
        return getPointSizeNative(getNativePointer());
    }

    public boolean isPointSizeValid() {
        return isPointSizeValidNative(getNativePointer());
    }

    /**
     * Subscription status is passed through as a String with no parsing or mapping in Java.
     */
    public String getSubscriptionStatus() {
        return getSubscriptionStatusNative(getNativePointer());
    }

    public boolean isSubscriptionStatusValid() {
        return isSubscriptionStatusValidNative(getNativePointer());
    }

    /**
     * The instrument type is a raw int code; no enum mapping is applied here.
     */
    public int getInstrumentType() {
        return getInstrumentTypeNative(getNativePointer());
    }

    public boolean isInstrumentTypeValid() {
        return isInstrumentTypeValidNative(getNativePointer());
    }

    public double getContractMultiplier() {
        return getContractMultiplierNative(getNativePointer());
    }

    public boolean isContractMultiplierValid() {
        return isContractMultiplierValidNative(getNativePointer());
    }

    /**
     * Trading status, like subscription status, is a String returned unchanged from native code.
     */
    public String getTradingStatus() {
        return getTradingStatusNative(getNativePointer());
    }

    public boolean isTradingStatusValid() {
        return isTradingStatusValidNative(getNativePointer());
    }

    public String getValueDate() {
        return getValueDateNative(getNativePointer());
    }

    public boolean isValueDateValid() {
        return isValueDateValidNative(getNativePointer());
    }

    /**
     * BidID and AskID are separate columns from QuoteID, each with its own native read and
     * validity check.
     */
    public String getBidID() {
        return getBidIDNative(getNativePointer());
    }

    public boolean isBidIDValid() {
        return isBidIDValidNative(getNativePointer());
    }

    public String getAskID() {
        return getAskIDNative(getNativePointer());
    }

    public boolean isAskIDValid() {
        return isAskIDValidNative(getNativePointer());
    }

    /**
     * Converted the same way as getTime, through Utils.oleDateToCalendar on the raw double, with
     * no validity check first.
     */
    public Calendar getBidExpireDate() {
        return Utils.oleDateToCalendar(getBidExpireDateNative(getNativePointer()));
    }

    public boolean isBidExpireDateValid() {
        return isBidExpireDateValidNative(getNativePointer());
    }

    /**
     * Mirrors getBidExpireDate for the ask side, using its own native read.
     */
    public Calendar getAskExpireDate() {
        return Utils.oleDateToCalendar(getAskExpireDateNative(getNativePointer()));
    }

    public boolean isAskExpireDateValid() {
        return isAskExpireDateValidNative(getNativePointer());
    }

}
