/*
 * Presents X5's file chooser parameters as the platform WebChromeClient.FileChooserParams, so that
 * WmWebChromeDelegate.onShowFileChooser needs only one signature. createIntent and every getter
 * call straight through to the wrapped X5 object on each call, with no caching and no mapping of
 * values.
 */
package com.tencent.wemeet.websdk.wmwebview

import android.content.Intent
import android.webkit.WebChromeClient

import com.tencent.smtt.sdk.WebChromeClient.FileChooserParams as X5FileChooserParams

/**
 * 把 X5 的 FileChooserParams 适配为系统的 FileChooserParams
 */
class X5FileChooserParamsAdapter(private val x5Params: X5FileChooserParams) : WebChromeClient.FileChooserParams() {

    override fun createIntent(): Intent {
        return x5Params.createIntent()
    }

    override fun getAcceptTypes(): Array<String> {
        return x5Params.getAcceptTypes()
    }

    override fun getFilenameHint(): String? {
        return x5Params.getFilenameHint()
    }

    override fun getMode(): Int {
        return x5Params.getMode()
    }

    override fun getTitle(): CharSequence? {
        return x5Params.getTitle()
    }

    override fun isCaptureEnabled(): Boolean {
        return x5Params.isCaptureEnabled()
    }
}
