/*
 * Opaque marker type for a completed request's result, passed to createResponseReader.
 */
package com.lordatro.pricehistorymgr;

public interface IPriceHistoryCommunicatorResponse {
}
