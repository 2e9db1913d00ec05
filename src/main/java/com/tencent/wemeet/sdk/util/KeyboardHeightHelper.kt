package com.tencent.wemeet.sdk.util

import android.app.Activity
import android.view.ViewTreeObserver
import com.tencent.wemeet.ktextensions.contentViewInvisibleHeight
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Reports the soft keyboard height of an activity to one listener: the part of the content view
 * hidden behind the keyboard, measured on each layout of the decor view. init prepares the
 * activity, register starts the reports and unregister stops them.
 */
object KeyboardHeightHelper {

    private val watchers = WeakHashMap<Activity, Watcher>()

    fun init(activity: Activity) {
        watchers.getOrPut(activity) { Watcher(activity) }
    }

    fun register(activity: Activity, listener: KeyboardHeightListener) {
        val watcher = watchers.getOrPut(activity) { Watcher(activity) }
        watcher.listener = listener
        watcher.attach()
    }

    fun unregister(activity: Activity) {
        watchers.remove(activity)?.let {
            it.listener = null
            it.detach()
        }
    }

    private class Watcher(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
        private val activityRef = WeakReference(activity)
        var listener: KeyboardHeightListener? = null
        private var attached = false
        private var lastHeight = -1

        fun attach() {
            if (attached) return
            activityRef.get()?.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
            attached = true
        }

        fun detach() {
            if (!attached) return
            activityRef.get()?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            attached = false
            lastHeight = -1
        }

        override fun onGlobalLayout() {
            val activity = activityRef.get() ?: return
            val height = activity.contentViewInvisibleHeight
            // Only changes are reported, so an ordinary relayout does not repeat the last height.
            if (height == lastHeight) return
            lastHeight = height
            listener?.onKeyboardHeightChanged(height, activity.resources.configuration.orientation)
        }
    }
}
