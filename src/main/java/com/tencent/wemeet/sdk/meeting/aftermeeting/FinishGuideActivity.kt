/*
 * Activity whose only role is to give BaseActivity its layout resource, by default the finish
 * guide layout.
 */
package com.tencent.wemeet.sdk.meeting.aftermeeting

import androidx.annotation.LayoutRes
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.base.BaseActivity

class FinishGuideActivity(
        @LayoutRes private val layoutId: Int = R.layout.wm_activity_finishguide,
) : BaseActivity() {

    override val layoutResId: Int get() {
        return layoutId
    }
}
