/*
 * Floats permission notification rows in a pop-up over the window this view is attached to. The
 * first showItem builds a PermissionNotifyLayout inside a non-focusable, full-width PopupWindow,
 * and later calls add rows tagged with a token. hideItem asks the matching row to slide out. When
 * the last row leaves, or the popup is dismissed, the references are dropped so the next showItem
 * builds new ones.
 */
package com.tencent.wemeet.sdk.privacy

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.core.widget.PopupWindowCompat

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class PermissionNotifyView(context: Context) :
    View(context),
    ViewGroup.OnHierarchyChangeListener,
    PopupWindow.OnDismissListener {

    /**
     * Set together with popupWindow and cleared together; null means no popup exists.
     */
    private var container: PermissionNotifyLayout? = null
    /**
     * Used only when createContainer first shows the popup; onAttachedToWindow reshows it at this
     * view.
     */
    var anchor: View? = null
    private var popupWindow: PopupWindow? = null

    private fun createContainer(): PermissionNotifyLayout {
        val container = PermissionNotifyLayout(context).apply {
            setOnHierarchyChangeListener(this@PermissionNotifyView)
        }
        val popupWindow = PopupWindow(context).apply {
            contentView = container
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            isFocusable = false
            isOutsideTouchable = false
            setBackgroundDrawable(ColorDrawable(0))
            PopupWindowCompat.setWindowLayoutType(
                this, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
            )
            setOnDismissListener(this@PermissionNotifyView)
        }
        this.container = container
        this.popupWindow = popupWindow

        // Without attachment there is no window to show on; onAttachedToWindow shows the popup
        // later.
        if (isAttachedToWindow) {
            showWindowAt(popupWindow, anchor ?: this)
        }

        return container
    }

    private fun dismissWindow(popupWindow: PopupWindow) {
        try {
            popupWindow.dismiss()
        } catch (e: IllegalArgumentException) {
            LoggerHolder.log(4, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
    }

    private fun clearReferences() {
        popupWindow = null
        container = null
    }

    fun hasVisibleItem(): Boolean {
        // isShown is false if the row or any ancestor is hidden or out of a window.
        container?.let {
            for (i in 0 until it.childCount) {
                val child = it.getChildAt(i)
                if (child is PermissionNotifyItemView) {
                    if (child.isShown) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun showItem(content: Pair<String, String>, token: Int) {
        val container = container ?: createContainer()
        // A row with this token still on screen makes the request a no-op; a found but unshown row
        // falls through and a new one is created.
        this.container?.findItemByToken(token)?.isShown?.let {
            if (it) {
                LoggerHolder.log(
                    4, LogTag.DEFAULT.name, "${content.first} is shown, waiting for hide", null,
                    "unknown_file", "unknown_method", 0
                )
                return
            }
        }
        val view = container.createItemView()
        view.resetContent(content)
        view.show(token)
    }

    fun hideItem(token: Int) {
        // A token with no matching row, or no container, is ignored.
        container?.findItemByToken(token)?.scheduleHide()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        popupWindow?.let {
            if (!it.isShowing) {
                showWindowAt(it, this)
            }
        }
    }

    override fun onDetachedFromWindow() {
        popupWindow?.let {
            // dismiss runs onDismiss, which clears both fields, so they are copied first and
            // restored after.
            val container = container
            dismissWindow(it)
            // Keep the popup and its items so onAttachedToWindow can show them again.
            this.popupWindow = it
            this.container = container
        }
        super.onDetachedFromWindow()
    }

    override fun onChildViewAdded(parent: View?, child: View?) {
    }

    /**
     * Once the last row removes itself, the popup is dismissed and both references cleared.
     */
    override fun onChildViewRemoved(parent: View?, child: View?) {
        (parent as? ViewGroup)
            ?.takeIf { it.childCount == 0 }
            ?.let {
                popupWindow?.let {
                    dismissWindow(it)
                }
                clearReferences()
            }
    }

    override fun onDismiss() {
        clearReferences()
    }

    fun setOnDismissListener(listener: PopupWindow.OnDismissListener) {
        // A replaced listener stops onDismiss here from running; with no popup, the call is
        // dropped and not remembered.
        val popupWindow = popupWindow ?: return
        popupWindow.setOnDismissListener(listener)
    }

    private fun showWindowAt(popupWindow: PopupWindow, anchor: View) {
        try {
            // An invalid window token throws here; it is logged and the popup stays unshown.
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0)
        } catch (e: WindowManager.BadTokenException) {
            LoggerHolder.log(4, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
    }
}
