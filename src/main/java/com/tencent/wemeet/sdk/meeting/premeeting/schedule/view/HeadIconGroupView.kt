/*
 * Shows a row of invitee avatars that stops at a maximum count, plus an overflow label and a
 * detail text. The maximum is derived once from the screen width minus fixed margins and widths,
 * and updateMaxVisibleCount can replace it using another formula. setInviteItems and
 * setInviteItemsAlt each clear the row and mark whether the list exceeds the maximum. They then
 * inflate one avatar item per entry while there is room, and show or hide the overflow label.
 * canAddItem carries the room check from each loop step into the add method.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.HeadIconGroupBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.meeting.AvatarView
import com.tencent.wemeet.sdk.util.ActivityCallbackRegistry
import com.tencent.wemeet.sdk.util.DisplayUtil

/**
 *@Description: 头像组view
 */
class HeadIconGroupView constructor(

    context: Context, attrs: AttributeSet?

) : ConstraintLayout(context, attrs) {

    private val binding: HeadIconGroupBinding =
        HeadIconGroupBinding.inflate(LayoutInflater.from(context), this, true)

    private var canAddItem = false

    /**
     * Screen width in pixels after init subtracts the margins and fixed widths around the avatar
     * row.
     */
    private var availableWidth = 0

    /**
     * Stays 6 when the computed available width is not positive.
     */
    private var maxVisibleCount = 6

    /**
     * Set by both setInvite methods when the item count exceeds maxVisibleCount; it drives
     * tvOutLimit.
     */
    private var isOutLimit = false

    init {
        availableWidth = ActivityCallbackRegistry.getScreenWidth(context)
        // Kept as a float so that the division below is done in floating point before being
        // truncated.
        val headIconGroupWidth = DisplayUtil.dp2px(R.dimen.wm_corporate_user_icon_group_width).toFloat()
        availableWidth -= DisplayUtil.dp2px(R.dimen.wm_corporate_invite_list_margin_start)
        availableWidth -= DisplayUtil.dp2px(R.dimen.wm_corporate_invite_list_margin_end)
        availableWidth -= DisplayUtil.dp2px(R.dimen.wm_corporate_tv_out_limit_width)
        availableWidth -= DisplayUtil.dp2px(R.dimen.wm_corporate_invite_list_Check_width)
        availableWidth -= DisplayUtil.dp2px(R.dimen.wm_corporate_invite_list_Check_margin_start)
        availableWidth -= DisplayUtil.dp2px(R.dimen.wm_corporate_invite_list_Check_margin_end)

        if (availableWidth > 0) {
            // Example: 1080 px of screen minus 380 px of margins and widths leaves 700; with 100
            // px icons, 7.0 truncates to 7 avatars.
            maxVisibleCount = (availableWidth / headIconGroupWidth).toInt()
        }
    }

    private fun updateOverflowVisibility() {
        binding.tvOutLimit.visibility = if (isOutLimit) View.VISIBLE else View.GONE
    }

    private fun hasRoomForItem(): Boolean {
        // A zero or negative maximum lets no avatar in.
        return maxVisibleCount > 0 && binding.inviteHeadList.childCount < maxVisibleCount
    }

    private fun addInviteItem(item: Variant.Map) {
        if (!canAddItem) return
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.wm_schedule_corporate_user_invite_item, this, false
        )
        val headView: AvatarView = itemView.findViewById(R.id.ivAvatar)
        headView.apply {
            setAvatar(item)
            disableGrayScale()
        }
        binding.inviteHeadList.addView(itemView)
    }

    fun setInviteItems(items: Variant.List) {
        // Compared before anything is added. Example: 8 items with a maximum of 6 add 6 avatars
        // and show the overflow label.
        isOutLimit = items.sizeDeprecated() > maxVisibleCount
        binding.inviteHeadList.removeAllViews()
        val itemCount = items.sizeDeprecated()
        if (itemCount > 0) {
            for (index in 0 until itemCount) {
                // The loop walks every item; once the row holds maxVisibleCount children,
                // canAddItem is false and the remaining items are skipped.
                canAddItem = hasRoomForItem()
                addInviteItem(
                    items.get(index).asMap().copy()
                )
            }
        }
        updateOverflowVisibility()
    }

    fun updateMaxVisibleCount() {
        val headIconGroupWidth = DisplayUtil.dp2px(R.dimen.wm_corporate_user_icon_group_width)
        val parentWidth = ActivityCallbackRegistry.getScreenWidth(context)
        // Integer division. Example: 1080 minus twice 32 is 1016, and 1016 divided by 100 gives
        // 10. Avatars already added are not redrawn, so call this before setInviteItems.
        maxVisibleCount = (parentWidth - DisplayUtil.dp2px(R.dimen.wm_schedule_common_space) * 2) / headIconGroupWidth
    }

    fun setViewDetailText(text: String, @ColorInt colorInt: Int) {
        binding.inviteListCheck.text = text
        binding.inviteListCheck.setTextColor(colorInt)
    }

    fun setViewDetailClickListener(listener: () -> Unit) {
        // The throttled listener is set on the whole group view, not only on inviteListCheck.
        setOnThrottleClickListener {
            listener.invoke()
        }
    }

    fun setViewDetailVisiable(isVisible: Boolean) {
        binding.inviteListCheck.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * 与 setInviteItems 相同，但头像通过 setAvatarWhenAttached 设置
     */
    fun setInviteItemsAlt(items: Variant.List) {
        isOutLimit = items.sizeDeprecated() > maxVisibleCount
        binding.inviteHeadList.removeAllViews()
        val itemCount = items.sizeDeprecated()
        if (itemCount > 0) {
            for (index in 0 until itemCount) {
                canAddItem = hasRoomForItem()
                addInviteItemAlt(items.get(index).asMap().copy())
            }
        }
        updateOverflowVisibility()
    }

    private fun addInviteItemAlt(item: Variant.Map) {
        if (!canAddItem) return
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.wm_schedule_corporate_user_invite_item, this, false
        )
        val headView: AvatarView = itemView.findViewById(R.id.ivAvatar)
        headView.apply {
            setAvatarWhenAttached(item)
            disableGrayScale()
        }
        binding.inviteHeadList.addView(itemView)
    }
}
