/*
 * Checked exception carrying only a message. Its constructor is package-private, so only this
 * package creates it.
 */
package com.velvotra;

public class O2GInteropException extends Exception {

	O2GInteropException(String message) {
		super(message);
	}
}
