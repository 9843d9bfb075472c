/*
 * Wraps a native list of trading session descriptors as a read-only-style Java collection. The
 * constructor reads every native entry once, copying its id, name, description and PIN flag into a
 * Java list, so size, get and iteration afterwards read only that list.
 */
package com.velvotra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Collections of trading session descriptions
 *
 */
public class O2GSessionDescriptorCollection extends AO2GObject implements Iterable<O2GSessionDescriptor> {
	private List<O2GSessionDescriptor> mList = new ArrayList<O2GSessionDescriptor>();
	
	private native static int sizeNative(long nativeCollection);
	private native static long getNative(long nativeCollection, int i);
	private native static String getIDNative(long desc);
	private native static String getNameNative(long desc);
	private native static String getDescriptionNative(long desc);
	private native static boolean requiresPinNative(long desc);

	/**
	 * Creates collection from native object
	 * @param nativeObject Pointer to native collection object
	 */
	O2GSessionDescriptorCollection(long nativeObject) {
		super(nativeObject);
		// The count is read once here, so entries the native collection gains later do not appear
		// in the list.
		int size = sizeNative(this.getNativePointer());
		
		long desc;
		for (int i = 0; i < size; i++) {
			desc = getNative(this.getNativePointer(), i);
			String id = getIDNative(desc);
			String name = getNameNative(desc);
			String description = getDescriptionNative(desc);
			boolean pin = requiresPinNative(desc);
			mList.add(new O2GSessionDescriptor(id, name, description, pin));
		}
	}

	@Override
	public Iterator<O2GSessionDescriptor> iterator() {
		return mList.iterator();
	}
	
	/**
	 * Get size of collection
	 */
	public int size() {
		return mList.size();
	}
	
	/**
	 * Gets session descriptor by index
	 */
	public O2GSessionDescriptor get(int i) {
		// An index outside 0 to size()-1 throws IndexOutOfBoundsException from the backing
		// ArrayList.
		return mList.get(i);
	}
}
