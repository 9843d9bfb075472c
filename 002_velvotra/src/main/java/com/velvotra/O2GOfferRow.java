package com.velvotra;

import java.util.Calendar;

public class O2GOfferRow extends O2GRow {
	private static native String getOfferIDNative(long nativePointer);
	private static native boolean isOfferIDValidNative(long nativePointer);
	private static native String getInstrumentNative(long nativePointer);
	private static native boolean isInstrumentValidNative(long nativePointer);
	private static native String getQuoteIDNative(long nativePointer);
	private static native boolean isQuoteIDValidNative(long nativePointer);
	private static native double getBidNative(long nativePointer);
	private static native boolean isBidValidNative(long nativePointer);
	private static native double getAskNative(long nativePointer);
	private static native boolean isAskValidNative(long nativePointer);
	private static native double getLowNative(long nativePointer);
	private static native boolean isLowValidNative(long nativePointer);
	private static native double getHighNative(long nativePointer);
	private static native boolean isHighValidNative(long nativePointer);
	private static native int getVolumeNative(long nativePointer);
	private static native boolean isVolumeValidNative(long nativePointer);
	private static native double getTimeNative(long nativePointer);
	private static native boolean isTimeValidNative(long nativePointer);
	private static native String getBidTradableNative(long nativePointer);
	private static native boolean isBidTradableValidNative(long nativePointer);
	private static native String getAskTradableNative(long nativePointer);
	private static native boolean isAskTradableValidNative(long nativePointer);
	private static native double getSellInterestNative(long nativePointer);
	private static native boolean isSellInterestValidNative(long nativePointer);
	private static native double getBuyInterestNative(long nativePointer);
	private static native boolean isBuyInterestValidNative(long nativePointer);
	private static native String getContractCurrencyNative(long nativePointer);
	private static native boolean isContractCurrencyValidNative(long nativePointer);
	private static native int getDigitsNative(long nativePointer);
	private static native boolean isDigitsValidNative(long nativePointer);
	private static native double getPointSizeNative(long nativePointer);
	private static native boolean isPointSizeValidNative(long nativePointer);
	private static native String getSubscriptionStatusNative(long nativePointer);
	private static native boolean isSubscriptionStatusValidNative(long nativePointer);
	private static native int getInstrumentTypeNative(long nativePointer);
	private static native boolean isInstrumentTypeValidNative(long nativePointer);
	private static native double getContractMultiplierNative(long nativePointer);
	private static native boolean isContractMultiplierValidNative(long nativePointer);
	private static native String getTradingStatusNative(long nativePointer);
	private static native boolean isTradingStatusValidNative(long nativePointer);
	private static native String getValueDateNative(long nativePointer);
	private static native boolean isValueDateValidNative(long nativePointer);

	O2GOfferRow(long nativePointer, boolean cleanUp) {
		super(nativePointer, cleanUp);
	}

	O2GOfferRow(long nativePointer) {
		super(nativePointer);
	}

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

	public int getVolume() {
		return getVolumeNative(getNativePointer());
	}

	public boolean isVolumeValid() {
		return isVolumeValidNative(getNativePointer());
	}

	public Calendar getTime() {
		return Utils.oleDateToCalendar(getTimeNative(getNativePointer()));
	}

	public boolean isTimeValid() {
		return isTimeValidNative(getNativePointer());
	}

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

	public String getSubscriptionStatus() {
		return getSubscriptionStatusNative(getNativePointer());
	}

	public boolean isSubscriptionStatusValid() {
		return isSubscriptionStatusValidNative(getNativePointer());
	}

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
}
