package com.tencent.wemeet.tmsdk.api

import com.tencent.wemeet.tmsdk.callback.MethodCallback
import com.tencent.wemeet.tmsdk.callback.PreMeetingCallback
import com.tencent.wemeet.tmsdk.data.JoinParams

/**
 * Pre-meeting operations shared by the pre-meeting service. Their results arrive on the
 * PreMeetingCallback set here.
 */
interface PreMeetingServiceCommon {
    /**
     * 设置会前管理的回调
     */
    fun setCallback(callback: PreMeetingCallback?)

    /**
     * 删除会前管理的回调
     */
    fun removeCallback()

    /**
     * 快速会议
     */
    fun quickMeeting()

    /**
     * 某设备投屏
     *  @param jsonParam JSON格式的投屏参数
     */
    fun startScreenCast(jsonParam: String)

    /**
     * 显示投屏界面
     */
    fun showScreenCastView()

    /**
     * 快速会议
     *  @param quickMeetingByJSONStr JSON格式的参数
     */
    fun quickMeetingByJSON(quickMeetingByJSONStr: String?)

    /**
     * 加入会议
     *  @param joinParams 入会参数
     */
    fun joinMeeting(joinParams: JoinParams?)

    /**
     * 加入会议
     * @param joinMeetingByJsonStr JSON格式的入会参数
     */
    fun joinMeetingByJSON(joinMeetingByJsonStr: String?)

    /**
     * 显示会议设置界面
     */
    fun showMeetingSettingView()

    /**
     * 显示某个ID的会议详情界面
     */
    fun showMeetingDetailView(meetingId: String, currentSubMeetingId: String, startTime: String, isHistory: Boolean)

    /**
     * 显示某个ID的历史会议详情界面
     */
    fun showMeetingDetailView(meetingId: String, currentSubMeetingId: String, startTime: String) {
        // The three-argument overload always opens the view as history, passing isHistory = true.
        showMeetingDetailView(meetingId, currentSubMeetingId, startTime, true)
    }

    /**
     * 显示某个ID的历史会议详情界面，开始时间缺省为"-1"
     */
    fun showMeetingDetailView(meetingId: String, currentSubMeetingId: String) {
        // The two-argument overload uses "-1" as the start time and also treats the meeting as
        // history.
        showMeetingDetailView(meetingId, currentSubMeetingId, "-1", true)
    }

    /**
     * 显示加入会议界面
     */
    fun showJoinMeetingView()

    /**
     * 预约会议
     * @param meetingType 会议类型
     */
    fun showScheduleMeetingView(meetingType: Int)

    /**
     * 显示历史会议
     */
    fun showHistoricalMeetingView()

    /**
     * 获取会议信息
     */
    fun queryMeetingInfo(param: String)

    /**
     * 会前页面
     * @param: style 显示哪些项
     */
    fun showPreMeetingView(vararg style: Int)

    /**
     * 是否启用响铃邀请界面
     * @param enable true：启用，false：禁用
     */
    fun enableRingInvitationView(enable: Boolean)

    /**
     * 处理响铃邀请
     * @param accept 是否接受邀请
     * @param inviteId 邀请ID
     * @param complete 处理结果回调
     */
    fun handleRingInvitation(accept: Boolean, inviteId: String, complete: MethodCallback)

    /**
     * 启用通讯录回调
     * @param enable true：启用，false：禁用
     * @param show
     */
    fun enableAddressBookCallback(enable: Boolean, show: Boolean)

}
