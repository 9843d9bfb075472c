package com.velvotra;

/**
 * Entry point of the library: creates trading sessions (O2GSession) and sets 
 * global transport options.
 *
 */
public final class O2GTransport {
  
  private static enum TransportLoadState {
    Init,
    Loaded,
    LoadFromCustomPath
  }
  
  static {
    System.loadLibrary("velvotra"); // Load the native library.
  }
  
  private static TransportLoadState transportLoadState = TransportLoadState.Init;
  
  private static native long createSessionNative();
  
  /**
   * Creates an instance of the session object used to work with a trading session.
   * @return an object of the type O2GSession
   */
  public static O2GSession createSession() {
    if (transportLoadState == TransportLoadState.Init) {
      System.loadLibrary("pdas"); // Load the pdas library
      transportLoadState = TransportLoadState.Loaded;
    }
    return new O2GSession(createSessionNative());
  }
  
  private static native void setTransportModulesPathNative(String dirPath);
  private static native void setProxyNative(String host, int port, String user, String password);
  private static native void setCAInfoNative(String dirPath);
  private static native void setNumberOfReconnectionsNative(int number);
  private static native void setApplicationIDNative(String applicationID);
  private static native String getApplicationIDNative();
  private static native void setClosedHistorySizeNative(int size);
  private static native int getClosedHistorySizeNative();
  
  /**
   * Sets path to custom transport modules location.
   * @param dirPath path to transport modules location
   */
  public static void setTransportModulesPath(String dirPath) {
    transportLoadState = TransportLoadState.LoadFromCustomPath;
    setTransportModulesPathNative(dirPath);
  }
  
  /**
   * Allows to specify the information about a network proxy to be used when connection 
   * to the server is established.
   * @param host is proxy server host
   * @param port is proxy server port
   * @param user is proxy server user name
   * @param password is proxy server password
   */
  public static void setProxy(String host, int port, String user, String password) {
    setProxyNative(host, port, user, password);
  }

  /**
   * Allows to specify the Certification Authority root certificates 
   * used for peer verification.
   * @param caDirPath is path to the Certification Authority certificates
   */
  public static void setCAInfo(String caDirPath) {
    setCAInfoNative(caDirPath);
  }
  
  
  /**
   * Sets the maximum number of reconnection attempts.
   * @param number is a number specifying the maximum number of reconnection attempts
   */
  public static void setNumberOfReconnections(int number) {
    setNumberOfReconnectionsNative(number);
  }

  /**
   * Sets the application ID.
   * @param applicationID is a string representing unique application ID
   */
  public static void setApplicationID(String applicationID) {
    setApplicationIDNative(applicationID);
  }

  /**
   * @return an application ID that was previously set with O2GTransport.setApplicationID(...)
   */
  public static String getApplicationID() {
    return getApplicationIDNative();
  }
  
  /**
   * Sets the maximum number of closed trades that can be stored in the closed trades table. 
   * @param size number of closed trades to be listed in the O2GClosedTradesTable
   */
  public static void setClosedHistorySize(int size) {
    setClosedHistorySizeNative(size);
  }
  
  /**
   * @return history size for closed trades table
   */
  public static int getClosedHistorySize() {
    return getClosedHistorySizeNative();
  }
}
