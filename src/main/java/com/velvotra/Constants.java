/*
 * Gathers fixed string codes, and one integer limit, into nested holder classes reached as
 * Constants.Orders.StopEntry, Constants.TIF.GTC and so on. Every value is a public static final
 * field set from a literal, so it is a compile-time constant that Java inlines into the code that
 * reads it; changing a value takes effect only once that code is recompiled. Each holder has a
 * private constructor, so none of these classes is ever instantiated. Codes in different groups
 * can share the same text, so a value has meaning only together with the group it came from.
 */
package com.velvotra;

public final class Constants {
    /**
     * Equals Integer.MAX_VALUE, 2147483647, the largest int, so no int count can exceed it.
     */
    public static final int INFINITE_NUMBER_OF_RECONNECTIONS = 0x7FFFFFFF;

    public static final int INFINITE = -1;

    /**
     * Buy and Sell are one-letter codes; Sell's "S" is the same string as Orders.Stop, so compare
     * a side value only against these two fields.
     */
    public static final String Buy = "B";
    public static final String Sell = "S";

    /**
     * Private so the outer holder cannot be instantiated either.
     */
    private Constants() {}

    /**
     * Order type codes, one or two letters each; "O" here also equals Peg.FromOpen, and "S" equals
     * Sell. The class is an inner (non-static) class, which Java allows to hold static fields only
     * because they are constants.
     */
    public final class Orders {
        public static final String TrueMarketOpen = "OM";
        public static final String MarketOpen = "O";
        public static final String MarketOpenRange = "OR";
        public static final String TrueMarketClose = "CM";
        public static final String MarketClose = "C";
        public static final String MarketCloseRange = "CR";
        public static final String StopEntry = "SE";
        public static final String LimitEntry = "LE";
        public static final String Entry = "E";
        public static final String Stop = "S";
        public static final String Limit = "L";
        public static final String OpenLimit = "OL";
        public static final String CloseLimit = "CL";

        private Orders() {}
    }

    /**
     * The field names and values differ for two entries: RequestID holds "OrderQID" and RequestTXT
     * holds "OrderQTXT", so match against the value, not the field name.
     */
    public final class KeyType {
        public static final String OrderID = "OrderID";
        public static final String RequestID = "OrderQID";
        public static final String RequestTXT = "OrderQTXT";

        private KeyType() {}
    }

    /**
     * Time-in-force codes; here each value is the same text as its field name.
     */
    public final class TIF {
        public static final String GTC = "GTC";
        public static final String IOC = "IOC";
        public static final String DAY = "DAY";
        public static final String FOK = "FOK";
        public static final String GTD = "GTD";

        private TIF() {}
    }

    /**
     * FromClose is "M", not "C", so these values cannot be derived from the field names.
     */
    public final class Peg {
        public static final String FromOpen = "O";
        public static final String FromClose = "M";

        private Peg() {}
    }

    /**
     * Single-letter subscription status codes: "T", "D" and "V".
     */
    public final class SubscriptionStatuses {
        public static final String Tradable = "T";
        public static final String Disable = "D";
        public static final String ViewOnly = "V";

        private SubscriptionStatuses() {}
    }

