package com.velvotra;

/**
 * Factory to create a market data snapshot reader.
 */
public final class O2GMarketDataSnapshotResponseReaderFactory {

	public static O2GMarketDataSnapshotResponseReader createReader(IO2GMarketDataSnapshotResponseReaderImpl impl) {
		return new O2GMarketDataSnapshotResponseReader(impl);
	}

}
