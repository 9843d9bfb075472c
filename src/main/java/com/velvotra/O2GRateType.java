package com.velvotra;

/** 
 * The rate type of the order which can be used in a condition.
 * @see com.velvotra.O2GOrderTableRow#getTypeStop()
 * @see com.velvotra.O2GOrderTableRow#getTypeLimit()
 */
public enum O2GRateType
{
	/** No value. */
	RATE_NONE(0),
	/** A fixed non-pegged rate. */
	RATE_NON_PEGGED(1),
	/** A rate pegged to the opening price. */
	RATE_PEGGED_OPEN(2),
	/** A rate pegged to the closing price. */
	RATE_PEGGED_CLOSE(3);
	
	private int mCode = 0;
	O2GRateType(int code)
	{
		mCode = code;
	}
	/** Gets the enumerator code. */
	int getCode() {return mCode;}
	/** Returns an enumerator by the internal code. */
	static O2GRateType find(int code)
	{
		for (O2GRateType oStatus : values()) 
		{
			if(oStatus.getCode() == code) 
				return oStatus;
		}
		return null;
	}	
}
