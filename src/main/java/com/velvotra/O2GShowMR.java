package com.velvotra;

public enum O2GShowMR {
	/**
	 * Identifies the margin requirement to show as undefined.
	 */
	SHOW_UNDEFINED_MR(0),
	
	/**
	 * Indicates that the EMR should be shown.
	 */
	SHOW_EMR(1),
	
	/**
	 * Indicates that the MMR should be shown.
	 */
	SHOW_MMR(2),
	
	/**
	 * Indicates that the LMR should be shown.
	 */
	SHOW_LMR(3),
	
	/**
	 * Indicates that all types of margin requirements should be shown.
	 */
	SHOW_ALL_MR(4);
	
	private int mCode;
	
	O2GShowMR(int code){
		this.mCode = code;
	}
	
	int getCode(){
		return this.mCode;
	}
	
	static O2GShowMR find(int code){
		for(O2GShowMR item : O2GShowMR.values()){
			if(item.getCode() == code){
				return item;
			}		
		}
		return null;
	}
}
