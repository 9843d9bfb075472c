/*
 * Ties a native object's reference count to its Java wrapper. A constructor flag can add one
 * reference, and finalization always releases one, so each wrapper gives back one reference when
 * it is collected.
 */
package com.velvotra;

abstract class AO2GObject extends ANativeObject {

	protected static native int addReferenceNative(long pointer);
	protected static native int releaseReferenceNative(long pointer);

	/**
	 * Adds no reference, yet finalize still releases one, so this form fits only pointers that
	 * already carry a reference for this wrapper.
	 */
	protected AO2GObject(long nativePointer) {
		this(nativePointer, false);
	}

	protected AO2GObject(long nativePointer, boolean bAddReference) {

		super(nativePointer);
		if (bAddReference)
			AO2GObject.addReferenceNative(getNativePointer());
	}

	@Override
	protected void finalize() throws Throwable {

		super.finalize();

		int res = -1;

		// Any Throwable from the native release is caught, so finalization ends quietly even if
		// the release fails.
		try {

			res = AO2GObject.releaseReferenceNative(getNativePointer());
		}
		catch(Throwable t) {
		}
	}
}
