/*
 * Lets the views inside a popup window take part in the MVVM view-model lifecycle, with the
 * popup's root view serving as both content view and decor view. Construction finds an observable
 * layout inflater and fails if there is none. It also reads the navigator context from the popup's
 * context when that context is itself an MVVM lifecycle owner. When the popup supplies a re-attach
 * root view, this object observes that view's parent lifecycle. On its destroy event it
 * permanently detaches the view tree and unregisters itself.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm.component

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMLifecycle
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMLifecycleOwner
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.ObservableLayoutInflater
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelLifecycle

internal class MVVMPopupWindowLifecycle(
    private val popupWindow: MVVMPopupWindow,
    vmInitializer: ((MVVMView<*>, StatefulViewModel) -> Unit)? = null
) : LifecycleObserver, MVVMLifecycleOwner {
    /**
     * Null when the popup's context is not an MVVMLifecycleOwner; navigatorContext then falls back
     * to a fresh empty map variant.
     */
    private val mvvmLifecycleOwner = popupWindow.context as? MVVMLifecycleOwner
    private val allowReAttachRootView = popupWindow.getAllowReAttachRootView()
    /**
     * Resolved once, at construction, so the popup must be built with a wrapped context or this
     * constructor throws IllegalStateException.
     */
    private val layoutInflater: ObservableLayoutInflater =
        findObservableLayoutInflater(popupWindow.context)
            ?: throw IllegalStateException("You must wrap context by ObservableLayoutInflater.wrapContext() to use mvvm dialog lifecycle")

    override val mvvmLifecycle: MVVMLifecycle =
        MVVMLifecycle(this, ViewModelLifecycle(vmInitializer))

    init {
        // The observer is registered only when a re-attach root view exists, which is what later
        // makes the non-null assertion in onParentDestroy hold.
        allowReAttachRootView?.parentLifecycle?.addObserver(this)
    }

    private fun hasObservableLayoutInflater(context: Context): Boolean {
        return context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) is ObservableLayoutInflater
    }

    private fun fetchLayoutInflater(context: Context): LayoutInflater {
        return context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override val contentView: ViewGroup
        get() = popupWindow.rootView

    override val decorView: ViewGroup
        get() = popupWindow.rootView

    /**
     * True exactly when the popup returned a re-attach root view, the same condition under which
     * the parent lifecycle is observed.
     */
    override val allowReAttach: Boolean
        get() = allowReAttachRootView != null

    override val navigatorContext: Variant
        get() {
            return mvvmLifecycleOwner?.navigatorContext ?: Variant.newMap().variant
        }

    override val observableLayoutInflater: ObservableLayoutInflater
        get() = layoutInflater

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy() {
        // PopupWindow 的 Activity 销毁时，关闭 rootView 的 ViewTree
        mvvmLifecycle.viewLifecycle.permanentlyDetachViewTree("popup's activity destroy")
        // Unregistering after the detach means a later lifecycle event cannot trigger a second
        // detach through this observer.
        allowReAttachRootView!!.parentLifecycle.removeObserver(this)
    }

    /**
     * Tries the context's own inflater first, then, for a ContextThemeWrapper only, the inflater
     * of its base context, since the wrapper can hand out an inflater that differs from its
     * base's; only one level of wrapping is unwrapped.
     */
    private fun findObservableLayoutInflater(context: Context): ObservableLayoutInflater? {
        val layoutInflater = fetchLayoutInflater(context)
        if (layoutInflater is ObservableLayoutInflater) {
            return layoutInflater
        }
        if (context is ContextThemeWrapper) {
            val baseInflater = fetchLayoutInflater(context.baseContext)
            if (baseInflater is ObservableLayoutInflater) {
                return baseInflater
            }
        }
        return null
    }
}
