/*
 * An AvatarView that, when a view model attaches, resets the avatar and also hides the corp icon
 * through clearAvatarAndCorpIcon.
 */
package com.tencent.wemeet.sdk.meeting

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.sdk.meeting.premeeting.profile.avatar.AvatarViewModel

class SelfAvatarWithoutCorpIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : AvatarView(context, attrs, style) {
    override fun onViewModelAttached(viewModel: AvatarViewModel) {
        super.onViewModelAttached(viewModel)
        clearAvatarAndCorpIcon()
    }
}
