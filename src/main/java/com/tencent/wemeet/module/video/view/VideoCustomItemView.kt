/*
 * Draws one participant tile in a custom layout, switching between a video surface and an audience
 * avatar and overlaying loading, phone-call, name-badge and leave-meeting views. The size comes
 * from setVideoItem or onRectChanged, which store width and height, replay the stored user through
 * setUser and then scale the avatar icons in applyViewSize. applyUserInfo maps the Variant fields
 * onto the child views. onStateChange hides the whole item for state 1 and otherwise recomputes
 * which overlays show. The binding is created in onFinishInflate and must exist before any of
 * these run.
 */
package com.tencent.wemeet.module.video.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.tencent.wemeet.module.video.R
import com.tencent.wemeet.module.video.binding.CustomItemBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.util.log.logInfo
import com.tencent.wemeet.sdk.view.visible
import kotlin.math.min

@WemeetModule(name = "video")
class VideoCustomItemView(ctx: Context, attrs: AttributeSet) : BaseVideoView(ctx, attrs) {
    private lateinit var binding: CustomItemBinding
    private var width: Int = 0
    private var height: Int = 0
    private var user: Variant? = null
    /**
     * Holds the last size seen as "width:height"; a differing key marks the size as changed.
     */
    private var lastSizeKey: String = ""
    private var sizeChanged = true
    private var isVideoVisible: Boolean = false
    private var state: Int = 2
    var mUserId: String = ""
    var mStreamId: String = ""

    private fun applyViewSize() {
        val sizeKey = "$width:$height"
        if (sizeKey != lastSizeKey) {
            lastSizeKey = sizeKey
            sizeChanged = true
        }
        if (!sizeChanged) return

        // Icons scale with the tile, capped at 50dp once the tile exceeds 66dp
        val minLength = min(height, width)
        // Example: a 60px short side gives 45px icons and an avatar text size of about 12.9; any
        // short side over dp2px(66) uses dp2px(50) instead.
        var iconSize = (minLength * 0.76F).toInt()
        if (minLength > DensityUtil.dp2px(
                66.0f
            )
        ) {
            iconSize = DensityUtil.dp2px(50.0f)
        }

        binding.ivAudienceAvatar.layoutParams.width = iconSize
        binding.ivAudienceAvatar.layoutParams.height = iconSize
        binding.inMeetingVideoAvatarCover.layoutParams.width = iconSize
        binding.inMeetingVideoAvatarCover.layoutParams.height = iconSize
        binding.ivAudienceAvatar.setDefaultTextSize(iconSize / 3.5F)
        // Both the icons and the leave text depend on the size, so the leave text is recomputed
        // here too.
        updateVisibility()
    }

    private fun updateVisibility() {
        val minLength = min(height, width)
        // Tiles of at most 66dp are too small for the empty description
        val iconVisibility = minLength in 0..DensityUtil.dp2px(66f)
        // Example: in state 3, a tile whose short side is 200px shows the text only if 200 exceeds
        // dp2px(66); in any other state the text is hidden.
        binding.tvLeaveMeeting.visible = state == 3 && !iconVisibility
    }

    private fun updateMemberInfoVisibility(map: Variant.Map) {
        // This runs last in applyUserInfo, so these hides override the phone-call visibility set
        // just before it.
        if (map.getBoolean("hide_member_user_info")) {
            binding.nameBadgeView.visibility = View.GONE
            binding.inMeetingPhoneCallingText.visibility = View.GONE
            binding.inMeetingVideoAvatarCover.visibility = View.GONE
        }
    }

    fun isVideoDisplayed(): Boolean {
        // True only when the tile carries video and onStateChange has not hidden the item
        // container.
        return isVideoVisible && binding.customItemView.visible
    }

    fun onRectChanged(rect: Rect) {
        width = rect.width()
        height = rect.height()
        // Replays the stored user, if setVideoItem supplied one, before the icons are resized.
        user?.let { setUser(it) }
        applyViewSize()
    }

    override fun applyMirror(mirrored: Boolean) {
        binding.inMeetingSingleVideoView.setVideoViewMirrored(mirrored)
    }

