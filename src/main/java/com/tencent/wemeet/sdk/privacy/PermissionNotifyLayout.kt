/*
 * Container for permission notice items: it keeps its side padding matched to the current
 * orientation, inflates item views into itself and finds them again by token so callers can reach
 * an existing notice.
 */
package com.tencent.wemeet.sdk.privacy

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tencent.wemeet.module.base.R

internal class PermissionNotifyLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    init {
        // Lets children draw into the side padding instead of being clipped at it.
        clipToPadding = false
        updatePadding()
    }

    private fun updatePadding() {
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        // Portrait and landscape use separate dimensions; the same value goes on left and right,
        // with no vertical padding.
        resources.getDimensionPixelOffset(
            if (isPortrait) {
                R.dimen.wm_core_common_notify_horizontal_padding_portrait
            } else {
                R.dimen.wm_core_common_notify_horizontal_padding_landscape
            }
        ).let {
            setPadding(it, 0, it, 0)
        }
    }

    fun createItemView(): PermissionNotifyItemView {
        // Inflated without attaching so it gets this layout's params, then cast, which throws if
        // the layout root is not a PermissionNotifyItemView, and only then added.
        return LayoutInflater.from(context)
            .inflate(
                R.layout.wm_layout_permission_notify_item_view,
                this,
                false
            ).let { it as PermissionNotifyItemView }
            .also { addView(it) }
    }

    fun findItemByToken(token: Int): PermissionNotifyItemView? {
        // Scans direct children only, skips anything that is not an item view, and returns the
        // first token match or null.
        repeat(childCount) {
            val childView = getChildAt(it)
            if (childView is PermissionNotifyItemView && childView.token == token) {
                return childView
            }
        }
        return null
    }

    public override fun onConfigurationChanged(newConfig: Configuration?) {
        updatePadding()
    }
}
