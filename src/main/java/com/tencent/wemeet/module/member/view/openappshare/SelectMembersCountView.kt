/*
 * Text view that shows the selected-count string exactly as the view model sends it, with no
 * formatting of its own.
 */
package com.tencent.wemeet.module.member.view.openappshare

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty

@WemeetModule(name = "member")
class SelectMembersCountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {

    @VMProperty(name = 323570953)
    fun handSelectedCountInfo(countInfo: String) {
        // Replaces the whole text on each call, so an empty string leaves the view blank.
        text = countInfo
    }

    override val viewModelType = 525868290


}
