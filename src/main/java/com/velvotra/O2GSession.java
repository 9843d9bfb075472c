package com.velvotra;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The session class enables to manage user session, including the following:
 *<ul>
 *<li>Login/Logout from a Forex server</li>
 *<li>Manager trading sessions for accounts which support multiple trading sessions</li>
 *<li>Access to various tools</li>
 *<li>Sending requests to a Forex server and receiving asynchronous responses from the server</li>
 *</ul>
 */
public class O2GSession extends AO2GObject {
	private final long mSessionNativeListener;
	private long mTableManagerNativeListener;
	private final List<IO2GSessionStatus> mSessionStatusListeners;
	private final List<IO2GChartSessionStatus> mChartSessionStatusListeners;
	private final List<IO2GResponseListener> mResponseListeners;
	private final List<IO2GSystemPropertiesListener> mSystemPropertiesListeners;
	private IO2GTableManagerListener mTableManagerListener;
	private O2GTimeConverter mTimeConverter = null;
	private O2GTableManager mTableManager = null;
	private Map<String, O2GTableManager> mTableManagers = null;
	private Map<Long, O2GTableManager> mNative2TableManagers = null;
	private Object mTableManagersSyncObj = new Object();

	private native static int getSessionStatusNative(long ptr);
	private native static int getChartSessionStatusNative(long ptr);
	private native static int getPriceRefreshRateNative(long ptr);
	private native static int getMinPriceRefreshRateNative(long ptr);
	private native static int getMaxPriceRefreshRateNative(long ptr);
	private native static boolean setPriceRefreshRateNative(long ptr, int rate);
	private native static void loginNative(long ptr, String username, String password, String url, String dbName);
	private native static void logoutNative(long ptr);
	private native static void setTradingSessionNative(long ptr, String sessionID, String pin);
	private native static long getTradingSessionDescriptorsNative(long ptr);
	private native static long getRequestFactoryNative(long ptr);
	private native static void sendRequestNative(long ptr, long request);
	private native static long getResponseReaderFactoryNative(long ptr);
	private native static long getTimeConverterNative(long ptr);
	private native static long getLoginRulesNative(long ptr);
	private native static int getPriceUpdateModeNative(long ptr);
	private native static void setPriceUpdateModeNative(long ptr, int mode);
	private native static int getChartSessionModeNative(long ptr);
	private native static void setChartSessionModeNative(long ptr, int mode);
	private native static long getTableManagerNative(long ptr);
	private native static long getTableManagerByAccountNative(long ptr, String account);
	private native static void useTableManagerNative(long ptr, int mode, long listener);
	private native static double getServerTimeNative(long ptr);
	private native static String getReportURLNative(long ptr, long statementRow, double dateFrom, double dateTo, String timeZone, String accountName, String language, int range);
	private native static String getSessionIDNative(long ptr);
	private native static String getSessionSubIDNative(long ptr);
	private native static String getUserNameNative(long ptr);
	private native static int getUserKindNative(long ptr);
	private native static long getCommissionsProviderNative(long ptr);

	private native long createSessionNativeListener(long ptr);
	private native void releaseSessionNativeListener(long ptr);
	private native long createTableManagerNativeListener();
	private native void releaseTableManagerNativeListener(long ptr);

	O2GSession(long nativePointer) {
		super(nativePointer);
		mSessionStatusListeners = new ArrayList<IO2GSessionStatus>();
		mChartSessionStatusListeners = new ArrayList<IO2GChartSessionStatus>();
		mResponseListeners = new ArrayList<IO2GResponseListener>();
		mSystemPropertiesListeners = new ArrayList<IO2GSystemPropertiesListener>();
		mSessionNativeListener = createSessionNativeListener(nativePointer);
		mTableManagers = new HashMap<String, O2GTableManager>();
		mNative2TableManagers = new HashMap<Long, O2GTableManager>();
	}

