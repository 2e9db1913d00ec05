package com.tencent.wemeet.sdk.meeting.aftermeeting

/**
 *   BottomSheet 消失事件监听
 *
 */
interface BottomSheetDismissListener {

    /**
     *   BottomSheet 隐藏时回调
     */
    fun onDismiss()

    /**
     * Called on back press; nothing here ties it to the sheet's hidden state, unlike onDismiss.
     */
    fun onBackPressed()
}
