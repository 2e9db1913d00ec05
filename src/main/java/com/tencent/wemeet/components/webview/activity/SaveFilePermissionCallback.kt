/*
 * When the permission is granted, calls saveFileToSdcardDownload for filePath inside a coroutine
 * launched on MainImmediateScope. A denial is only logged.
 */
package com.tencent.wemeet.components.webview.activity

import android.annotation.SuppressLint
import com.tencent.wemeet.sdk.appcommon.MainImmediateScope
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.launch

class SaveFilePermissionCallback(
    private val activity: UIWebViewActivity,
    private val filePath: String,
) :
    BaseActivity.PermissionCallback {

    @SuppressLint("SdCardPath")
    override fun onPermissionGranted(isGrantedNow: Boolean) {
        // A new scope object is created for each grant and is not stored, so nothing here keeps or
        // cancels the launched job.
        MainImmediateScope().launch {
            activity.saveFileToSdcardDownload(filePath)
        }
    }

    override fun onPermissionDenied(permission: String) {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "save file permission onDenied", null, "unknown_file", "unknown_method", 0)
    }
}
