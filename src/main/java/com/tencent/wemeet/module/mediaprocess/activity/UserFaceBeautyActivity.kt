package com.tencent.wemeet.module.mediaprocess.activity

import com.tencent.wemeet.sdk.base.BaseActivity

/**
 * Face-beauty settings page (wemeet://page/inmeeting/setting/facebeauty); its AI settings view
 * (AiSettingsView) is not in the build yet, so the page has no layout of its own.
 */
class UserFaceBeautyActivity : BaseActivity() {
    override val layoutResId: Int get() = 0
}
