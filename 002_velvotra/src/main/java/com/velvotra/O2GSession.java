package com.velvotra;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This object is used to communicate with the trading server
 *
 */
public class O2GSession extends AO2GObject {
	private native static void loginNative(long o2gSessionNative, String userID, String password, String url, String connection);
	private native static void logoutNative(long o2gSessionNative);
	private native static void setTradingSessionNative(long o2gSessionNative, String sessionID, String pin);
	
	private native static long getTradingSessionDescriptorsNative(long o2gSessionNative);
	private native static long getRequestFactoryNative(long o2gSessionNative);
	private native static void sendRequestNative(long o2gSessionNative, long requestNative);
	private native static long getResponseReaderFactoryNative(long o2gSessionNative);
	private native static long getTimeConverterNative(long o2gSessionNative);
	private native static long getLoginRulesNative(long o2gSessionNative);
    private native static int getPriceUpdateModeNative(long o2gSessionNative);
    private native static void setPriceUpdateModeNative(long o2gSessionNative, int priceMode);
    private native static long getTableManagerNative(long o2gSessionNative);
    private native static long getTableManagerByAccountNative(long o2gSessionNative, String accountID);
    private native static void useTableManagerNative(long o2gSessionNative, int tableManager, long tableManagerNative);
    private native static double getServerTimeNative(long o2gSessionNative);
    private native static String getReportURLNative(
			long o2gSessionNative,
			long accountRowNative,
			double dateFrom,
			double dateTo,
			String intPeriod,
			String account,
			String dataReport,
			int selectedHeaders);

	private native long createSessionNativeListener(long o2gSessionNative);
	private native void releaseSessionNativeListener(long sessionNativeListener);
	private native long createTableManagerNativeListener();
	private native void releaseTableManagerNativeListener(long tableManagerNativeListener);
    
    private final List<IO2GSessionStatus> mSessionStatusListeners;
    private final List<IO2GResponseListener> mResponseListeners;
    private IO2GTableManagerListener mTableManagerListener;
    private final long mSessionNativeListener;
    private long mTableManagerNativeListener;
    
    private O2GTimeConverter mTimeConverter = null;
    private O2GTableManager mTableManager = null;
    private Map<String, O2GTableManager> mTableManagers = null;
    private Map<Long, O2GTableManager> mNative2TableManagers = null;
    private Object mTableManagersSyncObj = new Object();
        
    O2GSession(long o2gSessionNative) {
    	super(o2gSessionNative);
    	mSessionStatusListeners = new ArrayList<IO2GSessionStatus>();
    	mResponseListeners = new ArrayList<IO2GResponseListener>();
    	mSessionNativeListener = createSessionNativeListener(o2gSessionNative);
    	mTableManagers = new HashMap<String, O2GTableManager>();
    	mNative2TableManagers = new HashMap<Long, O2GTableManager>();
    }
    
    public void subscribeSessionStatus(IO2GSessionStatus statusListener) {
    	synchronized(mSessionStatusListeners) {
            mSessionStatusListeners.add(statusListener);
		}
    }
    
    public void unsubscribeSessionStatus(IO2GSessionStatus statusListener) {
    	synchronized(mSessionStatusListeners) {
            mSessionStatusListeners.remove(statusListener);
		}
    }
    
    public void subscribeResponse(IO2GResponseListener responseListener) {
    	synchronized(mResponseListeners) {
    		mResponseListeners.add(responseListener);
    	}
    }
    
    public void unsubscribeResponse(IO2GResponseListener responseListener) {
    	synchronized(mResponseListeners) {
    		mResponseListeners.remove(responseListener);
    	}
    }
    
    /**
     * Request price-update mode
     */
    public O2GPriceUpdateMode getPriceUpdateMode() {
    	return O2GPriceUpdateMode.find(getPriceUpdateModeNative(this.getNativePointer()));
    }
    
    /**
     * Sets price-update mode
     */
    public void setPriceUpdateMode(O2GPriceUpdateMode mode) {
    	setPriceUpdateModeNative(this.getNativePointer(), mode.getCode());
    }
    
