package com.velvotra;

/**
 * Represents one row of a summary table
 *
 */
public class O2GSummaryRow extends O2GRow {
    O2GSummaryRow(long o2gSummaryRowNative, boolean bAddReference) {
        super(o2gSummaryRowNative, bAddReference);

    }

	O2GSummaryRow(long o2gSummaryRowNative) {
		super(o2gSummaryRowNative);
	}

}
