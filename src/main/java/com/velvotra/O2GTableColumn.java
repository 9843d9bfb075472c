/*
 * Immutable pair of a column id and column type, created only within this package.
 */
package com.velvotra;

public class O2GTableColumn {
	private String mId;
	private O2GTableColumnType mType;
	
	O2GTableColumn(String id, O2GTableColumnType type) {
		mId = id;
		mType = type;
	}
	
	public String getId() {
		return mId;
	}
	
	public O2GTableColumnType getType() {
		return mType;
	}
}
