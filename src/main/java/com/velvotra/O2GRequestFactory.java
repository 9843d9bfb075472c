package com.velvotra;

import java.util.Calendar;

/**
 * Request factory. The object allows user creating instances of the
 * user-defined requests. Depending on user input, request may work
 * differently.
 */
public class O2GRequestFactory extends AO2GObject
{
	private O2GTimeframeCollection mTimeframes = null;
	
	private native static long getTimeFrameCollectionNative(long pNativePointer);
	private native static long createMarketDataSnapshotRequestInstrumentNative(long pNativePointer,
			String pInstrument, long pTimeframe, int pCount);
	private native static void fillMarketDataSnapshotRequestTimeNative(long pNativePointer, long pRequest,
			double pDateFrom, double pDateTo, boolean pUseDateGaps, int pPeriodMode);
    private static native void fillMarketDataSnapshotRequestTimeNative(long requestFactoryNativePointer,
            long requestNativePointer, double from, double to, boolean includeLastTick);
	private native static long createConfirmationMailRequestNative(long pNativePointer, long pRow);
	private native static long createRefreshTableRequestNative(long pNativePointer, int pTableType);
	private native static long createRefreshTableRequestByAccountNative(long pNativePointer, int pTableType, String pAccountID);
	private native static long createOrderRequestNative(long pNativePointer, long pValueMap);
	private native static long createValueMapNative(long pNativePointer);
	private native static String getLastErrorNative(long pNativePointer);

	O2GRequestFactory(long pNativePointer)
	{
		super(pNativePointer);
	}

	/**
	 * Returns a collection of supported timeframes.
	 * @return Collection of supported timeframes
	 */
	public O2GTimeframeCollection getTimeFrameCollection()
	{
		if (mTimeframes == null) {
			mTimeframes = new O2GTimeframeCollection(getTimeFrameCollectionNative(getNativePointer()));
		}

		return mTimeframes;
	}

	/**
	 * Creates a request to aquire market data snapshot for the specified instrument
	 * and timeframe interval.
	 * @param pInstrument An instrument identifier (symbol)
	 * @param pTimeframe An instance of the timeframe
	 * @param pCount Number of consequent timeframe intervals required
	 * @return Request which may be passed to the
	 * {@link com.velvotra.O2GSession#sendRequest(O2GRequest) } method
	 */
	public O2GRequest createMarketDataSnapshotRequestInstrument(String pInstrument, O2GTimeframe pTimeframe, int pCount)
	{
		long requestNativePtr = createMarketDataSnapshotRequestInstrumentNative(getNativePointer(), pInstrument,
				pTimeframe.getNativePointer(), pCount);
		return (requestNativePtr == 0 ? null : new O2GRequest(requestNativePtr));
	}

	/**
	 * Sets the time interval in the request. A missing date is passed as 0.0.
	 * @param pRequest Instance of the request
	 * @param pDateFrom Starting date and time of the interval you are querying. If this value is omitted no starting point will be considered.
	 * @param pDateTo Ending date and time of the interval you are querying. If this value is omitted no ending point will be considered.
	 * @param pUseDateGaps Option which defines whether the result should contain Timeframe intervals with no trades
	 * @param pPeriodMode Candle open price mode
	 * @see O2GCandleOpenPriceMode
	 */
	public void fillMarketDataSnapshotRequestTime(O2GRequest pRequest, Calendar pDateFrom, Calendar pDateTo,
			boolean pUseDateGaps, O2GCandleOpenPriceMode pPeriodMode)
	{
		double dateFrom = (pDateFrom == null) ? 0 : Utils.calendarToOLEDate(pDateFrom);
		double dateTo = (pDateTo == null) ? 0 : Utils.calendarToOLEDate(pDateTo);
		fillMarketDataSnapshotRequestTimeNative(getNativePointer(), pRequest.getNativePointer(), dateFrom, dateTo,
				pUseDateGaps, pPeriodMode.getCode());
	}

    public void fillMarketDataSnapshotRequestTime(O2GRequest request,
            Calendar from, Calendar to, boolean includeLastTick) {
        double f, t;
        if (from == null) {
            f = 0;
        } else {
            f = Utils.calendarToOLEDate(from);
        }
        if (to == null) {
            t = 0;
        } else {
            t = Utils.calendarToOLEDate(to);
        }
        fillMarketDataSnapshotRequestTimeNative(
                getNativePointer(), request.getNativePointer(), f, t, includeLastTick);
    }

	/**
	 * Creates a request to receive a confirmation mail on execution.
	 * @param pExecuted Execute report message row from message table
	 * @return Request which may be passed to the
	 * {@link com.velvotra.O2GSession#sendRequest(O2GRequest) } method
	 */
	public O2GRequest createConfirmationMailRequest(O2GMessageRow pExecuted)
	{
		long requestNativePtr = createConfirmationMailRequestNative(getNativePointer(), pExecuted.getNativePointer());
		return (requestNativePtr == 0 ? null : new O2GRequest(requestNativePtr));
	}

	/**
	 * Creates a request to refresh the defined table.
	 * @param pTableType Table type
	 * @return Request which may be passed to the
	 * {@link com.velvotra.O2GSession#sendRequest(O2GRequest) } method
	 */
	public O2GRequest createRefreshTableRequest(O2GTableType pTableType)
	{
		long requestNativePtr = createRefreshTableRequestNative(getNativePointer(), pTableType.getCode());
		return (requestNativePtr == 0 ? null : new O2GRequest(requestNativePtr));
	}

	/**
	 * Creates a request to refresh the defined table for the defined account.
	 * @param pTableType Table type
	 * @param pAccountID Account ID
	 * @return Request which may be passed to the
	 * {@link com.velvotra.O2GSession#sendRequest(O2GRequest) } method
	 */
	public O2GRequest createRefreshTableRequestByAccount(O2GTableType pTableType, String pAccountID)
	{
		long requestNativePtr = createRefreshTableRequestByAccountNative(getNativePointer(), pTableType.getCode(),
				pAccountID);
		return (requestNativePtr == 0 ? null : new O2GRequest(requestNativePtr));
	}

	/**
	 * Creates a request to place user-defined order.
	 * @param pValueMap Value map with defined parameters of order
	 * @return Request which may be passed to the
	 * {@link com.velvotra.O2GSession#sendRequest(O2GRequest) } method
	 */
	public O2GRequest createOrderRequest(O2GValueMap pValueMap)
	{
		long requestNativePtr = createOrderRequestNative(getNativePointer(), pValueMap.getNativePointer());
		return (requestNativePtr == 0 ? null : new O2GRequest(requestNativePtr));
	}

	/**
	 * Creates value map structure to store parameters for source feeding.
	 * @return Value map, or null if it could not be created
	 */
	public O2GValueMap createValueMap()
	{
		long valueMapNativePtr = createValueMapNative(getNativePointer());
		return (valueMapNativePtr == 0 ? null : new O2GValueMap(valueMapNativePtr));
	}

	/**
	 * Returns string value of the validation error.
	 * @return Error message for the validation error
	 */
	public String getLastError()
	{
		return getLastErrorNative(getNativePointer());
	}
}
