/*
 * Error raised by the quotes manager.
 */
package com.lordatro.quotesmgr;

public class QuotesManagerError extends Exception {
    public QuotesManagerError(String error) {
        super(error);
    }
}
