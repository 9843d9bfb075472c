/*
 * Reads a batch of table updates held by a native object: each index carries an update kind, the
 * table it belongs to and a row of that table. The count is read once at construction, while every
 * other query calls into native code for the given index. Enum getters map native codes and can
 * return null for codes no constant holds.
 */
package com.velvotra;

import java.util.Calendar;

public class O2GTablesUpdatesReader extends AO2GObject {
	/**
	 * Row count cached by the constructor; size returns it without another native call.
	 */
	private int mSize;
	
	private native static double getServerTimeNative(long pointer);
	private native static int sizeNative(long pointer);
	private native static int getUpdateTypeNative(long pointer, int index);
	private native static int getUpdateTableNative(long pointer, int index);
	private native static long getOfferRowNative(long pointer, int index);
	private native static long getAccountRowNative(long pointer, int index);
	private native static long getOrderRowNative(long pointer, int index);
	private native static long getTradeRowNative(long pointer, int index);
	private native static long getClosedTradeRowNative(long pointer, int index);
	private native static long getMessageRowNative(long pointer, int index);
	
	O2GTablesUpdatesReader(long pointer) {
		super(pointer);
		mSize = sizeNative(getNativePointer());
	}
	
	public Calendar getServerTime() {
		return Utils.oleDateToCalendar(getServerTimeNative(getNativePointer()));
	}

	public int size() {
		return mSize;
	}

	public O2GTableUpdateType getUpdateType(int rowIndex) {
		return O2GTableUpdateType.find(getUpdateTypeNative(getNativePointer(), rowIndex));
	}

	public O2GTableType getUpdateTable(int rowIndex) {
		return O2GTableType.find(getUpdateTableNative(getNativePointer(), rowIndex));
	}
	
	/**
	 * Each row getter wraps the native row pointer for that index in a new Java object on every
	 * call; getUpdateTable(rowIndex) tells which getter matches the row.
	 */
	public O2GOfferRow getOfferRow(int rowIndex) {
		return new O2GOfferRow(getOfferRowNative(getNativePointer(), rowIndex));
	}
	
	public O2GAccountRow getAccountRow(int rowIndex) {
		return new O2GAccountRow(getAccountRowNative(getNativePointer(), rowIndex));
	}
	
	public O2GOrderRow getOrderRow(int rowIndex) {
		return new O2GOrderRow(getOrderRowNative(getNativePointer(), rowIndex));
	}
	
	public O2GTradeRow getTradeRow(int rowIndex) {
		return new O2GTradeRow(getTradeRowNative(getNativePointer(), rowIndex));
	}
	
	public O2GClosedTradeRow getClosedTradeRow(int rowIndex) {
		return new O2GClosedTradeRow(getClosedTradeRowNative(getNativePointer(), rowIndex));
	}
	
	public O2GMessageRow getMessageRow(int rowIndex) {
		return new O2GMessageRow(getMessageRowNative(getNativePointer(), rowIndex));
	}
}
