/*
 * Overlays the page with a draggable vConsole button and, behind it, an optional console web view.
 * A ViewDragHelper lets only the button be dragged. It clamps the button to the view plus a small
 * inset and away from the keyboard, then turns the drop position into bottom-based margins.
 * updateKeyboardState stores the keyboard height and bottom offset that the drag clamps share, and
 * once the view is laid out it moves the button out from under the keyboard and shows it.
 */
package com.syvonix.lib.applet.page.view.vconsole

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.customview.widget.ViewDragHelper
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.dp2px
import com.syvonix.lib.applet.page.view.webview.AppWebViewClient
import com.syvonix.lib.applet.page.view.webview.FinWebView
import com.syvonix.lib.applet.utils.ViewUtils

@SuppressLint("ViewConstructor")
class VConsoleView(private val host: Host) : FrameLayout(host.activity) {

    var vConsoleWebView: FinWebView? = null

    val vConsoleBtn: TextView = TextView(context).apply {
        visibility = View.INVISIBLE
        setBackgroundResource(R.drawable.fin_applet_btn_console)
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        setTextColor(Color.WHITE)
        text = "vConsole"
    }

    /**
     * Default bottom distance of the button, and the floor for every bottom margin computed below.
     */
    internal var vConsoleBtnMarginBottom = dp2px(15)

    // 按钮可越过页面边缘的偏移量
    private val btnInset = dp2px(10.5f)

    private val dragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // Only the button can be captured; touches elsewhere are left to other views.
            return child == vConsoleBtn
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            val min = -btnInset
            // Lets the button stick out by btnInset on either side; e.g. width 1000 px, button 300
            // px and inset 30 px give a left edge in -30..730.
            val max = width - child.width + btnInset
            return left.coerceAtMost(max).coerceAtLeast(min)
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // The top may not go above keyboardHeight minus the inset.
            val min = (-btnInset + keyboardHeight)
            // Keeps at least max(screenHeight - btnInset, vConsoleBtnMarginBottom) below the
            // button, the same floor that updateButtonPosition applies.
            val max = height - child.height - (screenHeight - btnInset).coerceAtLeast(vConsoleBtnMarginBottom)
            return top.coerceAtMost(max).coerceAtLeast(min)
        }

        /**
         * 这里的返回值这只会影响到tryCaptureView方法是否能够有调用的机会
         */
        override fun getViewHorizontalDragRange(child: View): Int = 1
        override fun getViewVerticalDragRange(child: View): Int = 1

        /**
         * 该方法的作用是通过计算btn的位置，重新调整它的水平约束和垂直约束，
         */
        override fun onViewPositionChanged(
                changedView: View, left: Int, top: Int, dx: Int, dy: Int
        ) {
            if (changedView == vConsoleBtn) {
                // Re-expresses the dragged spot as left and bottom margins under BOTTOM gravity,
                // so a later layout pass keeps the button where it was dropped.
                val layoutParams = (vConsoleBtn.layoutParams as LayoutParams)
                layoutParams.gravity = (Gravity.BOTTOM)
                layoutParams.leftMargin = vConsoleBtn.left
                layoutParams.bottomMargin = height - vConsoleBtn.bottom
            }
        }
    }) // end override

    init {
        addView(vConsoleBtn, LayoutParams(dp2px(106), dp2px(48)).apply {
            gravity = Gravity.END or Gravity.BOTTOM
            bottomMargin = vConsoleBtnMarginBottom
        })
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // 强制让父不拦截
        if (host.isComponent() && ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            // Applied only when the host is a component, so that an enclosing scroll container
            // does not take over the drag.
            ViewUtils.findScrollContainer(this)?.requestDisallowInterceptTouchEvent(true)
        }
        // Returns true once the helper starts dragging the button, which routes the following
        // events to onTouchEvent.
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Feeds every event to the helper so that a captured drag moves the button.
        dragHelper.processTouchEvent(event)
        return false // 不消费事件
    }

    fun createWebView(): FinWebView {
        vConsoleWebView = VConsoleWebView(
                context, host.finAppConfig, host.finAppInfo.isDisableTbs
        ).apply {
            visibility = View.GONE
            getWebView().setBackgroundColor(Color.TRANSPARENT)
            setWebViewClient(AppWebViewClient(host, null))
        }
        // Inserted at index 0 so the button stays drawn above the web view; -1 means MATCH_PARENT
        // in both directions.
        addView(vConsoleWebView, 0, LayoutParams(-1, -1))
        return vConsoleWebView!!
    }

    /**
     * Set by updateKeyboardState and read by the drag clamps.
     */
    private var keyboardHeight = 0
    private var screenHeight = 0
    fun updateButtonPosition() {
        val layoutParams = (vConsoleBtn.layoutParams as LayoutParams)
        layoutParams.gravity = Gravity.END or Gravity.BOTTOM
        // Resets the button to the bottom-end corner with the shared bottom floor, discarding any
        // dragged position.
        layoutParams.bottomMargin = (screenHeight - btnInset).coerceAtLeast(vConsoleBtnMarginBottom)
        vConsoleBtn.layoutParams = layoutParams
    }

    fun updateKeyboardState(keyboardHeight: Int, screenHeight: Int, animated: Boolean) {
        this.keyboardHeight = keyboardHeight
        this.screenHeight = screenHeight
        // Without animation only the stored values change; the button is neither moved nor shown.
        if (animated) {
            post {
                if (height != 0) {// 页面尚未布局时高度为0
                    val layoutParams = (vConsoleBtn.layoutParams as LayoutParams)
                    // Largest bottom margin that keeps the button above the keyboard; e.g. height
                    // 1000, keyboard 400, button 48 and inset 10 give 562.
                    val maxBottomMargin = height - keyboardHeight - vConsoleBtn.height + btnInset
                    // 优先判断键盘遮挡
                    if (layoutParams.bottomMargin > maxBottomMargin) {
                        layoutParams.bottomMargin = maxBottomMargin.coerceAtLeast(vConsoleBtnMarginBottom)
                        vConsoleBtn.layoutParams = layoutParams
                    }
                    // Raising to the floor runs after the keyboard cap, so when both cannot hold,
                    // the floor wins.
                    val minBottomMargin = (screenHeight - btnInset).coerceAtLeast(vConsoleBtnMarginBottom)
                    if (layoutParams.bottomMargin < minBottomMargin) {
                        layoutParams.bottomMargin = minBottomMargin
                        vConsoleBtn.layoutParams = layoutParams
                    }
                    // The button stays hidden while the console web view is showing.
                    if (vConsoleWebView?.visibility != View.VISIBLE)
                        vConsoleBtn.visibility = View.VISIBLE
                }
            }
        }
    }

    class VConsoleWebView(
        context: Context,
        finAppConfig: FinAppConfig,
        disableTbs: Boolean?
    ) : FinWebView(context, finAppConfig, false, disableTbs) {
        /**
         * Identifies this web view by name through the tag() override.
         */
        override fun tag(): String = "VConsoleWebView"

    }
}
