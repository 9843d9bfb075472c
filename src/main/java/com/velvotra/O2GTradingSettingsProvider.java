/*
 * Answers trading-rule queries by handing the provider's native pointer, plus an instrument string
 * and sometimes an account row's pointer, to static native functions. Integer codes from the
 * native side become enums through find, and the margin query collects three values through
 * out-parameters before packing them into an O2GMargin.
 */
package com.velvotra;

import java.util.concurrent.atomic.AtomicReference;

public class O2GTradingSettingsProvider extends AO2GObject {
	private native static int getCondDistStopForTradeNative(long pointer, String instrument);
	private native static int getCondDistLimitForTradeNative(long pointer, String instrument);
	private native static int getCondDistEntryStopNative(long pointer, String instrument);
	private native static int getCondDistEntryLimitNative(long pointer, String instrument);
	private native static int getMinQuantityNative(long pointer, String instrument, long accountRowPointer);
	private native static int getMaxQuantityNative(long pointer, String instrument, long accountRowPointer);
	private native static int getBaseUnitSizeNative(long pointer, String instrument, long accountRowPointer);
	private native static int getMarketStatusNative(long pointer, String instrument);
	private native static int getMinTrailingStepNative(long pointer);
	private native static int getMaxTrailingStepNative(long pointer);
	private native static double getMMRNative(long pointer, String instrument, long offerRowPointer);
	/**
	 * This private native overload shares its name with the public getMargins; Java tells them
	 * apart by argument list, and the AtomicReference arguments act as slots the native code
	 * fills.
	 */
	private native static boolean getMargins(long pointer, String instrument, long offerRowPointer, 
			AtomicReference<Double> maintenance, AtomicReference<Double> net, AtomicReference<Double> hedge);

	O2GTradingSettingsProvider(long pointer) {
		super(pointer);
	}

	public int getCondDistStopForTrade(String instrument) {
		return getCondDistStopForTradeNative(getNativePointer(), instrument);
	}

	public int getCondDistLimitForTrade(String instrument) {
		return getCondDistLimitForTradeNative(getNativePointer(), instrument);
	}

	public int getCondDistEntryStop(String instrument) {
		return getCondDistEntryStopNative(getNativePointer(), instrument);
	}

	public int getCondDistEntryLimit(String instrument) {
		return getCondDistEntryLimitNative(getNativePointer(), instrument);
	}

	/**
	 * As in each method taking an O2GAccountRow, a null row throws NullPointerException here
	 * before the native call, because its pointer is read first.
	 */
	public int getMinQuantity(String instrument, O2GAccountRow accountRow) {
		return getMinQuantityNative(getNativePointer(), instrument, accountRow.getNativePointer());
	}

	public int getMaxQuantity(String instrument, O2GAccountRow accountRow) {
		return getMaxQuantityNative(getNativePointer(), instrument, accountRow.getNativePointer());
	}

	public int getBaseUnitSize(String instrument, O2GAccountRow accountRow) {
		return getBaseUnitSizeNative(getNativePointer(), instrument, accountRow.getNativePointer());
	}

	/**
	 * The offer id goes into the native parameter named instrument, and the returned int is looked
	 * up with O2GMarketStatus.find.
	 */
	public O2GMarketStatus getMarketStatus(String offerId) {
		return O2GMarketStatus.find(getMarketStatusNative(getNativePointer(), offerId));
	}

	public int getMinTrailingStep() {
		return getMinTrailingStepNative(getNativePointer());
	}

	public int getMaxTrailingStep() {
		return getMaxTrailingStepNative(getNativePointer());
	}

	public double getMMR(String instrument, O2GAccountRow accountRow) {
		return getMMRNative(getNativePointer(), instrument, accountRow.getNativePointer());
	}

	public O2GMargin getMargins(String instrument, O2GAccountRow accountRow) {
		AtomicReference<Double> maintenance = new AtomicReference<Double>();
		AtomicReference<Double> net = new AtomicReference<Double>();
		AtomicReference<Double> hedge = new AtomicReference<Double>();
		boolean is3LevelMargin = getMargins(getNativePointer(), instrument, accountRow.getNativePointer(), maintenance, net, hedge);
		// The boolean result flags three-level margin; each get() yields whatever the native call
		// stored, or null for a slot it left unset.
		return new O2GMargin(is3LevelMargin, maintenance.get(), net.get(), hedge.get());
	}


}
