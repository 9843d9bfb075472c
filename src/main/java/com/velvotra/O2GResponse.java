/*
 * Wraps a native response and exposes its request ID and type. The one-argument constructor passes
 * false for bAddReference, and a type code with no matching constant makes getType return null.
 */
package com.velvotra;

/**
 * Refers to request.
 */
public class O2GResponse extends AO2GObject {

    private static native String getRequestIDNative(long nativePointer);
    private static native int getTypeNative(long nativePointer);

    public String getRequestId() {
        return getRequestIDNative(getNativePointer());
	}

	public O2GResponseType getType() {
		return O2GResponseType.find(getTypeNative(getNativePointer()));
	}

	// Package-private
	O2GResponse(long nativePointer, boolean bAddReference) {
		super(nativePointer, bAddReference);
	}

	// Package-private
	O2GResponse(long nativePointer) {
		this(nativePointer, false);
	}

}
