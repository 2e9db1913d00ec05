/*
 * Lets an AppCompatActivity register keyboard-height listeners. It keeps at most one observer per
 * activity in a weak-keyed cache and works out how much of the content view the keyboard covers.
 */
@file:JvmName("SoftInputKeyboardObserverKt")

package com.tencent.wemeet.ktextensions

import android.app.Activity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.util.WeakHashMap

/**
 * 缓存页面对应的键盘状态监听器。
 */
internal val observerCache = WeakHashMap<Activity, SoftInputKeyboardObserver>()

private fun AppCompatActivity.tryCreateKeyboardObserver(): SoftInputKeyboardObserver? {
    var keyboardObserver: SoftInputKeyboardObserver? = observerCache[this]
    // No observer is created for a destroyed or finishing activity; null is returned instead, and
    // the add and remove calls then do nothing.
    if (keyboardObserver == null && !isDestroyed && !isFinishing) {
        keyboardObserver = SoftInputKeyboardObserver(this)
        observerCache[this] = keyboardObserver
    }
    return keyboardObserver
}

/**
 * Activity内容区域被软键盘遮挡的高度（不含导航栏）。
 */
val Activity.contentViewInvisibleHeight: Int
    get() {
        val contentView = findViewById<ViewGroup>(android.R.id.content)!!
        val windowInsetsCompat: WindowInsetsCompat? = ViewCompat.getRootWindowInsets(contentView)
        // Missing root insets, as before the view is attached, and a hidden keyboard both count as
        // 0.
        if (windowInsetsCompat == null) {
            return 0
        }
        if (!windowInsetsCompat.isVisible(WindowInsetsCompat.Type.ime())) {
            return 0
        }
        val imeVisibleMargin: Insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime())
        val imeInvisibleMargin: Insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars())
        // For example, an IME bottom inset of 900 and a navigation bar bottom inset of 120 give
        // 780.
        return (imeVisibleMargin.bottom - imeInvisibleMargin.bottom)
    }

/**
 * 添加键盘变化监听器。
 *
 * @param listener 键盘变化时的回调
 */
fun AppCompatActivity.addSoftInputKeyboardListener(listener: OnSoftInputChangedListener) {
    tryCreateKeyboardObserver()?.addListener(listener)
}

/**
 * 删除键盘变化监听器。
 *
 * @param listener 键盘变化时的回调
 */
fun AppCompatActivity.removeSoftInputKeyboardListener(listener: OnSoftInputChangedListener) {
    // Removing also goes through tryCreateKeyboardObserver, so it can create and register an
    // observer when none is cached.
    tryCreateKeyboardObserver()?.removeListener(listener)
}
