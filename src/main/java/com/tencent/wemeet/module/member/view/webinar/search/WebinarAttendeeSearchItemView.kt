/*
 * Attendee row for search results. It reuses WebinarAttendeeItemView, returns a fixed view model
 * type (the same as the search dialog) and changes what happens when a panelist is selected.
 */
package com.tencent.wemeet.module.member.view.webinar.search

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.module.member.view.webinar.WebinarAttendeeItemView
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.WebinarMemberController

@WemeetModule(name = "member")
class WebinarAttendeeSearchItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WebinarAttendeeItemView(context, attrs, defStyleAttr) {

    override val viewModelType: Int
        get() {
            return 549381030
        }

    /**
     * Overrides the panelist-selected hook so that the selection calls the controller's
     * onRemovePermission with this row's Variant.
     */
    override fun onPanelistSelected(controller: WebinarMemberController, variant: Variant) {
        controller.onRemovePermission(variant)
    }
}
