/*
 * Hosts notification item views in a FrameLayout and finds them again by their token. Each item is
 * inflated from a layout chosen by its type and added as the newest child. Horizontal padding
 * follows the screen orientation and is set at creation and again on each configuration change.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.notify

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "app")
internal class ItemContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        clipToPadding = false
        applyHorizontalPadding()
    }

    private fun applyHorizontalPadding() {
        // Only portrait picks the portrait value; landscape and any other orientation value fall
        // back to the landscape dimension.
        val resId = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            R.dimen.wm_common_notify_horizontal_padding_portrait
        } else {
            R.dimen.wm_common_notify_horizontal_padding_landscape
        }
        val horizontal = resources.getDimensionPixelOffset(resId)
        setPadding(horizontal, 0, horizontal, 0)
    }

    fun addItemView(): CommonNotifyItemView {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.wm_layout_common_notify_item_view, this, false) as CommonNotifyItemView
        addView(itemView)
        return itemView
    }

    fun findItemByToken(token: Int): CommonNotifyItemView? {
        // Scans children in order and returns the first item whose token matches, or null when
        // none does, including when the container is empty.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is CommonNotifyItemView && child.token == token) {
                return child
            }
        }
        return null
    }

    fun addItemViewForType(type: Int): CommonNotifyItemView {
        // Type 4 uses the goods item layout
        if (type == 4) {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.wm_layout_common_notify_goods_item_view, this, false) as CommonNotifyItemView
            addView(itemView)
            return itemView
        }
        return addItemView()
    }

    public override fun onConfigurationChanged(newConfig: Configuration?) {
        applyHorizontalPadding()
    }
}
