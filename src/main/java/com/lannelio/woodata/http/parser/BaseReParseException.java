/*
 * Keeps the reply's error code and its OkHttp Response; since it extends IOException, it can be
 * thrown wherever IO failures are expected.
 */
package com.lannelio.woodata.http.parser;

import java.io.IOException;

import okhttp3.Response;

/**
 * A reply whose BaseRe code is not 0.
 */
public class BaseReParseException extends IOException {
    public final int errorCode;
    /**
     * Being transient, this field is skipped by Java serialization, so a deserialized copy has a
     * null response.
     */
    public final transient Response response;

    public BaseReParseException(int errorCode, String msg, Response response) {
        super(msg);
        this.errorCode = errorCode;
        this.response = response;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
