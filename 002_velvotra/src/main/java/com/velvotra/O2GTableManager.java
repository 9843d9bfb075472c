package com.velvotra;

import java.util.HashMap;
import java.util.Map;

public class O2GTableManager extends AO2GObject {
	
	Map<O2GTableType, O2GTable> mTables = new HashMap<O2GTableType, O2GTable>();
	
	private native static long getTableNative(long pointer, int type);
	private native static void lockUpdatesNative(long pointer);
	private native static void unlockUpdatesNative(long pointer);
	private native static int getStatusNative(long pointer);

	O2GTableManager(long pointer) {
		super(pointer);
	}

	O2GTableManager(long pointer, boolean deleteOnExit) {
		super(pointer, deleteOnExit);
	}

	public O2GTable getTable(O2GTableType tableType) {
		O2GTable table = mTables.get(tableType);
		if(table == null) {
			long tablePointer = getTableNative(getNativePointer(), tableType.getCode());
			if(tablePointer != 0) {
				table = castToTable(tableType, tablePointer);
				mTables.put(tableType, table);
			}
		}
		return table;
	}

	public O2GTableManagerStatus getStatus() {
		return O2GTableManagerStatus.find(getStatusNative(getNativePointer()));
	}

	public void lockUpdates() {
		lockUpdatesNative(getNativePointer());
	}
	
	public void unlockUpdates() {
		unlockUpdatesNative(getNativePointer());
	}
	
	private O2GTable castToTable(O2GTableType tableType, long tablePointer) {
		O2GTable table = null;
    	
    	switch (tableType) {
			case ACCOUNTS:
				table = new O2GAccountsTable(tablePointer);
				break;
			case CLOSED_TRADES:
				table = new O2GClosedTradesTable(tablePointer);
				break;
			case MESSAGES:
				table = new O2GMessagesTable(tablePointer);
				break;
			case OFFERS:
				table = new O2GOffersTable(tablePointer);
				break;
			case ORDERS:
				table = new O2GOrdersTable(tablePointer);
				break;
			case SUMMARY:
				table = new O2GSummaryTable(tablePointer);
				break;
			case TRADES:
				table = new O2GTradesTable(tablePointer);
				break;
			default:
				break;
		}
    	
        return table;
    }
}
