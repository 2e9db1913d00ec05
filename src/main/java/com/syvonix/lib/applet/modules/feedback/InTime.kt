package com.syvonix.lib.applet.modules.feedback

import android.view.View

/**
 * A click listener that runs [process] once, then ignores clicks on [view] for [delay] ms.
 */
abstract class InTime(private val view: View, private val delay: Long) : View.OnClickListener {

    override fun onClick(v: View?) {
        view.isClickable = false
        process(v)
        view.postDelayed({ view.isClickable = true }, delay)
    }

    abstract fun process(v: View?)
}
