/*
 * A grid tile that shows one member either as a live video surface or as an avatar, driven by a
 * Variant.Map of member state. onFinishInflate binds the layout and attaches AutoScaleListener, so
 * it must run before any method that touches binding. applyUserInfo switches between video and
 * avatar, sets the stream id, and sets the loading, phone-calling and border state.
 * updateMemberInfoVisibility then runs last and can hide overlays. The name badge is positioned
 * after its own layout pass.
 */
package com.tencent.wemeet.module.video.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.tencent.wemeet.module.video.R
import com.tencent.wemeet.module.video.binding.VideoTileItemBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.visible

@WemeetModule(name = "video")
internal class VideoTileItemView(context: Context, attributeSet: AttributeSet) :
    BaseVideoView(context, attributeSet) {

    /**
     * lateinit, so any access before onFinishInflate throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: VideoTileItemBinding

    override fun getViewItemType(): Int = 1

    /**
     * Set only by applyUserInfo from "video_visible".
     */
    var isVideo = false

    override fun onDestroy() {
        binding.singleVideoView.setViewId("")
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = VideoTileItemBinding.bind(this)
        AutoScaleListener.attachTo(binding.singleVideoView)
        binding.singleVideoView.setBackgroundColor(resources.getColor(R.color.wm_in_meeting_video_view_bg_color_user_camera))
    }

    private fun updateMemberInfoVisibility(user: Variant.Map) {
        // This method only hides views. A false flag leaves the visibilities that applyUserInfo
        // set earlier unchanged, so it must run after those steps or they would undo the hiding.
        val hide = user.getBoolean("hide_member_user_info")
        if (hide) {
            binding.activatedBorder.visibility = GONE
            binding.phoneCallingText.visibility = GONE
            binding.avatarCover.visibility = GONE
        }
    }

    override fun applyMirror(mirrored: Boolean) {
        binding.singleVideoView.setVideoViewMirrored(mirrored)
    }

    override fun onNameBadgeShown(nameBadgeLeft: Int, videoHeight: Int, user: Variant.Map) {
        binding.nameBadge.visible = true
        binding.nameBadge.setUserInfo(user)
        // Posted so that nameBadge.height has been measured after the badge became visible. For
        // example, with a tile height of 600, videoHeight 100 and badge height 40, the top margin
        // is 460, which puts the badge's bottom 100px above the tile's bottom.
        binding.nameBadge.post {
            val params = binding.nameBadge.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                nameBadgeLeft,
                height - videoHeight - binding.nameBadge.height,
                params.rightMargin,
                params.bottomMargin
            )
            binding.nameBadge.requestLayout()
        }
    }

    override fun onNameBadgeHidden() {
        binding.nameBadge.visible = false
    }

    override fun applyUserInfo(user: Variant.Map) {
        isVideo = user.getBoolean("video_visible")

        binding.audienceAvatar.visibility = if (isVideo) GONE else View.VISIBLE
        binding.singleVideoView.visibility = if (isVideo) View.VISIBLE else GONE

        // A stream id is used only when "video_stream" is true. Otherwise the view id is cleared.
        val viewId = if (user.getBoolean("video_stream")) user.getString("stream_id") else ""
        binding.singleVideoView.setViewId(viewId)
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "isVideo = $isVideo, view_id_ ${binding.singleVideoView.hashCode()} ${binding.singleVideoView.viewId}",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        // Reads the id back from the view, so the description matches what the view actually
        // holds.
        binding.singleVideoView.contentDescription = binding.singleVideoView.viewId

        // A transparent tile lets the video show through. In the avatar case the tile gets a dark
        // fill and the avatar is loaded.
        if (isVideo) {
            setBackgroundColor(Color.TRANSPARENT)
        } else {
            setBackgroundColor(ContextCompat.getColor(context, R.color.wm_bg_dark))
            binding.audienceAvatar.setAvatar(user)
        }

        val isLoading = user.getBoolean("loading")
        binding.loadingProgress.visibility = if (isLoading) View.VISIBLE else View.GONE

        val isPhoneCalling = user.getBoolean("is_phone_calling")
        binding.phoneCallingText.visibility = if (isPhoneCalling) View.VISIBLE else View.GONE
        binding.phoneCallingText.text = if (isPhoneCalling) user.getString("phone_calling_text") else ""
        // The avatar cover follows the phone-calling state, so it appears together with the
        // calling text.
        binding.avatarCover.visibility = if (isPhoneCalling) View.VISIBLE else GONE

        binding.activatedBorder.applyVariantConfig(user)
        updateMemberInfoVisibility(user)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "TileItemChanged $user", null, "unknown_file", "unknown_method", 0)
    }
}
