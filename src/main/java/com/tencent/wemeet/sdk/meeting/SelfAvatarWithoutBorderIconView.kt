/*
 * An AvatarView that resets through clearAvatar whenever a view model attaches, and loads custom
 * images with a config that has no border.
 */
package com.tencent.wemeet.sdk.meeting

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.sdk.base.widget.CircularImageConfig
import com.tencent.wemeet.sdk.meeting.premeeting.profile.avatar.AvatarViewModel

/**
 * 展示当前用户头像，不带边框
 */
class SelfAvatarWithoutBorderIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : AvatarView(context, attrs, style) {

    private val avatarConfigLazy = lazy { CircularImageConfig(hasBorder = false) }

    override fun onViewModelAttached(viewModel: AvatarViewModel) {
        super.onViewModelAttached(viewModel)
        clearAvatar()
    }

    /**
     * Replaces the parent's stored config with a lazily built borderless one, so setDefaultAvatar
     * also skips the border background.
     */
    override val avatarConfig get() = avatarConfigLazy.value
}
