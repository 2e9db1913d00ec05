/*
 * Shows in-meeting notification cards in a PopupWindow anchored on this otherwise empty View,
 * driven by view-model properties. showNotification either hides the card with a given token, or
 * creates the popup and its ItemContainer on first use and adds a card of the requested type. Card
 * callbacks are forwarded to the view model through handle. The popup is closed and its state
 * cleared when the container's last card is removed or the popup is dismissed, so the next
 * notification builds a new one. Detaching from the window only hides the popup until the next
 * attach.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.notify

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.core.widget.PopupWindowCompat

import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingController
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "app")
class CommonNotifyView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : View(context, attr, defStyle),
    ViewGroup.OnHierarchyChangeListener,
    PopupWindow.OnDismissListener,
    MVVMView<StatefulViewModel>, CommonNotifyItemView.ItemCallback {

    private var popupWindow: PopupWindow? = null
    private var itemContainer: ItemContainer? = null

    /**
     * When the view is not attached, the popup is just stored and onAttachedToWindow shows it
     * later. The hierarchy listener is how onChildViewRemoved learns that cards have left the
     * container.
     */
    private fun createContainer(): ItemContainer {
        val container = ItemContainer(context).apply {
            setOnHierarchyChangeListener(this@CommonNotifyView)
        }
        val window = PopupWindow(context).apply {
            contentView = container
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The popup is neither focusable nor outside-touchable, so it does not take key focus
            // from the screen beneath it.
            isFocusable = false
            isOutsideTouchable = false
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            PopupWindowCompat.setWindowLayoutType(this, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL)
            setOnDismissListener(this@CommonNotifyView)
        }
        itemContainer = container
        popupWindow = window
        if (isAttachedToWindow) {
            showWindow(window, this)
        }
        return container
    }

    companion object {

        private fun showItem(self: CommonNotifyView, type: Int, params: Variant.Map, token: Int) {
            // The existing container is reused, and only the first card, or the first after
            // clearState, creates a new popup.
            val container = self.itemContainer ?: self.createContainer()
            container.addItemViewForType(type).apply {
                // The callback is set before showWithToken so that later clicks and dismissals
                // reach this view.
                setCallback(self)
                showWithToken(params, token)
            }
        }

        private fun dismissWindow(window: PopupWindow) {
            // An IllegalArgumentException from dismiss is logged and not rethrown.
            try {
                window.dismiss()
            } catch (e: IllegalArgumentException) {
                LoggerHolder.log(4, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
            }
        }
    }

    private fun clearState() {
        popupWindow = null
        itemContainer = null
    }

    override fun onPositiveClick(params: Variant.Map) {
        getViewModel().handle(176876, params)
    }

    override fun onItemDismissed(params: Variant.Map) {
        getViewModel().handle(955741, params)
    }

    override val viewModelType: Int get() {
        return 205
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        popupWindow?.let {
            if (!it.isShowing) showWindow(it, this)
        }
    }

    override fun onDetachedFromWindow() {
        // The popup is taken off the window but kept, so onAttachedToWindow can show it again.
        popupWindow?.let {
            if (it.isShowing) {
                // The dismiss listener is removed for the duration so that onDismiss does not run
                // clearState, and popupWindow and itemContainer survive for onAttachedToWindow.
                it.setOnDismissListener(null)
                dismissWindow(it)
                it.setOnDismissListener(this)
            }
        }
        super.onDetachedFromWindow()
    }

    override fun onChildViewAdded(parent: View, child: View) {
    }

    override fun onChildViewRemoved(parent: View, child: View) {
        val group = parent as? ViewGroup
        if (group != null) {
            val n = group.childCount
            // When the last card has been removed by recycle after its hide animation, the popup
            // is closed and both references are dropped, so the next showNotification calls
            // createContainer again.
            if (n == 0) {
                popupWindow?.let { dismissWindow(it) }
                clearState()
            }
        }
    }

    override fun onDismiss() {
        clearState()
    }

    @VMProperty(name = 757764)
    fun onUiDataUpdate(params: Variant.Map) {
        val token = params.getInt("InmeetingNotificationUpdateNotificationFields_kIntegerToken")
        val uiData = params.get("InmeetingNotificationUpdateNotificationFields_kPtrParams").asMap()
        // If no card holds this token nothing happens; otherwise replace rebinds the card and, if
        // it was sliding out, brings it back.
        itemContainer?.findItemByToken(token)?.also {
            it.replace(uiData)
        }
    }

    @VMProperty(name = 1090405)
    fun showNotification(params: Variant.Map) {
        val token = params.getInt("InmeetingNotificationShowNotificationFields_kIntegerToken")
        val isShow = params.getBoolean("InmeetingNotificationShowNotificationFields_kBooleanIsShow")
        // A hide request for a token that no card holds does nothing.
        if (!isShow) {
            itemContainer?.findItemByToken(token)?.run {
                hide()
            }
            return
        }

        // The type defaults to 1 when the key is absent.
        val type = if (params.has("InmeetingNotificationShowNotificationFields_kIntegerType")) {
            params.getInt("InmeetingNotificationShowNotificationFields_kIntegerType")
        } else 1
        val uiData =
            params.get("InmeetingNotificationShowNotificationFields_kPtrParams").asMap().copy()
        val runnable = Runnable { showItem(this, type, uiData, token) }

        val activity = context.asActivity() as InMeetingController
        val pipController = activity.pipController

        // In PiP mode the card is queued through pipController with high priority instead of being
        // added at once.
        if (pipController.isInPipMode()) {
            pipController.postHighPriority(runnable)
        } else {
            runnable.run()
        }
    }

    private fun showWindow(window: PopupWindow, anchor: View) {
        try {
            // A BadTokenException from showAtLocation is logged instead of being rethrown.
            window.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0)
        } catch (e: WindowManager.BadTokenException) {
            LoggerHolder.log(4, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
    }
}
