/*
 * Activity whose layout is the virtual background preview unless another resource id is passed in,
 * and which asks the window to keep the soft keyboard hidden after base setup.
 */
package com.tencent.wemeet.module.mediaprocess.activity

import android.os.Bundle
import android.view.WindowManager

import com.tencent.wemeet.module.mediaprocess.R
import com.tencent.wemeet.sdk.base.BaseActivity

class PreviewScheduledBackgroundActivity(
    private val layoutId: Int = R.layout.wm_activity_virtual_background_preview
) : BaseActivity() {

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    override val layoutResId: Int get() = layoutId

}
