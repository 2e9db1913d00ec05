/*
 * Reacts to a paging scroll animation on the helper's RecyclerView. At start it records the view's
 * current width. At end it reports the page held in the shared offset reference, which is read
 * only at that moment, stops any remaining scroll, and copies the settled offset into mStartX.
 */
package com.tencent.wemeet.sdk.base.widget.list

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlin.jvm.internal.Ref

class PagingAnimatorListener(
    private val scrollHelper: RecyclerViewPagingScrollHelper, private val offsetRef: Ref.IntRef
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        scrollHelper.pageListener?.onPageChanged(offsetRef.element)
        scrollHelper.recyclerView.stopScroll()
        scrollHelper.mStartX = scrollHelper.mOffsetX
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "freq_scroll onAnimationEnd mOffsetX=${scrollHelper.mOffsetX} ${scrollHelper.recyclerView}",
            null, "unknown_file", "unknown_method", 0
        )
    }

    override fun onAnimationStart(animation: Animator) {
        scrollHelper.mLastWidth = scrollHelper.recyclerView.width
    }
}
