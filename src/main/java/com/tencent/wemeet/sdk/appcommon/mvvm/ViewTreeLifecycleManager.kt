/*
 * Drives ViewModel creation, attach, detach and destroy for the MVVMView instances in one view
 * tree, fed by the handle callbacks. A removed MVVMView is detached at once. If the removal event
 * names a retaining owner, the view is parked in detachedViews under that owner. Otherwise it is
 * queued in temporaryDetachedViews and a single main-thread pass is posted. That pass destroys the
 * ViewModels of queued views still off-window, together with any views parked under them.
 * Re-adding a view before the pass runs takes it out of both sets.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import com.tencent.wemeet.ktextensions.getViewTreeChildren
import com.tencent.wemeet.sdk.appcommon.mvvm.internal.DetachedViews

open class ViewTreeLifecycleManager<out V : ViewGroup>(
    internal val viewModelLifecycle: ViewModelLifecycle,
    val rootView: V,
) {
    private val detachedViews = DetachedViews()
    private val temporaryDetachedViews = mutableSetOf<View>()

    /**
     * The sent flag keeps at most one post pending, so many removals before the pass runs cost one
     * pass.
     */
    inner class ProcessTemporaryDetachedViewMessage : Runnable {
        private var sent = false
        private val handler = Handler(Looper.getMainLooper())

        fun cancel() {
            handler.removeCallbacks(this)
            sent = false
        }

        override fun run() {
            sent = false

            // The window check spares views re-attached meanwhile. Non-MVVM owner views that are
            // added back are not removed from the set by handleChildViewAdded.
            for (view in temporaryDetachedViews) {
                if (!view.isAttachedToWindow) {
                    destroyViewModelOfViewTree(view, "temporary detached view destroyed")
                }
            }
            temporaryDetachedViews.clear()
        }

        fun sendIfNeeded() {
            if (sent) {
                return
            }
            handler.post(this)
            sent = true
        }
    }

    private val processTemporaryDetachedViewMessage = ProcessTemporaryDetachedViewMessage()

    /**
     * Works depth-first: it destroys the root's ViewModel, then every view parked with root as
     * owner, and the recursion stops when removeByOwner returns null.
     */
    private fun destroyViewModelOfViewTree(root: View, reason: String) {
        if (root is MVVMView<*>) {
            viewModelLifecycle.destroyViewModel(root, reason)
        }
        detachedViews.removeByOwner(root)?.forEach {
            destroyViewModelOfViewTree(it, "owner destroyed: $root")
        }
    }

    private fun handleMVVMViewRemoved(event: ViewRemovedEvent, child: MVVMView<*>) {
        val view = child as View
        viewModelLifecycle.detachViewModel(child, "view removed")
        val retainRemovedDescendantViewGroup = event.retainRemovedDescendantViewGroup
        if (retainRemovedDescendantViewGroup != null) {
            detachedViews.put(view, retainRemovedDescendantViewGroup.detachedDescendantViewOwner)
        } else {
            temporaryDetachedViews.add(view)
            processTemporaryDetachedViewMessage.sendIfNeeded()
        }
    }

    internal fun detachViewTreeLifecycle() {
        onViewTreeLifecycleDetached()
    }

    internal fun handleChildViewCreated(child: View) {
        if (child is MVVMView<*>) {
            viewModelLifecycle.createViewModel(child)
        }
    }

    internal open fun handleChildViewAdded(parent: View, child: View) {
        if (child is MVVMView<*>) {
            viewModelLifecycle.attachViewModel(child, "view added")
            temporaryDetachedViews.remove(child)
            detachedViews.remove(child)
        }
    }

    internal open fun handleChildViewRemoved(event: ViewRemovedEvent, parent: View, child: View) {
        if (child is MVVMView<*>) {
            handleMVVMViewRemoved(event, child)
        } else if (detachedViews.hasOwner(child)) {
            temporaryDetachedViews.add(child)
            processTemporaryDetachedViewMessage.sendIfNeeded()
        }
    }

    internal open fun handleChildViewTreeInflated(root: ViewGroup?, view: View) {
        // Notifies each MVVMView returned by getViewTreeChildren for the inflated view.
        for (child in view.getViewTreeChildren()) {
            if (child is MVVMView<*>) {
                child.onViewTreeInflated()
            }
        }
    }

    /**
     * Cancels the pending pass and forgets all queued and parked views without destroying their
     * ViewModels.
     */
    open fun onViewTreeLifecycleDetached() {
        processTemporaryDetachedViewMessage.cancel()
        temporaryDetachedViews.clear()
        detachedViews.clear()
    }
}
