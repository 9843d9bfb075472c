/*
 * Collects fixed string codes, plus one integer, in nested holder classes grouped by kind: trade
 * side, subscription status, peg base, time-in-force, key type, order type, command name and
 * system property key. All members are compile-time constants, so callers read them as, for
 * example, Constants.Orders.Stop and never create any of these classes.
 */
package com.velvotra;

public final class Constants {

	public static final int INFINITE = -1;

	/**
	 * Private, so no Constants instance can be made. The nested classes are inner classes, so
	 * without an enclosing instance they cannot be made either, on top of their own private
	 * constructors.
	 */
	private Constants() {
	}

	/**
	 * Buy and Sell are one-letter codes. Sell shares the value "S" with Orders.Stop, so a bare
	 * string compare cannot tell which group a value came from, and the field being read must
	 * decide it.
	 */
	public static final String Buy = "B";

	public static final String Sell = "S";

	public final class SubscriptionStatuses {

		public static final String Tradable = "T";

		public static final String Disable = "D";

		public static final String ViewOnly = "V";

		private SubscriptionStatuses() {
		}
	}

	/**
	 * FromOpen reuses "O", the same string as Orders.MarketOpen, so the context of the value
	 * decides which one is meant.
	 */
	public final class Peg {

		public static final String FromOpen = "O";

		public static final String FromClose = "M";

		private Peg() {
		}
	}

	/**
	 * Time-in-force codes, where each value is the same as its field name.
	 */
	public final class TIF {

		public static final String GTC = "GTC";

		public static final String IOC = "IOC";

		public static final String DAY = "DAY";

		public static final String FOK = "FOK";

		private TIF() {
		}
	}

	/**
	 * OrderID's value matches its name, while RequestID and RequestTXT map to values that differ
	 * from their field names, so lookups must use the constant and not the field name as text.
	 */
	public final class KeyType {

		public static final String OrderID = "OrderID";

		public static final String RequestID = "OrderQID";

		public static final String RequestTXT = "OrderQTXT";

		private KeyType() {
		}
	}

	/**
	 * Order type codes of one or two letters. Compare with equals on the whole string, since
	 * prefix tests would confuse them: MarketOpenRange "OR" starts with MarketOpen's "O".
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

		private Orders() {
		}
	}

	/**
	 * Command names, each value equal to its field name.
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

		private Commands() {
		}
	}

	/**
	 * Property keys whose values equal their field names, including numbered and suffixed
	 * QUERYDEPTH keys and TP_ and CP_ keys with matching numeric suffixes.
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

		private SystemProperties() {
		}
	}
}