    override fun applyUserInfo(map: Variant.Map) {
        mUserId = map.getString("user_id")
        mStreamId = map.getString("stream_id")
        isVideoVisible = map.getBoolean("video_visible")
        binding.ivAudienceAvatar.visibility = if (isVideoVisible) View.GONE else View.VISIBLE
        binding.inMeetingSingleVideoView.visibility = if (isVideoVisible) View.VISIBLE else View.GONE
        // The view id is cleared to an empty string whenever no video stream is flagged, even if
        // video_visible is true.
        binding.inMeetingSingleVideoView.setViewId(if (map.getBoolean("video_stream")) map.getString("stream_id") else "")
        LoggerHolder.log(6, LogTag.DEFAULT.name, "isVideo = $isVideoVisible, view_id_ ${binding.inMeetingSingleVideoView.hashCode()} ${binding.inMeetingSingleVideoView.getViewId()}", null, "unknown_file", "unknown_method", 0)
        // The content description mirrors the view id just assigned and is empty when no stream is
        // bound.
        binding.inMeetingSingleVideoView.contentDescription = binding.inMeetingSingleVideoView.getViewId()

        if (isVideoVisible) {
            this.setBackgroundColor(Color.TRANSPARENT)
        } else {
            // Without video, the tile gets the dark background behind the avatar; with video it
            // stays transparent.
            this.setBackgroundColor(ContextCompat.getColor(context, R.color.wm_bg_dark))
            binding.ivAudienceAvatar.setAvatar(map)
        }

        binding.flLoadingProgress.visibility = if (map.getBoolean("loading")) View.VISIBLE else View.GONE
        val phoneCalling = map.getBoolean("is_phone_calling")
        binding.inMeetingPhoneCallingText.visibility = if (phoneCalling) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.inMeetingPhoneCallingText.text = if (phoneCalling) {
            map.getString("phone_calling_text")
        } else {
            ""
        }
        binding.inMeetingVideoAvatarCover.visibility = if (phoneCalling) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.nameBadgeView.setUserInfo(map)
        binding.tvLeaveMeeting.text = map.getString("empty_desc")
        updateMemberInfoVisibility(map)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "TileItemChanged $map", null, "unknown_file", "unknown_method", 0)
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        binding = CustomItemBinding.bind(this)
        AutoScaleListener.attachTo(binding.inMeetingSingleVideoView)
        binding.inMeetingSingleVideoView.setBackgroundColor(this.resources.getColor(R.color.wm_in_meeting_video_view_bg_color_user_camera))
    }

    override fun getViewItemType(): Int {
        return 1
    }

    override fun onStateChange(value: StatefulData) {
        logInfo("onStateChange state = ${value.state}")
        state = value.state
        // State 1 hides the whole item. Any other state shows it and recomputes the leave text,
        // and the avatar then shows only in state 2 without video.
        if (state == 1) {
            binding.customItemView.visible = false
        } else {
            binding.customItemView.visible = true
            updateVisibility()
            binding.ivAudienceAvatar.visible = !isVideoVisible && state == 2
        }
    }

    fun setVideoItem(user: Variant) {
        // Stored so that onRectChanged can replay the same user after a later resize.
        this.user = user
        val map = user.asMap()
        width = map.getInt("width")
        height = map.getInt("height")
        setUser(user)
        applyViewSize()
    }

    override fun onDestroy() {
        // Teardown only resets the view id to an empty string, the same value applyUserInfo uses
        // when no stream is flagged.
        binding.inMeetingSingleVideoView.setViewId("")
    }

    override fun onNameBadgeHidden() {
        binding.nameBadgeView.visible = false
    }

    override fun onNameBadgeShown(leftTopX: Int, leftTopY: Int, map: Variant.Map) {
        binding.nameBadgeView.visible = true
        binding.nameBadgeView.setUserInfo(map)
        // Posted so the margin is computed from the badge's height after the pending layout, not
        // immediately.
        binding.nameBadgeView.post { this.updateUserInfoMargin(this, leftTopX, leftTopY) }
    }

    private fun updateUserInfoMargin(container: VideoCustomItemView, leftTopX: Int, leftTopY: Int) {
        val layoutParams =
            binding.nameBadgeView.layoutParams as ViewGroup.MarginLayoutParams
        // Converts leftTopY into a distance from the container bottom, then sets the top margin so
        // the badge's bottom edge sits there. Example: a 400px container, leftTopY 100 and a 30px
        // badge give a top margin of 270.
        val bottomMargin = container.getHeight() - leftTopY
        layoutParams.setMargins(
            leftTopX,
            bottomMargin - binding.nameBadgeView.height,
            layoutParams.rightMargin,
            layoutParams.bottomMargin
        )
        binding.nameBadgeView.requestLayout()
    }
}
