/*
 * Implements every listener callback as an empty body, so a subclass overrides only the callbacks
 * it needs and the rest do nothing.
 */
package com.lannelio.woodata.http.callback;

public class HttpResponeListenerImpl<T> implements HttpResponeListener<T> {
    @Override
    public void onStart(String url) {
    }

    @Override
    public void onSuccess(String url, T data) {
    }

    @Override
    public void onFailure(String url, int code, Throwable e) {
    }

    @Override
    public void onFinished() {
    }
}
