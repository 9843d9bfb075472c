package com.velvotra;

public enum O2GRequestParamsEnum {
    /*
     * Default values.
     */
    UNKNOWN_PARAM(-1),

    /*
     * Request params enum.
     */
    COMMAND(1),
    ACCOUNT_ID(2),
    OFFER_ID(3),
    TRADE_ID(4),
    BUY_SELL(5),
    AMOUNT(6),
    RATE(7),
    RATE_STOP(8),
    RATE_LIMIT(9),
    TRAIL_STEP_STOP(10),
    TRAIL_STEP(11),
    TIME_IN_FORCE(12),
    CUSTOM_ID(13),
    ORDER_ID(14),
    PEG_OFFSET_STOP(15),
    PEG_OFFSET_LIMIT(16),
    PEG_TYPE_STOP(17),
    PEG_TYPE_LIMIT(18),
    PEG_OFFSET(19),
    PEG_TYPE(20),
    NET_QUANTITY(21),
    ORDER_TYPE(22),
    RATE_MIN(23),
    RATE_MAX(24),
    CONTINGENCY_ID(25),
    SUBSCRIPTION_STATUS(26),
    CLIENT_RATE(27),
    CONTINGENCY_GROUP_TYPE(28),
    PRIMARY_QID(29),
    ACCOUNT_NAME(30),
    KEY(31),
    ID(32);

    private int mCode;

    O2GRequestParamsEnum(int code) {
        mCode = code;
    }

    int getCode() {
        return mCode;
    }

    static O2GTableType find(int code) {
        for (O2GTableType type : O2GTableType.values()) {
            if (type.getCode() == code) {
                return type;
            }
        }
        return null;
    }
}
