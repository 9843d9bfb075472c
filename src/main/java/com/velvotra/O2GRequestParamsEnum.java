package com.velvotra;

public enum O2GRequestParamsEnum
{
	/**
	 * Type of the message.
	 */
	MSG_TYPE(-100),
	/**
	 * Subject of the message.
	 */
	MSG_SUBJECT(-101),
	/**
	 * Text of the message.
	 */
	MSG_TEXT(-102),
	/**
	 * Message recipient account ID.
	 */
	MSG_TO(-103),
	/**
	 * Message feature(used to assign agreement ID to the message).
	 */
	MSG_FEATURE(-104),
	/**
	 * Marks the message as a candidate for deletion.
	 */
	MSG_DELETE(-105),
	/**
	 * Marks the message to be delivered to external account (only if message is a user message).
	 */
	MSG_DELIVER(-106),
	/**
	 * User-defined internal ID of the message.
	 */
	MSG_ID(-107),
	/**
	 * Unknown param.
	 */
	UNKNOWN_PARAM(-1),
	/**
	 * Command parameter.
	 */
	COMMAND(1),
	/**
	 * The account ID param.
	 */
	ACCOUNT_ID(2),
	/**
	 * The offer ID param.
	 */
	OFFER_ID(3),
	/**
	 * The trade ID param.
	 */
	TRADE_ID(4),
	/**
	 * The Side parameter.
	 */
	BUY_SELL(5),
	/**
	 * The amount parameter.
	 */
	AMOUNT(6),
	/**
	 * The rate parameter.
	 */
	RATE(7),
	/**
	 * The rate of stop.
	 */
	RATE_STOP(8),
	/**
	 * The rate of limit.
	 */
	RATE_LIMIT(9),
	/**
	 * The step of stop trail.
	 */
	TRAIL_STEP_STOP(10),
	/**
	 * The step of trail.
	 */
	TRAIL_STEP(11),
	/**
	 * Times in force parameter(May be DAY, GTC, GTD, IOC or FOK).
	 */
	TIME_IN_FORCE(12),
	/**
	 * User-defined ID of the order or trade.
	 */
	CUSTOM_ID(13),
	/**
	 * Internal order ID.
	 */
	ORDER_ID(14),
	/**
	 * The stop order offset in pegged prices.
	 */
	PEG_OFFSET_STOP(15),
	/**
	 * The limit order offset in pegged prices.
	 */
	PEG_OFFSET_LIMIT(16),
	/**
	 * The type of pegged stops order.
	 */
	PEG_TYPE_STOP(17),
	/**
	 * The type of pegged limits order.
	 */
	PEG_TYPE_LIMIT(18),
	/**
	 * The entry order offset in pegged prices.
	 */
	PEG_OFFSET(19),
	/**
	 * The type of pegged entry order.
	 */
	PEG_TYPE(20),
	/**
	 * Indicates Net or Gross accounting mode( will be true for net and false for gross).
	 */
	NET_QUANTITY(21),
	/**
	 * Type of the new order.
	 */
	ORDER_TYPE(22),
	/**
	 * Minimal rate.
	 */
	RATE_MIN(23),
	/**
	 * Maximal rate.
	 */
	RATE_MAX(24),
	/**
	 * The ID of the contingency group.
	 */
	CONTINGENCY_ID(25),
	/**
	 * The status of the subscription.
	 */
	SUBSCRIPTION_STATUS(26),
	/**
	 * The rate to be executed for Market If Touch and Market Range order.
	 */
	CLIENT_RATE(27),
	/**
	 * The type of the contingency group.
	 */
	CONTINGENCY_GROUP_TYPE(28),
	/**
	 * Queue ID of the primary order which current order should wait for execution.
	 */
	PRIMARY_QID(29),
	/**
	 * The account name param.
	 */
	ACCOUNT_NAME(30),
	/**
	 * The key parameter.
	 */
	KEY(31),
	/**
	 * The ID parameter.
	 */
	ID(32),
	/**
	 * The symbol parameter.
	 */
	SYMBOL(38),
	/**
	 * The EXP date time parameter.
	 */
	EXPIRE_DATE_TIME(82);

	private int mCode;

	private O2GRequestParamsEnum(int code)
	{
		mCode = code;
	}

	int getCode()
	{
		return mCode;
	}

	static O2GRequestParamsEnum find(int code)
	{
		for (O2GRequestParamsEnum ac : O2GRequestParamsEnum.values())
		{
			if (ac.getCode() == code)
				return ac;
		}
		return null;
	}
}
