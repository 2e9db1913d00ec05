/*
 * Per-account HttpDNS settings: server configs for the primary and secondary channels, scheme,
 * region, timeout, executors and the enabled, paused and blocked switches. The constructor fills
 * defaults, then lets ConfigPersister restore saved values into this object. Setters that change
 * enabled, timeout, region or scheme call persist(), which hands this object to the persister. The
 * RegionServer notifier is built around this config and is returned beside it by getObservers as
 * the items to persist.
 */
package com.alibaba.sdk.android.httpdns.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.httpdns.HttpDnsSettings;
import com.alibaba.sdk.android.httpdns.common.Constants;
import com.alibaba.sdk.android.httpdns.common.ThreadUtil;
import com.alibaba.sdk.android.httpdns.config.ConfigPersister;
import com.alibaba.sdk.android.httpdns.config.PersistentItem;
import com.alibaba.sdk.android.httpdns.config.RegionServer;
import com.alibaba.sdk.android.httpdns.config.ServerConfig;
import com.alibaba.sdk.android.httpdns.constants.ServerConstants;
import com.alibaba.sdk.android.httpdns.utils.CommonUtil;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;

public class HttpDnsConfig implements PersistentItem {
    /***************************
     * 流程及功能开关
     ***************************/
    private boolean enabled;                                /* 是否启用HttpDNS解析，默认启用  */

    /**************************
     * params配置，可以被重置
     **************************/
    private final ServerConfig primaryConfig;               /* 主通道配置 */
    private final ServerConfig secondaryConfig;             /* 备通道配置 */
    private String scheme;                                  /* 请求使用http还是https的URL，默认为http */
    private String region;                                  /* 集群ID，默认为空 */
    private int timeout;                                    /* 超时时间 */
    private boolean paused;                                 /* 暂停HttpDNS解析 */

    /**************************
     * 内部变量
     **************************/
    private final Context context;                          /* 上下文 */
    /**
     * RegionServer built with this config; refreshPrimary copies from it and isRegionMatched
     * compares its region with ours.
     */
    private final RegionServer notifier;
    private final String accountId;                         /* 账号Id */
    private boolean blocked;                                /* 拒绝解析 */
    private boolean debug;                                  /* 本地调试开关 */
    private HttpDnsSettings.NetworkDetector networkDetector;      /* 网络探测插件，默认为空 */
    private final ConfigPersister persister;                /* 持久化接口 */
    protected ExecutorService ioExecutor;                   /* 线程池 */
    protected ExecutorService callbackExecutor;             /* 用于执行回调的线程池 */

    /**
     * Defaults: enabled, plain http, timeout 2000, not paused, blocked or debug, no network
     * detector, and fresh io and callback executors.
     */
    public HttpDnsConfig(Context context, String accountId) {
        this.enabled = true;
        this.primaryConfig = new ServerConfig(ServerConstants.ALITEDNS_MAIN_SERVER, Constants.DEFAULT_PORTS, ServerConstants.DEFAULT_MAIN_PORT, Constants.DEFAULT_PORTS, "");
        this.secondaryConfig = new ServerConfig(ServerConstants.ALITEDNS_BACKUP_SERVER, Constants.DEFAULT_PORTS, ServerConstants.DEFAULT_STANDBY_PORT, Constants.DEFAULT_PORTS, "");
        this.scheme = "http://";
        this.region = "";
        this.timeout = 2000;
        this.paused = false;
        this.blocked = false;
        this.debug = false;
        this.networkDetector = null;
        this.ioExecutor = ThreadUtil.createIoExecutor();
        this.callbackExecutor = ThreadUtil.createCallbackExecutor();

        this.context = context;
        this.accountId = accountId;
        this.notifier = new RegionServer(this);

        // Restore runs before the persister field is assigned, so any persist() triggered while
        // restoring sees a null persister and saves nothing.
        ConfigPersister persister = new ConfigPersister();
        persister.restore(context, this);
        this.persister = persister;
    }

