package com.tencent.wemeet.sdk.uikit.recycleview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * SwipeRecycleView laid out by a vertical LinearLayoutManager, which answers the visible range
 * the swipe handling asks for.
 */
open class SwipeLinearRecycleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SwipeRecycleView(context, attrs, defStyle) {

    init {
        layoutManager = LinearLayoutManager(context)
    }

    override fun getFirstVisiblePosition(): Int =
        (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: NO_POSITION

    override fun getLastVisiblePosition(): Int =
        (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: NO_POSITION
}
