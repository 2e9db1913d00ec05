/*
 * Renders a small rounded tile that shows either a GL video surface or an avatar for one
 * participant, driven by the Variant map passed to applyUserInfo. That method records whether
 * video is visible, toggles the avatar, loading and phone-call cover views, and then resizes the
 * tile. The same flag picks the video or audio dimensions again when the configuration changes.
 * The binding is created in onFinishInflate, so no other override may run before inflation
 * completes.
 */
package com.tencent.wemeet.module.video.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import com.tencent.wemeet.module.video.R
import com.tencent.wemeet.module.video.binding.SmallVideoBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.DimenUtils

@WemeetModule(name = "video")
class SmallVideoView(ctx: Context, attrs: AttributeSet) : BaseVideoView(ctx, attrs) {
    private lateinit var binding: SmallVideoBinding
    /**
     * Set by applyUserInfo and read by updateLayoutSize, so it must be assigned before the size is
     * recomputed.
     */
    private var isVideoVisible: Boolean = false

    override fun getViewItemType(): Int {
        return 3
    }

    override fun applyMirror(mirrored: Boolean) {
        binding.singleVideoViewWrapper.setMirrored(mirrored)
    }

    override fun applyUserInfo(map: Variant.Map) {
        isVideoVisible = map.getBoolean("video_visible")
        if (isVideoVisible) {
            binding.ivAvatar.visibility = View.GONE
            binding.loadingProgress.visibility = if (map.getBoolean("loading")) View.VISIBLE else View.GONE
            if (map.getBoolean("video_stream")) {
                val viewId = map.getString("stream_id")
                val glSingleVideoView = binding.singleVideoViewWrapper.getGLSingleVideoView()
                // Rebinds only when the stream id differs, so repeated updates for the same stream
                // leave the current surface untouched.
                if (glSingleVideoView.getViewId() != viewId) {
                    LoggerHolder.log(6, LogTag.DEFAULT.name, "view_id_ ${glSingleVideoView.hashCode()} $viewId", null, "unknown_file", "unknown_method", 0)
                    glSingleVideoView.setViewId(viewId)
                    glSingleVideoView.contentDescription = viewId
                }
            }
        } else {
            binding.ivAvatar.visibility = View.VISIBLE
            binding.ivAvatar.setAvatar(map)
            binding.ivAvatar.invalidate()
            val glSingleVideoViewMayNull = binding.singleVideoViewWrapper.getGLSingleVideoViewMayNull()
            LoggerHolder.log(6, LogTag.DEFAULT.name, "view_id_ ${glSingleVideoViewMayNull?.hashCode()} ${glSingleVideoViewMayNull?.getViewId()}", null, "unknown_file", "unknown_method", 0)
            // Without video the GL surface is destroyed instead of hidden, which is why the log
            // above reads it through the nullable getter.
            binding.singleVideoViewWrapper.destroyGLSingleVideoView()
            binding.loadingProgress.visibility = View.GONE
        }
        binding.avatarCover.visibility = if (map.getBoolean("is_phone_calling")) View.VISIBLE else View.GONE
        // Runs after isVideoVisible is updated, so the tile switches between the video and audio
        // dimensions within the same call.
        updateLayoutSize()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "SmallItemChanged $map", null, "unknown_file", "unknown_method", 0)
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SmallVideoBinding.bind(this)
        val radius = DimenUtils.dpToPxByAppContext(4)
        // Clips the whole tile, children included, to a rectangle with a 4dp corner radius.
        this.outlineProvider = RoundRectOutlineProvider(radius)
        this.clipToOutline = true
    }

    public override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Dimension resources can differ per configuration, so the size is read again for the new
        // one.
        updateLayoutSize()
    }

    private fun updateLayoutSize() {
        // Returns without any change while the view has no layout params, for example before it is
        // added to a parent.
        val layoutParams = this.layoutParams ?: return
        val resources = this.resources
        if (isVideoVisible) {
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.wm_in_meeting_small_video_width)
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.wm_in_meeting_small_video_height)
        } else {
            layoutParams.width = resources.getDimensionPixelSize(R.dimen.wm_in_meeting_small_audio_width)
            layoutParams.height = resources.getDimensionPixelSize(R.dimen.wm_in_meeting_small_audio_height)
        }
    }

    override fun onScreenPauseChanged(visible: Boolean, text: String) {
        // The text is written even when the mask is hidden; only the mask's visibility and
        // background colour follow the flag.
        binding.pauseText.text = text
        binding.pauseMask.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            binding.pauseMask.setBackgroundColor(resources.getColor(R.color.wm_in_meeting_screen_pause_mask_bg))
        } else {
            binding.pauseMask.setBackgroundColor(resources.getColor(R.color.wm_in_meeting_screen_pause_default_mask_bg))
        }
    }

    override fun onDestroy() {
        binding.singleVideoViewWrapper.destroyGLSingleVideoView()
    }
}
