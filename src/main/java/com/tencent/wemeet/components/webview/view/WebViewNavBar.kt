/*
 * A header bar for a web view page, inflated from a binding, with back, close, refresh, left,
 * right and right-close buttons plus a title and subtitle. Each button has a string widget id from
 * "0" to "5", and all click handling for an id lives in one NavButtonListener stored in
 * buttonListeners. That listener holds both a native listener and a JS callback. The native
 * setters and setClickListenerByJsWidgetId update the same listener object, so setting one kind
 * keeps the other; clearButton removes only the JS side. The close and right buttons switch
 * between text and image modes depending on which setter was called last.
 */
package com.tencent.wemeet.components.webview.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.tencent.wemeet.components.webview.binding.WebviewHeaderBinding
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class WebViewNavBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Receives the widget id of the clicked button.
     */
    interface ClickCallback {
        fun onJsClick(widgetId:String)
    }

    class NavButtonListener(
        private var nativeListener: OnClickListener? = null,
        private var jsWidgetId: String = "",
        private var jsListener: ClickCallback? = null,
    ) : OnClickListener {

        private var forceUsingJsListener = false

        fun setNativeListener(listener: OnClickListener?) {
            nativeListener = listener
        }

        fun setJsWidgetId(widgetId: String) {
            jsWidgetId = widgetId
        }

        fun getNativeListener(): OnClickListener? {
            return nativeListener
        }

        fun getJsWidgetId(): String {
            return jsWidgetId
        }

        fun isForceUsingJsListener(): Boolean {
            return forceUsingJsListener
        }

        fun setForceUsingJsListener(force: Boolean) {
            forceUsingJsListener = force
        }

        fun getJsListener(): ClickCallback? {
            return jsListener
        }

        fun setJsListener(callback: ClickCallback?) {
            jsListener = callback
        }

        /**
         * The native listener runs first unless forceUsingJsListener is set, and then the JS
         * callback runs if the widget id is not empty and a callback exists. With both listeners
         * set: force false runs both, and force true runs only the JS callback. An empty widget id
         * means the JS callback is never called.
         */
        override fun onClick(v: View?) {
            val tag = LogTag.DEFAULT
            LoggerHolder.log(
                6,
                tag.name,
                "jsWidgetId:${getJsWidgetId()},nativeListener:${getNativeListener()},jsListener:${getJsListener()},forceUsingJsListener:${isForceUsingJsListener()}",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
            if (nativeListener != null && !isForceUsingJsListener()) {
                nativeListener!!.onClick(v)
            }
            if (jsWidgetId.isNotEmpty()) {
                if (jsListener == null) {
                    return
                }
                jsListener!!.onJsClick(getJsWidgetId())
            }
        }

    }

    companion object {
        /**
         * These ids match the mapping in setClickListenerByJsWidgetId. jsWidgetIds returns this
         * same mutable list, so changes made through it change it for every caller.
         */
        private val jsWidgetIdList = arrayListOf("0", "1", "2", "3", "4", "5")

        val jsWidgetIds: ArrayList<String>
            get() = jsWidgetIdList
    }

    /**
     * Keyed by widget id. Entries are created lazily by bindClickListener or bindJsClickListener
     * and are not removed anywhere in this class.
     */
    private val buttonListeners = HashMap<String, NavButtonListener>()

    /**
     * The native listener and the view's click listener stay in place; an id with no entry is a
     * no-op.
     */
    private fun resetButton(widgetId: String) {
        if (buttonListeners.containsKey(widgetId)) {
            val navListener = buttonListeners[widgetId]
            if (navListener == null) {
                return
            }
            navListener.setJsListener(null)
            navListener.setJsWidgetId("")
            navListener.setForceUsingJsListener(false)
        }
    }

    /**
     * True only when an entry exists and has a JS callback; the force flag does not matter here.
     */
    fun hasJsListener(widgetId: String): Boolean {
        if (buttonListeners.containsKey(widgetId)) {
            val navListener = buttonListeners[widgetId]
            if (navListener?.getJsListener() != null) {
                return true
            }
        }
        return false
    }

    fun clearButton(widgetId: String) {
        resetButton(widgetId)
    }

    /** Raises the JS listener bound to this widget id, as a click on its button would. */
    fun triggerJsListener(widgetId: String) {
        // Unlike onClick, this does not run the native listener and skips the empty-widget-id
        // check.
        val navListener = buttonListeners[widgetId] ?: return
        navListener.getJsListener()?.onJsClick(navListener.getJsWidgetId())
    }

    /**
     * Inflated and attached to this layout during construction, so the button views exist before
     * any setter runs.
     */
    private val binding: WebviewHeaderBinding =
        WebviewHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    fun getRightView(): RelativeLayout {
        return binding.btnRight
    }

    fun setBackBtnClickListener(listener: OnClickListener) {
        bindClickListener("5", binding.btnBack, listener)
    }

    fun setBackBtnVisible(visible: Boolean) {
        binding.btnBack.visibility = if (visible) VISIBLE else GONE
    }

    internal fun setClickListenerByJsWidgetId(
        widgetId: String,
        forceUsingJs: Boolean,
        callback: ClickCallback,
    ) {
        var targetView: View? = null
        // Any id outside "0" to "5" leaves targetView null, and the call is ignored.
        when (widgetId) {
            "5" -> targetView = binding.btnBack
            "0" -> targetView = binding.btnRight
            "1" -> targetView = binding.btnClose
            "2" -> targetView = binding.btnRefresh
            "3" -> targetView = binding.btnLeft
            "4" -> targetView = binding.btnRightClose
        }
        if (targetView != null) {
            bindJsClickListener(widgetId, forceUsingJs, targetView, callback)
        }
    }

    fun setCloseBtnClickListener(listener: OnClickListener) {
        bindClickListener("1", binding.btnClose, listener)
    }

    /**
     * A contentDescRes of 0 clears the description. Mode 2 then shows the image and hides the
     * text.
     */
    fun setCloseBtnImageRes(ivRes: Int, contentDescRes: Int = 0) {
        binding.imgBtnClose.setImageResource(ivRes)
        binding.imgBtnClose.contentDescription =
            if (contentDescRes == 0) null else context.getString(contentDescRes)
        setCloseBtnMode(2)
    }

    /**
     * Mode 2 shows the image and mode 1 shows the text; any other value hides both.
     */
    fun setCloseBtnMode(mode: Int) {
        binding.imgBtnClose.visibility = if (mode == 2) VISIBLE else GONE
        binding.textBtnClose.visibility = if (mode == 1) VISIBLE else GONE
    }

    fun setCloseBtnText(text: String) {
        binding.textBtnClose.text = text
        setCloseBtnMode(1)
    }


    fun setCloseBtnTextColor(color: String) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        binding.textBtnClose.setTextColor(Color.parseColor(color))
    }

    fun setCloseBtnTextFontSize(fontSize: Float) {
        // The TextView.textSize setter uses sp units, while setTitleTextSize uses pixels.
        binding.textBtnClose.textSize = fontSize
    }

    fun setCloseBtnVisible(visible: Boolean) {
        binding.btnClose.visibility = if (visible) VISIBLE else GONE
    }

    fun setLeftBtnClickListener(listener: OnClickListener) {
        bindClickListener("3", binding.btnLeft, listener)
    }

    fun setLeftBtnImageRes(ivRes: Int, contentDescRes: Int = 0) {
        binding.btnLeft.setImageResource(ivRes)
        binding.btnLeft.contentDescription =
            if (contentDescRes == 0) null else context.getString(contentDescRes)
    }

    fun setLeftBtnVisible(visible: Boolean) {
        binding.btnLeft.visibility = if (visible) VISIBLE else GONE
    }

    fun setRefreshBtnClickListener(listener: OnClickListener) {
        bindClickListener("2", binding.btnRefresh, listener)
    }

    fun setRefreshBtnImageRes(ivRes: Int, contentDescRes: Int = 0) {
        binding.btnRefresh.setImageResource(ivRes)
        binding.btnRefresh.contentDescription =
            if (contentDescRes == 0) null else context.getString(contentDescRes)
        // Setting the image also makes the refresh button visible.
        binding.btnRefresh.visibility = VISIBLE
    }

    fun setRefreshBtnVisible(visible: Boolean) {
        binding.btnRefresh.visibility = if (visible) VISIBLE else GONE
    }

    fun setRightBtnClickLister(listener: OnClickListener) {
        bindClickListener("0", binding.btnRight, listener)
    }

    fun setRightBtnImageRes(ivRes: Int, contentDescRes: Int = 0) {
        // The image goes on imgBtnRight, but the content description is set on the btnRight
        // container.
        binding.imgBtnRight.setImageResource(ivRes)
        binding.btnRight.contentDescription =
            if (contentDescRes == 0) null else context.getString(contentDescRes)
        setRightBtnMode(2)
    }

    fun setRightBtnMode(mode: Int) {
        binding.imgBtnRight.visibility = if (mode == 2) VISIBLE else GONE
        binding.textBtnRight.visibility = if (mode == 1) VISIBLE else GONE
    }

    fun setRightBtnRedDotClick() {
        // Posted to the view's queue, so the click happens later on the UI thread instead of
        // during this call.
        binding.redDot.post {
            binding.redDot.performClick()
        }
    }

    fun setRightBtnRedDotPath(path: String? = "") {
        binding.redDot.post {
            // A null path is passed on as an empty string.
            binding.redDot.setRedDotPath(path ?: "")
        }
    }

    fun setRightBtnText(text: String) {
        binding.textBtnRight.text = text
        setRightBtnMode(1)
    }

    fun setRightBtnTextColor(color: String) {
        binding.textBtnRight.setTextColor(Color.parseColor(color))
    }

    fun setRightBtnTextFontSize(fontSize: Float) {
        binding.textBtnRight.textSize = fontSize
    }

    fun setRightBtnVisible(visible: Boolean) {
        binding.btnRight.visibility = if (visible) VISIBLE else GONE
    }

    fun setRightCloseBtnClickListener(listener: OnClickListener) {
        bindClickListener("4", binding.btnRightClose, listener)
    }

    fun setRightCloseBtnVisible(visible: Boolean) {
        binding.btnRightClose.visibility = if (visible) VISIBLE else GONE
    }

    fun setSubTitleText(subTitle: String) {
        // An empty subtitle is cleared and hidden so it takes no space.
        if (subTitle.isEmpty()) {
            binding.tvSubTitle.text = ""
            binding.tvSubTitle.visibility = View.GONE
            return
        }
        binding.tvSubTitle.text = subTitle
        binding.tvSubTitle.visibility = View.VISIBLE
    }

    fun setTitleContainerPadding(left: Int, top: Int, right: Int, bottom: Int) {
        binding.titleContainer.setPadding(left, top, right, bottom)
    }

    fun setTitleText(title: String) {
        binding.tvTitle.text = title
        // Setting a title makes it visible again even if it was hidden before.
        binding.tvTitle.visibility = VISIBLE
    }

    fun setTitleTextColor(color: String) {
        // An empty color string leaves the current color unchanged.
        if (color.isEmpty()) {
            return
        }
        binding.tvTitle.setTextColor(color.toColorOrDefault())
    }

    fun setTitleTextSize(size: Float) {
        // The size is in raw pixels, not sp.
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setTitleTextVisibility(isShow: Boolean) {
        binding.tvTitle.setVisibility(if (isShow) VISIBLE else GONE)
    }

    /**
     * An existing entry is reused, so its JS callback and force flag are kept. A null listener
     * removes only the native handler, and the view always gets the shared listener object.
     */
    private fun bindClickListener(
        widgetId: String,
        view: View,
        listener: OnClickListener?,
    ) {
        var navListener: NavButtonListener
        if (buttonListeners.containsKey(widgetId)) {
            navListener = buttonListeners[widgetId]!!
            navListener.setNativeListener(listener)
        } else {
            navListener = NavButtonListener(listener)
            buttonListeners[widgetId] = navListener
        }
        view.setOnClickListener(navListener)
    }

    /**
     * A new entry starts with no native listener. The force flag is applied in both branches, so
     * each call replaces the previous value.
     */
    private fun bindJsClickListener(
        widgetId: String,
        forceUsingJs: Boolean,
        view: View,
        callback: ClickCallback,
    ) {
        var navListener: NavButtonListener
        if (buttonListeners.containsKey(widgetId)) {
            navListener = buttonListeners[widgetId]!!
            navListener.setJsListener(callback)
            navListener.setJsWidgetId(widgetId)
        } else {
            navListener = NavButtonListener(null, widgetId, callback)
            buttonListeners[widgetId] = navListener
        }
        navListener.setForceUsingJsListener(forceUsingJs)
        view.setOnClickListener(navListener)
    }
}