	public void subscribeSessionStatus(IO2GSessionStatus value) {
		synchronized (mSessionStatusListeners) {
			mSessionStatusListeners.add(value);
		}
	}

	public void unsubscribeSessionStatus(IO2GSessionStatus value) {
		synchronized (mSessionStatusListeners) {
			mSessionStatusListeners.remove(value);
		}
	}

	public void subscribeSystemPropertiesChange(IO2GSystemPropertiesListener listener) {
		synchronized (mSystemPropertiesListeners) {
			mSystemPropertiesListeners.add(listener);
		}
	}

	public void unsubscribeSystemPropertiesChange(IO2GSystemPropertiesListener listener) {
		synchronized (mSystemPropertiesListeners) {
			mSystemPropertiesListeners.remove(listener);
		}
	}

	public void subscribeChartSessionStatus(IO2GChartSessionStatus value) {
		synchronized (mChartSessionStatusListeners) {
			mChartSessionStatusListeners.add(value);
		}
	}

	public void unsubscribeChartSessionStatus(IO2GChartSessionStatus value) {
		synchronized (mChartSessionStatusListeners) {
			mChartSessionStatusListeners.remove(value);
		}
	}

	public void subscribeResponse(IO2GResponseListener value) {
		synchronized (mResponseListeners) {
			mResponseListeners.add(value);
		}
	}

	public void unsubscribeResponse(IO2GResponseListener value) {
		synchronized (mResponseListeners) {
			mResponseListeners.remove(value);
		}
	}

	/**
	 * Gets the current price update mode.
	 * @return the mode code 
	 */
	public O2GPriceUpdateMode getPriceUpdateMode() {
		return O2GPriceUpdateMode.find(getPriceUpdateModeNative(getNativePointer()));
	}

	/** Sets the mode to update prices for subscribed offers
	 * @param mode the new price update mode
	 */
	public void setPriceUpdateMode(O2GPriceUpdateMode mode) {
		setPriceUpdateModeNative(getNativePointer(), mode.getCode());
	}

	/**
	 * Gets the current chart session mode.
	 * @return the mode code
	 */
	public O2GChartSessionMode getChartSessionMode() {
		return O2GChartSessionMode.find(getChartSessionModeNative(getNativePointer()));
	}

	/** Returns the user kind
	 * @return the user kind code
	 */
	public O2GUserKind getUserKind() {
		return O2GUserKind.find(getUserKindNative(getNativePointer()));
	}

	/** Sets a chart session mode.
	 * @param mode the chart session mode
	 */
	public void setChartSessionMode(O2GChartSessionMode mode) {
		setChartSessionModeNative(getNativePointer(), mode.getCode());
	}

	/** Returns table manager object.
	 * @return a table manager object
	 */
	public O2GTableManager getTableManager() {
		synchronized(mTableManagersSyncObj) {
			if (mTableManager == null) {
				long nativePtr = getTableManagerNative(getNativePointer());
				mTableManager = (nativePtr == 0) ? null : new O2GTableManager(nativePtr);
			}
			return mTableManager;
		}
	}

	/** Returns the table manager corresponding to the specified account.
	 * @param accountId the account identifier
	 * @return a table manager object
	 */
	public O2GTableManager getTableManagerByAccount(String accountId) {
		O2GTableManager result = null;
		synchronized(mTableManagersSyncObj) {
			result = mTableManagers.get(accountId);
		}
		if (result == null) {
			long nativePtr = getTableManagerByAccountNative(getNativePointer(), accountId);
			if (nativePtr == 0) {
				return null;
			}
			synchronized(mTableManagersSyncObj) {
				result = mNative2TableManagers.get(nativePtr);
				if (result != null) {
					mTableManagers.put(accountId, result);
				} else {
					result = new O2GTableManager(nativePtr, true);
					mNative2TableManagers.put(nativePtr, result);
					mTableManagers.put(accountId, result);
				}
			}
		}
		return result;
	}

