/*
 * Callback that receives each row as it is put into an update event queue.
 */
package com.velvotra;

public interface IO2GUpdateEventQueueListener {
    void onPutInQueue(O2GRow row);
}
