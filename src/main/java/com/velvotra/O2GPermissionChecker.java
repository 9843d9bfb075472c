/*
 * Answers trading permission questions by sending each query to a native checker object and
 * turning the returned integer into an O2GPermissionStatus. Order, quote, contingency,
 * subscription and net-order checks take an account identifier, which is passed unchanged to
 * native code. The eight trailing checks take no account and depend only on the native object.
 * Every public method follows the same path: get the native pointer through getNativePointer, call
 * the matching static native function, then look up the code with O2GPermissionStatus.find. The
 * class declares no fields of its own, so the checks can be called in any order.
 */
package com.velvotra;

/**
 * Checks server permissions.
 */
public class O2GPermissionChecker extends AO2GObject {

	/**
	 * These native queries are scoped to an account and each returns a raw status code for the
	 * given account. The public wrappers below map that code through O2GPermissionStatus.find, so
	 * only 0, 1 or -2 gives a non-null result.
	 */
	private static native int canCreateMarketOpenOrderNative(long nativePointer, String account);
	private static native int canChangeMarketOpenOrderNative(long nativePointer, String account);
	private static native int canDeleteMarketOpenOrderNative(long nativePointer, String account);
	private static native int canCreateMarketCloseOrderNative(long nativePointer, String account);
	private static native int canChangeMarketCloseOrderNative(long nativePointer, String account);
	private static native int canDeleteMarketCloseOrderNative(long nativePointer, String account);
	private static native int canCreateEntryOrderNative(long nativePointer, String account);
	private static native int canChangeEntryOrderNative(long nativePointer, String account);
	private static native int canDeleteEntryOrderNative(long nativePointer, String account);
	private static native int canCreateStopLimitOrderNative(long nativePointer, String account);
	private static native int canChangeStopLimitOrderNative(long nativePointer, String account);
	private static native int canDeleteStopLimitOrderNative(long nativePointer, String account);
	private static native int canRequestQuoteNative(long nativePointer, String account);
	private static native int canAcceptQuoteNative(long nativePointer, String account);
	private static native int canDeleteQuoteNative(long nativePointer, String account);
	private static native int canCreateOCONative(long nativePointer, String account);
	private static native int canCreateOTONative(long nativePointer, String account);
	private static native int canJoinToNewContingencyGroupNative(long nativePointer, String account);
	private static native int canJoinToExistingContingencyGroupNative(long nativePointer, String account);
	private static native int canRemoveFromContingencyGroupNative(long nativePointer, String account);
	private static native int canChangeOfferSubscriptionNative(long nativePointer, String account);
	private static native int canCreateNetCloseOrderNative(long nativePointer, String account);
	private static native int canChangeNetCloseOrderNative(long nativePointer, String account);
	private static native int canDeleteNetCloseOrderNative(long nativePointer, String account);
	private static native int canCreateNetStopLimitOrderNative(long nativePointer, String account);
	private static native int canChangeNetStopLimitOrderNative(long nativePointer, String account);
	private static native int canDeleteNetStopLimitOrderNative(long nativePointer, String account);
	/**
	 * These native queries about trailing modes do not depend on an account: they take only the
	 * native pointer and return a raw code mapped the same way.
	 */
	private static native int canUseDynamicTrailingForStopNative(long nativePointer);
	private static native int canUseDynamicTrailingForLimitNative(long nativePointer);
	private static native int canUseDynamicTrailingForEntryStopNative(long nativePointer);
	private static native int canUseDynamicTrailingForEntryLimitNative(long nativePointer);
	private static native int canUseFluctuateTrailingForStopNative(long nativePointer);
	private static native int canUseFluctuateTrailingForLimitNative(long nativePointer);
	private static native int canUseFluctuateTrailingForEntryStopNative(long nativePointer);
	private static native int canUseFluctuateTrailingForEntryLimitNative(long nativePointer);

	/**
	 * The constructor is package-private, so instances are created only inside this package,
	 * around an existing native pointer passed to the base class.
	 */
	O2GPermissionChecker(long nativePointer) {
        super(nativePointer);
    }


