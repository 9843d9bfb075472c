/*
 * Builds a timeframe from a text id or from a unit plus a size; both forms may throw
 * PriceHistoryError.
 */
package com.lordatro.pricehistorymgr;

import com.velvotra.O2GTimeframe;
import com.velvotra.O2GTimeframeUnit;

public interface ITimeframeFactory {
    O2GTimeframe create( String id ) throws IllegalArgumentException, PriceHistoryError;
    O2GTimeframe create( O2GTimeframeUnit unit, int size ) throws IllegalArgumentException, PriceHistoryError;
}
