package com.tencent.wemeet.sdk.appcommon.define.resource.premeeting.account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 客户端定义的响应属性枚举
 */
@SuppressWarnings("JavadocLinkAsPlainText")
public class RProp {

    /**
     * 响应对象: LoginVm
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropLoginVmLoginVm {
    }

    /**
     * 登录协议串
     */
    public static final int LoginVm_kSchemeUrl = 440500;

    /** 
     * 查询授权信息 
     */
    public static final int LoginVm_kAuthInfo = 440501;


    /**
     * 响应对象: AuthorizeVm
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WRPropAuthorizeVmAuthorizeVm {
    }

    /**
     * 登录协议串
     */
    public static final int AuthorizeVm_kSchemeUrl = 441500;

    /** 
     * 登录 logo
     */
    public static final int AuthorizeVm_kLogoImagePath = 441501;

}
