/*
 * Contract for pointing a sheet controller at its target view, by resource id or instance.
 */
package com.tencent.wemeet.sdk.base.widget.bottomsheet

import android.view.View
import androidx.annotation.IdRes

interface BottomSheetController {
    fun setTargetViewId(@IdRes targetViewId: Int)
    fun attachTargetView(targetView: View)
}
