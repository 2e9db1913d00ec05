/*
 * Routes keyboard and text-input events from a page to the text editor of a page core. The three
 * update events go through invokeOnTextEditor, which finds the page core by the webviewId in the
 * request and answers with apiOk after the update has run. showKeyboard, hideKeyboard and
 * getSelectedTextRange act on the activity or on the page currently shown instead.
 */
package com.syvonix.lib.applet.api.ui

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.getCurrentPage
import com.syvonix.lib.applet.main.host.runOnPageCore
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.page.SoftInputWorkaround
import org.json.JSONObject

internal class KeyboardApi(private val host: Host) : BaseApi(host.activity) {

    override fun apis(): Array<String> {
        return arrayOf(
            "hideKeyboard",
            "getSelectedTextRange",
            "updateInput",
            "showKeyboard",
            "updateNativeInput",
            "updateNativeTextArea"
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d("KeyboardModule", "invoke event=$event params=$param")
        // An event outside these six branches returns without ever calling the callback.
        when (event) {
            "updateInput" -> {
                invokeOnTextEditor(event, param, callback) {
                    // The whole request object, not one field of it, is passed on as a JSON
                    // string.
                    textEditorManager.updateInput(param.toString(), null)
                }
            }
            "updateNativeInput" -> {
                invokeOnTextEditor(event, param, callback) {
                    textEditorManager.updateNativeInput(param.toString(), null)
                }
            }
            "updateNativeTextArea" -> {
                invokeOnTextEditor(event, param, callback) {
                    textEditorManager.updateNativeTextArea(param.toString(), null)
                }
            }
            "showKeyboard" -> {
                showKeyboard()
                callback.onSuccess(null)
            }
            "hideKeyboard" -> {
                hideKeyboard(callback)
            }
            "getSelectedTextRange" -> {
                getSelectedTextRange(callback)
            }
        }
    }

    private fun getSelectedTextRange(callback: ICallback) {
        // A missing page or editor and a null selection all end in the same "no focused input"
        // failure.
        val range = host.getCurrentPage()?.pageCore?.textEditorManager?.getSelectionRange()
        if (range == null) {
            fail(callback, "no focused input")
            return
        }
        // The pair maps to start and end, so a range of (2, 5) answers {"start":2,"end":5}.
        val json = JSONObject()
            .put("start", range.first)
            .put("end", range.second)

        callback.onSuccess(json)
        return
    }

    private fun hideKeyboard(callback: ICallback) {
        // This uses the page shown, and reports success even when there is no page.
        host.getCurrentPage()?.pageCore?.textEditorManager?.hideKeyboard()
        callback.onSuccess(null)
    }

    /**
     * There is no callback here; the "showKeyboard" event answers the caller after this returns.
     */
    fun showKeyboard() {
        SoftInputWorkaround.showSoftInput(host.activity)
    }

    fun invokeOnTextEditor(
        event: String,
        param: JSONObject,
        callback: ICallback,
        func: PageCore.() -> Unit
    ) {
        // webviewId must be present and numeric, or getInt throws a JSONException. Success is sent
        // from inside the block right after func, so no answer is sent unless the block runs.
        host.runOnPageCore(param.getInt("webviewId")) {
            func.invoke(this)
            callback.onSuccess(apiOk(event))
        }
    }
}
