package com.tencent.wemeet.sdk.base

import java.util.WeakHashMap

/**
 * The floating tips (bubbles) an activity is showing. A screen that wants to show its own tip
 * checks isTipsShowing first and can wait for the dismiss listener, which runs once, when the
 * last showing tip goes away.
 */
class FloatingTips {
    private val showing = LinkedHashSet<Any>()
    private var dismissListener: (() -> Unit)? = null

    fun isTipsShowing(): Boolean = showing.isNotEmpty()

    fun setOnDismissListener(listener: (() -> Unit)?) {
        dismissListener = listener
    }

    fun onTipShown(tip: Any) {
        showing.add(tip)
    }

    fun onTipDismissed(tip: Any) {
        if (showing.remove(tip) && showing.isEmpty()) {
            val listener = dismissListener
            dismissListener = null
            listener?.invoke()
        }
    }

    override fun toString(): String = "FloatingTips(showing=${showing.size})"
}

private val floatingTipsByActivity = WeakHashMap<BaseActivity, FloatingTips>()

fun BaseActivity.floatingTips(): FloatingTips =
    floatingTipsByActivity.getOrPut(this) { FloatingTips() }
