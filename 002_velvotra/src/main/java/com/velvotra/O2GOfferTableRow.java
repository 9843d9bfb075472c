package com.velvotra;

public class O2GOfferTableRow extends O2GOfferRow {
	private static native double getPipCostNative(long nativePointer);

	O2GOfferTableRow(long nativePointer) {
		super(nativePointer);
	}

	O2GOfferTableRow(long nativePointer, boolean cleanUp) {
		super(nativePointer, cleanUp);
	}

	public double getPipCost() {
		return getPipCostNative(getNativePointer());
	}
}
