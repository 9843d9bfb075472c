/*
 * Reads account rows from a table response. getRow returns null for a zero native pointer,
 * otherwise an O2GAccountRow wrapped without an added reference.
 */
package com.velvotra;

public class O2GAccountsTableResponseReader extends O2GGenericTableResponseReader {

	private static native long getRowNative(long pointer, int rowID);

	O2GAccountsTableResponseReader(long nativePointer) {
		super(nativePointer);
	}

	public O2GAccountRow getRow(int rowID) {

		long rowPointer = O2GAccountsTableResponseReader.getRowNative(getNativePointer(), rowID);
		O2GAccountRow row = null;

		if (rowPointer != 0)
			row = new O2GAccountRow(rowPointer);

		return row;
	}
}
