package com.tencent.wemeet.tmsdk.callback

/**
 * 会前模块回调: 快速会议，加入会议错误信息回调
 */

abstract class PreMeetingCallback {
    /**
     * The value -1 is the actionType passed when no specific action applies, as the onActionResult
     * doc states.
     */
    companion object {
        /**
         * 默认的ActionType
         */
        val ACTION_TYPE_DEFAULT = -1
    }

    /**
     * 操作结果回调
     * @param actionType 默认是-1
     * @param code 错误码
     */
    abstract fun onActionResult(
        actionType: Int,
        code: Int,
        msg: String,
    )

    /**
     * joinMeeting的回调
     */
    abstract fun onJoinMeeting(
        resultCode: Int,
        msg: String,
        meetingCode: String,
    )

    /**
     * 投屏结果的回调
     */
    abstract fun onShowScreenCastResult(
        code: Int,
        msg: String,
    )

    /**
     * 通讯录显示
     */
    open fun onShowAddressBook(
        userType: Int?,
        jsonData: String?,
    ) {
    }

    /**
     * 响铃邀请的相关回调
     * @param ringState 响铃状态
     * @param ringInfo 响铃信息
     */
    open fun onRingInvitationEvent(
        ringState: Int?,
        ringInfo: String?,
    ) {
    }
}
