/*
 * Forwards size, id and unit to a wrapped timeframe implementation; the other constructor builds
 * one from a native pointer.
 */
package com.velvotra;

public class O2GTimeframe extends AO2GObject {
	private IO2GTimeframeImpl mImpl;
	
	O2GTimeframe(long pointer) {
		this(new O2GTimeframeImpl(pointer));
	}

	O2GTimeframe(IO2GTimeframeImpl impl) {
		// The add-reference flag is true only for a nonzero pointer.
		super(impl.getNativePointer(), impl.getNativePointer() != 0);
		mImpl = impl;
	}
	
	public int getSize() {
		return mImpl.getSize();
	}
	
	public String getId() {
		return mImpl.getId();
	}
	
	public O2GTimeframeUnit getUnit() {
		return mImpl.getUnit();
	}
}
