/*
 * Wraps a coroutine Job so that it is cancelled when the given view detaches from its window.
 * Every Job call is delegated to the wrapped job, and this object listens for attach-state changes
 * on the view.
 */
package com.tencent.wemeet.sdk.view

import android.view.View

import kotlinx.coroutines.Job

class AutoDisposableJob(internal val view: View, private val wrapped: Job) :
    Job by wrapped,
    View.OnAttachStateChangeListener {

    init {
        if (isViewAttached()) {
            view.addOnAttachStateChangeListener(this)
        } else {
            // A view that is not attached at construction cancels the job at once, because no
            // detach event would come for it.
            cancel()
        }
        // Removal is posted to the view's queue instead of running wherever the job completes.
        invokeOnCompletion { view.post { view.removeOnAttachStateChangeListener(this) } }
    }

    override fun onViewDetachedFromWindow(v: View) {
        cancel()
        view.removeOnAttachStateChangeListener(this)
    }

    private fun isViewAttached(): Boolean {
        return view.isAttachedToWindow || view.windowToken != null
    }

    override fun onViewAttachedToWindow(v: View) {
    }
}