    /**
     * Code 1 maps to PERMISSION_ENABLED, 0 to PERMISSION_DISABLED and -2 to PERMISSION_HIDDEN. Any
     * other value yields null, so callers comparing the result should allow for null.
     */
    public O2GPermissionStatus canCreateMarketOpenOrder(String account) {
        return O2GPermissionStatus.find(canCreateMarketOpenOrderNative
        		(getNativePointer(), account));
    }

    public O2GPermissionStatus canChangeMarketOpenOrder(String account) {
        return O2GPermissionStatus.find(canChangeMarketOpenOrderNative
        		(getNativePointer(), account));
    }

    public O2GPermissionStatus canDeleteMarketOpenOrder(String account) {
        return O2GPermissionStatus.find(canDeleteMarketOpenOrderNative
        		(getNativePointer(), account));
    }

    /**
     * The close-order checks mirror the open-order trio: create, change and delete each forward
     * the account and map the code the same way.
     */
    public O2GPermissionStatus canCreateMarketCloseOrder(String account) {
        return O2GPermissionStatus.find(canCreateMarketCloseOrderNative
        		(getNativePointer(), account));
    }

    public O2GPermissionStatus canChangeMarketCloseOrder(String account) {
        return O2GPermissionStatus.find(canChangeMarketCloseOrderNative
        		(getNativePointer(), account));
    }

    public O2GPermissionStatus canDeleteMarketCloseOrder(String account) {
        return O2GPermissionStatus.find(canDeleteMarketCloseOrderNative
        		(getNativePointer(), account));
    }

    /**
     * These are the entry-order permissions for the account. The result is null only when native
     * code returns a value other than 0, 1 or -2.
     */
    public O2GPermissionStatus canCreateEntryOrder(String account) {
        return O2GPermissionStatus.find(canCreateEntryOrderNative
        		(getNativePointer(), account));
    }

    public O2GPermissionStatus canChangeEntryOrder(String account) {
        return O2GPermissionStatus.find(canChangeEntryOrderNative
        		(getNativePointer(), account));
    }

    public O2GPermissionStatus canDeleteEntryOrder(String account) {
        return O2GPermissionStatus.find(canDeleteEntryOrderNative
        		(getNativePointer(), account));
    }

    /**
     * The stop/limit order checks take an account, unlike the trailing-mode checks further down,
     * which take none.
     */
    public O2GPermissionStatus canCreateStopLimitOrder(String account) {
        return O2GPermissionStatus.find(canCreateStopLimitOrderNative
        		(getNativePointer(), account));
    }

    public O2GPermissionStatus canChangeStopLimitOrder(String account) {
        return O2GPermissionStatus.find(canChangeStopLimitOrderNative
        		(getNativePointer(), account));
    }

    public O2GPermissionStatus canDeleteStopLimitOrder(String account) {
        return O2GPermissionStatus.find(canDeleteStopLimitOrderNative
        		(getNativePointer(), account));
    }

    /**
     * Request, accept and delete are queried separately for quotes, so one being enabled says
     * nothing about the other two.
     */
    public O2GPermissionStatus canRequestQuote(String account) {
        return O2GPermissionStatus.find(canRequestQuoteNative
        		(getNativePointer(), account));
    }

    public O2GPermissionStatus canAcceptQuote(String account) {
        return O2GPermissionStatus.find(canAcceptQuoteNative
        		(getNativePointer(), account));
    }

    public O2GPermissionStatus canDeleteQuote(String account) {
        return O2GPermissionStatus.find(canDeleteQuoteNative
        		(getNativePointer(), account));
    }

    /**
     * Each contingency creation check passes the account straight to native code, with no checks
     * on it in Java.
     */
    public O2GPermissionStatus canCreateOCO(String account) {
        return O2GPermissionStatus.find(canCreateOCONative
        		(getNativePointer(), account));
    }

    public O2GPermissionStatus canCreateOTO(String account) {
        return O2GPermissionStatus.find(canCreateOTONative
        		(getNativePointer(), account));
    }

    /**
     * Joining a new group, joining an existing group and removing from a group are each answered
     * on their own, per account.
     */
    public O2GPermissionStatus canJoinToNewContingencyGroup(String account) {
        return O2GPermissionStatus.find(canJoinToNewContingencyGroupNative
        		(getNativePointer(), account));
    }

