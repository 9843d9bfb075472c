/*
 * What an O2GMarketDataSnapshotResponseReader made by O2GMarketDataSnapshotResponseReaderFactory
 * answers from.
 */
package com.velvotra;

import java.util.Calendar;

/**
 * Each getter that takes an index expects a position from 0 to size() minus 1. getLastBarVolume
 * and getLastBarTime take no index.
 */
public interface IO2GMarketDataSnapshotResponseReaderImpl {

	boolean isBar();

	int size();

	Calendar getDate(int index);

	double getBid(int index);

	double getAsk(int index);

	double getBidOpen(int index);

	double getBidHigh(int index);

	double getBidLow(int index);

	double getBidClose(int index);

	double getAskOpen(int index);

	double getAskHigh(int index);

	double getAskLow(int index);

	double getAskClose(int index);

	int getVolume(int index);

	int getLastBarVolume();

	Calendar getLastBarTime();
}
