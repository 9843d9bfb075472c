/*
 * Timeframe units from tick to year, keyed by native codes 0 to 6; find returns null for any code
 * outside that range.
 */
package com.velvotra;

public enum O2GTimeframeUnit {
    TICK(0),
    MIN(1),
    HOUR(2),
    DAY(3),
    WEEK(4),
    MONTH(5),
    YEAR(6);
    
    private int mCode;
    
    private O2GTimeframeUnit(int code) {
    	mCode = code;
    }
    
    int getCode() {
    	return mCode;
    }
    
    static O2GTimeframeUnit find(int code) {
    	for(O2GTimeframeUnit item : values()) {
    		if(item.getCode() == code) {
    			return item;
    		}
    	}
    	return null;
    }
}
