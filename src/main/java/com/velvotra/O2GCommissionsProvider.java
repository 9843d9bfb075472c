/*
 * Wraps a native commission provider. It reports the provider's status, fetches commission
 * descriptions for an account and offer, and computes open, close and total commissions from offer
 * and account rows, each through a static native call on the handle from getNativePointer(). The
 * constructor also creates a native listener bound to the same handle, and dispose releases it.
 * Status changes and update requests reach the two private callback methods, which fan out to the
 * listeners registered with subscribe, using mListeners as both the registry and its lock.
 */
package com.velvotra;

import java.util.ArrayList;
import java.util.List;

public class O2GCommissionsProvider extends AO2GObject {
	/**
	 * Native handle returned at construction; dispose hands it back and skips the call when it is
	 * zero.
	 */
	private final long mCommissionNativeListener;
	/**
	 * ArrayList keeps insertion order and allows duplicates, so a listener subscribed twice is
	 * notified twice per event, and unsubscribe removes only one of its entries.
	 */
	private final List<O2GCommissionProviderStatusListener> mListeners = new ArrayList<>();

	O2GCommissionsProvider(long nativePointer) {
		super(nativePointer);
		mCommissionNativeListener = createCommissionNativeListener(nativePointer);
	}

	public void dispose() {
		if (mCommissionNativeListener != 0) {
			releaseCommissionNativeListener(mCommissionNativeListener);
		}
	}

	/**
	 * find returns null for any native code outside 0 to 4, so callers can receive null rather
	 * than UNKNOWN.
	 */
	public O2GCommissionStatusCode getStatus() {
		return O2GCommissionStatusCode.find(getStatusNative(getNativePointer()));
	}

	private native static int getStatusNative(long nativePointer);

	public O2GCommissionDescriptionsCollection getCommissionDescriptions(String account, String offerID) {
		long descriptions = getCommissionDescriptionsNative(getNativePointer(), account, offerID);
		// A zero handle from native code yields null; otherwise the new collection copies every
		// entry during its construction.
		return descriptions == 0 ? null :
				new O2GCommissionDescriptionsCollection(descriptions);
	}

	private native static long getCommissionDescriptionsNative(long nativePointer, String account, String offerID);

	/**
	 * offerRow and accountRow are dereferenced for their native handles, so a null row throws
	 * NullPointerException; the result comes straight from native code.
	 */
	public double calcOpenCommission(O2GOfferRow offerRow, O2GAccountRow accountRow,
                                     int buySell, String isoBase, double rateToBase) {
		return calcOpenCommissionNative(getNativePointer(),
                offerRow.getNativePointer(), accountRow.getNativePointer(),
                buySell, isoBase, rateToBase);
	}

	private native static double calcOpenCommissionNative(long nativePointer,
                                                          long offerPtr, long accountPtr, int buySell,
                                                          String isoBase, double rateToBase);

	public double calcCloseCommission(O2GOfferRow offerRow, O2GAccountRow accountRow,
                                      int buySell, String isoBase, double rateToBase) {
		return calcCloseCommissionNative(getNativePointer(),
                offerRow.getNativePointer(), accountRow.getNativePointer(), buySell, isoBase, rateToBase);
	}

	private native static double calcCloseCommissionNative(long nativePointer,
                                                           long offerPtr, long accountPtr, int buySell,
                                                           String isoBase, double rateToBase);

	public double calcTotalCommission(O2GOfferRow offerRow, O2GAccountRow accountRow,
                                      int buySell, String isoBase, double rateToBase, double rateSource) {
		return calcTotalCommissionNative(getNativePointer(),
                offerRow.getNativePointer(), accountRow.getNativePointer(),
                buySell, isoBase, rateToBase, rateSource);
	}

	private native static double calcTotalCommissionNative(long nativePointer,
                                                           long offerPtr, long accountPtr, int buySell,
                                                           String isoBase, double rateToBase, double rateSource);

	public void subscribe(O2GCommissionProviderStatusListener listener) {
		synchronized (mListeners) {
			mListeners.add(listener);
		}
	}

	public void unsubscribe(O2GCommissionProviderStatusListener listener) {
		synchronized (mListeners) {
			mListeners.remove(listener);
		}
	}

	private void onChangeCommissionProviderStatus(int status) {
		// Listeners are copied under the lock and called after it is released, so a callback may
		// subscribe or unsubscribe without a ConcurrentModificationException, and no listener code
		// runs while the lock is held.
		List<O2GCommissionProviderStatusListener> list = new ArrayList<>();
		O2GCommissionStatusCode eStatus = O2GCommissionStatusCode.find(status);
		synchronized (mListeners) {
			if (mListeners.isEmpty()) {
				return;
			}
			for (O2GCommissionProviderStatusListener l : mListeners) {
				list.add(l);
			}
		}
		for (O2GCommissionProviderStatusListener l : list) {
			l.onChangeCommissionProviderStatus(eStatus);
		}
	}

	private void onNeedUpdateCommissions() {
		List<O2GCommissionProviderStatusListener> list = new ArrayList<>();
		synchronized (mListeners) {
			if (mListeners.isEmpty()) {
				return;
			}
			for (O2GCommissionProviderStatusListener l : mListeners) {
				list.add(l);
			}
		}
		for (O2GCommissionProviderStatusListener l : list) {
			l.onNeedUpdateCommissions();
		}
	}

	private native long createCommissionNativeListener(long managerPtr);

	private native void releaseCommissionNativeListener(long nativePointer);
}
