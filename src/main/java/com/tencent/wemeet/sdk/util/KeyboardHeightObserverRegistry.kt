/*
 * Keeps one keyboard-height observer per activity in a weak-keyed map, so an entry goes away once
 * its activity is collected. Pause, resume and listener calls are forwarded to that observer.
 */
package com.tencent.wemeet.sdk.util

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import java.util.WeakHashMap

private val observers = WeakHashMap<Activity, SoftInputKeyboardHeightObserver>()

internal fun AppCompatActivity.pauseObserving() {
    getOrCreateObserver()?.pauseObserving()
}

internal fun AppCompatActivity.resumeObserving() {
    getOrCreateObserver()?.resumeObserving()
}

internal fun AppCompatActivity.addListener(listener: KeyboardHeightListener) {
    getOrCreateObserver()?.setListener(listener)
}

private fun AppCompatActivity.getOrCreateObserver(): SoftInputKeyboardHeightObserver? {
    if (observers[this] == null) {
        // A destroyed or finishing activity gets no observer, which makes the forwarding calls
        // no-ops.
        if (!isDestroyed && !isFinishing) return SoftInputKeyboardHeightObserver(this).also {
            observers[this] = it
        }
        return null
    }
    return observers[this]
}
