/*
 * Wraps a native price history communicator held as a raw pointer. The constructor wires Java
 * notifiers into the native side: a request listener backed by a RequestStore shared with
 * ListenersNotifier, a status listener, and a timeframe factory. A request goes through
 * createRequest, then sendRequest, which registers it in the store so native outcome callbacks can
 * map back to it; createResponseReader then wraps a completed response. After dispose zeroes the
 * pointer, the request, readiness, reader and quotes manager methods throw IllegalStateException.
 */
package com.lordatro.pricehistorymgr;

import com.lordatro.quotesmgr.QuotesManager;
import com.lordatro.quotesmgr.QuotesManagerFactory;
import com.velvotra.O2GMarketDataSnapshotResponseReader;
import com.velvotra.O2GMarketDataSnapshotResponseReaderFactory;
import com.velvotra.O2GTimeframe;

import java.util.Calendar;

public final class PriceHistoryCommunicator implements IPriceHistoryCommunicator
{
// Java C++ Native API    
    private static native long createRequestNative( long nNativeCommunicator, String sInstrument, long nNativeTimeframe, double dtFrom, double dtTo, int nQuotesCount )
    throws PriceHistoryError;
    
    private static native void sendRequestNative( long nNativeCommunicator, long nNativeRequest ) throws PriceHistoryError;
    private static native void cancelRequestNative( long nNativeCommunicator, long nNativeRequest );
    private static native boolean isReadyNative( long nNativeCommunicator );
    
    private static native void releaseCommunicatorNative( long nNativeCommunicator );

    private static native long createListenerNative( ListenersNotifier iListenersNotifier );
    private static native void releaseListenerNative( long nNativeListener );
    private static native void addListenerNative( long nNativeCommunicator, long nNativeListener );
    private static native void removeListenerNative( long nNativeCommunicator, long nNativeListener );
    
    private static native long createNativeResponseReader(long nNativeCommunicator ,long nNativeResponse) throws PriceHistoryError;

    private static native long nativeCreateStatusListener( StatusListenersNotifier iListenerNotifier);
    private static native void nativeReleaseStatusListener( long nNativeListener );
    private static native void nativeAddStatusListener( long nNativeCommunicator, long nNativeStatusListener );
    private static native void nativeRemoveStatusListener( long nNativeCommunicator, long nNativeStatusListener );
    
    private static native long nativeGetTimeframeFactory( long nNativeCommunicator );
    
    private static native long nativeGetQuotesManager( long nNativeCommunicator );
    private static native void nativeAddRefQuotesManager( long nNativeQuotesManager );
    private static native void nativeReleaseQuotesManager( long nNativeQuotesManager );    
        

    /**
     * Zero marks the communicator as disposed; this value is the only disposal flag.
     */
    private long mNativeCommunicator;
    /**
     * Shared with mListenersNotifier: sendRequest registers requests, and the notifier unregisters
     * them when their outcome arrives.
     */
    private RequestStore mRequestStore;
    private ListenersNotifier mListenersNotifier;
    /**
     * Native listener object created around mListenersNotifier and freed in dispose.
     */
    private long mNativeListener;
    private StatusListenersNotifier mStatusListenersNotifier;
    private long mNativeStatusListener;
    private TimeframeFactory mTimeframeFactory;
    
    private final static String DISPOSED_ERROR = "PriceHistoryCommunicator is already disposed";
    
    protected PriceHistoryCommunicator( long nNativeCommunicator )
    {
        mNativeCommunicator = nNativeCommunicator;
        mRequestStore = new RequestStore();
        
    //  Listeners for internal processing
        mListenersNotifier = new ListenersNotifier( mRequestStore );
        // Created once; later Java listener changes only edit the notifier's list and make no
        // further native calls.
        mNativeListener = createListenerNative( mListenersNotifier );
        addListenerNative( mNativeCommunicator, mNativeListener );
        
        mStatusListenersNotifier = new StatusListenersNotifier();
        mNativeStatusListener = nativeCreateStatusListener( mStatusListenersNotifier );
        nativeAddStatusListener(mNativeCommunicator, mNativeStatusListener);
        
        // Wrapped once here, so every getTimeframeFactory call returns this same instance.
        long nNativeTimeframeFactory = nativeGetTimeframeFactory( mNativeCommunicator );
        mTimeframeFactory = new TimeframeFactory( nNativeTimeframeFactory );
    }
    
