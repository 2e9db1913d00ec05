/*
 * Groups integer constants for call ringing states and for choosing a UI style.
 */
package com.tencent.wemeet.tmsdk.data.constant

object PreMeeting {

    /**
     * Ring states run from 1 to 7, so 0 never matches any of them.
     */
    object RingState {
        const val TMSDKRingStateRinging = 1 //需要响铃，呼叫中
        const val TMSDKRingStateCancelled = 2 //取消，需要关闭铃声。
        const val TMSDKRingStateTimeout = 3 //超时，需要关闭铃声。显示超时弹窗
        const val TMSDKRingStateAccepted = 4 //被接受，需要关闭铃声。显示接受弹窗
        const val TMSDKRingStateDecline = 5 //被拒绝,关闭铃声，无需处理UI
        const val TMSDKRingStateAcceptedByAnotherClient = 6 //被另外一个端接受了，关闭铃声，需要通知回呼UI
        const val TMSDKRingStateDeclineByAnotherClient = 7 //被另外一个端拒绝了，关闭铃声，无需处理UI
    }

    object UIStyle {
        const val CLASSIC = 0 //经典版，即原有UI
        const val TABS = 1  //三个tabs的版本

    }

}
