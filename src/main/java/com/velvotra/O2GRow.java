package com.velvotra;

/**
 * Represents a table row. The base class for all types of rows
 *
 */
public class O2GRow extends AO2GObject {
    private native static Object getCellNative(long o2gRowNative,  int index);
    private native static boolean isCellChangedNative(long o2gRowNative,  int index);
    private native static long columnsNative(long o2gRowNative);
    private native static int getTableTypeNative(long o2gRowNative);
    
    private O2GTableColumnCollection mColumns = null;
    
    O2GRow(long o2gRowNative, boolean bAddReference) {
        super(o2gRowNative, bAddReference);
    }
    
    O2GRow(long o2gRowNative) {
    	super(o2gRowNative);
    }

    /**
     * Get column cell object by index
     * 
     * @param i Column index
     * 
     * @return null if cell by index was not found
     */
    public Object getCell(int i) {
    	return getCellNative(this.getNativePointer(), i);
    }
    
    /**
     * Check column cell’s status whether it was changed or not
     * @param i Column index
     * 
     * @return true = changed
     */
    public boolean isCellChanged(int i) {
    	return isCellChangedNative(this.getNativePointer(), i);
    }

    /**
     * Gets table object type
     */
    public O2GTableType getTableType() {
        return O2GTableType.find(getTableTypeNative(this.getNativePointer()));
    }

    /**
     * Column collection
     */
    public O2GTableColumnCollection getColumns() {
    	if (mColumns == null) {
    		long nativeCollection = columnsNative(this.getNativePointer());
    		mColumns = new O2GTableColumnCollection(nativeCollection);
    	}
    	return mColumns;
    }
}
