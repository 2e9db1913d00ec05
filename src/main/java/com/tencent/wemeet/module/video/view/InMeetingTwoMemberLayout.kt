/*
 * Hosts the two-member video layout: it binds its child view after inflation and passes the
 * big-view user map from the view model to that child. setBigView stores the map and binds it only
 * once the child's view model is attached. addBigViewTo and dispatchDefaultEvent either read the
 * stored map or forward a fixed event to the view model. onFinishInflate must run before
 * setBigView or inMeetingSpeakerView, because both read the lateinit binding, and reading it
 * earlier throws.
 */
package com.tencent.wemeet.module.video.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.wemeet.module.video.binding.VideoLayoutBinding
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "video")
class InMeetingTwoMemberLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), SpeakerContainerView, MVVMView<StatefulViewModel> {

    override val viewModelType = 636421199

    private lateinit var binding: VideoLayoutBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = VideoLayoutBinding.bind(this)
        binding.bigSmallView.setIsTwoVideoMode(true)
    }

    private var bigView: Variant.Map? = null

    @VMProperty(name = 773609135)
    fun setBigView(bigView: Variant.Map) {
        this.bigView = bigView.copy()
        runOnAttach(binding.bigSmallView) {
            // The block reads the field again instead of the parameter, so a posted retry binds
            // the latest map set by then.
            val value1 = this.bigView ?: return@runOnAttach
            binding.bigSmallView.bindUser(value1)
        }
    }

    fun addBigViewTo(l: Variant.List) {
        // Adds nothing while no big view has been set.
        val m = bigView ?: return
        l.add(m)
    }

    fun dispatchDefaultEvent() {
        viewModel.handle(67976258)
    }

    override val inMeetingSpeakerView: InMeetingVideosSpeakerView get() {
        return binding.bigSmallView
    }

    // Runs the block once the view model is attached; retries a single time after a post.
    private fun runOnAttach(view: MVVMView<*>, isRetry: Boolean = false, block: () -> Unit) {
        if (view.isViewModelAttached()) {
            block()
            return
        }
        // The posted call passes isRetry as true, so there is at most one post per call.
        if (!isRetry) {
            AppContextHolder.post { runOnAttach(view, true, block) }
            return
        }
        // The block is dropped here, so the child keeps its previous user until setBigView is
        // called again.
        LoggerHolder.log(3, LogTag.DEFAULT.name, "$view is not attached even after post, abort", null, "unknown_file", "unknown_method", 0)
    }

}
