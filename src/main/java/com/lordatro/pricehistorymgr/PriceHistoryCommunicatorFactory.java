/*
 * Loads the JNI library when the class is first initialized and builds a PriceHistoryCommunicator
 * from a session and a data directory path for the quotes manager. The path is encoded to bytes in
 * the platform default charset before it crosses into native code. Proxy settings are passed on to
 * QuotesManagerFactory.
 */
package com.lordatro.pricehistorymgr;

import com.lordatro.quotesmgr.QuotesManagerFactory;
import com.velvotra.O2GSession;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class PriceHistoryCommunicatorFactory
{
    /**
     * Runs once at class initialization, so the library is loaded before any native method of this
     * class can be called.
     */
    static
    {
        PriceHistoryCommunicatorFactory.loadPricehistorymgrJNI();
    }
    
    protected static void loadPricehistorymgrJNI()
    {
        System.loadLibrary( "pricehistorymgr_jni" );
    }
    
    public static void setProxy( String msHost, int nPort, String msUser, String msPassword )
    {
        QuotesManagerFactory.setProxy( msHost, nPort, msUser, msPassword );
    }

    private static native long createNativeCommunicator( long nNativeSession, byte[] arrQuotesManagerDataPathBytes )
    throws PriceHistoryError;
    
    public static IPriceHistoryCommunicator createCommunicator( O2GSession oSession, String sQuotesManagerDataPath )
    throws IllegalArgumentException, PriceHistoryError
    {
        if ( oSession == null )
            throw new IllegalArgumentException( "Null O2GSession is not allowed" );
        
        if ( sQuotesManagerDataPath == null )
            throw new IllegalArgumentException( "Null quotesManagerDataPath is not allowed" );

        Charset charset = Charset.defaultCharset();
        byte[]arrQuotesManagerDataPathBytes = null;
        
        // An encoding failure surfaces as PriceHistoryError with code OtherError rather than as an
        // unchecked exception.
        try
        {
            arrQuotesManagerDataPathBytes = sQuotesManagerDataPath.getBytes( charset.name() );
        }
        catch ( UnsupportedEncodingException e )
        {
            throw new PriceHistoryError( "The QuotesManager's path to data cannot be encoded to '" + charset.name() + "' character set", PriceHistoryError.Code.OtherError );
        }
        
        // Native creation may throw PriceHistoryError; the Java wrapper is only built after it
        // returns.
        long nNativeCommunicator = createNativeCommunicator( oSession.getNativePointer(), arrQuotesManagerDataPathBytes );
        return new PriceHistoryCommunicator( nNativeCommunicator );
    }
    
}
