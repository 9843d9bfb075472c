/*
 * Fans request outcomes out to Java listeners. The package-private on... methods receive raw
 * native request pointers. Each one maps its pointer back to the Java request through the
 * RequestStore shared with PriceHistoryCommunicator, unregisters that request, and then passes it
 * to every listener registered at that moment. Events whose pointer is not in the store are
 * dropped silently, so only requests registered by sendRequest ever reach listeners.
 */
package com.lordatro.pricehistorymgr;

import java.util.LinkedList;

public class ListenersNotifier
{
    /**
     * Guarded by synchronizing on the list itself; the notify methods copy it under that lock.
     */
    private LinkedList<IPriceHistoryCommunicatorListener> mListeners;
    private RequestStore mRequestStore;
    
    public ListenersNotifier( RequestStore iRequestStore )
    {
        mRequestStore = iRequestStore;
        mListeners = new LinkedList<IPriceHistoryCommunicatorListener>();
    }

    public void addListener( IPriceHistoryCommunicatorListener iListener )
    {
        // Null listeners are ignored rather than rejected, so the list never holds null.
        if ( null == iListener )
            return;
        
        synchronized ( mListeners )
        {
            mListeners.add( iListener );
        }
    }
    
    public void removeListener( IPriceHistoryCommunicatorListener iListener )
    {
        if ( null == iListener )
            return;
        
        synchronized ( mListeners )
        {
            // LinkedList.remove drops only the first matching entry, so a listener added twice
            // stays registered once and still receives each event.
            mListeners.remove( iListener );
        }
    }
    
//    Called from the native code
    void onRequestCompleted( long nNativeRequest, long nNativeResponse )
    {
        // A pointer not found in the store yields no callbacks, including one whose request an
        // earlier event already unregistered.
        PriceHistoryCommunicatorRequest iRequest = mRequestStore.getRequestFromNativePointer( nNativeRequest );
        if ( null == iRequest )
            return;
        // Unregistering before notifying lets a handler send the same request again, because
        // sendRequest rejects a request that registerRequest still reports as started.
        mRequestStore.unregisterRequest( iRequest );
        
        // The response constructor takes its own native reference, so the response stays usable
        // after this callback returns.
        PriceHistoryCommunicatorResponse iResponse = new PriceHistoryCommunicatorResponse( nNativeResponse );
        
        // Callbacks run outside the lock, so a slow handler does not block addListener or
        // removeListener on other threads.
        LinkedList<IPriceHistoryCommunicatorListener> tempListeners = new LinkedList<IPriceHistoryCommunicatorListener>();
        
        synchronized ( mListeners )
        {
            for ( IPriceHistoryCommunicatorListener iListener : mListeners )
            {
                tempListeners.add( iListener );
            }
        }
        
        for ( IPriceHistoryCommunicatorListener iListener : tempListeners )
        {
            iListener.onRequestCompleted( iRequest, iResponse );
        }
    }
    
    void onRequestFailed( long nNativeRequest, long nErrorCodeNative )
    {
        PriceHistoryCommunicatorRequest iRequest = mRequestStore.getRequestFromNativePointer( nNativeRequest );
        if ( null == iRequest )
            return;
        mRequestStore.unregisterRequest( iRequest );
        
        // The native error code is converted once, and that single error object is shared by all
        // listeners.
        PriceHistoryError error = PriceHistoryError.createPriceHistoryError( nErrorCodeNative );
        
        //  Listeners are copied, so a handler may add or remove listeners
        //  without modifying the collection being iterated
        LinkedList<IPriceHistoryCommunicatorListener> tempListeners = new LinkedList<IPriceHistoryCommunicatorListener>();
        
        synchronized ( mListeners )
        {
            for ( IPriceHistoryCommunicatorListener iListener : mListeners )
            {
                tempListeners.add( iListener );
            }
        }
        
        for ( IPriceHistoryCommunicatorListener iListener : tempListeners )
        {
            iListener.onRequestFailed( iRequest, error );
        }
    }
    
    void onRequestCancelled( long nNativeRequest )
    {
        PriceHistoryCommunicatorRequest iRequest = mRequestStore.getRequestFromNativePointer( nNativeRequest );
        if ( null == iRequest )
            return;
        mRequestStore.unregisterRequest( iRequest );

        //  Same mechanism as in onRequestFailed
        LinkedList<IPriceHistoryCommunicatorListener> tempListeners = new LinkedList<IPriceHistoryCommunicatorListener>();
        
        synchronized (mListeners)
        {
            for ( IPriceHistoryCommunicatorListener iListener : mListeners )
            {
                tempListeners.add( iListener );
            }
        }
        
        for ( IPriceHistoryCommunicatorListener iListener : tempListeners )
        {
            iListener.onRequestCancelled( iRequest );
        }
    }
}
