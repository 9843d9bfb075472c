/*
 * Reads a table response of any type: its size, type, cells by row and column index, cell
 * validity, and whole rows. The column collection is fetched once when the reader is built and
 * reused. Other queries go to native code on each call, and typed subclasses add their own getRow.
 */
package com.velvotra;

public class O2GGenericTableResponseReader extends AO2GObject {

	private O2GTableColumnCollection mColumns;

	private static native long columnsNative(long pointer);
	private static native int sizeNative(long pointer);
	private static native int getTypeNative(long pointer);
	private static native Object getCellNative(long pointer, int rowID, int columnID);
	private static native long getGenericRowNative(long pointer, int rowID);
	private static native boolean isCellValidNative(long pointer, int rowID, int columnID);

	O2GGenericTableResponseReader(long nativePointer) {

		super(nativePointer);

		// Uses the constructor argument, which is the same pointer that super stored.
		long columnsPointer = O2GGenericTableResponseReader.columnsNative(nativePointer);
		mColumns = new O2GTableColumnCollection(columnsPointer);
	}

	public int size() {

		return O2GGenericTableResponseReader.sizeNative(getNativePointer());
	}

	public O2GTableType getType() {

		return O2GTableType.find(O2GGenericTableResponseReader.getTypeNative(getNativePointer()));
	}

	/**
	 * Returns a plain Object, so callers cast the cell as needed.
	 */
	public Object getCell(int rowID, int columnID) {

		return O2GGenericTableResponseReader.getCellNative(getNativePointer(), rowID, columnID);
	}

	public O2GTableColumnCollection getColumns() {

		return mColumns;
	}

	public boolean isCellValid(int rowID, int columnID) {

		return O2GGenericTableResponseReader.isCellValidNative(getNativePointer(), rowID, columnID);
	}

	public O2GRow getGenericRow(int rowID) {

		long rowPointer = O2GGenericTableResponseReader.getGenericRowNative(getNativePointer(), rowID);

		return rowPointer == 0 ? null : castToRow(rowPointer);
	}

	/**
	 * Chooses the wrapper by table type: a MESSAGES table yields an O2GMessageRow, and types not
	 * listed leave null. Rows are built with true, so each takes its own native reference, unlike
	 * the typed getRow methods of the subclasses.
	 */
	protected O2GRow castToRow(long rowPointer) {

		O2GRow nativeRow = null;
		O2GTableType type = getType();

		switch (type) {

			case ACCOUNTS:
				nativeRow = new O2GAccountRow(rowPointer, true);
				break;

			case OFFERS:
				nativeRow = new O2GOfferRow(rowPointer, true);
				break;

			case ORDERS:
				nativeRow = new O2GOrderRow(rowPointer, true);
				break;

			case TRADES:
				nativeRow = new O2GTradeRow(rowPointer, true);
				break;

			case CLOSED_TRADES:
				nativeRow = new O2GClosedTradeRow(rowPointer, true);
				break;

			case MESSAGES:
				nativeRow = new O2GMessageRow(rowPointer, true);
				break;
		}

		return nativeRow;
	}
}