    /**
     * Returns the current table manager
     */
    public O2GTableManager getTableManager() {
    	O2GTableManager result;
    	synchronized(mTableManagersSyncObj) {
    		if (mTableManager == null) {
    			long nativePointer = getTableManagerNative(this.getNativePointer());
    			mTableManager = (nativePointer == 0) ? null : new O2GTableManager(nativePointer);
    		}
    		result = mTableManager;
    	}
    	return result;
    }
    
    /**
     * Returns the table manager by accountID or null if table manager not found
     * Actual for external table manager mode
     */
    public O2GTableManager getTableManagerByAccount(String accountID) {
    	O2GTableManager result = null;
    	synchronized(mTableManagersSyncObj) {
    		result = mTableManagers.get(accountID);
    	}
    	if (result == null) {
    		long nativePointer = getTableManagerByAccountNative(this.getNativePointer(), accountID);
    		synchronized(mTableManagersSyncObj) {
    			result = mNative2TableManagers.get(nativePointer);
		    	if (result != null) {
		    		mTableManagers.put(accountID, result);
		    	}
			}
    	}
    	return result;
    }
    
    /**
     * Sets table manager mode
     */
    public void useTableManager(O2GTableManagerMode mode, IO2GTableManagerListener listener) {
    	mTableManagerListener = listener;
    	if (mTableManagerNativeListener == 0) {
    		mTableManagerNativeListener = createTableManagerNativeListener();
    	}
    	useTableManagerNative(this.getNativePointer(), mode.getCode(), mTableManagerNativeListener);
    }
    
    /**
     * Server time
     */
    public Calendar getServerTime() {
    	double timeNative = getServerTimeNative(this.getNativePointer());
    	return Utils.oleDateToCalendar(timeNative);
    }
    
    public String getReportURL(
			O2GAccountRow accountRow,
			Calendar dateFrom,
			Calendar dateTo,
			String intPeriod,
			String account,
			String dataReport,
			int selectedHeaders) {
    	double dateFromNative = 0;
    	double dateToNative = 0;
    	
	    if (dateTo != null) {
	    	dateToNative = Utils.calendarToOLEDate(dateTo);
	    }
	    if (dateFrom != null) {
	    	dateFromNative = Utils.calendarToOLEDate(dateFrom);
	    }
		return getReportURLNative(
				this.getNativePointer(),
				accountRow.getNativePointer(),
				dateFromNative,
				dateToNative,
				intPeriod,
				account,
				dataReport,
				selectedHeaders);
	}
    
    private void onTableManagerStatusChanged(int code, long nativePointer) {
    	if (mTableManagerListener != null) {
    		O2GTableManagerStatus status = O2GTableManagerStatus.find(code);
    		O2GTableManager manager = null;
    		synchronized(mTableManagersSyncObj) {
	    		if (nativePointer != 0) {
	    			if (status == O2GTableManagerStatus.TABLES_LOADING) {
	    				if (mTableManager == null) {
	    					manager = new O2GTableManager(nativePointer, true);
	    					mTableManager = manager;
	    				} else {
	    					manager = mNative2TableManagers.get(nativePointer);
	    					if (manager == null) {
	    						manager = new O2GTableManager(nativePointer, true);
	    						mNative2TableManagers.put(nativePointer, manager);
	    					}
	    				}
	    			} else if (mTableManager == null) {
	    				manager = null;
	    			} else if (mTableManager.getNativePointer() == nativePointer) {
	    				manager = mTableManager;
	    			} else {
	    				manager = mNative2TableManagers.get(nativePointer);
	    			}
	    		}
    		}
    		mTableManagerListener.onStatusChanged(status, manager);
    	}
    }
    
    private void onSessionStatusChanged(final int code) {
    	synchronized(mSessionStatusListeners) {
    		if (mSessionStatusListeners.isEmpty()) {
    			return;
    		}
		    final O2GSessionStatusCode sessionStatusCode = O2GSessionStatusCode.find(code);
		    for (final IO2GSessionStatus sessionStatus: mSessionStatusListeners) {
				sessionStatus.onSessionStatusChanged(sessionStatusCode);
		    }
		    if ( sessionStatusCode == O2GSessionStatusCode.DISCONNECTED) {
		    	synchronized (mTableManagersSyncObj) {
			    	mTableManager = null;
			    	mTableManagers.clear();
			    	mNative2TableManagers.clear();
				}
		    }
    	}
    }
    
