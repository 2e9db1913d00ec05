/*
 * Reports the outcome of a share started from a web page back to that page, then closes the
 * activity. Both outcomes build a JavaScript callback script for callId and sessionId with a
 * bizCode/bizMessage payload and pass it to the share view's view model. A finished share sends
 * code 0 with an empty message; an error sends its own code and message.
 */
package com.tencent.wemeet.module.invite.activity

import androidx.appcompat.app.AppCompatActivity
import com.tencent.wemeet.components.webview.manager.JsScriptBuilder
import com.tencent.wemeet.module.invite.factory.JsShareTool
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import org.json.JSONObject

internal class ShareResultHandler(
    private val callId: String,
    private val sessionId: String,
    private val activity: AppCompatActivity,
    private val shareView: MeetingShareView
) : JsShareTool.ShareListener {
    override fun onFinished() {
        sendShareResult(callId, sessionId, true)
        activity.finish()
    }

    override fun onError(code: Int, message: String) {
        sendShareResult(callId, sessionId, false, code, message)
        activity.finish()
    }

    /**
     * The JSON payload always carries both keys, so the page receives bizCode and bizMessage even
     * on success.
     */
    private fun sendShareResult(
        callId: String,
        sessionId: String,
        success: Boolean,
        code: Int = 0,
        message: String = ""
    ) {
        val notifyData = JSONObject()
        notifyData.put("bizCode", code)
        notifyData.put("bizMessage", message)
        val data = JsScriptBuilder.buildCallbackScript(
            callId,
            sessionId,
            success,
            notifyData
        )
        val createData = Variant.ofMap(
            "js" to data,
            "callId" to callId,
            "shareFrom" to 4
        )
        // When no view model is attached, the result is not delivered, but the caller still
        // finishes the activity.
        if (shareView.isViewModelAttached()) {
            shareView.viewModel.handle(
                444254214,
                createData
            )
        }
    }
}
