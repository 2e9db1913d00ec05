/*
 * Listens for activity results for a UIWebViewActivity and logs each one. Only request code 2020
 * is acted on, by forwarding action 225 to the DevicePlugin handler; resultCode and data are not
 * passed on.
 */
package com.tencent.wemeet.components.webview.activity

import android.content.Intent
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class ActivityResultCallback(private val activity: UIWebViewActivity) : BaseActivity.ActivityResultListener {
    override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "$requestCode, $resultCode, $data", null, "unknown_file", "unknown_method", 0)
        when (requestCode) {
            2020 -> activity.handleExternalAction(
                "DevicePlugin",
                225
            )
        }
    }
}
