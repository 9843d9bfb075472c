package com.velvotra;

public final class O2GTransport {
	static {
		System.loadLibrary("gstool2");
		System.loadLibrary("gsexpat");
		System.loadLibrary("fxmsg");
		System.loadLibrary("log4cplus");
		System.loadLibrary("ForexConnect");
		System.loadLibrary("pdas");
		System.loadLibrary("velvotra");
	}

	private native static long createSessionNative();
	
	public static O2GSession createSession() {
    	return new O2GSession(createSessionNative());
    }
	
	private native static void setProxyNative(String hostName, int port, String userName, String password);
	private native static void setCAInfoNative(String fileName);
	private native static void setNumberOfReconnectionsNative(int value);
	private native static void setApplicationIDNative(String id);
	private native static String getApplicationIDNative();

	public static void setProxy(String hostUrl, int port, String userName, String password) {
		setProxyNative(hostUrl, port, userName, password);
	}
	
	public static void setCAInfo(String fileName) {
		setCAInfoNative(fileName);
	}
	
	public static void setNumberOfReconnections(int count) {
		setNumberOfReconnectionsNative(count);
	}
	
	public static void setApplicationID(String id) {
		setApplicationIDNative(id);
	}
	public static String getApplicationID() {
		return getApplicationIDNative();
	}
}
