/*
 * Contract for container panels; defaults leave back presses and close-button visibility to the
 * container and ignore start and stop.
 */
package com.tencent.wemeet.sdk.base.widget.bottomsheet

import android.view.View

interface BottomSheetPanel {
    fun consumeBackPress(): Boolean = false

    fun hidesCloseButton(): Boolean = false

    fun onPanelStart() {
    }

    fun onPanelStop() {
    }

    fun getPanelBackButton(): View?

    fun getPanelCloseButton(): View?
}
