/*
 * Exposes the native property set as a map of names to values. The count and the map are each
 * fetched from native code on first use and cached, and getProperties returns an unmodifiable view
 * of the cached map.
 */
package com.velvotra;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Provides access to a set of properties that controls the behavior of the ForexConnect API.
 *
 */
public class O2GSystemPropertiesReader extends AO2GObject {

	private Map<String, String> mProperties;
	private Map<String, String> mReadOnlyProperties;
	private int mSize = -1;
	

	private native static String getPropertyNative(long o2gSystemPropertiesReaderNative, int index,  AtomicReference<String> value);
	private native static int sizeNative(long o2gSystemPropertiesReaderNative);
	
	O2GSystemPropertiesReader(long o2gSystemPropertiesReaderNative) {
		super(o2gSystemPropertiesReaderNative);
	}

	/**
	 * Gets the property count.
	 */
	public int size() {
		// A value of -1 marks the count as not yet fetched.
		if (mSize == -1) {
			mSize = sizeNative(this.getNativePointer());
		}
		return mSize;
	}

  /**
   * Gets all properties
   */
	public Map<String, String> getProperties() {
		if (mProperties == null) {
			mProperties = new HashMap<String, String>();
			int size = size();
			for (int i = 0; i < size; i++) {
				// The native call returns the property name and writes the value into this
				// reference, acting as a second return value.
				AtomicReference<String> ref = new AtomicReference<String>();
				String name = getPropertyNative(this.getNativePointer(), i, ref);
				// If two indexes report the same name, the later value replaces the earlier one.
				mProperties.put(name, ref.get());
			}
			mReadOnlyProperties = Collections.unmodifiableMap(mProperties);
		}
		return mReadOnlyProperties;
	}
}