    public int getTimeout() {
        return timeout;
    }

    public ServerConfig getPrimaryConfig() {
        return primaryConfig;
    }

    public String getScheme() {
        return scheme;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Compares every field except networkDetector, so two configs differing only in the detector
     * are equal; hashCode uses the same set of fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HttpDnsConfig prev = (HttpDnsConfig) o;
        return enabled == prev.enabled &&
                timeout == prev.timeout &&
                paused == prev.paused &&
                blocked == prev.blocked &&
                debug == prev.debug &&
                CommonUtil.equals(context, prev.context) &&
                CommonUtil.equals(primaryConfig, prev.primaryConfig) &&
                CommonUtil.equals(secondaryConfig, prev.secondaryConfig) &&
                CommonUtil.equals(notifier, prev.notifier) &&
                CommonUtil.equals(accountId, prev.accountId) &&
                CommonUtil.equals(scheme, prev.scheme) &&
                CommonUtil.equals(region, prev.region) &&
                CommonUtil.equals(persister, prev.persister) &&
                CommonUtil.equals(ioExecutor, prev.ioExecutor) &&
                CommonUtil.equals(callbackExecutor, prev.callbackExecutor);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{
            context, enabled,
            primaryConfig, secondaryConfig, notifier, accountId,
            scheme, region, timeout, paused, blocked, debug, persister,
            ioExecutor, callbackExecutor
        });
    }

    public Context getContext() {
        return context;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Resolution is allowed only when all three hold: enabled, not paused and not blocked.
     */
    public boolean isAvailable() {
        return enabled && !paused && !blocked;
    }

    public HttpDnsSettings.NetworkDetector getNetworkDetector() {
        return networkDetector;
    }

    public ExecutorService getIoExecutor() {
        return ioExecutor;
    }

    public ServerConfig getSecondaryConfig() {
        return secondaryConfig;
    }

    /**
     * Persists only on an actual change; setting the current value writes nothing. setTimeout
     * follows the same rule.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            persist();
        }
    }

    public RegionServer getNotifier() {
        return notifier;
    }

    public boolean isRegionMatched() {
        return CommonUtil.regionEquals(region, notifier.getRegion());
    }

    public String getAccountId() {
        return accountId;
    }

    public ExecutorService getCallbackExecutor() {
        return callbackExecutor;
    }

    public void persist() {
        ConfigPersister persister = this.persister;
        if (persister != null) {
            persister.save(this.context, this);
        }
    }

    public void setTimeout(int timeout) {
        if (this.timeout != timeout) {
            this.timeout = timeout;
            persist();
        }
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor) {
        editor.putBoolean("enable", enabled);
    }

    @Override
    public void readFrom(SharedPreferences sp) {
        enabled = sp.getBoolean("enable", true);
    }

    public void setNetworkDetector(HttpDnsSettings.NetworkDetector networkDetector) {
        this.networkDetector = networkDetector;
    }

    /**
     * Unlike the other setters, paused is not persisted, so a new config always starts unpaused.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Returns what updateFrom reports after copying the notifier's server data into the primary
     * config; the secondary config is not touched here.
     */
    public boolean refreshPrimary() {
        return primaryConfig.updateFrom(notifier);
    }

    /**
     * Returns true and persists only when the new region differs from the current one.
     */
    public boolean setRegion(String region) {
        if (!this.region.equals(region)){
            this.region = region;
            persist();
            return true;
        }
        return false;
    }

    public boolean setHttps(boolean enable) {
        String prevScheme = this.scheme;
        this.scheme = enable ? "https://" : "http://";

        if (!this.scheme.equals(prevScheme)) {
            persist();
        }

        return !this.scheme.equals(prevScheme);
    }

    public PersistentItem[] getObservers() {
        return new PersistentItem[] {
                this,
                notifier,
        };
    }
}
