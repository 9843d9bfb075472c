/*
 * Lists the response kinds with their integer codes: -1 is the default RESPONSE_UNKNOWN and the
 * rest run from 0 to 12. find returns the constant whose code matches and null for any code
 * outside -1 to 12.
 */
package com.velvotra;

/**
 * Response type.
 */
public enum O2GResponseType {

	/*
	 * Default value.
	 */
    RESPONSE_UNKNOWN(-1),

    /*
     * Response types enum.
     */
    TABLES_UPDATES(0),
    MARKET_DATA_SNAPSHOT(1),
    GET_ACCOUNTS(2),
    GET_OFFERS(3),
    GET_ORDERS(4),
    GET_TRADES(5),
    GET_CLOSED_TRADES(6),
    GET_MESSAGES(7),
    CREATE_ORDER_RESPONSE(8),
    GET_SYSTEM_PROPERTIES(9),
    COMMAND_RESPONSE(10),
    MARGIN_REQUIREMENTS_RESPONSE(11),
    GET_LAST_ORDER_UPDATE(12);

    private int mCode;

    O2GResponseType(int code) {
        mCode = code;
    }

    int getCode() {
        return mCode;
    }

    static O2GResponseType find(int code) {
        for (O2GResponseType e : O2GResponseType.values()) {
            if (e.getCode() == code) {
                return e;
            }
        }
        return null;
    }
}
