package com.tencent.wemeet.tmsdk.api

import com.tencent.wemeet.tmsdk.callback.InMeetingCallback
import com.tencent.wemeet.tmsdk.callback.MethodCallback

/**
 * Calls that act on the meeting in progress. Their asynchronous results arrive on the
 * InMeetingCallback set here, or on the MethodCallback passed per call for captions.
 */
interface InMeetingService {

    /**
     * 设置会中回调
     */
    fun setCallback(callback: InMeetingCallback?)

    /**
     * Clears the in-meeting callback. Later in-meeting events then have no listener on this
     * service.
     */
    fun removeCallback()

    /**
     * 离开会议
     * @param endMeeting true：结束会议，false：离开会议
     */
    fun leaveMeeting(endMeeting: Boolean)

    /**
     * 切换画中画模式
     * @param isEnterPip  true：进入画中画模式，false：退出画中画模式
     */
    fun switchPIPModel(isEnterPip: Boolean)

    /**
     * 获取当前会议信息
     */
    fun getCurrentMeetingInfo(): String

    /**
     * 开启 / 关闭 字幕
     */
    fun switchCaption(open: Boolean, callback: MethodCallback)

    /**
     * 更新字幕设置, 设置由 JSON 序列化
     */
    fun updateCaptionSettings(jsonSetting: String, callback: MethodCallback)

    /**
     * 设置组织通讯录自定义内容
     */
    fun setCustomOrgInfo(jsonParam: String)

    /**
     * 通知会议内核开启 / 关闭拉取通讯录的自定义内容数据
     */
    fun enableCustomOrgInfo(enable: Boolean)

    /**
     * 获取分享信息
     */
    fun getScreenShareInfo(): String

    /**
     * 启用会议插件的邀请入会回调
     * @param enable  true：启用，false：禁用
     * @param show
     */
    fun enableInviteCallback(enable: Boolean, show: Boolean)

    /**
     * 启用会议插件的邀请成员回调
     * @param enable  true：启用，false：禁用
     * @param show
     */
    fun enableInviteUsersCallback(enable: Boolean, show: Boolean)

    /**
     * 启用会议插件的会议详情查看回调
     * @param enable  true：启用，false：禁用
     * @param show
     */
    fun enableMeetingInfoCallback(enable: Boolean, show: Boolean)

}
