/*
 * Groups an empty companion object with an enum whose single constant stores a receiver class-name
 * string.
 */
package com.tencent.wemeet.module.protocol

class LoginProtocol {
    companion object {}

    // 授权参数广播接收器类名
    enum class AuthParam(val receiverClassName: String) {
        BROADCAST("com.tencent.wemeet.sdk.meeting.premeeting.guestguide.GuestGuideActivity.AuthParamBroadcastReceiver"),
    }
}
