package com.velvotra;

import java.util.ArrayList;
import java.util.List;

/** 
 * The object to transfer the rollover rates and receive rollover statuses.
 */
public class O2GRolloverProvider extends AO2GObject 
{
	private final List<IO2GRolloverProviderListener> mRolloverProviderListeners = new ArrayList<IO2GRolloverProviderListener>();
	private final long mRolloverProviderListener;

	O2GRolloverProvider(long nativePtr) {
		super(nativePtr);
		this.mRolloverProviderListener = createRolloverProviderNativeListener(nativePtr);
	}	
	
	public void dispose() {
		if (mRolloverProviderListener != 0)
			releaseRolloverProviderNativeListener(mRolloverProviderListener);
	}	
	
	/** @return rollover status */
	public O2GRolloverStatus getStatus() {
		return O2GRolloverStatus.find(getStatusNative(getNativePointer()));
	}

	private static native int getStatusNative(long hProvider);

	/**
	 * Gets the Buy rollover rate for a given offer row and an account row.
	 * 
	 * @param offerRow the offer row
	 * @param accountRow the account row
	 * @return the Buy rollover rate
	 */		
	public double getRolloverBuy(O2GOfferRow offerRow, O2GAccountRow accountRow) {
		return getRolloverBuyNative(getNativePointer(), offerRow.getNativePointer(), accountRow.getNativePointer());
	}

	private static native double getRolloverBuyNative(long hProvider, long hOfferRow, long hAccountRow);

	/**
	 * Gets the Sell rollover rate for a given offer row and an account row.
	 * 
	 * @param offerRow the offer row
	 * @param accountRow the account row
	 * @return the Sell rollover rate
	 */	
	public double getRolloverSell(O2GOfferRow offerRow, O2GAccountRow accountRow) {
		return getRolloverSellNative(getNativePointer(), offerRow.getNativePointer(), accountRow.getNativePointer());
	}

	private static native double getRolloverSellNative(long hProvider, long hOfferRow, long hAccountRow);

	/** Refreshes the rollover rates data within the provider. */
	public void refreshRolloverProfiles() {
		refreshRolloverProfilesNative(getNativePointer());
	}

	private static native void refreshRolloverProfilesNative(long hProvider);

	/**
	 * Subscribes to the O2GRolloverProvider status events. See following status values:
	 * - Not Loaded
	 * - Loading
	 * - Ready
	 * - Failed To Load
	 * 
	 * @param listener {@link IO2GRolloverProviderListener}
	 */
	public void subscribe(IO2GRolloverProviderListener listener) {
		synchronized (mRolloverProviderListeners) {
			mRolloverProviderListeners.add(listener);
		}
	}

	/**
	 * Unsubscribe from the status changed events.
	 * 
	 * @param listener {@link IO2GRolloverProviderListener}
	 */
	public void unsubscribe(IO2GRolloverProviderListener listener) {
		synchronized (mRolloverProviderListeners) {
			mRolloverProviderListeners.remove(listener);
		}
	}

	private void onStatusChanged(int status) {
		List<IO2GRolloverProviderListener> listeners = new ArrayList<IO2GRolloverProviderListener>();
		O2GRolloverStatus rolloverStatus = O2GRolloverStatus.find(status);

		synchronized (mRolloverProviderListeners) {
			if (mRolloverProviderListeners.isEmpty())
				return;
			listeners.addAll(mRolloverProviderListeners);
		}

		for (IO2GRolloverProviderListener listener : listeners) {
			listener.onStatusChanged(rolloverStatus);
		}
	}

	private native long createRolloverProviderNativeListener(long rolloverProvider);

	private native void releaseRolloverProviderNativeListener(long rolloverProviderListener);
}
