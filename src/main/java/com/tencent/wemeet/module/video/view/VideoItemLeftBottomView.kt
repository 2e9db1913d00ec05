/*
 * The bottom-left overlay of a video item, which passes each view-model property it receives (user
 * info, full-screen flag, item level, window size) straight to the embedded name badge view. The
 * badge callback is installed when a view model attaches and cleared when it detaches, so the
 * badge only reports back while a view model is bound.
 */
package com.tencent.wemeet.module.video.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.video.binding.VideoItemLeftBottomBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty

@WemeetModule(name = "video")
class VideoItemLeftBottomView @JvmOverloads constructor(
context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {
    /**
     * Set in onFinishInflate; any property callback or attach before inflation would hit an
     * uninitialized binding.
     */
    lateinit var binding: VideoItemLeftBottomBinding
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = VideoItemLeftBottomBinding.bind(this)
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // A new NameBadgeListener wrapping this view is created on each attach.
        binding.nameBadgeMixView.setIndependentNameBadgeCallback(NameBadgeListener(this))
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        // Cleared on detach so the badge no longer calls into this view without a view model.
        binding.nameBadgeMixView.clearIndependentNameBadgeCallback()
    }

    @VMProperty(name = 826066)
    fun onUserInfoUpdate(userInfo: Variant.Map) {
        this.binding.nameBadgeMixView.setUserInfo(userInfo)
    }

    @VMProperty(name = 962172)
    fun onSetIsFullScreen(isFullScreen: Variant) {
        this.binding.nameBadgeMixView.setIsFullScreen(isFullScreen)
    }

    @VMProperty(name = 497908)
    fun onVideoItemLevelUpdate(videoItemLevel: Variant) {
        this.binding.nameBadgeMixView.setVideoItemLevel(videoItemLevel)
    }

    @VMProperty(name = 794426)
    fun onSetWindowSize(windowSize: Variant.Map) {
        this.binding.nameBadgeMixView.setWindowSize(windowSize)
    }

    /**
     * Computed on each read; always the same fixed type id.
     */
    override val viewModelType: Int get() = 1046352741
}
