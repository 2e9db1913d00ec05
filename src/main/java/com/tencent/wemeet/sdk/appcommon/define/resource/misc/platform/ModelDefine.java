package com.tencent.wemeet.sdk.appcommon.define.resource.misc.platform;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 客户端定义的 Native 侧的 JS 接口
 */
@SuppressWarnings({"unused", "JavadocLinkAsPlainText"})
public class ModelDefine {

    /**
     * 事件类型: Assistant_eventType
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAssistantEvent {
    }

    /**
     * 事件值: Service 消息状态通知
     */
    public static final int Assistant_kEventServiceNotify = 0;

    /**
     * 事件值: Service 事件上报
     */
    public static final int Assistant_kEventResponseNotify = 1;

    /**
     * 事件值: OL 插件上报消息
     */
    public static final int Assistant_kEventOutlookAddinCommand = 2;

    /**
     * 功能类型: Assistant_callFuncType
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetAssistantCallFunc {
    }

    /**
     * 功能值: 拉起 Service 进程
     */
    public static final int Assistant_kCallFuncStartAssistant = 0;

    /**
     * 功能值: 通知 Service 进程退出
     */
    public static final int Assistant_kCallFuncStopAssistant = 1;

    /**
     * 功能值: 查询 Service 进程启动状态
     */
    public static final int Assistant_kCallFuncIsServiceStart = 2;

    /**
     * 功能值: 执行磁盘扫描
     */
    public static final int Assistant_kCallFuncDiskScan = 3;

    /**
     * 功能值: 执行磁盘清理
     */
    public static final int Assistant_kCallFuncDiskClean = 4;

    /**
     * 功能值: 发送 OL 插件消息
     */
    public static final int Assistant_kCallFuncSendOutlookAddinCommand = 5;

    /**
     * 事件类型: HomeTab_eventType
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetHomeTabHomeTabEvent {
    }

    /**
     * 事件值: 显示主页 tab
     */
    public static final int HomeTab_kEventShowHomeTab = 0;

    /**
     * 功能类型: HomeTab_callFuncType
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetHomeTabHomeTabCallFunc {
    }

    /**
     * 功能值: 显示主页 tab
     */
    public static final int HomeTab_kCallFuncShowHomeTab = 0;

}
