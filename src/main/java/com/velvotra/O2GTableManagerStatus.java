/*
 * Table manager load states keyed by native codes 0 to 2; find maps a code back to its state,
 * giving null outside that range.
 */
package com.velvotra;

public enum O2GTableManagerStatus {
    TABLES_LOADING(0),
    TABLES_LOADED(1),
    TABLES_LOAD_FAILED(2);
    
    private int mCode;
    
    private O2GTableManagerStatus(int code) {
    	mCode = code;
    }
    
    int getCode() {
    	return mCode;
    }
    
    static O2GTableManagerStatus find(int code) {
    	for(O2GTableManagerStatus item : values()) {
    		if(item.getCode() == code) {
    			return item;
    		}
    	}
    	return null;
    }
}