    @Override
    public void addListener( IPriceHistoryCommunicatorListener iListener )
    {
        mListenersNotifier.addListener( iListener );
    }
    
    @Override
    public void removeListener( IPriceHistoryCommunicatorListener iListener )
    {
        mListenersNotifier.removeListener( iListener );
    }

	@Override
	public void addStatusListener(
			IPriceHistoryCommunicatorStatusListener iStatusListener) {
		mStatusListenersNotifier.addStatusListener( iStatusListener );
		
	}

	@Override
	public void removeStatusListener(
			IPriceHistoryCommunicatorStatusListener iStatusListener) {
		mStatusListenersNotifier.removeStatusListener( iStatusListener );
        
	}

    @Override
    public ITimeframeFactory getTimeframeFactory()
    {
        return mTimeframeFactory;
    }
    
    @Override
    public IPriceHistoryCommunicatorRequest createRequest( String sInstrument, O2GTimeframe oTimeframe, Calendar fromDate, Calendar toDate, int nQuotesCount )
    throws IllegalStateException, IllegalArgumentException, PriceHistoryError
    {
        // Checked first so that no native call is made with a zeroed pointer.
        if ( mNativeCommunicator == 0 )
            throw new IllegalStateException( DISPOSED_ERROR );
        
        if ( null == sInstrument )
            throw new IllegalArgumentException( "null instrument is not allowed" );

        if ( null == oTimeframe )
            throw new IllegalArgumentException( "null timeframe is not allowed" );
        
        // A null bound is sent to native code as 0 instead of a converted date, while the returned
        // request keeps the null Calendar.
        double dtFrom = ( null == fromDate ) ? 0. : Utils.calendarToOLEDate( fromDate );
        double dtTo = ( null == toDate ) ? 0. : Utils.calendarToOLEDate( toDate );        
        long nNativeTimeframe = oTimeframe.getNativePointer();
        // Native creation may throw PriceHistoryError; no Java request object exists unless it
        // succeeds.
        long nNativeRequest = createRequestNative( mNativeCommunicator, sInstrument, nNativeTimeframe, dtFrom, dtTo, nQuotesCount );
        // The request is not registered here, so listeners can only hear about it after
        // sendRequest registers it.
        return new PriceHistoryCommunicatorRequest( sInstrument, oTimeframe, fromDate, toDate, nQuotesCount, nNativeRequest );
    }
    
    @Override
    public void sendRequest(IPriceHistoryCommunicatorRequest iRequest)
	    throws IllegalStateException, IllegalArgumentException,
	    PriceHistoryError {
    	if ( mNativeCommunicator == 0 )
            throw new IllegalStateException( DISPOSED_ERROR );
        
        if ( iRequest == null )
            throw new IllegalArgumentException( "null request is not allowed" );
        
        // Only requests built by createRequest carry a native pointer, so other implementations of
        // the interface are rejected.
        if ( !( iRequest instanceof PriceHistoryCommunicatorRequest ) )
            throw new IllegalArgumentException( "IPriceHistoryCommunicatorRequest type cast failed" );
        
        PriceHistoryCommunicatorRequest iRequestImpl = ( PriceHistoryCommunicatorRequest ) iRequest;
        
        // Registering before the native send means an outcome delivered during or right after
        // sendRequestNative can already be mapped back; a false result is reported as a duplicate
        // start.
        if ( !mRequestStore.registerRequest( iRequestImpl ) )
            throw new PriceHistoryError( "Duplicated request start is not allowed", PriceHistoryError.Code.OtherError );
        
        try
        {
            sendRequestNative( mNativeCommunicator, iRequestImpl.getNativePointer() );
        }
        catch ( PriceHistoryError e )
        {
            // Rolls the registration back so the same request can be sent again after a failed
            // send.
            mRequestStore.unregisterRequest( iRequestImpl );
            throw e;
        }
    }
    
