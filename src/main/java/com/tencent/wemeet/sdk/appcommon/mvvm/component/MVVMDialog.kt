/*
 * A dialog base that ties a dialog to the MVVM view-model lifecycle. Every constructor wraps the
 * context with ObservableLayoutInflater.wrapContext before the superclass sees it, because the
 * MVVMDialogLifecycle built during construction needs that inflater. onStart and onStop switch all
 * view models between visible and hidden. dismiss marks the dialog as dismissed and then
 * unregisters the lifecycle from its host activity. navigatorParams is set by MVVMDialogFragment
 * and read back through the lifecycle.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm.component

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AppCompatDialog

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.ObservableLayoutInflater
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

open class MVVMDialog : AppCompatDialog {
    constructor(context: Context?) : super(ObservableLayoutInflater.wrapContext(context))

    /**
     * Built during construction, after the superclass has stored the wrapped context. The
     * lifecycle reads dialog.context right away and throws IllegalStateException if it finds no
     * ObservableLayoutInflater. initViewModel is passed as a bound reference, so a subclass
     * override is the one that runs.
     */
    private val mvvmDialogLifecycle = MVVMDialogLifecycle(this, this::initViewModel)

    /**
     * MVVMDialogFragment.onCreateDialog sets this right after creating the dialog; while it is
     * null, the lifecycle reports an empty map as the navigator context.
     */
    internal var navigatorParams: Variant? = null

    /**
     * Set only by dismiss and never reset; show uses it only to log an error.
     */
    private var dismissed = false

    /**
     * 重写这个方法来用定义自己的 [StatefulViewModel]
     */
    open fun initViewModel(view: MVVMView<*>, viewModel: StatefulViewModel) = Unit

    override fun onStart() {
        super.onStart()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onStart: $this", null, "unknown_file", "unknown_method", 0)
        // Paired with onStop below, so view models are visible only between start and stop.
        mvvmDialogLifecycle.mvvmLifecycle.viewModelLifecycle.setAllViewModelsVisible(true)
    }

    override fun onStop() {
        super.onStop()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onStop: $this", null, "unknown_file", "unknown_method", 0)
        mvvmDialogLifecycle.mvvmLifecycle.viewModelLifecycle.setAllViewModelsVisible(false)
    }

    constructor(context: Context?, themeId: Int) : super(ObservableLayoutInflater.wrapContext(context), themeId)

    constructor(
        context: Context?,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(ObservableLayoutInflater.wrapContext(context), cancelable, cancelListener)

    override fun show() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "show: $this", null, "unknown_file", "unknown_method", 0)
        if (dismissed) {
            LoggerHolder.log(
                1, LogTag.DEFAULT.name, "show a dismissed dialog is not supported: $this", null,
                "unknown_file", "unknown_method", 0
            )
        }
        // Showing continues even when the dismissed flag is set; the flag only adds the error log
        // above.
        super.show()
    }

    override fun dismiss() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "dismiss: $this", null, "unknown_file", "unknown_method", 0)
        super.dismiss()
        dismissed = true
        // Runs after the flag is set. It removes the post-destroy listener, so a later destroy of
        // the host activity no longer detaches this dialog's view tree.
        onDestroy()
    }

    private fun onDestroy() {
        mvvmDialogLifecycle.onDestroy()
    }
}