    /**
     * System property names; every value is spelled exactly like its field name. The QUERYDEPTH_
     * set covers 0 through 8 but only h2, h3, h4, h6 and h8, and the TP_ and CP_ sets use the same
     * suffixes 170, 171, 172, 86, 88, 89 and 94.
     */
    public final class SystemProperties {
        public static final String BASE_CRNCY = "BASE_CRNCY";
        public static final String BASE_UNIT_SIZE = "BASE_UNIT_SIZE";
        public static final String BASE_CRNCY_PRECISION = "BASE_CRNCY_PRECISION";
        public static final String BASE_CRNCY_SYMBOL = "BASE_CRNCY_SYMBOL";
        public static final String BASE_TIME_ZONE = "BASE_TIME_ZONE";
        public static final String COND_DIST = "COND_DIST";
        public static final String COND_DIST_ENTRY = "COND_DIST_ENTRY";
        public static final String END_TRADING_DAY = "END_TRADING_DAY";
        public static final String FORCE_PASSWORD_CHANGE = "FORCE_PASSWORD_CHANGE";
        public static final String MARKET_OPEN = "MARKET_OPEN";
        public static final String QUERYDEPTH_0 = "QUERYDEPTH_0";
        public static final String QUERYDEPTH_1 = "QUERYDEPTH_1";
        public static final String QUERYDEPTH_2 = "QUERYDEPTH_2";
        public static final String QUERYDEPTH_3 = "QUERYDEPTH_3";
        public static final String QUERYDEPTH_4 = "QUERYDEPTH_4";
        public static final String QUERYDEPTH_5 = "QUERYDEPTH_5";
        public static final String QUERYDEPTH_6 = "QUERYDEPTH_6";
        public static final String QUERYDEPTH_7 = "QUERYDEPTH_7";
        public static final String QUERYDEPTH_8 = "QUERYDEPTH_8";
        public static final String QUERYDEPTH_h2 = "QUERYDEPTH_h2";
        public static final String QUERYDEPTH_h3 = "QUERYDEPTH_h3";
        public static final String QUERYDEPTH_h4 = "QUERYDEPTH_h4";
        public static final String QUERYDEPTH_h6 = "QUERYDEPTH_h6";
        public static final String QUERYDEPTH_h8 = "QUERYDEPTH_h8";
        public static final String SERVER_TIME_UTC = "SERVER_TIME_UTC";
        public static final String SupportTickVolume = "SupportTickVolume";
        public static final String TP_170 = "TP_170";
        public static final String TP_171 = "TP_171";
        public static final String TP_172 = "TP_172";
        public static final String TP_86 = "TP_86";
        public static final String TP_88 = "TP_88";
        public static final String TP_89 = "TP_89";
        public static final String TP_94 = "TP_94";
        public static final String CP_170 = "CP_170";
        public static final String CP_171 = "CP_171";
        public static final String CP_172 = "CP_172";
        public static final String CP_86 = "CP_86";
        public static final String CP_88 = "CP_88";
        public static final String CP_89 = "CP_89";
        public static final String CP_94 = "CP_94";
        public static final String TRAILING_DYNAMIC = "TRAILING_DYNAMIC";
        public static final String TRAILING_FLUCTUATE = "TRAILING_FLUCTUATE";
        public static final String TRAILING_FLUCTUATE_PTS_MAX = "TRAILING_FLUCTUATE_PTS_MAX";
        public static final String TRAILING_FLUCTUATE_PTS_MIN = "TRAILING_FLUCTUATE_PTS_MIN";
        public static final String PEGGED_STOP_LIMIT_DISABLED = "PEGGED_STOP_LIMIT_DISABLED";
        public static final String FIRST_TICK_OPEN_PRICE_ENABLED = "FIRST_TICK_OPEN_PRICE_ENABLED";

        private SystemProperties() {}
    }

    /**
     * Numeric codes kept as strings "0" to "3", so they must be compared with equals and not
     * parsed as numbers; "1", "2" and "3" also appear in MessageFeature.
     */
    public final class MessageType {
        public static final String Regular = "0";
        public static final String Popup = "1";
        public static final String Answer = "2";
        public static final String ForcedPopup = "3";

        private MessageType() {}
    }

    /**
     * Strings "1" to "8", overlapping MessageType's "1", "2" and "3", so a bare value cannot tell
     * the two groups apart.
     */
    public final class MessageFeature {
        public static final String Plain = "1";
        public static final String TradingHours = "2";
        public static final String Question = "3";
        public static final String Information = "4";
        public static final String MarketCondition = "5";
        public static final String SoftwareUpdate = "6";
        public static final String Emergency = "7";
        public static final String SystemFailure = "8";

        private MessageFeature() {}
    }

    /**
     * Command names; each value is spelled exactly like its field name.
     */
    public final class Commands {
        public static final String CreateOrder = "CreateOrder";
        public static final String CreateOCO = "CreateOCO";
        public static final String CreateOTO = "CreateOTO";
        public static final String JoinToNewContingencyGroup = "JoinToNewContingencyGroup";
        public static final String JoinToExistingContingencyGroup = "JoinToExistingContingencyGroup";
        public static final String RemoveFromContingencyGroup = "RemoveFromContingencyGroup";
        public static final String EditOrder = "EditOrder";
        public static final String DeleteOrder = "DeleteOrder";
        public static final String SetSubscriptionStatus = "SetSubscriptionStatus";
        public static final String UpdateMarginRequirements = "UpdateMarginRequirements";
        public static final String GetLastOrderUpdate = "GetLastOrderUpdate";
        public static final String UpdateCommissions = "UpdateCommissions";
        public static final String SendMail = "SendMail";

        private Commands() {}
    }
}
