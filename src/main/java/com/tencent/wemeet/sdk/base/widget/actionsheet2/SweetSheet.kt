/*
 * Front object that holds a parent RelativeLayout and forwards show, dismiss, toggle, item updates
 * and UI updates to an optional Delegate; each call does nothing while no delegate is set. Callers
 * set the delegate and then call initDelegate before any show. initDelegate copies the stored
 * settings into the delegate and attaches it to the parent.
 */
package com.tencent.wemeet.sdk.base.widget.actionsheet2

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

open class SweetSheet(parentVG: RelativeLayout) {
    enum class Status {
        SHOW, SHOWING, DISMISS, DISMISSING
    }

    private var parentGroup: ViewGroup = parentVG
    private var delegate: Delegate? = null
    /**
     * Default listener passed to the delegate in initDelegate; attachTo then calls it with the new
     * background view.
     */
    private var attachListener: AttachListener = DimBackgroundDecorator()
    private var clickable = true
    private var showCallback: SheetCallback? = null
    private var visibilityListener: SheetVisibilityListener? = null
    private var pendingItems: List<Any>? = null

    interface SheetCallback


    interface SheetVisibilityListener {
        fun onShown()
        fun onDismissed()
    }

    fun resetDelegate() {
        // Logs the current delegate's string form before resetting it.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "$delegate", null, "unknown_file", "unknown_method", 0)
        delegate?.resetState()
    }

    fun toggle() {
        delegate?.toggle()
    }

    fun isShowing(): Boolean {
        // A null delegate makes the when subject null, which falls to else and returns false.
        return when (delegate?.currentStatus()) {
            Status.SHOW, Status.SHOWING -> {
                true
            }
            else -> {
                false
            }
        }
    }

    open fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
    }

    fun updateItems(items: Map<Delegate.MoreAppListType, List<View>>, checkIndex: Int) {
        delegate?.onItemsChanged(items, checkIndex)
    }

    fun setVisibilityListener(listener: SheetVisibilityListener?) {
        // With a delegate present the listener goes straight to it; otherwise it is stored and
        // registered later by initDelegate.
        if (delegate != null) {
            delegate?.registerVisibilityListener(listener)
        } else {
            visibilityListener = listener
        }
    }

    fun selectListType(type: Delegate.MoreAppListType) {
        delegate?.selectListType(type)
    }

    fun initDelegate(checkIndex: Int) {
        delegate?.let {
            // Copied before attachTo because attachTo calls attachListener.onAttach, and show
            // reads clickable later.
            it.attachListener = attachListener
            it.clickable = clickable
        }
        delegate?.attachTo(parentGroup)
        showCallback?.let { delegate?.registerShowCallback(showCallback) }

        visibilityListener?.let { delegate?.registerVisibilityListener(it) }

        // populate runs last, after attachTo has created the root view.
        pendingItems?.let { delegate?.populate(it, checkIndex) }
    }

    fun dismiss() {
        delegate?.dismiss()
    }


    fun reset() {
        // The delegate is cleared first, so the next call stores null locally and does not clear
        // the old delegate's listener.
        setDelegate(null)
        setVisibilityListener(null)
    }

    fun show() {
        delegate?.show()
    }

    fun updateUI(data: Variant) {
        delegate?.updateUI(data)
    }

    companion object
}
