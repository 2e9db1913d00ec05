/*
 * Default ServiceFactory that builds a DefaultHttpDnsService from the context, account id and
 * secret it is given.
 */
package com.alibaba.sdk.android.httpdns.core;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HttpDnsService;

public class DefaultServiceFactory implements ServiceFactory {
    @Override
    public HttpDnsService create(Context context, String accountId, String secret) {
        return new DefaultHttpDnsService(context, accountId, secret);
    }
}
