/*
 * Holds one commission rule's stage, unit type, value and minimum commission, set once by a
 * package-private constructor and exposed through getters with no setters. Stage or unit type may
 * be null when O2GCommissionDescriptionsCollection finds no enum constant for the native code.
 */
package com.velvotra;

public class O2GCommissionDescription {
	private O2GCommissionStageCode mStage;
	private O2GCommissionUnitTypeCode mUnitType;
	private double mValue;
	private double mMinCom;

	O2GCommissionDescription(O2GCommissionStageCode stage,
                             O2GCommissionUnitTypeCode unitType,
                             double commissionValue, double minCommission) {
		mStage = stage;
		mUnitType = unitType;
		mValue = commissionValue;
		mMinCom = minCommission;
	}

	public O2GCommissionStageCode getStage() {
		return mStage;
	}

	public O2GCommissionUnitTypeCode getUnitType() {
		return mUnitType;
	}

	public double getCommissionValue() {
		return mValue;
	}

	public double getMinCommission() {
		return mMinCom;
	}
}
