/*
 * Holds a flag and three margin values that the package-private constructor sets once; the class
 * has no setters, so the getters only read them back.
 */
package com.velvotra;

public class O2GMargin {
	private boolean mIs3LevelMargin;
	private double mMMR, mEMR, mLMR;
	
	O2GMargin(boolean is3LevelMargin, double MMR, double EMR, double LMR) {
		mIs3LevelMargin = is3LevelMargin;
		mMMR = MMR;
		mEMR = EMR;
		mLMR = LMR;
	}
	
	public boolean is3LevelMargin() {
		return mIs3LevelMargin;
	}
	
	public double getMMR() {
		return mMMR;
	}
	
	public double getEMR() {
		return mEMR;
	}
	
	public double getLMR() {
		return mLMR;
	}
}
