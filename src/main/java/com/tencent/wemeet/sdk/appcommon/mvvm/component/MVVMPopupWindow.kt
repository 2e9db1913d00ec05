/*
 * An abstract popup window whose real content view is a fixed FrameLayout root. setContentView
 * puts views inside that root instead of replacing it. As with the dialog, the context is wrapped
 * by ObservableLayoutInflater.wrapContext, and initViewModel is handed to MVVMPopupWindowLifecycle
 * as the view-model initializer.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.ObservableLayoutInflater

abstract class MVVMPopupWindow @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ContextAvailablePopupWindow(
    ObservableLayoutInflater.wrapContext(context), attributeSet, defStyleAttr, defStyleRes
) {
    internal val rootView: FrameLayout = FrameLayout(super.context)

    private val mvvmPopupWindowLifecycle = MVVMPopupWindowLifecycle(this, ::initViewModel)

    /**
     * By default returns null; subclasses may override it.
     */
    open fun getAllowReAttachRootView(): AllowReAttachRootView? = null

    init {
        // Calls the superclass directly, because the override below would add the root into
        // itself.
        super.setContentView(rootView)
    }

    override fun setContentView(contentView: View?) {
        // Any previous content is removed first, so passing null just empties the root.
        rootView.removeAllViews()
        if (contentView == null) return
        rootView.addView(contentView)
    }

    open fun initViewModel(view: MVVMView<*>, viewModel: StatefulViewModel) = Unit
}