    private void onLoginFailed(final String error) {
    	synchronized(mSessionStatusListeners) {
		    for (final IO2GSessionStatus sessionStatus: mSessionStatusListeners) {
				sessionStatus.onLoginFailed(error);
		    }
    	}
    }
	
    private void onRequestCompleted(final String requestId, long nativePointer) {
    	synchronized(mResponseListeners) {
    		if (mResponseListeners.isEmpty()) {
    			return;
    		}
    		final O2GResponse response = new O2GResponse(nativePointer, true);
    		for (final IO2GResponseListener listener: mResponseListeners) {
    			listener.onRequestCompleted(requestId, response);
    		}
    	}
    }
    
    private void onRequestFailed(final String requestId, final String error) {
    	synchronized(mResponseListeners) {
    		for (final IO2GResponseListener listener: mResponseListeners) {
    			listener.onRequestFailed(requestId, error);
    		}
    	}
    }
    
    private void onTablesUpdates(long nativePointer) {
    	synchronized(mResponseListeners) {
    		if (mResponseListeners.isEmpty()) {
    			return;
    		}
    		final O2GResponse response = new O2GResponse(nativePointer, true);
    		for (final IO2GResponseListener listener: mResponseListeners) {
    			listener.onTablesUpdates(response);
    		}
    	}
    }

    /**
     * Logins user
     * 
     * @param userID User login
     * @param password User password
     * @param url Server address
     * @param connection Connection configuration name
     */
	public void login(String userID, String password, String url, String connection) {
		loginNative(this.getNativePointer(), userID, password, url, connection);
	}

	/**
	 * Logout user
	 */
	public void logout() {
		logoutNative(this.getNativePointer());
	}
 
	/**
	 * Collection of descriptions of trading sessions
	 */
	public O2GSessionDescriptorCollection getTradingSessionDescriptors() {
		long nativeCollection = getTradingSessionDescriptorsNative(this.getNativePointer());
		return nativeCollection == 0 ? null : new O2GSessionDescriptorCollection(nativeCollection);
	}
	
	/**
	 * Sets Trading Session
	 * 
	 * @param session Code of session
	 * @param pin Trading session’s PIN code
	 */
	public void setTradingSession(String session, String pin) {
		setTradingSessionNative(this.getNativePointer(), session, pin);
	}

	/**
	 * Returns request factory to create requests for sending them to the server
	 */
	public O2GRequestFactory getRequestFactory() {
		long nativeRequestFactory = getRequestFactoryNative(this.getNativePointer());
		return (nativeRequestFactory == 0) ? null : new O2GRequestFactory(nativeRequestFactory);
	}

	/**
	 * Sends a requests to the server
	 */
	public void sendRequest(O2GRequest request) {
		sendRequestNative(this.getNativePointer(), request.getNativePointer());    	
	}
	
	/**
	 * Returns response reader factory
	 */
	public O2GResponseReaderFactory getResponseReaderFactory() {
		long nativeFactory = getResponseReaderFactoryNative(this.getNativePointer());
		return (nativeFactory == 0) ? null : new O2GResponseReaderFactory(nativeFactory);
	}
	
	/**
	 * Returns time converter
	 */
	public O2GTimeConverter getTimeConverter() {
		if (mTimeConverter == null) {
			mTimeConverter = new O2GTimeConverter();
		}
		return mTimeConverter;
	}
	
	/**
	 * Returns login rules
	 */
	public O2GLoginRules getLoginRules() {
		long nativeObject = getLoginRulesNative(this.getNativePointer());
		return (nativeObject == 0) ? null : new O2GLoginRules(nativeObject);
	}	
	
	/**
	 * Dispose session
	 */
	public void dispose() {
		releaseSessionNativeListener(mSessionNativeListener);
		if (mTableManagerNativeListener != 0) {
			releaseTableManagerNativeListener(mTableManagerNativeListener);
		}
	}
}
