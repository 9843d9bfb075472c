/*
 * Exposes the fields of one message row held by a native object. Every getter calls its native
 * function with the stored pointer on each call, so nothing is cached in Java. The time field
 * arrives as a double and is converted to a Calendar with Utils.oleDateToCalendar. The other
 * fields are returned as the native side gives them.
 */
package com.velvotra;

import java.util.Calendar;

public class O2GMessageRow extends O2GRow {
	private static native String getMsgIDNative(long nativePointer);
	private static native double getTimeNative(long nativePointer);
	private static native String getFromNative(long nativePointer);
	private static native String getTypeNative(long nativePointer);
	private static native String getFeatureNative(long nativePointer);
	private static native String getTextNative(long nativePointer);
	private static native String getSubjectNative(long nativePointer);
	private static native boolean getHTMLFragmentFlagNative(long nativePointer);

	/**
	 * Forwards bAddReference unchanged to the O2GRow constructor; the one-argument form below uses
	 * that class's own default.
	 */
	O2GMessageRow(long nativePointer, boolean bAddReference) {
		super(nativePointer, bAddReference);
	}

	O2GMessageRow(long nativePointer) {
		super(nativePointer);
	}

	public String getMsgID() {
		return getMsgIDNative(getNativePointer());
	}

	/**
	 * Converted on every call, so each call returns a new Calendar.
	 */
	public Calendar getTime() {
		return Utils.oleDateToCalendar(getTimeNative(getNativePointer()));
	}

	public String getFrom() {
		return getFromNative(getNativePointer());
	}

	public String getType() {
		return getTypeNative(getNativePointer());
	}

	public String getFeature() {
		return getFeatureNative(getNativePointer());
	}

	public String getText() {
		return getTextNative(getNativePointer());
	}

	public String getSubject() {
		return getSubjectNative(getNativePointer());
	}

	public boolean getHTMLFragmentFlag() {
		return getHTMLFragmentFlagNative(getNativePointer());
	}
}
