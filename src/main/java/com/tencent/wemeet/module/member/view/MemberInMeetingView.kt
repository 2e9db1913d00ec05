/*
 * Lays out the in-meeting user list tab: a ConstraintLayout that inflates its content when built
 * and exposes it through binding.
 */
package com.tencent.wemeet.module.member.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.member.binding.UserListInMeetingTabBinding
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "member")
class MemberInMeetingView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, style: Int = 0
) : ConstraintLayout(context, attributeSet, style) {
    /**
     * Inflated and attached to this view during construction, so the child views exist before any
     * caller reads binding.
     */
    val binding = UserListInMeetingTabBinding.inflate(LayoutInflater.from(context), this, true)
}
