package com.tencent.wemeet.sdk.view

import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * The layout listener [addViewObserver] registers: runs [function] after every layout pass of
 * [group]'s tree.
 */
class RemoteRuntime(private val group: ViewGroup, private val function: () -> Unit) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        function()
    }
}
