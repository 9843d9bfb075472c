package com.velvotra;

/**
 * Represents one row of a summary table
 *
 */
public class O2GSummaryRow extends O2GRow {
    O2GSummaryRow(long o2gSummaryRowNative, boolean autodispose) {
        super(o2gSummaryRowNative, autodispose);

    }

	O2GSummaryRow(long smResNative) {
		super(smResNative);
	}

}
