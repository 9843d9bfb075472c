package com.velvotra;

public enum O2GRelationalOperators
{
	/**<pre>
	 * Return values according to specified range.
	 *
	 *   Taking next example we may extract intervals of data. 
	 *   Usage: query[new Object { 101, 200 }] – list all items with Id beginning from 101 to 200 inclusively.
	 * </pre>
	 */
	BETWEEN(-1),
	/**
	 * Specified value equal to given one.
	 */
	EQUAL_TO(0),
	/**
	 * Specified value not equal to the given one.
	 */
	NOT_EQUAL_TO(1),
	/**
	 *Specified value greater than given.
	 */
	GREATHER_THAN(2),
	/**
	 * Specified value less than given.
	 */
	LESS_THAN(3),
	/**
	 * Specified value greater than or equal.
	 */
	GREATHER_THAN_OR_EQUAL_TO(4),
	/**
	 * Specified value less than or equal.
	 */
	LESS_THAN_OR_EQUAL_TO(5);

	private int mCode;

	private O2GRelationalOperators(int code)
	{
		mCode = code;
	}

	int getCode()
	{
		return mCode;
	}

	static O2GRelationalOperators find(int code)
	{
		for (O2GRelationalOperators ac : O2GRelationalOperators.values())
		{
			if (ac.getCode() == code)
				return ac;
		}
		return null;
	}
}
