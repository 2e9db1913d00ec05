/*
 * Shows a chat message's action menu as a popup above an anchor view, with an arrow pointing at
 * the anchor. show registers a layout listener, sets touch flags and calls showAtAnchor.
 * showAtAnchor estimates the menu width from the item titles, then picks an x position and one of
 * eight arrow positions from the orientation and where the anchor sits. It then shows the popup
 * one menu height above the anchor. layoutArrow turns the arrow position into the arrow's left
 * margin, right after showing and on later layout passes, until dismiss removes the listener.
 */
package com.tencent.wemeet.module.chat.view.menu

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleOwner

import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.ktextensions.locationInWindow
import com.tencent.wemeet.ktextensions.locationOnScreen as screenLocation
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.component.AllowReAttachRootView
import com.tencent.wemeet.sdk.appcommon.mvvm.component.MVVMPopupWindow
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class MessageMenuPopup(context: Context) : MVVMPopupWindow(context) {

    companion object

    private lateinit var anchorView: View

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var displayFrame = Rect()

    /**
     * Estimated menu width in pixels, written by measureMenuWidth before any placement math reads
     * it with !!.
     */
    private var menuWidth: Int? = 0

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
    }

    fun show(anchorView: View, menuList: Variant.List) {
        val contentView = contentView

        // Both specs 0 mean unspecified, so the content is measured at its natural size before it
        // is shown.
        contentView.measure(0, 0)
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Re-running on each layout lets the arrow margin use the arrow's real measured width
            // once it has been laid out.
            layoutArrow(contentView)
        }
        globalLayoutListener?.let { contentView.viewTreeObserver.addOnGlobalLayoutListener(it) }

        // 默认设置背景，否则点击外部不会dismiss
        setBackgroundDrawable(ColorDrawable())
        isOutsideTouchable = true
        isTouchable = true
        isFocusable = true
        showAtAnchor(anchorView, menuList)
    }

    override fun dismiss() {
        val listener = globalLayoutListener
        if (listener != null) {
            contentView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            globalLayoutListener = null
        }

        try {
            super.dismiss()
        } catch (e: IllegalArgumentException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, e.message, null, "unknown_file", "unknown_method", 0)
        }
    }

    override fun getAllowReAttachRootView(): AllowReAttachRootView {
        // Requires the context to resolve to an activity that is a LifecycleOwner; otherwise the
        // !! or the cast throws.
        val activity = context.asActivity()!!
        return AllowReAttachRootView((activity as LifecycleOwner).lifecycle)
    }

    private val arrowMargin = DensityUtil.dp2px(R.dimen.wm_chat_message_menu_arrow_margin)

    // 箭头位置：1、5 靠左；2、4、6、8 居中；3、7 靠右（1~4 竖屏，5~8 横屏）
    private var arrowPosition: Int = 1

    private fun showAtAnchor(anchor: View, menuList: Variant.List) {
        measureMenuWidth(anchor.resources.displayMetrics.widthPixels, menuList)
        val orientation = anchor.resources.configuration.orientation
        val screenVer = anchor.resources.displayMetrics.heightPixels
        val outerEdge = DensityUtil.dp2px(R.dimen.wm_chat_menu_margin_split)
        // x轴计算，动态决定是否位移x
        var x = anchor.locationInWindow.x + (anchor.width - menuWidth!!) / 2
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // Portrait: when the anchor starts within outerEdge of the left edge, a narrower
                // menu is centered on it (2) and a wider one aligns left edges (1). Elsewhere it
                // is centered (4) or aligns right edges (3). Example: anchor at x=400, width 200,
                // menu 300 gives position 3 and x = 400+200-300 = 300.
                if (anchor.locationInWindow.x < outerEdge) {
                    if (anchor.measuredWidth > menuWidth!!) {
                        arrowPosition = 2
                        x = anchor.locationInWindow.x + (anchor.measuredWidth - menuWidth!!) / 2
                    } else {
                        arrowPosition = 1
                        x = anchor.locationInWindow.x
                    }
                } else {
                    if (anchor.measuredWidth > menuWidth!!) {
                        arrowPosition = 4
                        x = anchor.locationInWindow.x + (anchor.measuredWidth - menuWidth!!) / 2
                    } else {
                        arrowPosition = 3
                        x = anchor.locationInWindow.x + anchor.measuredWidth - menuWidth!!
                    }
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                // Landscape uses on-screen coordinates and compares the anchor's right edge with
                // heightPixels minus outerEdge; the same centered and side rules give positions 5
                // to 8.
                if (anchor.screenLocation.x + anchor.measuredWidth < screenVer - outerEdge) {
                    if (anchor.measuredWidth > menuWidth!!) {
                        arrowPosition = 6
                        x = anchor.screenLocation.x + (anchor.measuredWidth - menuWidth!!) / 2
                    } else {
                        arrowPosition = 5
                        x = anchor.screenLocation.x
                    }
                } else {
                    if (anchor.measuredWidth > menuWidth!!) {
                        arrowPosition = 8
                        x = anchor.screenLocation.x + (anchor.measuredWidth - menuWidth!!) / 2
                    } else {
                        arrowPosition = 7
                        x = anchor.screenLocation.x + anchor.measuredWidth - menuWidth!!
                    }
                }
            }
            else -> LoggerHolder.log(
                3,
                LogTag.DEFAULT.name,
                "the device can not judge current orientation!",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
        }

        // Shifting up by arrow height plus item height and paddings puts the popup's bottom at the
        // anchor's top, sized for one row of items.
        val popupHeight = getVerticalOffset()
        val offsetY = anchor.locationInWindow.y - popupHeight
        try {
            showAtLocation(
                anchor,
                Gravity.TOP or Gravity.START,
                x,
                offsetY
            )
            layoutArrow(contentView)
        } catch (e: Exception) {
            e.printStackTrace()
            LoggerHolder.log(4, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        }
    }

    /**
     * Example: titles measuring 60px in total, 2 items and 12px padding give 60 + 2*12 + 2*12 =
     * 108; on a 100px-wide screen menuWidth becomes 100. Items without a title add no text width.
     */
    private fun measureMenuWidth(screenWidth: Int, menuList: Variant.List) {
        val sb = StringBuilder()
        val paint = Paint()
        for (i in 0 until menuList.size) {
            val map = menuList[i].asMap()
            if (map.has("title")) {
                sb.append(map.getString("title"))
            }
        }

        val content = sb.toString()
        paint.textSize = DensityUtil.dp2px(R.dimen.wm_chat_menu_item_text_size).toFloat()
        var width = paint.measureText(content)
        width += (menuList.sizeDeprecated() * DensityUtil.dp2px(R.dimen.wm_chat_menu_item_horizontal_padding) +
            menuList.sizeDeprecated() * DensityUtil.dp2px(R.dimen.wm_chat_menu_item_horizontal_padding))
        menuWidth = width.toInt()

        if (width > screenWidth) {
            menuWidth = screenWidth
        }
    }

    /**
     * Example with menuWidth 300, arrow width 20 and arrowMargin 16: positions 1 and 5 give margin
     * 16, centered ones (300-20)/2 = 140, and 3 and 7 give 300-20-16 = 264. Any other value leaves
     * the margin at 0.
     */
    private fun layoutArrow(contentView: View) {
        val arrow = contentView.findViewById<ImageView>(R.id.chatMsgMenuArrow)!!
        var new = 0
        when (arrowPosition) {
            1, 5 -> {
                new = arrowMargin
            }
            4, 2, 6, 8 -> {
                // 居中
                new = (menuWidth!! - arrow.measuredWidth) / 2
            }
            3, 7 -> {
                new = menuWidth!! - arrow.measuredWidth - arrowMargin
            }
        }

        val params = arrow.layoutParams as LinearLayout.LayoutParams
        // An unchanged margin requests no layout, so the layout listener does not call itself again.
        if (params.leftMargin == new) return

        params.leftMargin = new
        arrow.requestLayout()
    }

    private fun getVerticalOffset(): Int {
        return DensityUtil.dp2px(R.dimen.wm_chat_menu_arrow_height) +
            DensityUtil.dp2px(R.dimen.wm_chat_menu_item_height) +
            DensityUtil.dp2px(R.dimen.wm_chat_menu_item_padding_top) +
            DensityUtil.dp2px(R.dimen.wm_chat_menu_item_padding_bottom)
    }

    /**
     * Sets the popup content and stores the view with the given id as anchorView; show and
     * showAtAnchor use their own anchor parameter instead.
     */
    fun bindContentView(contentView: View, @IdRes anchor: Int) {
        super.setContentView(contentView)
        anchorView = contentView.findViewById(anchor)
    }

    /**
     * After the base setup, the view model is also bound to the hosting activity when it is a
     * BaseActivity; other contexts get only the base binding.
     */
    override fun initViewModel(view: MVVMView<*>, viewModel: StatefulViewModel) {
        super.initViewModel(view, viewModel)
        context.asActivity()?.let { activity ->
            if (activity is BaseActivity) {
                BaseActivity.bindUi(activity, viewModel)
            }
        }
    }
}
