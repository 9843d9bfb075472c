/*
 * Table kinds keyed by native codes, with -1 as the unknown kind; find returns null, not
 * TABLE_UNKNOWN, for a code no constant has, such as 7.
 */
package com.velvotra;

public enum O2GTableType {
    TABLE_UNKNOWN(-1),
    OFFERS(0),
    ACCOUNTS(1),
    ORDERS(2),
    TRADES(3),
    CLOSED_TRADES(4),
    MESSAGES(5),
    SUMMARY(6);
    
    private int mCode;
    
    private O2GTableType(int code) {
    	mCode = code;
    }
    
    int getCode() {
    	return mCode;
    }
    
    static O2GTableType find(int code) {
    	for(O2GTableType item : values()) {
    		if(item.getCode() == code) {
    			return item;
    		}
    	}
    	return null;
    }
}
