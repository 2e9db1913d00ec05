/*
 * A member menu dialog view that forwards the chosen member's info map to its view model and keeps
 * that member's id. userInfo may be set before or after the view model attaches. The setter
 * forwards the map only when attached, and onViewModelAttached resends any map already stored, so
 * the map is delivered in either order.
 */
package com.tencent.wemeet.module.member.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "member")
class InMeetingMemberMenuDialogView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseMenuDialogView(context, attrs, defStyleAttr) {

    override val viewModelType: Int
        get() = 740634804

    override fun onViewModelAttached(vm: StatefulViewModel) {
        // Returns early without sending when no info is stored yet; the setter delivers it later.
        vm.handle(498723291, userInfo ?: return)
    }

    init {
        // The close image only sends an event; nothing in this view hides the dialog itself.
        binding.imgClose.setOnThrottleClickListener {
            getViewModel().handle(189153002)
        }
    }

    /**
     * Null when the map has no user_id or an empty one; it changes only on the attached path of
     * the setter.
     */
    var clickedId: String? = null

    override var userInfo: Variant.Map?
        get() {
            return super.userInfo
        }
        set(info) {
            // Stored before any checks, so a map set while detached is kept for
            // onViewModelAttached.
            super.userInfo = info
            if (isViewModelAttached() && info != null) {
                val viewModel = getViewModel()
                val userId = if (info.has("user_id")) info.getString("user_id") else ""
                // For example, a map without user_id gives "" and then null, while "u1" is kept as
                // "u1".
                clickedId = if (TextUtils.isEmpty(userId)) {
                    null
                } else {
                    userId
                }
                viewModel.handle(498723291, info)
            } else {
                // Reached when info is null or no view model is attached; the map is still stored
                // and clickedId keeps its previous value.
                LoggerHolder.log(6, LogTag.DEFAULT.name, "setUserInfo error, info is $info", null, "unknown_file", "unknown_method", 0)
            }
        }
}
