package com.velvotra;

/**
 * A container for the login rules of the current session.
 */
public class O2GLoginRules extends AO2GObject {
	private static native boolean isTableLoadedByDefaultNative(long nativePointer, int code);
	private static native long getTableRefreshResponseNative(long nativePointer, int code);
	private static native long getSystemPropertiesResponseNative(long nativePointer);
	private static native long getPermissionCheckerNative(long nativePointer);
	private static native long getTradingSettingsProviderNative(long nativePointer);
	
	O2GLoginRules(long nativePointer) {
        super(nativePointer);
    }
	
	/**
	 * Indicates whether the table is loaded by default.
	 * @param tableType Table type.
	 * @return True if the tableType is loaded, false otherwise.
	 */
	public boolean isTableLoadedByDefault(final O2GTableType tableType) {
		return isTableLoadedByDefaultNative(getNativePointer(), tableType.getCode());
	}
	
	/**
	 * Returns the table refresh response for the tableType.
	 * @param tableType Table type.
	 * @return Table refresh response for the tableType, or null if there is none.
	 */
	public O2GResponse getTableRefreshResponse(final O2GTableType tableType) {
		long responseNativePointer = getTableRefreshResponseNative(getNativePointer(), tableType.getCode());
		return responseNativePointer != 0 ? new O2GResponse(responseNativePointer) : null;
	}
	
	/**
	 * Returns system properties response.
	 * @return System properties response or null.
	 */
	public O2GResponse getSystemPropertiesResponse() {
		long responseNativePointer = getSystemPropertiesResponseNative(getNativePointer());
		return responseNativePointer != 0 ? new O2GResponse(responseNativePointer) : null;
	}
	
	/**
	 * Gets the permission manager for the current session. See documentation for the O2GPermissionChecker class.
	 * @return O2GPermissionChecker object or null.
	 */
	public O2GPermissionChecker getPermissionChecker() {
		long permissionCheckerNativePointer = getPermissionCheckerNative(getNativePointer());
		return permissionCheckerNativePointer != 0 ? new O2GPermissionChecker(permissionCheckerNativePointer) : null;
	}
	
	/**
	 * Gets the trading settings provider for the current session. See documentation for the O2GTradingSettingsProvider class.
	 * @return O2GTradingSettingsProvider object or null.
	 */
	public O2GTradingSettingsProvider getTradingSettingsProvider() {
		long tradingSettingsProviderNativePointer = getTradingSettingsProviderNative(getNativePointer());
		return tradingSettingsProviderNativePointer != 0 ? new O2GTradingSettingsProvider(tradingSettingsProviderNativePointer) : null;
	}
}
