/*
 * Service created by the default factory; initialization runs the parent's setup first, then
 * initializes StartupTracker with the context and records a start for the account.
 */
package com.alibaba.sdk.android.httpdns.core;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.track.StartupTracker;

public class DefaultHttpDnsService extends RemoteCommunicateCtrl {
    public DefaultHttpDnsService(Context context, String accountId, String secret) {
        super(context, accountId, secret);
    }

    @Override
    public void initialize(Context context, String accountId) {
        super.initialize(context, accountId);

        // 初始化服务启动相关的数据
        StartupTracker.init(context);
        StartupTracker.getInstance(accountId).onStart(accountId);
    }
}
