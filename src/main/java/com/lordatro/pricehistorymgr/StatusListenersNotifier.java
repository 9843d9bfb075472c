/*
 * Fans communicator status events out to a set of registered listeners. Adds, removes and
 * notifications may come from different threads, so the list is guarded by its own monitor. Each
 * notification first copies the list under the lock and then calls the listeners outside it.
 */
package com.lordatro.pricehistorymgr;

import java.util.LinkedList;

/*
* Carries information about PriceHistoryCommunicator object status to all attached listeners.
*/
public class StatusListenersNotifier {
    /**
     * Every read and write of this list holds its monitor.
     */
    private LinkedList<IPriceHistoryCommunicatorStatusListener> mListeners = new LinkedList<>();

    /**
     * Adds listener to the notifier.
     *
     * @param listener listener to add.
     */
    public void addStatusListener(IPriceHistoryCommunicatorStatusListener listener) {
        // Null listeners are ignored here and in removeStatusListener, so the list never holds
        // null.
        if (null == listener) {
            return;
        }

        synchronized (mListeners) {
            // Duplicates are allowed, and a listener added twice is notified twice per event.
            mListeners.add(listener);
        }
    }

    /**
     * Removes listener from the notifier.
     *
     * @param listener listener to remove.
     */
    public void removeStatusListener(IPriceHistoryCommunicatorStatusListener listener) {
        if (null == listener) {
            return;
        }

        synchronized (mListeners) {
            // Removes only the first occurrence of a listener added more than once.
            mListeners.remove(listener);
        }
    }

    /*
    * Notifies listeners about Communicator status change.
    *
    * @param connected new status passed to the listeners.
    */
    public void onCommunicatorStatusChanged(boolean connected) {
        // Listeners are called on a snapshot without holding the lock, so a callback can add or
        // remove listeners without deadlocking or hitting a ConcurrentModificationException.
        LinkedList<IPriceHistoryCommunicatorStatusListener> listenersList
                = new LinkedList<>();
        synchronized (mListeners) {
            for (IPriceHistoryCommunicatorStatusListener listener : mListeners) {
                listenersList.add(listener);
            }
        }

        for (IPriceHistoryCommunicatorStatusListener listener : listenersList) {
            listener.onCommunicatorStatusChanged(connected);
        }
    }

    /*
    * Notifies listeners that PriceHistoryCommunicator object failed to initialize.
    *
    * @param errorRefCounter pointer to internal PriceHistoryError object.
    */
    public void onCommunicatorInitFailed(long errorRefCounter) {
        // One error object is built from the native id before the loop and shared by every
        // listener; it is built even when no listener is attached.
        PriceHistoryError error
                = PriceHistoryError.createPriceHistoryError(errorRefCounter);
        LinkedList<IPriceHistoryCommunicatorStatusListener> listenersList
                = new LinkedList<>();
        synchronized (mListeners) {
            for (IPriceHistoryCommunicatorStatusListener listener : mListeners) {
                listenersList.add(listener);
            }
        }

        for (IPriceHistoryCommunicatorStatusListener listener : listenersList) {
            listener.onCommunicatorInitFailed(error);
        }
    }
}
