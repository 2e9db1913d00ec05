/*
 * Watches the layouts of one activity's content view and tells registered listeners the new height
 * covered by the keyboard whenever that height changes. The constructor registers both the
 * lifecycle observer and the global layout listener. On destroy it removes the layout hook and
 * drops itself from observerCache, so a later request builds a fresh observer.
 */
package com.tencent.wemeet.ktextensions

import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Activity键盘状态监听器。
 */
internal class SoftInputKeyboardObserver(private val activity: AppCompatActivity) : ViewTreeObserver.OnGlobalLayoutListener, LifecycleObserver {

    /**
     * 软键盘状态监听List。
     */
    private val listeners = CopyOnWriteArrayList<OnSoftInputChangedListener>()

    /**
     * 视图布局根View。
     */
    private val contentView: View = activity.findViewById<View>(android.R.id.content)!!

    /**
     * 存储上次Content被遮挡部分的高度。
     */
    private var lastInvisibleHeight: Int = activity.contentViewInvisibleHeight

    init {
        activity.lifecycle.addObserver(this)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    /**
     * Add keyboard visual height state changed listener.
     */
    fun addListener(listener: OnSoftInputChangedListener) {
        listeners.add(listener)
    }

    /**
     * Remove keyboard status change callback.
     */
    fun removeListener(listener: OnSoftInputChangedListener) {
        listeners.remove(listener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        observerCache.remove(activity)
    }

    override fun onGlobalLayout() {
        val invisibleHeight: Int = activity.contentViewInvisibleHeight
        // Starts from the height measured at construction, so only real changes fire. A keyboard
        // opening from 0 to 780 reports 780, further layouts at 780 report nothing, and closing it
        // reports 0.
        if (lastInvisibleHeight != invisibleHeight) {
            // The copy-on-write list iterates a snapshot, so a listener may add or remove
            // listeners during this callback.
            for (listener in listeners) {
                listener.onSoftKeyboardHeightChanged(invisibleHeight)
            }
            lastInvisibleHeight = invisibleHeight
        }
    }
}
