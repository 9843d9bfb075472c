/*
 * Adds no members to O2GMessageRow; both constructors forward their arguments unchanged.
 */
package com.velvotra;

public class O2GMessageTableRow extends O2GMessageRow {
	O2GMessageTableRow(long nativePointer) {
		super(nativePointer);
	}

	O2GMessageTableRow(long nativePointer, boolean bAddReference) {
		super(nativePointer, bAddReference);
	}
	
}