	/** Enables usage of a table manager
	 * @param mode Indicates which type of TableManager use
	 * @param listener Reference on IO2GTableManagerListener interface which call when TableManager status was changed
	 */
	public void useTableManager(O2GTableManagerMode mode, IO2GTableManagerListener listener) {
		mTableManagerListener = listener;
		if (mTableManagerNativeListener == 0) {
			mTableManagerNativeListener = createTableManagerNativeListener();
		}
		useTableManagerNative(getNativePointer(), mode.getCode(), mTableManagerNativeListener);
	}

	/** Returns the time on server.
	 * @return server time
	 */
	public Calendar getServerTime() {
		return Utils.oleDateToCalendar(getServerTimeNative(getNativePointer()));
	}

	/** Returns URL of report
	 * @param statementRow statement row object
	 * @param dateFrom period from
	 * @param dateTo period to
	 * @param timeZone time zone name
	 * @param accountName account name
	 * @param language language
	 * @param range range
	 * @return report URL
	 */
	public String getReportURL(O2GAccountRow statementRow, Calendar dateFrom, Calendar dateTo, String timeZone, String accountName, String language, int range) {
		double oaDateFrom = 0,
			oaDateTo = 0;
		if (dateTo != null) {
			oaDateTo = Utils.calendarToOLEDate(dateTo);
		}
		if (dateFrom != null) {
			oaDateFrom = Utils.calendarToOLEDate(dateFrom);
		}
		return getReportURLNative(getNativePointer(), statementRow.getNativePointer(), oaDateFrom, oaDateTo, timeZone, accountName, language, range);
	}

	/** Returns current session Id
	 * @return session identification
	 */
	public String getSessionID() {
		return getSessionIDNative(getNativePointer());
	}

	/** Returns current session sub Id
	 * @return current session children identification
	 */
	public String getSessionSubID() {
		return getSessionSubIDNative(getNativePointer());
	}

	/** Returns user name
	 * @return user name
	 */
	public String getUserName() {
		return getUserNameNative(getNativePointer());
	}

	

	private void onTableManagerStatusChanged(int managerStatus, long tableManagerPtr) {
		if (mTableManagerListener != null) {
			O2GTableManagerStatus status = O2GTableManagerStatus.find(managerStatus);
			O2GTableManager manager = null;
			synchronized(mTableManagersSyncObj) {
				if (tableManagerPtr != 0) {
					if (status == O2GTableManagerStatus.TABLES_LOADING) {
						if (mTableManager == null) {
							manager = new O2GTableManager(tableManagerPtr, true);
							mTableManager = manager;
						} else {
							manager = mNative2TableManagers.get(tableManagerPtr);
							if (manager == null) {
								manager = new O2GTableManager(tableManagerPtr, true);
								mNative2TableManagers.put(tableManagerPtr, manager);
							}
						}
					} else {
						if (mTableManager == null) {
							manager = null;
						} else if(mTableManager.getNativePointer() == tableManagerPtr) {
							manager = mTableManager;
						} else {
							manager = mNative2TableManagers.get(tableManagerPtr);
						}
					}
				}
			}
			mTableManagerListener.onStatusChanged(status, manager);
		}
	}

	private void onSessionStatusChanged(int status) {
		List<IO2GSessionStatus> listeners = new ArrayList<IO2GSessionStatus>();
		O2GSessionStatusCode statusCode = O2GSessionStatusCode.find(status); 
		synchronized (mSessionStatusListeners) {
			for (IO2GSessionStatus l : mSessionStatusListeners) {
				listeners.add(l);
			}
		}
		for (IO2GSessionStatus l : listeners) {
			l.onSessionStatusChanged(statusCode);
		}
		if (statusCode == O2GSessionStatusCode.DISCONNECTED) {
			synchronized(mTableManagersSyncObj) {
				mTableManager = null;
				mTableManagers.clear();
				mNative2TableManagers.clear();
			}
		}
	}