    public O2GPermissionStatus canJoinToExistingContingencyGroup(String account) {
        return O2GPermissionStatus.find(canJoinToExistingContingencyGroupNative
        		(getNativePointer(), account));
    }

    public O2GPermissionStatus canRemoveFromContingencyGroup(String account) {
        return O2GPermissionStatus.find(canRemoveFromContingencyGroupNative
        		(getNativePointer(), account));
    }

    /**
     * The subscription check is per account and is mapped like the other account-scoped queries.
     */
    public O2GPermissionStatus canChangeOfferSubscription(String account) {
        return O2GPermissionStatus.find(canChangeOfferSubscriptionNative
        		(getNativePointer(), account));
    }

    /**
     * The net close order checks follow the same create, change and delete pattern as the market
     * order checks above.
     */
    public O2GPermissionStatus canCreateNetCloseOrder(String account) {
        return O2GPermissionStatus.find(canCreateNetCloseOrderNative
        		(getNativePointer(), account));
    }

    public O2GPermissionStatus canChangeNetCloseOrder(String account) {
        return O2GPermissionStatus.find(canChangeNetCloseOrderNative
        		(getNativePointer(), account));
    }

    public O2GPermissionStatus canDeleteNetCloseOrder(String account) {
        return O2GPermissionStatus.find(canDeleteNetCloseOrderNative
        		(getNativePointer(), account));
    }

    /**
     * The net stop/limit order checks are the last of the account-scoped queries.
     */
    public O2GPermissionStatus canCreateNetStopLimitOrder(String account) {
        return O2GPermissionStatus.find(canCreateNetStopLimitOrderNative
        		(getNativePointer(), account));
    }

    public O2GPermissionStatus canChangeNetStopLimitOrder(String account) {
        return O2GPermissionStatus.find(canChangeNetStopLimitOrderNative
        		(getNativePointer(), account));
    }

    public O2GPermissionStatus canDeleteNetStopLimitOrder(String account) {
        return O2GPermissionStatus.find(canDeleteNetStopLimitOrderNative
        		(getNativePointer(), account));
    }

    /**
     * The trailing checks start here. They take no account, so each answer depends only on the
     * native checker object, and a PERMISSION_HIDDEN result comes from code -2.
     */
    public O2GPermissionStatus canUseDynamicTrailingForStop() {
        return O2GPermissionStatus.find(canUseDynamicTrailingForStopNative
        		(getNativePointer()));
    }

    public O2GPermissionStatus canUseDynamicTrailingForLimit() {
        return O2GPermissionStatus.find(canUseDynamicTrailingForLimitNative
        		(getNativePointer()));
    }

    public O2GPermissionStatus canUseDynamicTrailingForEntryStop() {
        return O2GPermissionStatus.find(canUseDynamicTrailingForEntryStopNative
        		(getNativePointer()));
    }

    public O2GPermissionStatus canUseDynamicTrailingForEntryLimit() {
        return O2GPermissionStatus.find(canUseDynamicTrailingForEntryLimitNative
        		(getNativePointer()));
    }

    /**
     * The fluctuate trailing checks come in the same stop, limit, entry stop and entry limit order
     * as the dynamic ones above.
     */
    public O2GPermissionStatus canUseFluctuateTrailingForStop() {
        return O2GPermissionStatus.find(canUseFluctuateTrailingForStopNative
        		(getNativePointer()));
    }

    public O2GPermissionStatus canUseFluctuateTrailingForLimit() {
        return O2GPermissionStatus.find(canUseFluctuateTrailingForLimitNative
        		(getNativePointer()));
    }

    public O2GPermissionStatus canUseFluctuateTrailingForEntryStop() {
        return O2GPermissionStatus.find(canUseFluctuateTrailingForEntryStopNative
        		(getNativePointer()));
    }

    /**
     * This is the last trailing check. Like the others, it returns null rather than throwing when
     * the native code is not 0, 1 or -2.
     */
    public O2GPermissionStatus canUseFluctuateTrailingForEntryLimit() {
        return O2GPermissionStatus.find(canUseFluctuateTrailingForEntryLimitNative
        		(getNativePointer()));
    }
}
