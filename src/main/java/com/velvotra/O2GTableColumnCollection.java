/*
 * Snapshots a native column list into Java objects once, at construction: for each index up to the
 * native count it reads the column's id and type code, mapping the code to an enum. Later lookups
 * use only this list.
 */
package com.velvotra;

import java.util.ArrayList;
import java.util.List;

public class O2GTableColumnCollection extends AO2GObject {
	private List<O2GTableColumn> mList = new ArrayList<O2GTableColumn>();
	
	private native static int sizeNative(long pointer);
	private native static long getNative(long pointer, int index);
	private native static String getIDNative(long pointer);
	private native static int getTypeNative(long pointer);
	
	O2GTableColumnCollection(long pointer) {
		super(pointer);
		
		int size = sizeNative(getNativePointer());
		for (int i = 0; i < size; i++) {
			long columnPointer = getNative(getNativePointer(), i);
			String id = getIDNative(columnPointer);
			int type = getTypeNative(columnPointer);
			mList.add(new O2GTableColumn(id, O2GTableColumnType.find(type)));
		}
	}
	
	public int size() {
		return mList.size();
	}
	
	public O2GTableColumn get(int index) {
		return mList.get(index);
	}

	/**
	 * Linear scan returning the first column whose id equals columnId, or null when none does.
	 */
	public O2GTableColumn get(String columnId) {
		for (O2GTableColumn column : mList) {
			if(column.getId().equals(columnId)) {
				return column;
			}
		}
		return null;
	}

}
