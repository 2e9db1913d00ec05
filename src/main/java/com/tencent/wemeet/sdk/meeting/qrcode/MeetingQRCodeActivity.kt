/*
 * Activity whose layout comes from its constructor argument, defaulting to
 * wm_activity_meeting_qrcode, and which keeps a QqShare set after construction.
 */
package com.tencent.wemeet.sdk.meeting.qrcode

import android.content.Intent
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.sharing.impl.QqShare

class MeetingQRCodeActivity(private val layoutId: Int = R.layout.wm_activity_meeting_qrcode) : BaseActivity() {
    /**
     * Null until setSharingController runs; a later call replaces the earlier value.
     */
    private var sharingController: QqShare? = null

    fun setSharingController(sharingController: QqShare) {
        this.sharingController = sharingController
    }

    /**
     * Read through a getter, so it always returns the constructor's layoutId.
     */
    override val layoutResId: Int get() = layoutId

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
