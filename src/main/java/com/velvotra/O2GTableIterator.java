/*
 * Wraps a natively created iterator, freeing its native object in finalize when the wrapper is
 * collected.
 */
package com.velvotra;

public class O2GTableIterator extends ANativeObject {
	private native static long create();
	private native static void delete(long pointer);
	
	public O2GTableIterator() {
		super(create());
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		delete(getNativePointer());
	}
}
