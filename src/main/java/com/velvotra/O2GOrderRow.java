package com.velvotra;

import java.util.Calendar;

/**
 * Order rows describe entry orders, stop and limit orders for different accounts.
 */
public class O2GOrderRow extends O2GRow
{
	private native static String getOrderIDNative(long pNativePointer);
	private native static String getRequestIDNative(long pNativePointer);
	private native static double getRateNative(long pNativePointer);
	private native static double getExecutionRateNative(long pNativePointer);
	private native static double getRateMinNative(long pNativePointer);
	private native static double getRateMaxNative(long pNativePointer);
	private native static String getTradeIDNative(long pNativePointer);
	private native static String getAccountIDNative(long pNativePointer);
	private native static String getAccountNameNative(long pNativePointer);
	private native static String getOfferIDNative(long pNativePointer);
	private native static boolean getNetQuantityNative(long pNativePointer);
	private native static String getBuySellNative(long pNativePointer);
	private native static String getStageNative(long pNativePointer);
	private native static String getTypeNative(long pNativePointer);
	private native static String getStatusNative(long pNativePointer);
	private native static double getStatusTimeNative(long pNativePointer);
	private native static int getAmountNative(long pNativePointer);
	private native static double getLifetimeNative (long pNativePointer);
	private native static double getAtMarketNative(long pNativePointer);
	private native static int getTrailStepNative(long pNativePointer);
	private native static double getTrailRateNative(long pNativePointer);
	private native static String getTimeInForceNative(long pNativePointer);
	private native static String getAccountKindNative(long pNativePointer);
	private native static String getRequestTXTNative(long pNativePointer);
	private native static String getContingentOrderIDNative(long pNativePointer);
	private native static int getContingencyTypeNative (long pNativePointer);
	private native static String getPrimaryIDNative (long pNativePointer);
	private native static int getOriginAmountNative (long pNativePointer);
	private native static int getFilledAmountNative (long pNativePointer);
	private native static boolean getWorkingIndicatorNative (long pNativePointer);
	private native static String getPegTypeNative (long pNativePointer);
	private native static double getPegOffsetNative(long pNativePointer);
	private native static double getPegOffsetMinNative(long pNativePointer);
	private native static double getPegOffsetMaxNative (long pNativePointer);
	private native static double getExpireDateNative(long pNativePointer);
	private native static String getValueDateNative (long pNativePointer);
	private native static String getPartiesNative (long pNativePointer);
	private native static int getSideNative (long pNativePointer);

	O2GOrderRow(long pNativePointer, boolean bAddReference)
	{
		super(pNativePointer, bAddReference);
	}

	O2GOrderRow(long pNativePointer)
	{
		super(pNativePointer);
	}

	/**
	 * Order ID.
	 * @return Order ID
	 */
	public String getOrderID()
	{
		return getOrderIDNative(getNativePointer());
	}

	/**
	 * Request ID.
	 * @return Request ID
	 */
	public String getRequestID()
	{
		return getRequestIDNative(getNativePointer());
	}

	/**
	 * Order rate.
	 * @return Rate
	 */
	public double getRate()
	{
		return getRateNative(getNativePointer());
	}

	/**
	 * Rate at which the working order was executed.
	 * @return Rate
	 */
	public double getExecutionRate()
	{
		return getExecutionRateNative(getNativePointer());
	}

	/**
	 * Minimal rate for the non-pegged orders.
	 * @return Rate
	 */
	public double getRateMin()
	{
		return getRateMinNative(getNativePointer());
	}

	/**
	 * Maximal rate for the non-pegged orders.
	 * @return Rate
	 */
	public double getRateMax()
	{
		return getRateMaxNative(getNativePointer());
	}

	/**
	 * Trade ID.
	 * @return Trade ID
	 */
	public String getTradeID()
	{
		return getTradeIDNative(getNativePointer());
	}

	/**
	 * Account ID.
	 * @return Account ID
	 */
	public String getAccountID()
	{
		return getAccountIDNative(getNativePointer());
	}

	/**
	 * Account Name.
	 * @return Account Name
	 */
	public String getAccountName()
	{
		return getAccountNameNative(getNativePointer());
	}

	/**
	 * Offer ID.
	 * @return Offer ID
	 */
	public String getOfferID()
	{
		return getOfferIDNative(getNativePointer());
	}

	/**
	 * If true the value is calculated as the absolute difference between the
	 * long and short amounts; the sign is defined by the value of isBuy.
	 * @return true/false
	 */
	public boolean getNetQuantity()
	{
		return getNetQuantityNative(getNativePointer());
	}

	/**
	 * "B", if buy, "S", if sell.
	 * @return "B"/"S"
	 */
	public String getBuySell()
	{
		return getBuySellNative(getNativePointer());
	}

	/**
	 * Trade stage.
	 * @return "O"/"C"
	 */
	public String getStage()
	{
		return getStageNative(getNativePointer());
	}

	/**
	 * Order type.
	 * @return Order\Entry/Exit/Stop/Limit
	 */
	public String getType()
	{
		return getTypeNative(getNativePointer());
	}

	/**
	 * Order status.
	 * @return SA/WO/QU/AP/FL/TO/EX/CA/EE/TR/CR/CN/RE/WF/PR/PN/CD/CT/RR
	 */
	public String getStatus()
	{
		return getStatusNative(getNativePointer());
	}

	/**
	 * The time when the last change of state occurred. (Status change)
	 * @return Status change time
	 */
	public Calendar getStatusTime()
	{
		double time = getStatusTimeNative(getNativePointer());
		return Utils.oleDateToCalendar(time);
	}

	/**
	 * Order amount in base units.
	 * @return Amount in base units
	 */
	public int getAmount()
	{
		return getAmountNative(getNativePointer());
	}

