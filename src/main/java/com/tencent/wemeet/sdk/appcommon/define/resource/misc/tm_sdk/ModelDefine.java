/*
 * Event and call-function codes for TM SDK messages, each group under a source-only marker
 * annotation that checks nothing. Both groups use 0 to 3, so a code can only be read once its
 * direction is known.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.misc.tm_sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 客户端定义的 Native 侧的 JS 接口
 */
@SuppressWarnings({"unused", "JavadocLinkAsPlainText"})
public class ModelDefine {

    // Event 2 asks the SDK to show the address book while call function 2 is an invite, so equal
    // numbers in the two groups need not mean the same message.
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetTmSdkMessageEvent {
    }

    /**
     * 获取 SDKInMeetingConfig
     */
    public static final int TmSdkMessage_kEventGetSDKInMeetingConfig = 0;

    /**
     * FireEventShareLogsComplete
     */
    public static final int TmSdkMessage_kEventFireEventShareLogsComplete = 1;

    /**
     * 中台呼叫 SDK 显示通讯录
     */
    public static final int TmSdkMessage_kEventSDKShowAddressBook = 2;

    /**
     * 获取 Extension BundleId
     */
    public static final int TmSdkMessage_kEventGetExtensionBundleId = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetTmSdkMessageCallFunc {
    }

    /**
     * 获取 SDKInMeetingConfig
     */
    public static final int TmSdkMessage_kCallFuncGetSDKInMeetingConfig = 0;

    /**
     * FireEventShareLogsComplete
     */
    public static final int TmSdkMessage_kCallFuncFireEventShareLogsComplete = 1;

    /**
     * SDK 邀请用户
     */
    public static final int TmSdkMessage_kCallFuncSDKInviteUser = 2;

    /**
     * 获取 SDKExtension 的 BundleId
     */
    public static final int TmSdkMessage_kCallFuncGetExtensionBundleId = 3;

}
