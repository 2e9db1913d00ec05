/*
 * SaveCallback that relays each whiteboard save result, as a boolean, to the whiteboard view's
 * view model.
 */
package com.tencent.wemeet.module.screenshare.view.whiteboard

import com.tencent.tmboard.sdk.view.SaveCallback
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.log.LogTag

class WhiteBoardStateNotifierAlt(private val view: InMeetingWhiteBoardView) : SaveCallback {

    override fun onSaveResult(isSaved: Boolean) {
        LogTag.DEFAULT
        // view.post moves the view-model call onto the UI thread, after any work already queued
        // for the view.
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
