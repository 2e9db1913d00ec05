package com.syvonix.lib.applet.interfaces;

/**
 * The outcome of an asynchronous runtime task, with progress reports on the way. A Java interface:
 * its implementations take the result as nullable or not, as each needs.
 */
public interface FinCallback<T> {
    void onSuccess(T result);

    void onError(int code, String error);

    void onProgress(int status, String info);
}
