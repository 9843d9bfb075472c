package com.velvotra;

import java.util.Calendar;

/**
 * Represents the order from the Orders table row.
 */
public class O2GOrderRow extends O2GRow {
    private static native String getOrderIDNative(long nativePointer);
    private static native String getRequestIDNative(long nativePointer);
    private static native double getRateNative(long nativePointer);
    private static native double getExecutionRateNative(long nativePointer);
    private static native double getRateMinNative(long nativePointer);
    private static native double getRateMaxNative(long nativePointer);
    private static native String getTradeIDNative(long nativePointer);
    private static native String getAccountIDNative(long nativePointer);
    private static native String getAccountNameNative(long nativePointer);
    private static native String getOfferIDNative(long nativePointer);
    private static native boolean getNetQuantityNative(long nativePointer);
    private static native String getBuySellNative(long nativePointer);
    private static native String getStageNative(long nativePointer);
    private static native String getTypeNative(long nativePointer);
    private static native String getStatusNative(long nativePointer);
    private static native double getStatusTimeNative(long nativePointer);
    private static native int getAmountNative(long nativePointer);
    private static native double getLifetimeNative(long nativePointer);
    private static native double getAtMarketNative(long nativePointer);
    private static native int getTrailStepNative(long nativePointer);
    private static native double getTrailRateNative(long nativePointer);
    private static native String getTimeInForceNative(long nativePointer);
    private static native String getAccountKindNative(long nativePointer);
    private static native String getRequestTXTNative(long nativePointer);
    private static native String getContingentOrderIDNative(long nativePointer);
    private static native int getContingencyTypeNative(long nativePointer);
    private static native String getPrimaryIDNative(long nativePointer);
    private static native int getOriginAmountNative(long nativePointer);
    private static native int getFilledAmountNative(long nativePointer);
    private static native boolean getWorkingIndicatorNative(long nativePointer);
    private static native String getPegTypeNative(long nativePointer);
    private static native double getPegOffsetNative(long nativePointer);
    private static native double getExpireDateNative(long nativePointer);
    private static native String getValueDateNative(long nativePointer);
    private static native String getPartiesNative(long nativePointer);
    
    O2GOrderRow(long nativePointer, boolean cleanUp) {
        super(nativePointer, cleanUp);
    }

    O2GOrderRow(long rowNativePointer) {
		super(rowNativePointer);
	}

    /**
     * @return the ID of order inside the trading API.
     */
    public String getOrderID() {
        return getOrderIDNative(getNativePointer());
    }

    /**
     * @return the ID of the original order request from the trading platform or
     * null for order without any request.
     */
    public String getRequestID() {
        return getRequestIDNative(getNativePointer());
    }

    /**
     * @return the rate of the order.
     */
    public double getRate() {
        return getRateNative(getNativePointer());
    }

    /**
     * @return the execution rate of a market order using default price hint if a market order
     * is executed or double.NaN for any other order.
     */
    public double getExecutionRate() {
        return getExecutionRateNative(getNativePointer());
    }

    /**
     * @return the minimum rate, and 0.0 for any other not L or SL order.
     */
    public double getRateMin() {
        return getRateMinNative(getNativePointer());
    }

    /**
     * @return the maximum rate, and 0.0 for any other not L or SL order.
     */
    public double getRateMax() {
        return getRateMaxNative(getNativePointer());
    }

    /**
     * @return Trade's ID for order with TradeID or null for other order types.
     */
    public String getTradeID() {
        return getTradeIDNative(getNativePointer());
    }

    /**
     * @return the account ID of the order.
     */
    public String getAccountID() {
        return getAccountIDNative(getNativePointer());
    }

    /**
     * @return the account name of the order.
     */
    public String getAccountName() {
        return getAccountNameNative(getNativePointer());
    }

    /**
     * @return the offer ID of the order.
     */
    public String getOfferID() {
        return getOfferIDNative(getNativePointer());
    }

    /**
     * @return true if NetQuantity is ON for the order; otherwise false.
     */
    public boolean getNetQuantity() {
        return getNetQuantityNative(getNativePointer());
    }

