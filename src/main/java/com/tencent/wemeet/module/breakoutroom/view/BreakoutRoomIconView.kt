/*
 * Toolbar button view for breakout rooms driven by a view model: VMProperty and VMCall methods
 * receive state, and clicks and refresh requests go back through viewModel.handle. Property
 * callbacks toggle the view's visibility, swap the toolbar icon through the ButtonView given to
 * attachButton, and show or dismiss BreakoutRoomDialog, for which this view is the bottom sheet
 * host. Tips take two steps: showTips stores a copy of the data and registers a global layout
 * listener, then onGlobalLayout removes the listener and anchors a tips bubble to this view.
 */
package com.tencent.wemeet.module.breakoutroom.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import com.tencent.wemeet.module.api.ToolbarButtonHost
import com.tencent.wemeet.module.breakoutroom.R
import com.tencent.wemeet.module.breakoutroom.dialog.BreakoutRoomDialog
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMCall
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.meeting.inmeeting.bubble.BubbleManager
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "breakout_room")
class BreakoutRoomIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener,
    ToolbarButtonHost, MVVMStatefulView, BaseBottomSheetFragment.BottomSheetHost {

    /**
     * Set by attachButton; until then setButtonType only logs.
     */
    private var listener: ToolbarButtonHost.ButtonView? = null
    /**
     * Last tips data accepted by showTips; onGlobalLayout does nothing while it is null.
     */
    private var tipsData: Variant.Map? = null

    /**
     * The cast throws ClassCastException if the context is not itself a BaseActivity, for example
     * a ContextThemeWrapper around one.
     */
    override val baseActivity: BaseActivity
        get() = context as BaseActivity

    /**
     * A new ViewModelMetadata object is created on every read.
     */
    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata(1206873809)

    /**
     * The view is its own click listener, so onClick handles every tap.
     */
    init {
        setOnClickListener(this)
    }

    override fun attachButton(button: ToolbarButtonHost.ButtonView) {
        listener = button
    }

    /**
     * Returns true only when BubbleManager wants the tips and this view is VISIBLE; tips wanted
     * but the icon GONE returns false and logs the visibility. When tips are not wanted, any
     * pending layout listener is removed first.
     */
    @VMCall(name = 1154329219)
    fun showTips(data: Variant.Map) : Boolean {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "showTips：$data", null, "unknown_file", "unknown_method", 0)
        val needShow = BubbleManager.shouldShowTips(this, data)
        if (!needShow) {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
        return if (needShow && visibility == View.VISIBLE) {
            // The layout pass runs later, so the listener added below still receives the following
            // onGlobalLayout.
            requestLayout()
            // Stored before the listener is added so onGlobalLayout finds it.
            tipsData = data.copy()
            viewTreeObserver.addOnGlobalLayoutListener(this)
            true
        } else {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "icon show:$visibility", null, "unknown_file", "unknown_method", 0)
            false
        }
    }

    @VMProperty(name = 213113169)
    fun showIcon(show: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "showIcon:$show", null, "unknown_file", "unknown_method", 0)
        setVisible(show)
        if (!show) {
            BreakoutRoomDialog.dismiss(this)
            if (BubbleManager.isShowingFor(this)) {
                BubbleManager.dismissBubble()
            }
        }
    }

    @VMProperty(name = 29281684)
    fun showBreakoutRoom(show: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "showBreakoutRoom:$show", null, "unknown_file", "unknown_method", 0)
        if (show) {
            BreakoutRoomDialog.show(this)
        } else {
            BreakoutRoomDialog.dismiss(this)
        }
    }

    @VMProperty(name = 1217493384)
    fun setButtonType(type: Int) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "button:$type, visibility:$visibility", null,
            "unknown_file", "unknown_method", 0)
        listener?.setIconRes(getIconResource(type))
    }

    /**
     * Types 1, 2 and 3 select the show-rooms, help-request and help-cancel drawables; any other
     * value, such as 0 or 4, yields 0.
     */
    private fun getIconResource(type: Int): Int {
        return when (type) {
            1 -> R.drawable.wm_breakout_room_icon_btn_show_rooms
            2 -> R.drawable.wm_breakout_room_icon_btn_help_request
            3 -> R.drawable.wm_breakout_room_icon_btn_help_cancel
            else -> 0
        }
    }

    /**
     * Guarded by isViewModelAttached because it runs from bubble callbacks, unlike onClick, which
     * calls the view model directly.
     */
    private fun requestRefresh() {
        if (isViewModelAttached()) {
            viewModel.handle(150930596)
        }
    }

    /**
     * Every tap is forwarded to the view model without an attachment check.
     */
    override fun onClick(v: View?) {
        viewModel.handle(959566899)
    }


    @SuppressLint("RtlHardcoded")
    override fun onGlobalLayout() {
        // Removed on the first callback so one showTips call creates one bubble, not one per later
        // layout pass.
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        tipsData?.let {
            // The first callback only refreshes, the second refreshes and also dismisses the
            // bubble; the bubble uses Gravity.LEFT and is anchored to this view.
            BubbleManager.setAnchor(
                BubbleManager.createTipsBubble(
                    it, { requestRefresh() }, {
                        requestRefresh()
                        BubbleManager.dismissBubble()
                    }, Gravity.LEFT
                ), this
            )
            BubbleManager.showMoreIconTips(context)
        }
    }
}
