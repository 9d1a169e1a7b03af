/*
 * One callback, onTokenError, with no arguments or result.
 */
package com.lannelio.woodata.http.callback;

public interface OnTokenErrorListener {
    void onTokenError();
}
