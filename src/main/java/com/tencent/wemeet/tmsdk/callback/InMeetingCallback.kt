package com.tencent.wemeet.tmsdk.callback

/**
 * 会中模块回调
 */
abstract class InMeetingCallback {
    /**
     * The value -1 stands for an action result that carries no specific action type.
     */
    companion object {
        /**
         * 默认的ActionType
         */
        val ACTION_TYPE_DEFAULT = -1
    }

    /**
     * 操作结果回调
     * @param actionType 操作类型
     * @param code 错误码
     * @param msg 错误消息
     */
    open fun onActionResult(
        actionType: Int,
        code: Int,
        msg: String,
    ) {
    }

    /**
     * 离开会议回调
     * @param type 离开会议触发类型
     * @param code 错误码
     * @param msg 错误消息
     * @param meetingCode 会议号
     */
    abstract fun onLeaveMeeting(
        type: Int,
        code: Int,
        msg: String,
        meetingCode: String,
    )

    /***
     * 显示会议信息界面
     * @param meetingInfo 会议信息
     * @param retInfo
     */
    abstract fun onShowMeetingInfo(
        meetingInfo: String,
        retInfo: String,
    )

    /***
     * 显示会议的邀请界面
     * @param inviteInfo 邀请信息
     * @param retInfo
     */
    abstract fun onInviteMeeting(
        inviteInfo: String,
        retInfo: String,
    )

    /**
     * 画中画模式切换结果回调
     * @param code 错误码
     * @param msg 错误消息
     */
    abstract fun onSwitchPiPResult(
        code: Int,
        msg: String,
    )

    /**
     * 添加人员的回调
     * @param jsonParam JSON格式的参数
     */
    open fun onInviteUsers(jsonParam: String) {
    }

    /**
     * 字幕开关回调的通知
     * @param isOpen true字幕开关打开，false字幕开关关闭
     */
    open fun onCaptionSwitchChanged(isOpen: Boolean) {
    }

    /**
     * 字幕配置信息透传的通知
     * @param jsonInfo 字幕配置信息 json
     */
    open fun onCaptionSettingChanged(jsonInfo: String) {
    }

    /**
     * 查询组织通讯录自定义内容的通知
     * @param jsonData 查询组织通讯录自定义内容的通知
     */
    open fun onQueryCustomOrgInfo(jsonData: String) {
    }

    /**
     * 画中画模式切换通知
     * @param data 画中画模式的回调
     */
    open fun onPipModeChanged(data: String) {
    }
}