    @Override
    public void cancelRequest(IPriceHistoryCommunicatorRequest iRequest)
	    throws IllegalStateException, IllegalArgumentException {
    	if ( mNativeCommunicator == 0 )
            throw new IllegalStateException( DISPOSED_ERROR );
        
        if ( iRequest == null )
            throw new IllegalArgumentException( "null request is not allowed" );
        
        if ( !( iRequest instanceof PriceHistoryCommunicatorRequest ) )
            throw new IllegalArgumentException( "IPriceHistoryCommunicatorRequest type cast failed" );
        
        PriceHistoryCommunicatorRequest iRequestImpl = ( PriceHistoryCommunicatorRequest ) iRequest;
        
        // The store is not changed here; only the outcome callbacks in ListenersNotifier
        // unregister requests.
        cancelRequestNative( mNativeCommunicator, iRequestImpl.getNativePointer() );
    }
	
	 @Override
	  public boolean isReady() throws IllegalStateException
	  {
		 if ( mNativeCommunicator == 0 )
	            throw new IllegalStateException( DISPOSED_ERROR );
		 
		return isReadyNative( mNativeCommunicator );
	  }

	@Override
	public O2GMarketDataSnapshotResponseReader createResponseReader(
			IPriceHistoryCommunicatorResponse iResponse) throws IllegalStateException, IllegalArgumentException,
			PriceHistoryError {
		if ( mNativeCommunicator == 0 )
            throw new IllegalStateException( DISPOSED_ERROR );
		
		if ( iResponse == null )
            throw new IllegalArgumentException( "null response is not allowed" );
		
		PriceHistoryCommunicatorResponse iResponseImpl = null;
		
		// The cast sits inside try so that a foreign response implementation produces
		// IllegalArgumentException instead of ClassCastException.
		try
		{
			iResponseImpl = (PriceHistoryCommunicatorResponse)iResponse;
		}
		catch ( ClassCastException e )
		{
			throw new IllegalArgumentException( "Type cast to internal type from interfaces is failed" );
		}
		
		long nNativeResponse = iResponseImpl.getNativeResponse();
		
		if ( nNativeResponse == 0 )
			throw new PriceHistoryError( "Pointer to native object is null", PriceHistoryError.Code.OtherError );
		
		// A zero reader pointer is reported as PriceHistoryError rather than wrapped.
		long nRdrPointer = createNativeResponseReader(mNativeCommunicator , nNativeResponse);
		
		if ( nRdrPointer == 0 )
			throw new PriceHistoryError( "Native reader of response cannot be created", PriceHistoryError.Code.OtherError );
		
		// The wrapper takes ownership of the native reader pointer and frees it in its finalizer.
		PriceHistoryCommunicatorResponseReaderImpl iReaderImpl = 
				new PriceHistoryCommunicatorResponseReaderImpl( nRdrPointer );
		
		return O2GMarketDataSnapshotResponseReaderFactory.createReader( iReaderImpl );
	}
	
	@Override
	public QuotesManager getQuotesManager() throws IllegalStateException {
		if ( mNativeCommunicator == 0 )
            throw new IllegalStateException( DISPOSED_ERROR );
		
		// A zero pointer is returned to the caller as null rather than raised as an error.
		long nNativeQuotesManager = nativeGetQuotesManager( mNativeCommunicator );
		
		if ( 0 == nNativeQuotesManager )
			return null;
		
		QuotesManager quotesManager = null;
		
		// An extra native reference keeps the pointer alive while QuotesManagerFactory.create
		// runs; the finally block drops it whether or not create throws.
		nativeAddRefQuotesManager( nNativeQuotesManager );
		try
		{
			quotesManager = QuotesManagerFactory.create( nNativeQuotesManager);
		}
		finally
		{
			nativeReleaseQuotesManager( nNativeQuotesManager );
		}
		
		return quotesManager;
	}
    
    @Override
    public void dispose()
    {
        // Once the pointer is zero, repeated calls do nothing.
        if ( mNativeCommunicator == 0 )
        	return;
        
        // Releases the communicator first, then the two native listener objects made in the
        // constructor.
        releaseCommunicatorNative( mNativeCommunicator );
        releaseListenerNative( mNativeListener );
        nativeReleaseStatusListener( mNativeStatusListener );
        // Zeroed last; this is the value the guarded methods test.
        mNativeCommunicator = 0;
    }
    
    
}
