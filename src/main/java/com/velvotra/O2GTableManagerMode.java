/*
 * Two-value mode flag mapped to native codes 0 and 1; find returns null for any other code.
 */
package com.velvotra;

public enum O2GTableManagerMode {
    NO(0),
    YES(1);
    
    private int mCode;
    
    private O2GTableManagerMode(int code) {
    	mCode = code;
    }
    
    int getCode() {
    	return mCode;
    }
    
    static O2GTableManagerMode find(int code) {
    	for(O2GTableManagerMode item : values()) {
    		if(item.getCode() == code) {
    			return item;
    		}
    	}
    	return null;
    }
}