    /**
     * @return the direction of the trade "B" means buy "S" means sell.
     */
    public String getBuySell() {
        return getBuySellNative(getNativePointer());
    }

    /**
     * @return the trading stage of the order.
     */
    public String getStage() {
        return getStageNative(getNativePointer());
    }

    /**
     * @return order's type. See "Order types" section in documentation for possible values.
     */
    public String getType() {
        return getTypeNative(getNativePointer());
    }

    /**
     * @return status of the order. See "Order statuses" section of documentation for possible
     * values.
     */
    public String getStatus() {
        return getStatusNative(getNativePointer());
    }

    /**
     * @return the time of the last order status change.
     */
    public Calendar getStatusTime() {
        return Utils.oleDateToCalendar(getStatusTimeNative(getNativePointer()));
    }

    /**
     * @return the volume of the order for trade order types and CommittedAmount for Entry order
     * types. This value might be less than the original order amount when the order partial
     * filled.
     */
    public int getAmount() {
        return getAmountNative(getNativePointer());
    }

    /**
     * @return the lifetime of the order.
     */
    public double getLifetime() {
        return getLifetimeNative(getNativePointer());
    }

    /**
     * @return the "at market" value of the order rate.
     */
    public double getAtMarket() {
        return getAtMarketNative(getNativePointer());
    }

    /**
     * @return trailing step for Stop and Limit orders. Please see "Trailing order" chapter of
     * documentation to get further information.
     */
    public int getTrailStep() {
        return getTrailStepNative(getNativePointer());
    }

    /**
     * @return trailing rate for Stop and Limit orders. Please see "Trailing order" chapter of
     * documentation to get further information.
     */
    public double getTrailRate() {
        return getTrailRateNative(getNativePointer());
    }

    /**
     * @return the time in force of the order - examples: GTC, OPG, GTD code.
     */
    public String getTimeInForce() {
        return getTimeInForceNative(getNativePointer());
    }

    /**
     * @return the kind of the account for the order (either "M" or "N")
     */
    public String getAccountKind() {
        return getAccountKindNative(getNativePointer());
    }

    /**
     * @return the original request's command of the order, example: "O" is the new order,
     * "EC" change entry order etc.
     */
    public String getRequestTXT() {
        return getRequestTXTNative(getNativePointer());
    }

    /**
     * @return the parent order ID if it exists for the order.
     */
    public String getContingentOrderID() {
        return getContingentOrderIDNative(getNativePointer());
    }

    /**
     * @return the contingency type of the order.
     */
    public int getContingencyType() {
        return getContingencyTypeNative(getNativePointer());
    }

    /**
     * @return the order ID of the primary order to modify for creating Stop/Limit orders.
     */
    public String getPrimaryID() {
        return getPrimaryIDNative(getNativePointer());
    }

    /**
     * @return the original order amount desired for a buy or sell.
     */
    public int getOriginAmount() {
        return getOriginAmountNative(getNativePointer());
    }

    /**
     * @return the total filled amount of the O2GOrderRow.
     */
    public int getFilledAmount() {
        return getFilledAmountNative(getNativePointer());
    }

    /**
     * @return true if the order is worked.
     */
    public boolean getWorkingIndicator() {
        return getWorkingIndicatorNative(getNativePointer());
    }

    /**
     * @return the peg type of the order.
     */
    public String getPegType() {
        return getPegTypeNative(getNativePointer());
    }

    /**
     * @return the peg offset of the order.
     */
    public double getPegOffset() {
        return getPegOffsetNative(getNativePointer());
    }

    /**
     * @return the date when the order expires.
     */
    public Calendar getExpireDate() {
        return Utils.oleDateToCalendar(getExpireDateNative(getNativePointer()));
    }

    /**
     * @return the order value date.
     */
    public String getValueDate() {
        return getValueDateNative(getNativePointer());
    }

    /**
     * @return the parties.
     */
    public String getParties() {
        return getPartiesNative(getNativePointer());
    }
}
