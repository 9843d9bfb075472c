/*
 * Row update kinds keyed by native codes, -1 meaning unknown; find yields null rather than
 * UPDATE_UNKNOWN for an unlisted code such as 3.
 */
package com.velvotra;

public enum O2GTableUpdateType {
    UPDATE_UNKNOWN(-1),
    INSERT(0),
    UPDATE(1),
    DELETE(2);
    
    private int mCode;
    
    private O2GTableUpdateType(int code) {
    	mCode = code;
    }
    
    int getCode() {
    	return mCode;
    }
    
    static O2GTableUpdateType find(int code) {
    	for(O2GTableUpdateType item : values()) {
    		if(item.getCode() == code) {
    			return item;
    		}
    	}
    	return null;
    }
}
