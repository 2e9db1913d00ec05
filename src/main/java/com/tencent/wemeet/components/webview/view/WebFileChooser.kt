package com.tencent.wemeet.components.webview.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import com.tencent.wemeet.components.webview.activity.JsWebViewActivity
import com.tencent.wemeet.sdk.util.log.LogTag

/**
 * File chooser for a page's file input: opens the system picker for acceptType; the activity
 * hands the picked file (or null on cancel) back to callback (JsWebViewActivity.onActivityResult).
 */
class WebFileChooser(
    private val activity: JsWebViewActivity,
    private val callback: ValueCallback<Array<Uri>>,
    private val acceptType: String
) {
    fun show() {
        activity.setFileChooserCallback { uris -> callback.onReceiveValue(uris?.filterNotNull()?.toTypedArray()) }
        // "image/" and other bare prefixes stand for every subtype
        val type = when {
            acceptType.isEmpty() -> "*/*"
            acceptType.endsWith("/") -> "$acceptType*"
            else -> acceptType
        }
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            setType(type)
        }
        try {
            activity.startActivityForResult(intent, JsWebViewActivity.REQUEST_FILE_CHOOSE)
        } catch (e: ActivityNotFoundException) {
            LogTag.DEFAULT.w("no file chooser for $type")
            activity.setFileChooserCallback(null)
            callback.onReceiveValue(null)
        }
    }
}
