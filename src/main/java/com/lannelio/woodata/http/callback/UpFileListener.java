/*
 * Upload callbacks: progress as an int with current and total sizes as longs, plus success or
 * failure with the url.
 */
package com.lannelio.woodata.http.callback;

public interface UpFileListener<T> {
    void onProgressUpdate(int progress, long currentSize, long totalSize);

    void onSuccess(String url, T data);

    void onFailure(String url, int code, Throwable e);
}
