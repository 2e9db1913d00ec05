/*
 * Defines integer codes for proxy-auth messages: a set of event codes and a matching set of
 * call-function codes, each with a marker annotation.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.proxy_auth;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModelDefine {
    /**
     * SOURCE retention means the compiler discards these annotations, so they are absent at
     * runtime.
     */
    @Retention((RetentionPolicy.SOURCE))
    public @interface wemeetProxyAuthProxyAuthMessageEvent {}
    @Retention((RetentionPolicy.SOURCE))
    public @interface wemeetProxyAuthProxyAuthMessageCallFunc {}

    public static final int ProxyAuth_kEventProxyPasswordError = 0;
    public static final int ProxyAuth_kEventCanOpenVerifyWindow = 1;
    public static final int ProxyAuth_kEventProxyAuthUpdate = 2;
    /**
     * The codes jump from 2 to 6, so values 3 to 5 have no named constant.
     */
    public static final int ProxyAuth_kEventProxyStoped = 6;
    public static final int ProxyAuth_kEventRestart = 7;

    /**
     * Each call-function code equals the event code with the same suffix.
     */
    public static final int ProxyAuth_kCallFuncProxyPasswordError = 0;
    public static final int ProxyAuth_kCallFuncCanOpenVerifyWindow = 1;
    public static final int ProxyAuth_kCallFuncProxyAuthUpdate = 2;
    public static final int ProxyAuth_kCallFuncProxyStoped = 6;
    public static final int ProxyAuth_kCallFuncRestart = 7;

}
