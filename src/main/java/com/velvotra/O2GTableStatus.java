/*
 * Table refresh states keyed by native codes 0 to 3; find returns the matching state or null for
 * codes outside 0 to 3.
 */
package com.velvotra;

public enum O2GTableStatus {
    INITIAL(0),
    REFRESHING(1),
    REFRESHED(2),
    FAILED(3);
    
    private int mCode;
    
    private O2GTableStatus(int code) {
    	mCode = code;
    }
    
    int getCode() {
    	return mCode;
    }
    
    static O2GTableStatus find(int code) {
    	for(O2GTableStatus item : values()) {
    		if(item.getCode() == code) {
    			return item;
    		}
    	}
    	return null;
    }
}
