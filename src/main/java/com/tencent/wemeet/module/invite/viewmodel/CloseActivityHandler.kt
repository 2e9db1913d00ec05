/*
 * Closes the hosting screen when the watched property changes. If the context is a BaseActivity,
 * the view model is detached and destroyed first, then finish() is called.
 */
package com.tencent.wemeet.module.invite.viewmodel

import android.content.Context
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.BaseActivity

class CloseActivityHandler(private val context: Context, private val viewModel: MeetingSharingViewModel) : StatefulViewModel.MapPropChangedHandler {
    override fun handlePropChanged(newValue: Variant.Map, oldValue: Variant.Map) {
        (context as? BaseActivity)?.apply {
            // Checking isFinishing keeps a repeated change from detaching the view model and
            // finishing twice.
            if (!isFinishing) {
                viewModel.thisMethodIsOnlyForLegacyCodeDetachedAndDestroy()
                finish()
            }
        }
    }
}
