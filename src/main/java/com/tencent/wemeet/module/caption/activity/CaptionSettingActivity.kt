/*
 * Shows the caption settings layout; the defaulted constructor lets Android create it with no
 * arguments.
 */
package com.tencent.wemeet.module.caption.activity

import com.tencent.wemeet.module.caption.R
import com.tencent.wemeet.sdk.base.BaseActivity

class CaptionSettingActivity(
    private val layoutId: Int = R.layout.wm_activity_caption_setting
): BaseActivity() {

    override val layoutResId: Int get() = layoutId

}
