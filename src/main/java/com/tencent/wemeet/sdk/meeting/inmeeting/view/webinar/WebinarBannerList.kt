/*
 * Vertical LinearLayout that stacks WebinarBanner views and gives each added child a
 * back-reference to itself. Banners call updateSeparators after their own visibility changes.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.tencent.wemeet.ktextensions.children
import com.tencent.wemeet.sdk.view.visible
import kotlin.jvm.JvmOverloads

class WebinarBannerList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
    }

    // Shows the bottom separator of every visible banner except the last one.
    fun updateSeparators() {
        val visibleBanners = children.filter { it.visible }
        visibleBanners.forEachIndexed { index, view ->
            (view as WebinarBanner).bottomSeparator?.visible = index != visibleBanners.size - 1
        }
    }

    /**
     * Every child must implement WebinarBanner, since this cast throws for any other view.
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        (child as WebinarBanner).bannerList = this
    }
}
