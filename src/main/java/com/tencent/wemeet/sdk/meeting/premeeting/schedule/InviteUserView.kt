/*
 * A container view tied to a view model. Its onInviteeItems property callback keeps inviteeItems
 * as a copy of the latest list pushed by the model. InviteUserActivity reads that list when the
 * launch items have itemInNative set.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty

@WemeetModule(name = "app")
class InviteUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MVVMStatefulView {

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(233)

    val inviteeItems = ArrayList<Variant.Map>()

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    @VMProperty(name = 561200)
    fun onInviteeItems(data: Variant.List) {
        // Each push replaces the whole list instead of merging, so the list reflects only the
        // latest update.
        inviteeItems.clear()
        inviteeItems.addAll(InviteUserBaseFragment.copyAppUsers(data))
    }
}
