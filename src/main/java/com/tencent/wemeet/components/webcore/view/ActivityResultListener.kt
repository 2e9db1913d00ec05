/*
 * Forwards an activity result to the browser view as a DevicePlugin action, but only for request
 * code 2020; the result code and data are ignored.
 */
package com.tencent.wemeet.components.webcore.view

import android.content.Intent
import com.tencent.wemeet.sdk.base.BaseActivity

class ActivityResultListener(private val browserView: CommonBrowserView) :
    BaseActivity.ActivityResultListener {
    override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 2020) {
            browserView.handleExternalAction("DevicePlugin", 0xE1)
        }
    }
}
