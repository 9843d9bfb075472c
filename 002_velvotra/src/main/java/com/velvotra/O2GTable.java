package com.velvotra;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Represents a table.
 *
 */
public class O2GTable extends O2GGenericTableResponseReader {
	
	private final long mTableNativeListener;
	private final List<IO2GTableListener> mAddListeners = new ArrayList<IO2GTableListener>();
	private final List<IO2GTableListener> mChangeListeners = new ArrayList<IO2GTableListener>();
	private final List<IO2GTableListener> mDeleteListeners = new ArrayList<IO2GTableListener>();
	private final List<IO2GTableListener> mStatusChangedListeners = new ArrayList<IO2GTableListener>();

	private native static int getStatusNative(long o2gTableNative);
	private native void forEachRowNative(long o2gTableNative, IO2GEachRowListener listener);
	private native static boolean isCellChangedNative(long o2gTableNative, int row, int cell);

	private native long createTableNativeListener(long o2gTableNative);
	private native void releaseTableNativeListener(long jniTableNativeListener);

	private native static boolean getNextGenericRowNative(long o2gTableNative, long o2gTableIterator, AtomicReference<Long> row);
	private native static boolean getNextGenericRowByColumnValueNative(long o2gTableNative, String colName, Object colValue, long o2gTableIterator, AtomicReference<Long> row);
	
	O2GTable(long o2gTableNative) {
		super(o2gTableNative);
		mTableNativeListener = createTableNativeListener(o2gTableNative);
	}

	/**
	 * Gets table status
	 */
	public O2GTableStatus getStatus() {
		return O2GTableStatus.find(getStatusNative(this.getNativePointer()));
	}
	
	/**
	 * Gets each row from table
	 * 
	 * @param rowListener Listener callback functions
	 */
	public void forEachRow(IO2GEachRowListener rowListener) {
		forEachRowNative(this.getNativePointer(), rowListener);
	}

	/**
	 * Returns cell status whether it was changed or not.
	 * 
	 * @param nRow Row identifier
	 * @param nCol Column identifier
	 */
	public boolean isCellChanged(int nRow, int nCol) {
		return isCellChangedNative(this.getNativePointer(), nRow, nCol);
	}

	/**
	 * Subscribe to update table
	 * @param updateType Update type
	 * @param listener Listener for table update
	 */
	public void subscribeUpdate(O2GTableUpdateType updateType, IO2GTableListener listener) {
		switch (updateType) {
			case INSERT:
				synchronized(mAddListeners) {
				    mAddListeners.add(listener);
				}
				break;
			case UPDATE:
				synchronized(mChangeListeners) {
				    mChangeListeners.add(listener);
				}
				break;
			case DELETE:
				synchronized(mDeleteListeners) {
				    mDeleteListeners.add(listener);
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Unsubscribe to update table
	 * @param updateType Update type
	 * @param listener Listener for table update
	 */
	public void unsubscribeUpdate(O2GTableUpdateType updateType, IO2GTableListener listener) {
		switch (updateType) {
			case INSERT:
				synchronized(mAddListeners) {
				    mAddListeners.remove(listener);
				}
				break;
			case UPDATE:
				synchronized(mChangeListeners) {
				    mChangeListeners.remove(listener);
				}
				break;
			case DELETE:
				synchronized(mDeleteListeners) {
				    mDeleteListeners.remove(listener);
				}
				break;
			default:
				break;
		}		
	}
	
	/**
	 * Subscribe to status table
	 * @param listener Listener for table status
	 */
	public void subscribeStatus(IO2GTableListener listener) {
		synchronized(mStatusChangedListeners) {
			mStatusChangedListeners.add(listener);
		}
	}
	
	/**
	 * Unsubscribe from status table
	 * @param listener Listener for table status
	 */
	public void unsubscribeStatus(IO2GTableListener listener) {
		synchronized(mStatusChangedListeners) {
			mStatusChangedListeners.remove(listener);
		}
		
	}

	/**
	 * Gets generic row from table. Allows to iterate table
	 * 
	 * @param iterator table iterator
	 */
	public O2GRow getNextGenericRow(O2GTableIterator iterator) {
		AtomicReference<Long> ref = new AtomicReference<Long>();
		boolean bResult = getNextGenericRowNative(this.getNativePointer(), iterator.getNativePointer(), ref);
		return ((bResult) ? castToRow(ref.get()) : null);
	}

	/**
	 * Gets next row by value
	 * @param sCellName Cell name
	 * @param cell Cell value 
	 * @param iterator table iterator
	 */
	public O2GRow getNextGenericRowByColumnValue(String sCellName, Object cell, O2GTableIterator iterator) {
		AtomicReference<Long> ref = new AtomicReference<Long>();
		boolean bResult = getNextGenericRowByColumnValueNative(this.getNativePointer(), sCellName, cell, iterator.getNativePointer(), ref);
		return ((bResult) ? castToRow(ref.get()) : null);
	}
	
    protected void onAdded(final String sRowID, long rowNative) {
    	synchronized(mAddListeners) {
    		for(final IO2GTableListener listener: mAddListeners) {
    			final O2GRow row = castToRow(rowNative);
    			listener.onAdded(sRowID, row);
    		}
    	}
    }

    protected void onChanged(final String sRowID, long rowNative) {
    	synchronized(mChangeListeners) {
    		for(final IO2GTableListener listener: mChangeListeners) {
    			final O2GRow row = castToRow(rowNative);
    			listener.onChanged(sRowID, row);
    		}
    	}
    }
    
    protected void onDeleted(final String sRowID, long rowNative) {
    	synchronized(mDeleteListeners) {
    		for(final IO2GTableListener listener: mDeleteListeners) {
    			final O2GRow row = castToRow(rowNative);
    			listener.onDeleted(sRowID, row);
    		}
    	}
    }

    protected void onStatusChanged(final int statusCode) {
    	synchronized(mStatusChangedListeners) {
    		for(final IO2GTableListener listener: mStatusChangedListeners) {
    			listener.onStatusChanged(O2GTableStatus.find(statusCode));
    		}
    	}
    }

    protected void onEachRow(Object listener, final String sRowID, long rowNative) {
	    final O2GRow row = castToRow(rowNative);
		((IO2GEachRowListener)listener).onEachRow(sRowID, row);
    }
    
	@Override
	protected O2GRow castToRow(long rowNative) {
		O2GRow row = null;
		switch (this.getType()) {
			case ACCOUNTS:
				row = new O2GAccountTableRow(rowNative, true);
				break;
				
			case OFFERS:
				row = new O2GOfferTableRow(rowNative, true);
				break;
				
			case ORDERS:
				row = new O2GOrderTableRow(rowNative, true);
				break;
	
			case TRADES:
				row = new O2GTradeTableRow(rowNative, true);
				break;
	
			case CLOSED_TRADES:
				row = new O2GClosedTradeTableRow(rowNative, true);
				break;
	
			case MESSAGES:
				row = new O2GMessageTableRow(rowNative, true);
				break;
	
			case SUMMARY:
				row = new O2GSummaryTableRow(rowNative, true);
				break;
		}
		return row;
	}

	@Override
	protected void finalize() throws Throwable {
		releaseTableNativeListener(mTableNativeListener);
		super.finalize();
	}
}
