/*
 * Creates the HttpDnsService instance for a given context, account id and secret.
 */
package com.alibaba.sdk.android.httpdns.core;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HttpDnsService;

public interface ServiceFactory {
    HttpDnsService create(Context context, String accountId, String secret);
}
