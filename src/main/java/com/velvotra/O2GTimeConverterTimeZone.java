/*
 * Time zone choices with native integer codes 0 to 3, exposed through getCode.
 */
package com.velvotra;

public enum O2GTimeConverterTimeZone {
    UTC(0),
    LOCAL(1),
    EST(2),
    SERVER(3);
    
    private int mCode;
    
    private O2GTimeConverterTimeZone(int code) {
    	mCode = code;
    }
    
    int getCode() {
    	return mCode;
    }
}
