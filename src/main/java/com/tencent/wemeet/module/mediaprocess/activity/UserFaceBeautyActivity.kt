package com.tencent.wemeet.module.mediaprocess.activity

import com.tencent.wemeet.module.mediaprocess.R
import com.tencent.wemeet.sdk.base.BaseActivity

/**
 * Face-beauty settings page (wemeet://page/inmeeting/setting/facebeauty): its layout is the AI
 * settings view (AiSettingsView), which attaches itself here once inflated.
 */
class UserFaceBeautyActivity : BaseActivity() {
    override val layoutResId: Int get() = R.layout.wm_activity_user_face_beauty

    var aiSettingsView: AiSettingsView? = null
        private set

    fun attachAiSettingsView(view: AiSettingsView) {
        aiSettingsView = view
    }
}
