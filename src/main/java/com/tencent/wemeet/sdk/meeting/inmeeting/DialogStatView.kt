/*
 * Bare view that adds no drawing or handlers of its own and only binds to the view model of type
 * 131 through the MVVM view interface.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView

class DialogStatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle), MVVMView<StatefulViewModel> {

    override val viewModelType: Int = 131
}
