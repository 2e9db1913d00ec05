/*
 * Provides a navigation bar layout bound to view model metadata 13. It turns every child inflated
 * from XML into an equal-weight tab. When the view model pushes an action error, it shows that
 * error's message as a toast.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMViewGroup
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.uikit.toast.WmToast

@WemeetModule("app")
class HomeNavigationView : LinearLayout, View.OnClickListener,
    MVVMViewGroup<HomeNavigationView>, MVVMStatefulView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata(13)

    /**
     * Runs for children declared in XML. Each child gets the fixed tab width, the parent's full
     * height and weight 1, so any spare space is split evenly among the tabs.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return super.generateLayoutParams(attrs).apply {
            width = resources.getDimensionPixelOffset(R.dimen.wm_home_navigation_tab_width)
            height = LayoutParams.MATCH_PARENT
            weight = 1f
        }
    }

    @VMProperty(480603)
    fun handleActionError(newValue: Variant.Map) {
        // If the "param" map or its "error_msg" string is missing, the method returns without a
        // toast.
        val errorMsg = newValue.getMap("param")?.getString("error_msg")
            ?: return
        // Uses the current activity when one exists and otherwise falls back to the application
        // context.
        WmToast.make(AppContextHolder.currentActivity() ?: AppContextHolder.appContext, errorMsg, 0).show()
    }

    override fun onClick(view: View) {
    }
}
