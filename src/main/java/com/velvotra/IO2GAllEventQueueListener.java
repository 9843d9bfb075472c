/*
 * Callback that receives each item as it is put into an all-events queue.
 */
package com.velvotra;

public interface IO2GAllEventQueueListener {
    void onPutInQueue(O2GAllEventQueueItem element);
}
