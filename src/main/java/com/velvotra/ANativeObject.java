/*
 * Stores the raw native pointer given at construction, which subclasses read through
 * getNativePointer for every native call.
 */
package com.velvotra;

abstract class ANativeObject {

	private long mNativePointer;

	protected ANativeObject(long nativePointer) {

		mNativePointer = nativePointer;
	}

	public long getNativePointer() {

		return mNativePointer;
	}
}
