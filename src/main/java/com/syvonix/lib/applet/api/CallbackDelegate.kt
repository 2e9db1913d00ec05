package com.syvonix.lib.applet.api

import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.ipc.ICommunicate
import org.json.JSONObject

/** Answers an API call with what the main process answers: its JSON result, a failure with its reason, or cancel. */
fun callbackDelegate(callback: ICallback): ICommunicate = object : ICommunicate.Stub() {
    override fun onSuccess(result: String?) {
        callback.onSuccess(if (result.isNullOrEmpty()) JSONObject() else JSONObject(result))
    }

    override fun onFailure(errCode: Int, errMsg: String?) {
        if (errMsg.isNullOrEmpty()) callback.onFail() else callback.onFail(apiMsg(errMsg))
    }

    override fun onCancel() {
        callback.onCancel()
    }
}
