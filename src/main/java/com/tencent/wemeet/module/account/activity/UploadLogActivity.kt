/*
 * Hosts the upload log screen; a back press first runs the base handling and then is passed to the
 * UploadLogView in the layout.
 */
package com.tencent.wemeet.module.account.activity

import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.module.account.view.UploadLogView
import com.tencent.wemeet.sdk.base.BaseActivity

class UploadLogActivity : BaseActivity() {
    override val layoutResId: Int get() = R.layout.wm_account_activity_upload_log

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super; the !! throws if the layout has no uploadLogView.
        findViewById<UploadLogView>(R.id.uploadLogView)!!.onBackPressed()
    }
}
