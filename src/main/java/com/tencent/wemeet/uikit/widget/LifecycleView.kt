package com.tencent.wemeet.uikit.widget

import com.tencent.wemeet.uikit.theme.BundleCallback

interface LifecycleView : BundleCallback {

    /**
     * Defers callback until the view reports it is ready.
     */
    fun runWhenReady(callback: () -> Unit)
}
