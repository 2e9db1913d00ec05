/*
 * Binds a dialog to an MVVMLifecycle whose ViewModelLifecycle uses the given initializer. At
 * construction it finds the dialog's ObservableLayoutInflater, or throws. It also walks the
 * context chain to the hosting MVVMActivity and registers for that activity's post-destroy
 * callback. When the activity is destroyed, the view tree is permanently detached. onDestroy must
 * be called when the dialog goes away so the listener is removed. Decor and content views are read
 * from the dialog's window on each access.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm.component

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMLifecycle
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMLifecycleOwner
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.ObservableLayoutInflater
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelLifecycle
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

//将dialog的生命周期与viewModel的生命周期绑定
internal class MVVMDialogLifecycle internal constructor(
    private val dialog: Dialog, vmInitializer: ((MVVMView<*>, StatefulViewModel) -> Unit)? = null
) : MVVMLifecycleOwner, MVVMActivity.ActivityPostDestroyListener {
    private val mvvmLifecycleOwner: MVVMLifecycleOwner? =
        if (dialog.context is MVVMLifecycleOwner) dialog.context as MVVMLifecycleOwner else null

    // Walks the ContextWrapper chain up to the hosting MVVMActivity, if any
    private val parentActivity: MVVMActivity? = run {
        var context = dialog.context
        // The loop stops at an MVVMActivity, at a context that is not a ContextWrapper, or at a
        // wrapper whose baseContext is itself, which prevents an endless loop. For example,
        // wrapper(wrapper(activity)) reaches the activity in two steps.
        while (context !is MVVMActivity && context is ContextWrapper && context != context.baseContext) {
            context = context.baseContext
        }
        // Null when no MVVMActivity is in the chain, for example an application context; in that
        // case no post-destroy listener is registered.
        context as? MVVMActivity
    }

    /**
     * Resolved once during construction, so the context must already be wrapped when the dialog is
     * created.
     */
    private val layoutInflater = dialog.context.observableLayoutInflater
        ?: throw IllegalStateException("You must wrap context by ObservableLayoutInflater.wrapContext() to use mvvm dialog lifecycle")

    override val mvvmLifecycle: MVVMLifecycle = MVVMLifecycle(
        this, ViewModelLifecycle(vmInitializer)
    )

    /**
     * Re-read on every access; it requires the dialog to have a window, otherwise the !! throws.
     */
    override val decorView: ViewGroup
        get() = dialog.window!!.decorView as ViewGroup
    override val contentView: ViewGroup
        get() = decorView.findViewById<ViewGroup>(android.R.id.content)!!
    /**
     * Assumes the dialog is an MVVMDialog; any other Dialog would throw ClassCastException here.
     */
    override val navigatorContext: Variant
        get() = (dialog as MVVMDialog).navigatorParams ?: Variant.CREATOR.newMap().variant
    override val observableLayoutInflater: ObservableLayoutInflater
        get() = layoutInflater

    init {
        // Runs after parentActivity is computed, because property initializers and init blocks run
        // in declaration order.
        parentActivity?.addPostDestroyListener(this)
    }

    private val Context.hasObservableLayoutInflater: Boolean
        get() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) is ObservableLayoutInflater

    private val Context.layoutInflater: LayoutInflater
        get() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    // Looks for an ObservableLayoutInflater on the context itself, then on the base of a ContextThemeWrapper
    private val Context.observableLayoutInflater: ObservableLayoutInflater?
        get() {
            // Checks the context's own inflater first; for a ContextThemeWrapper, it falls back to
            // the inflater of the base context. Any other case returns null, which makes
            // construction throw.
            val inflater = this.layoutInflater
            if (inflater is ObservableLayoutInflater) {
                return inflater
            }
            if (this is ContextThemeWrapper) {
                val baseInflater = baseContext.layoutInflater
                if (baseInflater is ObservableLayoutInflater) {
                    return baseInflater
                }
            }
            return null
        }

    override fun onActivityPostDestroy(activity: MVVMActivity) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "activity = $activity", null, "unknown_file", "unknown_method", 0)
        // Detaches the view tree first, then unregisters, so the callback fires at most once per
        // registration.
        mvvmLifecycle.viewLifecycle.permanentlyDetachViewTree("dialog's activity destroy")
        parentActivity?.removePostDestroyListener(this)
    }

    fun onDestroy() {
        parentActivity?.removePostDestroyListener(this)
    }

    override fun toString() = "MVVMDialogLifecycle(dialog=$dialog, decorView=$decorView)"
}
