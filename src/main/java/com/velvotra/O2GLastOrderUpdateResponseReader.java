/*
 * Reads a last order update response. The affected order comes back as a new O2GOrderRow built on
 * every call without an added reference, and the update type is mapped from its native integer
 * through O2GTableUpdateType.find.
 */
package com.velvotra;

public class O2GLastOrderUpdateResponseReader extends AO2GObject {

	private static native long getOrderNative(long pointer);
	private static native int getUpdateTypeNative(long pointer);

	O2GLastOrderUpdateResponseReader(long nativePointer) {
		super(nativePointer);
	}

	public O2GOrderRow getOrder() {

		return new O2GOrderRow(O2GLastOrderUpdateResponseReader.getOrderNative(getNativePointer()));
	}

	public O2GTableUpdateType getUpdateType() {

		return O2GTableUpdateType.find(O2GLastOrderUpdateResponseReader.getUpdateTypeNative(getNativePointer()));
	}
}
