/*
 * Maps native integer column-type codes to enum values; find scans all values and returns null for
 * a code none of them carries, e.g. 7.
 */
package com.velvotra;

public enum O2GTableColumnType {
    INTEGER(0),
    DOUBLE(1),
    STRING(2),
    DATE(3),
    BOOLEAN(4);

    
    private int mCode;
    
    private O2GTableColumnType(int code) {
    	mCode = code;
    }
    
    int getCode() {
    	return mCode;
    }
    
    static O2GTableColumnType find(int code) {
    	for(O2GTableColumnType item : values()) {
    		if(item.getCode() == code) {
    			return item;
    		}
    	}
    	return null;
    }
}
