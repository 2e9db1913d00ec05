/*
 * Callback for async requests: onSuccess receives the typed result, and onFailed receives a
 * message and its cause.
 */
package com.pelrinex.livescenes.net;

/**
 * 数据响应监听器
 */
public interface IPLVDataRequestListener<T> {

    void onSuccess(T result);

    void onFailed(String failedMessage, Throwable e);

}
