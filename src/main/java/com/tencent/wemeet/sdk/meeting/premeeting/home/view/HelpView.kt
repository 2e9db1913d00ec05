/*
 * Help screen container bound to view model type 6. Once its XML children are inflated, it sets
 * the header's title and back icon.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.base.widget.HeaderView

@WemeetModule(
    name = "app"
)
class HelpView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), MVVMView<StatefulViewModel> {

    override val viewModelType: Int
        get() = 6

    /**
     * Header setup waits for onFinishInflate because headerView is an XML child and does not exist
     * yet when the constructor runs.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<HeaderView>(R.id.headerView).apply {
            setMiddleText(R.string.wm_profile_about_help)
            setLeftImage(R.drawable.wm_back_normal, R.string.wm_abt_common_back)
        }
    }
}
