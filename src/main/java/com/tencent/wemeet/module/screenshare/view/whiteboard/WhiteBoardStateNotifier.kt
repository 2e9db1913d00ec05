/*
 * SaveCallback for the whiteboard that forwards each save result to the whiteboard view's view
 * model as a boolean.
 */
package com.tencent.wemeet.module.screenshare.view.whiteboard

import com.tencent.tmboard.sdk.view.SaveCallback
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.log.LogTag

/**
 * 白板操作状态监听者
 */
class WhiteBoardStateNotifier(private val view: InMeetingWhiteBoardView) : SaveCallback {
    override fun onSaveResult(isSaved: Boolean) {
        LogTag.DEFAULT
        // Posting onto the view's message queue means the view model is called on the UI thread,
        // whichever thread delivers the callback.
        view.post {
            sendBoardState(view, isSaved)
        }
    }

    companion object {
        private fun sendBoardState(view: InMeetingWhiteBoardView, isSaved: Boolean) {
            view.getViewModel().handle(
                187758377,
                Variant.ofBoolean(isSaved)
            )
        }
    }
}
