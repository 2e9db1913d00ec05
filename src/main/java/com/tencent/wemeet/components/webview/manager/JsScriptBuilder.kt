/*
 * Builds javascript: URL strings that call page functions: either a callback that receives a JSON
 * result envelope, or a plain call with literal arguments.
 */
package com.tencent.wemeet.components.webview.manager

import org.json.JSONObject

object JsScriptBuilder {
    fun ensureJsPrefix(s: String): String {
        // Adds the prefix unless the string already starts with it, so foo() becomes
        // javascript:foo().
        return if (s.indexOf("javascript:") != 0) "javascript:$s" else s
    }

    fun buildCallbackScript(callId: String, callback: String, success: Boolean, data: JSONObject = JSONObject()): String {
        val errCode: Int
        val errMsg: String
        if (success) {
            errCode = 1
            errMsg = "success"
        } else {
            errCode = 10001
            errMsg = "unknown fail"
        }
        val bridge = JSONObject()
        bridge.put("code", errCode)
        bridge.put("message", errMsg)
        bridge.put("callId", callId)
        bridge.put("data", data)
        // The envelope JSON is quoted as a string literal, so the callback receives a string it
        // must parse, not an object.
        return ensureJsPrefix("$callback(${JSONObject.quote(bridge.toString())})")
    }

    fun buildFunctionCall(func: String, vararg args: Any): String {
        val builder = StringBuilder()
        for (arg in args) {
            // Strings are quoted and other values are appended as text, so ("f", "a", 2) gives
            // javascript:f("a",2).
            val argStr = if (arg is String) JSONObject.quote(arg) else arg
            builder.append(argStr).append(",")
        }
        // Drops the trailing comma; with no args the builder is empty and this call throws.
        builder.deleteCharAt(builder.lastIndex)
        val prefix = if (!func.startsWith("javascript:")) "javascript:" else ""
        val script = "$prefix$func($builder)"
        builder.clear()
        return script
    }
}
