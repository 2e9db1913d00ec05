/*
 * Controller used while a fragment has no container: both calls only write a log entry and change
 * nothing. One instance is shared by all BottomSheetFragment2 objects.
 */
package com.tencent.wemeet.sdk.base.widget.bottomsheet

import android.view.View
import androidx.annotation.IdRes
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class EmptyBottomSheetController : BottomSheetController {
    override fun setTargetViewId(@IdRes targetViewId: Int) {
        LoggerHolder.log(1, LogTag.DEFAULT.name, null, null, "unknown_file", "unknown_method", 0)
    }

    override fun attachTargetView(view: View) {
        LoggerHolder.log(1, LogTag.DEFAULT.name, null, null, "unknown_file", "unknown_method", 0)
    }
}
