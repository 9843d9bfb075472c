/*
 * Snapshots native timeframes into a Java list at construction, one wrapper per index up to the
 * native count; indexed, id-based and iterator access then read only that list.
 */
package com.velvotra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class O2GTimeframeCollection extends AO2GObject implements Iterable<O2GTimeframe> {
	private List<O2GTimeframe> mList = new ArrayList<O2GTimeframe>();
	 
	private native static int sizeNative(long pointer);
	private native static long getByIntNative(long pointer, int index);
	
	O2GTimeframeCollection(long pointer) {
		super(pointer);
		
		int size = sizeNative(getNativePointer());
		for(int i = 0; i < size; i++) {
 			long tfPtr  = getByIntNative(getNativePointer(), i);
 			mList.add(new O2GTimeframe(tfPtr));
 		}
	}
	
	public O2GTimeframe get(int index) {
		return mList.get(index);
	}

	/**
	 * Linear scan returning the first timeframe whose id equals timeframeId, or null when no id
	 * matches.
	 */
	public O2GTimeframe get(String timeframeId) {
		for(int i = 0; i < mList.size(); i++) {
 			O2GTimeframe tf = mList.get(i);
 			if(tf.getId().equals(timeframeId)) {
 				return tf;
 			}
 		}
		return null;
	}
	
	public int size() {
		return mList.size();
	}
	
	@Override
	public Iterator<O2GTimeframe> iterator() {
		return mList.iterator();
	}
}
