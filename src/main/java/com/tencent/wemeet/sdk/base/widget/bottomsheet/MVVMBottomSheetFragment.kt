package com.tencent.wemeet.sdk.base.widget.bottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A bottom sheet whose content is one layout resource; the views in it bind to their own view
 * models. A full-screen sheet starts at the top edge instead of the default top margin.
 */
abstract class MVVMBottomSheetFragment : BottomSheetFragment() {

    abstract fun layoutId(): Int

    open val isFullScreen: Boolean
        get() = true

    override val topMargin: Int
        get() = if (isFullScreen) 0 else super.topMargin

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(layoutId(), container, false)
    }
}