	private void onLoginFailed(String error) {
		List<IO2GSessionStatus> listeners = new ArrayList<IO2GSessionStatus>();
		synchronized (mSessionStatusListeners) {
			for (IO2GSessionStatus l : mSessionStatusListeners) {
				listeners.add(l);
			}
		}
		for (IO2GSessionStatus l : listeners) {
			l.onLoginFailed(error);
		}
	}

	private void onChartSessionStatusChanged(int status) {
		List<IO2GChartSessionStatus> listeners = new ArrayList<IO2GChartSessionStatus>();
		O2GChartSessionStatusCode statusCode = O2GChartSessionStatusCode.find(status); 
		synchronized (mChartSessionStatusListeners) {
			if (mChartSessionStatusListeners.isEmpty())
				return;
			for (IO2GChartSessionStatus l : mChartSessionStatusListeners) {
				listeners.add(l);
			}
		}
		for (IO2GChartSessionStatus l : listeners) {
			l.onChartSessionStatusChanged(statusCode);
		}
		if (statusCode == O2GChartSessionStatusCode.DISCONNECTED) {
			synchronized(mTableManagersSyncObj) {
				mTableManager = null;
				mTableManagers.clear();
				mNative2TableManagers.clear();
			}
		}
	}

	private void onChartSessionLoginFailed(String error) {
		List<IO2GChartSessionStatus> listeners = new ArrayList<IO2GChartSessionStatus>();
		synchronized (mChartSessionStatusListeners) {
			for (IO2GChartSessionStatus l : mChartSessionStatusListeners) {
				listeners.add(l);
			}
		}
		for (IO2GChartSessionStatus l : listeners) {
			l.onChartSessionLoginFailed(error);
		}
	}

	private void onRequestCompleted(String requestID, long response) {
		List<IO2GResponseListener> listeners = new ArrayList<IO2GResponseListener>();
		O2GResponse responseObject = new O2GResponse(response, true); 
		synchronized (mResponseListeners) {
			if (mResponseListeners.isEmpty())
				return;
			for (IO2GResponseListener l : mResponseListeners) {
				listeners.add(l);
			}
		}
		for (IO2GResponseListener l : listeners) {
			l.onRequestCompleted(requestID, responseObject);
		}
	}

	private void onRequestFailed(String requestID, String error) {
		List<IO2GResponseListener> listeners = new ArrayList<IO2GResponseListener>();
		synchronized (mResponseListeners) {
			for (IO2GResponseListener l : mResponseListeners) {
				listeners.add(l);
			}
		}
		for (IO2GResponseListener l : listeners) {
			l.onRequestFailed(requestID, error);
		}
	}

	private void onChangeProperty(String name, String value) {
		List<IO2GSystemPropertiesListener> listeners = new ArrayList<IO2GSystemPropertiesListener>();
		synchronized (mSystemPropertiesListeners) {
			for (IO2GSystemPropertiesListener l : mSystemPropertiesListeners) {
				listeners.add(l);
			}
		}
		for (IO2GSystemPropertiesListener l : listeners) {
			l.onChangeProperty(name, value);
		}
	}

	private void onTablesUpdates(long response) {
		List<IO2GResponseListener> listeners = new ArrayList<IO2GResponseListener>();
		O2GResponse responseObject = new O2GResponse(response, true); 
		synchronized (mResponseListeners) {
			if (mResponseListeners.isEmpty())
				return;
			for (IO2GResponseListener l : mResponseListeners) {
				listeners.add(l);
			}
		}
		for (IO2GResponseListener l : listeners) {
			l.onTablesUpdates(responseObject);
		}
	}

	/** Returns the current session status.
	 * @return session status code
	 */
	public O2GSessionStatusCode getSessionStatus() {
		return O2GSessionStatusCode.find(getSessionStatusNative(getNativePointer()));
	}

	/** Returns the current chart session status.
	 * @return chart session status code
	 */
	public O2GChartSessionStatusCode getChartSessionStatus() {
		return O2GChartSessionStatusCode.find(getChartSessionStatusNative(getNativePointer()));
	}

