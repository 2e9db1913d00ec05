package com.tencent.wemeet.sdk.view

import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * The listener to observe layout and remeasure event
 * @property rootGroup group to observe
 * @property onLayoutAction lambda action will be called in callback [onGlobalLayout]
 */
class OnceGlobalLayoutListener(
    private val rootGroup: ViewGroup,
    private val onLayoutAction: () -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Remove observer and call [onLayoutAction]
     */
    override fun onGlobalLayout() {
        // Removed before the action runs, so the action runs only once, even if it causes another
        // layout pass.
        rootGroup.viewTreeObserver.removeOnGlobalLayoutListener(this)

        onLayoutAction()
    }

}
