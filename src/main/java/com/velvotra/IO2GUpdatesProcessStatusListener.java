/*
 * Callback that receives the new O2GUpdatesProcessStatus whenever the process status changes.
 */
package com.velvotra;

public interface IO2GUpdatesProcessStatusListener {
    void onUpdatesProcessStatusChanged(O2GUpdatesProcessStatus updatesProcessStatus);
}