	/**
	 * Returns current value of the price update rate
	 * @return value of the price update rate
	 */
	public int getPriceRefreshRate() {
		return getPriceRefreshRateNative(getNativePointer());
	}

	/**
	 * Returns minimal allowed value of the price update rate for current server
	 * @return minimal value of the price update rate
	 */
	public int getMinPriceRefreshRate() {
		return getMinPriceRefreshRateNative(getNativePointer());
	}

	/**
	 * Returns maximal allowed value of the price update rate for current server
	 * @return maximal value of the price update rate
	 */
	public int getMaxPriceRefreshRate() {
		return getMaxPriceRefreshRateNative(getNativePointer());
	}

	/**
	 * Tries to set the new value of the price update rate for current server
	 * @return true if the new value has been successfully set
	 */
	public boolean setPriceRefreshRate(int rate) {
		return setPriceRefreshRateNative(getNativePointer(), rate);
	}


	/** Login to a server with the provided user name, password and url.
	 * @param username the user name
	 * @param password the user password
	 * @param url the connection url
	 * @param dbName a database name
	 */
	public void login(String username, String password, String url, String dbName) {
		loginNative(getNativePointer(), username, password, url, dbName);
	}

	/** Logout from the current server.
	 */
	public void logout() {
		logoutNative(getNativePointer());
	}

	/** Gets a collections of available session IDs.
	 * @return the session descriptor collection
	 */
	public O2GSessionDescriptorCollection getTradingSessionDescriptors() {
		long nativePointer = getTradingSessionDescriptorsNative(getNativePointer());
		return (nativePointer == 0) ? null : new O2GSessionDescriptorCollection(nativePointer);
	}

	/** Gets a provider which allows to calculate and set commissions
	 * @return commissions provider
	 */
	public O2GCommissionsProvider getCommissionsProvider() {
		long nativePointer = getCommissionsProviderNative(getNativePointer());
		return (nativePointer == 0) ? null : new O2GCommissionsProvider(nativePointer);
	}

	/** Sets a trading session for accounts which support multiple trading sessions. Make sure that the 
	 * specified session ID belongs to the list of the session ID collection.
	 * @param sessionID the session ID
	 * @param pin the pin code
	 */
	public void setTradingSession(String sessionID, String pin) {
		setTradingSessionNative(getNativePointer(), sessionID, pin);
	}

	/** Returns a factory to create a request object.
	 * @return the request factory
	 */
	public O2GRequestFactory getRequestFactory() {
		long nativePointer = getRequestFactoryNative(getNativePointer());
		return (nativePointer == 0) ? null : new O2GRequestFactory(nativePointer);
	}

	/** Sends a request.
	 * @param request the request object
	 */
	public void sendRequest(O2GRequest request) {
		sendRequestNative(getNativePointer(), request.getNativePointer());
	}

	/** Returns a factory to create response readers.
	 * @return the response reader factory
	 */
	public O2GResponseReaderFactory getResponseReaderFactory() {
		long nativePointer = getResponseReaderFactoryNative(getNativePointer());
		return (nativePointer == 0) ? null : new O2GResponseReaderFactory(nativePointer);
	}

	/** Returns a Time converter which allows to convert date from the server's timezone to java time and vice versa.
	 * @return the time converter
	 */
	public O2GTimeConverter getTimeConverter() {
		if (mTimeConverter == null) {
			mTimeConverter = new O2GTimeConverter();
		}
		return mTimeConverter;
	}

	/** Returns login rules of current session
	 * @return a O2GLoginRules object
	 */
	public O2GLoginRules getLoginRules() {
		long nativePointer = getLoginRulesNative(getNativePointer());
		return (nativePointer == 0) ? null : new O2GLoginRules(nativePointer);
	}

	public void dispose() {
		releaseSessionNativeListener(mSessionNativeListener);
		if (mTableManagerNativeListener != 0)
			releaseTableManagerNativeListener(mTableManagerNativeListener);
	}
}
