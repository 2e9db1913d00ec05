/*
 * Header bar for the web page, with six buttons keyed by the string ids "0" to "5", which both the
 * native setters and the page use. Each button's click goes to a single ButtonClickListener stored
 * per id in buttonListeners. That listener can hold a native listener and a page listener at once.
 * The named setters fill the native side, setClickListenerByJsWidgetId fills the page side, and
 * clearClickListener clears only the page side. The remaining setters change text, images,
 * padding, visibility, and whether the close or right slot shows its text or its image variant.
 */
package com.tencent.wemeet.components.webcore.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.widget.FrameLayout
import com.tencent.wemeet.components.webcore.databinding.WebHeaderBinding
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class WebViewNavBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        /**
         * Order of ids used by setClickListenerByJsWidgetId: 0 right, 1 close, 2 refresh, 3 left,
         * 4 right close, 5 back.
         */
        private val jsWidgetIds = arrayListOf("0", "1", "2", "3", "4", "5")
        /**
         * Returns the stored ArrayList itself, so a caller that changes it changes it for
         * everyone.
         */
        fun getJsWidgetIds() = jsWidgetIds
    }

    /**
     * One shared listener per id, so native and page bindings for a button update the same object
     * instead of replacing each other.
     */
    private val buttonListeners: MutableMap<String, ButtonClickListener> = HashMap()
    private val binding = WebHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    interface JsWidgetClickListener {
        fun onWidgetClick(jsWidgetId: String)
    }

    /**
     * On click, runs the native listener unless forceUsingJsListener is set, then the page
     * listener if jsWidgetId is non-empty. With both bound and no force flag, both run, native
     * first.
     */
    class ButtonClickListener(
        var nativeListener: OnClickListener? = null,
        var jsWidgetId: String = "",
        var jsListener: JsWidgetClickListener? = null
    ) : OnClickListener {
        var forceUsingJsListener = false
        override fun onClick(v: View?) {
            LoggerHolder.log(
                6,
                LogTag.DEFAULT.name,
                "jsWidgetId:$jsWidgetId,nativeListener:$nativeListener,jsListener:$jsListener,forceUsingJsListener:$forceUsingJsListener",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
            if (nativeListener != null && !forceUsingJsListener) {
                nativeListener?.onClick(v)
            }
            // An empty id means no page binding; resetButtonListener empties it to stop page
            // callbacks.
            if (jsWidgetId.isNotEmpty()) jsListener?.onWidgetClick(jsWidgetId)
        }
    }

    private fun bindClickListener(jsWidgetId: String, view: View?, listener: OnClickListener?) {

        // Reuses an existing entry, so a page listener bound earlier survives a new native
        // listener.
        val buttonListener: ButtonClickListener = if (buttonListeners.contains(jsWidgetId)) {
            buttonListeners[jsWidgetId]!!.apply {
                nativeListener = listener
            }
        } else {
            ButtonClickListener(listener).also { buttonListeners[jsWidgetId] = it }
        }

        // With a null view, the listener is still recorded in the map but nothing is clickable.
        view?.setOnClickListener(buttonListener)
    }

    /**
     * The native listener and the view's click binding stay in place; only the page side and the
     * force flag are cleared. Unknown ids are ignored.
     */
    private fun resetButtonListener(jsWidgetId: String) {
        if (buttonListeners.contains(jsWidgetId)) {
            buttonListeners[jsWidgetId]?.apply {
                jsListener = null
                this.jsWidgetId = ""
                forceUsingJsListener = false
            }
        }
    }
    fun clearClickListener(jsWidgetId:String){ resetButtonListener(jsWidgetId)}


    fun setBackBtnClickListener(listener: OnClickListener) {
        bindClickListener("5", binding.btnBack, listener)
    }

    fun setBackBtnVisible(visible: Boolean) {
        binding.btnBack.visibility = if (visible) VISIBLE else GONE
    }

    fun setCloseBtnClickListener(listener: OnClickListener) {
        bindClickListener("1", binding.btnClose, listener)
    }

    /**
     * A contentDescRes of 0 clears the description; this call also switches the close slot to
     * image mode.
     */
    fun setCloseBtnImageRes(ivRes: Int, contentDescRes: Int = 0) {
        binding.imgBtnClose.setImageResource(ivRes)
        binding.imgBtnClose.contentDescription = if (contentDescRes == 0) null else context.getString(contentDescRes)
        setCloseBtnMode(2)
    }

    // mode 1 shows the text button, mode 2 the image button
    fun setCloseBtnMode(mode: Int) {
        // Any mode other than 1 or 2 hides both variants.
        binding.imgBtnClose.visibility = if (mode == 2) VISIBLE else GONE
        binding.textBtnClose.visibility = if (mode == 1) VISIBLE else GONE
    }

    fun setCloseBtnText(text: String) {
        // Setting text also switches the slot to text mode.
        binding.textBtnClose.text = text
        setCloseBtnMode(1)
    }

    fun setCloseBtnTextColor(color: String) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        binding.textBtnClose.setTextColor(Color.parseColor(color))
    }

    fun setCloseBtnTextFontSize(fontSize: Float) {
        // This setter takes sp, unlike setTitleTextSize, which takes pixels.
        binding.textBtnClose.textSize = fontSize
    }

    fun setCloseBtnVisible(visible: Boolean) {
        binding.btnClose.visibility = if (visible) VISIBLE else GONE
    }
    fun setLeftBtnClickListener(listener: OnClickListener){
        bindClickListener("3",binding.btnLeft,listener)
    }
    fun setLeftBtnImageRes(ivRes: Int, contentDescRes: Int = 0){
        // The left button is an image only, so there is no mode to switch.
        binding.btnLeft.setImageResource(ivRes)
        binding.btnLeft.contentDescription = if (contentDescRes == 0) null else context.getString(contentDescRes)
    }
    fun setLeftBtnVisible(visible: Boolean){
        binding.btnLeft.visibility = if (visible) VISIBLE else GONE
    }
    fun setRefreshBtnClickListener(listener: OnClickListener) {
        bindClickListener("2",binding.btnRefresh,listener)
    }

    fun setRefreshBtnImageRes(ivRes: Int, contentDescRes: Int = 0) {
        binding.btnRefresh.setImageResource(ivRes)
        binding.btnRefresh.contentDescription = if (contentDescRes == 0) null else context.getString(contentDescRes)
        // Setting the image also makes the refresh button visible.
        binding.btnRefresh.visibility = VISIBLE
    }

    fun setRefreshBtnVisible(visible: Boolean) {
        binding.btnRefresh.visibility = if (visible) VISIBLE else GONE
    }

    fun setRightBtnClickLister(listener: OnClickListener) {
        bindClickListener("0", binding.btnRight,listener)
    }

    fun setRightBtnImageRes(ivRes: Int, contentDescRes: Int = 0) {
        binding.imgBtnRight.setImageResource(ivRes)
        // The image goes on imgBtnRight, but the description goes on the btnRight container.
        binding.btnRight.contentDescription = if (contentDescRes == 0) null else context.getString(contentDescRes)
        setRightBtnMode(2)
    }

    // mode 1 shows the text button, mode 2 the image button
    fun setRightBtnMode(mode: Int) {
        binding.imgBtnRight.visibility = if (mode == 2) VISIBLE else GONE
        binding.textBtnRight.visibility = if (mode == 1) VISIBLE else GONE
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
        bindClickListener("4", binding.btnRightClose,listener)
    }

    fun setRightCloseBtnVisible(visible: Boolean) {
        binding.btnRightClose.visibility = if (visible) VISIBLE else GONE
    }

    fun setSubTitleText(subTitle: String) {
        // An empty subtitle hides the view rather than leaving a blank line.
        if (subTitle.isEmpty()) {
            binding.tvSubTitle.text = ""
            binding.tvSubTitle.visibility = GONE
        } else {
            binding.tvSubTitle.text = subTitle
            binding.tvSubTitle.visibility = VISIBLE
        }
    }

    fun setTitleContainerPadding(left: Int, top: Int, right: Int, bottom: Int) {
        binding.titleContainer.setPadding(left, top, right, bottom)
    }

    fun setTitleText(title: String) {
        binding.tvTitle.text = title
        binding.tvTitle.visibility = VISIBLE
    }

    fun setTitleTextSize(size: Float) {
        // The size is in pixels.
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    /**
     * Mirror of bindClickListener for the page side. forceBind is applied on every call, so a
     * later call with false lets the native listener run again.
     */
    private fun bindJsClickListener(jsWidgetId: String, forceBind: Boolean, view: View?, listener: JsWidgetClickListener) {
        val buttonListener: ButtonClickListener = if (buttonListeners.contains(jsWidgetId)) {
            buttonListeners[jsWidgetId]!!.apply {
                this.jsListener = listener
                this.jsWidgetId = jsWidgetId
            }
        } else {
            ButtonClickListener(jsWidgetId = jsWidgetId, jsListener = listener).also { buttonListeners[jsWidgetId] = it }
        }
        buttonListener.forceUsingJsListener = forceBind
        view?.setOnClickListener(buttonListener)
    }

    /**
     * Ids outside "0" to "5" are ignored and create no map entry.
     */
    internal fun setClickListenerByJsWidgetId(jsWidgetId: String, forceBind: Boolean, listener: JsWidgetClickListener) {
        when (jsWidgetId) {
            "0" -> binding.btnRight
            "1" -> binding.btnClose
            "2" -> binding.btnRefresh
            "3" -> binding.btnLeft
            "4" -> binding.btnRightClose
            "5" -> binding.btnBack
            else -> null
        }
            ?.run { bindJsClickListener(jsWidgetId, forceBind, this, listener) }
    }
}
