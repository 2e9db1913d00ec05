/*
 * Bottom-sheet fragment whose content is always a BottomSheetContainer built from getLayoutRes,
 * with its start, stop and swipe checks forwarded to that container.
 */
package com.tencent.wemeet.sdk.base.widget.bottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BottomSheetFragment2 : BottomSheetFragment() {
    companion object {
        private val emptyController = EmptyBottomSheetController()
    }

    /**
     * Null whenever the fragment has no view.
     */
    private val container get() = view as BottomSheetContainer?

    final override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return BottomSheetContainer(inflater.context, getLayoutRes(), this)
    }

    abstract fun getLayoutRes(): Int

    /**
     * Falls back to a shared controller that only logs while no container exists.
     */
    fun getController(): BottomSheetController = container ?: emptyController

    open fun onDismissRequested2() {
    }

    fun dismissWithCallback() {
        onDismissRequested2()
        this.dismissAllowingStateLoss()
    }

    /**
     * Reading this runs the container's back handling, which may slide to the previous panel.
     */
    override val isSwipeable: Boolean get() {
        return container?.consumeBackPress() == true || super.isSwipeable
    }

    override fun onStart() {
        super.onStart()
        container?.notifyPanelStart()
    }

    override fun onStop() {
        super.onStop()
        container?.notifyPanelStop()
    }
}