	/**
	 * Order lifetime.
	 *  0 - Good Till Cancel (GTC),
	 * -1 - Do or Kill (DOK),
	 * -2 - Good Till Day
	 * @return lifetime
	 */
	public double getLifetime()
	{
		return getLifetimeNative(getNativePointer());
	}

	/**
	 * Accept a tradeable price for an Immediate during market order. The value, if not NaN , is the maximum entry difference in pips when the price changes between
	 * the time the order is placed and the time the order is processed at the server. This value is used only for AtMarket Immediate orders. If defined,
	 * it should be positive and the maximum should be 100.
	 * @return Maximum pips
	 */
	public double getAtMarket()
	{
		return getAtMarketNative(getNativePointer());
	}

	/**
	 * Trailing order step in pips for entry orders that were
	 * created as Trailing or non-pegged (in this case this parameter contains the order rate).
	 * @return Trailing order step in pips
	 */
	public int getTrailStep()
	{
		return getTrailStepNative(getNativePointer());
	}

	/**
	 * Rate to place (re-place) a stop order (entry).
	 * @return Rate to place (re-place) a stop order
	 */
	public double getTrailRate()
	{
		return getTrailRateNative(getNativePointer());
	}

	/**
	 * "DAY", "GTC", "GTD", "IOC", or "FOK".
	 * @return in force value
	 */
	public String getTimeInForce()
	{
		return getTimeInForceNative(getNativePointer());
	}

	/**
	 * The account kind value. Can be "Default", "Security",
	 * "Alternative1", "Alternative2", "Standard", or "Invalid".
	 * @return Account kind
	 */
	public String getAccountKind()
	{
		return getAccountKindNative(getNativePointer());
	}

	/**
	 * The request identifier for the order created by the client
	 * application and sent to the server.
	 * @return Request identifier
	 */
	public String getRequestTXT()
	{
		return getRequestTXTNative(getNativePointer());
	}

	/**
	 * XML parameter.
	 * The order contingent on this order.
	 * @return order contingent on this order
	 */
	public String getContingentOrderID()
	{
		return getContingentOrderIDNative(getNativePointer());
	}

	/**
	 * XML parameter.
	 * Defines the rule that the order
	 * is contingent upon: stop, limit, or none.<br>
	 * None, Limit, Stop, IfDone, OCO<br>
	 * @see O2GContingencyTypes
	 * @return Contingency type
	 */
	public int getContingencyType()
	{
		return getContingencyTypeNative(getNativePointer());
	}

	/**
	 * XML parameter.
	 * ID of Primary order(for OCO - any order to trigger; for IfDone - primary order).
	 * @return ID of Primary order
	 */
	public String getPrimaryID()
	{
		return getPrimaryIDNative(getNativePointer());
	}

	/**
	 * XML parameter.
	 * Initial order amount.
	 * @return Initial order amount
	 */
	public int getOriginAmount()
	{
		return getOriginAmountNative(getNativePointer());
	}

	/**
	 * XML parameter.
	 * Filled order amount. Balance is AmountBS - FilledAmountBS. Positive value is long balance. Negative is short balance.
	 * @return Filled order amount
	 */
	public int getFilledAmount()
	{
		return getFilledAmountNative(getNativePointer());
	}

	/**
	 * XML parameter.
	 * True if order is working, False - if it is a pending order (for next open, etc.).
	 * @return working status
	 */
	public boolean getWorkingIndicator()
	{
		return getWorkingIndicatorNative(getNativePointer());
	}

	/**
	 * XML parameter.
	 * Peg for non-hvps orders. TMC (MarketPrice), UTC (UTCMarketPrice), BID, ASK, BASK (BidOrAsk), Empty string if not pegged.
	 * @return peg type
	 */
	public String getPegType()
	{
		return getPegTypeNative(getNativePointer());
	}

	/**
	 * XML parameter.
	 * Peg offset in pips if path > 0 for non-hvps orders, or Pegged entry order offset for HVP. Nan (NullDouble) if this column is not applicable.
	 * @return pegged entry order offset
	 */
	public double getPegOffset()
	{
		return getPegOffsetNative(getNativePointer());
	}

	/**
	 * XML parameter.
	 * Peg offset min (in pips). Any double value if offset is applicable (not single) for non-hvps orders. Otherwise−1.0e+10 (NullDouble).
	 * @return Peg offset min (in pips)
	 */
	public double getPegOffsetMin()
	{
		return getPegOffsetMinNative(getNativePointer());
	}

	/**
	 * XML parameter.
	 * Peg offset max (in pips). Any double value if offset is applicable (not single) for non-hvps orders. Otherwise−1.0e+10 (NullDouble).
	 * @return Peg offset max (in pips)
	 */
	public double getPegOffsetMax()
	{
		return getPegOffsetMaxNative(getNativePointer());
	}

	/**
	 * Order expire time.
	 * @return Order expire time
	 */
	public Calendar getExpireDate()
	{
		double time = getExpireDateNative(getNativePointer());
		return Utils.oleDateToCalendar(time);
	}

	/**
	 * This value indicates the order value (settlement) date.
	 * If this value is empty, then the order will be executed
	 * as a spot or rolling spot order. If this value is defined,
	 * it indicates a request for an outright forward order.
	 * @return Value date
	 */
	public String getValueDate()
	{
		return getValueDateNative(getNativePointer());
	}

	/**
	 * Order Parties
	 * @return Parties
	 */
	public String getParties()
	{
		return getPartiesNative(getNativePointer());
	}

	/**
	 * Order side
	 * @return Side
	 */
	public int getSide()
	{
		return getSideNative(getNativePointer());
	}
}
