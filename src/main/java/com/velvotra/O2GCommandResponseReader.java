/*
 * Reads a command response's success flag and error description once, at construction, and serves
 * both from fields afterward.
 */
package com.velvotra;

public class O2GCommandResponseReader extends AO2GObject {

	private boolean mIsSuccessful;
	private String mErrorDescription;

	private static native boolean isSuccessfulNative(long pointer);
	private static native String getErrorDescriptionNative(long pointer);

	O2GCommandResponseReader(long nativePointer) {

		super(nativePointer);

		// Both native reads happen here, so the getters never touch native memory and always
		// return these first values.
		mIsSuccessful = O2GCommandResponseReader.isSuccessfulNative(getNativePointer());
		mErrorDescription = O2GCommandResponseReader.getErrorDescriptionNative(getNativePointer());
	}

	public boolean isSuccessful() {

		return mIsSuccessful;
	}

	public String getErrorDescription() {

		return mErrorDescription;
	}
}
