/*
 * An avatar view whose circular image has a 1 dp border, white by default, that setBorderColor can
 * recolour. Attaching a view model is passed straight through to AvatarView's handler.
 */
package com.tencent.wemeet.sdk.meeting

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorRes
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.base.widget.CircularImageConfig
import com.tencent.wemeet.sdk.meeting.premeeting.profile.avatar.AvatarViewModel
import com.tencent.wemeet.sdk.util.DensityUtil

class AvatarBorderView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : AvatarView(context, attributeSet, defStyleAttr) {

    /**
     * Lazy, so the config is created once on first access. setBorderColor then changes that same
     * instance.
     */
    override val avatarConfig: CircularImageConfig by lazy {
        CircularImageConfig(true, DensityUtil.dpToPx(1f).toFloat(), R.color.wm_white)
    }

    fun setBorderColor(@ColorRes color: Int) {
        avatarConfig.borderColor = color
    }

    override fun onViewModelAttached(vm: AvatarViewModel) {
        bindAttachedViewModel(vm)
    }

    /**
     * Lets the override reach the superclass handler through super.
     */
    private fun bindAttachedViewModel(viewModel: AvatarViewModel) {
        super.onViewModelAttached(viewModel)
    }

}
