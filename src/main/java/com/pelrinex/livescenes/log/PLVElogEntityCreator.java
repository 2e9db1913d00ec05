package com.pelrinex.livescenes.log;

import com.easefun.polyv.livescenes.config.PolyvLiveSDKClient;
import com.pelrinex.foundationsdk.log.elog.PLVElogHelper;
import com.pelrinex.foundationsdk.log.elog.logcode.PLVErrorCodeInfoBase;
import com.pelrinex.foundationsdk.model.log.PLVLogFileBase;

/**
 * Builds Elog entities from an event code looked up in a PLVErrorCodeInfoBase implementation.
 * Every factory returns null when the class has no entry for the code, so callers must check
 * before reporting.
 */
public class PLVElogEntityCreator {

    /**
     * 创建直播Elog实体类
     * @param clazz 模块消息信息实现类
     * @param code 事件code
     * @param extraMessage 拓展信息
     * @param <T> 泛型
     * @return Elog实体类
     */
    public static <T extends PLVErrorCodeInfoBase> PLVStatisticsBaseLive createLiveEntity(Class<T> clazz, int code, String extraMessage) {
        // This overload reads the user id from PolyvLiveSDKClient at call time.
        return createLiveEntity(clazz, code, extraMessage, PolyvLiveSDKClient.getInstance().getUserId());
    }

    /**
     * 创建点播Elog实体类
     * @param clazz 模块消息信息实现类
     * @param code 事件code
     * @param extraMessage 拓展信息
     * @param <T> 泛型
     * @return Elog实体类
     */
    public static <T extends PLVErrorCodeInfoBase> PLVStatisticsPlayback createPlaybackEntity(Class<T> clazz, int code, String extraMessage) {
        PLVErrorCodeInfoBase messageInfo = PLVElogHelper.getMessageInfo(clazz, code);
        if (messageInfo == null) {
            return null;
        }
        // extraMessage is appended after a newline and written back into messageInfo. For example,
        // "load failed" plus "timeout" becomes "load failed\ntimeout". A null extraMessage appends
        // the text null.
        messageInfo.setMessage(messageInfo.getMessage() + "\n" + extraMessage);
        // Playback entities without a caller-supplied log file wrap the message in a new
        // PLVLogFileBase.
        PLVStatisticsPlayback elog = new PLVStatisticsPlayback(new PLVLogFileBase(messageInfo.getMessage()));
        elog.setErrorCode(messageInfo.getCode());
        elog.setModule(messageInfo.createModuleName());
        elog.setEvent(messageInfo.createEventName());
        return elog;
    }

    /**
     * 创建直播Elog实体类
     * @param clazz 模块消息信息实现类
     * @param code 事件code
     * @param extraMessage 拓展信息
     * @param userId userId
     * @param <T> 泛型
     * @return Elog实体类
     */
    public static <T extends PLVErrorCodeInfoBase> PLVStatisticsBaseLive createLiveEntity(Class<T> clazz, int code, String extraMessage, String userId) {
        PLVErrorCodeInfoBase messageInfo = PLVElogHelper.getMessageInfo(clazz, code);
        if (messageInfo == null) {
            return null;
        }
        messageInfo.setMessage(messageInfo.getMessage() + "\n" + extraMessage);
        PLVStatisticsBaseLive elog = new PLVStatisticsBaseLive(new PLVLogFileBase(messageInfo.getMessage()));
        elog.setErrorCode(messageInfo.getCode());
        elog.setModule(messageInfo.createModuleName());
        elog.setEvent(messageInfo.createEventName());
        // PLVStatisticsBaseLive.addLogInfo also sets userId2 from PolyvLiveSDKClient, so whichever
        // of the two runs last decides the value.
        elog.setUserId2(userId);
        return elog;
    }

    /**
     * 创建点播Elog实体类
     * @param clazz 模块消息信息实现类
     * @param code 事件code
     * @param extraMessage 拓展信息
     * @param logFileBase logFileBase实现类
     * @param <T> 泛型
     * @return Elog实体类
     */
    public static <T extends PLVErrorCodeInfoBase> PLVStatisticsPlayback createPlaybackEntity(Class<T> clazz, int code, String extraMessage, PLVLogFileBase logFileBase) {
        PLVErrorCodeInfoBase messageInfo = PLVElogHelper.getMessageInfo(clazz, code);
        if (messageInfo == null) {
            return null;
        }
        messageInfo.setMessage(messageInfo.getMessage() + "\n" + extraMessage);
        // The caller's logFileBase is modified in place, with its information replaced by the
        // combined message. It must be non-null. When the code is missing, the early return leaves
        // it untouched.
        logFileBase.setInformation(messageInfo.getMessage());
        PLVStatisticsPlayback elog = new PLVStatisticsPlayback(logFileBase);
        elog.setErrorCode(messageInfo.getCode());
        elog.setModule(messageInfo.createModuleName());
        elog.setEvent(messageInfo.createEventName());
        return elog;
    }

    /**
     * 创建直播Elog实体类
     * @param clazz Elog信息实现类
     * @param code 事件code
     * @param extraMessage 拓展信息
     * @param logFileBase API返回信息
     * @param <T> 泛型
     * @return Elog实体类
     */
    public static <T extends PLVErrorCodeInfoBase> PLVStatisticsBaseLive createLiveEntity(Class<T> clazz, int code, String extraMessage, PLVLogFileBase logFileBase) {
        // This overload reads the user id from PolyvLiveSDKClient at call time.
        return createLiveEntity(clazz, code, extraMessage, logFileBase, PolyvLiveSDKClient.getInstance().getUserId());
    }

    /**
     * 创建直播Elog实体类
     * @param clazz Elog信息实现类
     * @param code 事件code
     * @param extraMessage 拓展信息
     * @param logFileBase API返回信息
     * @param userId userId
     * @param <T> 泛型
     * @return Elog实体类
     */
    public static <T extends PLVErrorCodeInfoBase> PLVStatisticsBaseLive createLiveEntity(Class<T> clazz, int code, String extraMessage, PLVLogFileBase logFileBase, String userId) {
        PLVErrorCodeInfoBase messageInfo = PLVElogHelper.getMessageInfo(clazz, code);
        if (messageInfo == null) {
            return null;
        }
        messageInfo.setMessage(messageInfo.getMessage() + "\n" + extraMessage);
        // The caller's logFileBase is modified in place and must be non-null. It is only touched
        // after the code lookup succeeds.
        logFileBase.setInformation(messageInfo.getMessage());
        PLVStatisticsBaseLive elog = new PLVStatisticsBaseLive(logFileBase);
        elog.setErrorCode(messageInfo.getCode());
        elog.setModule(messageInfo.createModuleName());
        elog.setEvent(messageInfo.createEventName());
        elog.setUserId2(userId);
        return elog;
    }

}
