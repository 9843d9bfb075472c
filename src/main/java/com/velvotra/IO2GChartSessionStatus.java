/*
 * Callback pair that reports chart session status changes as O2GChartSessionStatusCode values and
 * reports failed logins as text.
 */
package com.velvotra;

public interface IO2GChartSessionStatus {

    /**
     * A callback method invoked when the ChartSession status changes.
     * @param status - ChartSession status code
     */
    void onChartSessionStatusChanged(O2GChartSessionStatusCode status);

    /**
     * A callback method invoked when a ChartSession login has failed.
     * @param error - error message
     */
    void onChartSessionLoginFailed(String error);
}
