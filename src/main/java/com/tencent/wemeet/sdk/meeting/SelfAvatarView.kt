/*
 * An AvatarView that calls clearAvatar each time a view model attaches, after the parent has
 * applied any parked map, so the view model is reset.
 */
package com.tencent.wemeet.sdk.meeting

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.sdk.meeting.premeeting.profile.avatar.AvatarViewModel

class SelfAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : AvatarView(context, attrs, style) {
    override fun onViewModelAttached(viewModel: AvatarViewModel) {
        super.onViewModelAttached(viewModel)
        clearAvatar()
    }
}
