/*
 * A WebinarAttendeeDialogView whose only change is a fixed view model type. It returns the same
 * value as WebinarAttendeeSearchItemView.
 */
package com.tencent.wemeet.module.member.view.webinar.search

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.module.member.view.WebinarAttendeeDialogView
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "member")
class WebinarAttendeeSearchDialogView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WebinarAttendeeDialogView(context, attrs, defStyleAttr) {

    override val viewModelType: Int
        get() {
            return 549381030
        }
}
