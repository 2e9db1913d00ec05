package com.tencent.wemeet.module.settings.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.settings.R
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

/**
 * Root of the vocal enhancement permission sheet. Agree and disagree go to the AI settings view
 * model (actions 46 and 47) and close the sheet; opening the policy link is reported as action 48.
 */
@WemeetModule(name = "settings")
class VocalEnhancementPermissionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMStatefulView {

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.ofApp(51)

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<TextView>(R.id.tvAgree).setOnThrottleClickListener {
            viewModel.handle(46)
            getActivity().finish()
        }
        findViewById<TextView>(R.id.tvDisagree).setOnThrottleClickListener {
            viewModel.handle(47)
            getActivity().finish()
        }
    }

    fun onPolicyOpened() {
        viewModel.handle(48)
    }
}
