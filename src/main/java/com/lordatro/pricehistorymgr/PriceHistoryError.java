/*
 * Exception for the price history layer that tags each failure with a Code. Wrapping a
 * QuotesManagerError keeps the original error reachable through getQuotesManagerError. Native code
 * builds instances through createPriceHistoryError from an error entity id.
 */
package com.lordatro.pricehistorymgr;

import com.lordatro.quotesmgr.QuotesManagerError;

/*
* Error raised by the price history manager, carries an error code.
*/
public class PriceHistoryError extends Exception {
    private Code mErrorCode;
    /**
     * Set only by the constructor that wraps a QuotesManagerError; it stays null on the other
     * paths.
     */
    private QuotesManagerError mQuotesManagerError;

    PriceHistoryError(String error, Code code) {
        super(error);
        mErrorCode = code;
    }

    PriceHistoryError(String error) {
        super(error);
        // A message with no code always falls back to OtherError.
        mErrorCode = Code.OtherError;
    }

    PriceHistoryError(QuotesManagerError quotesError) {
        super(quotesError.getMessage());
        mErrorCode = Code.QuotesManagerError;
        mQuotesManagerError = quotesError;
    }

    public Code getCode() {
        return mErrorCode;
    }

    /**
     * Returns null unless the error was built from a QuotesManagerError.
     */
    public QuotesManagerError getQuotesManagerError() {
        return mQuotesManagerError;
    }

    protected static PriceHistoryError createPriceHistoryError(long errorEntityID) {
        return nativeCreatePriceHistoryError(errorEntityID);
    }

    private static native PriceHistoryError nativeCreatePriceHistoryError(long errorEntityID);

    public enum Code {
        /**
         * getCode returns these explicit numbers 0 to 3, not the ordinal, so reordering the
         * constants leaves the numeric codes unchanged.
         */
        QuotesManagerError(0),
        NotReady(1),
        BadArguments(2),
        OtherError(3);

        private int mCode;

        Code(int code) {
            mCode = code;
        }

        public int getCode() {
            return mCode;
        }
    }
}
