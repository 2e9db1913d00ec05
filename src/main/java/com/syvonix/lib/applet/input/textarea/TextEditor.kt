/*
 * Drives one native text field laid over a page web view for a single inputId: it configures the
 * field, moves focus, and reports keyboard and value changes back to the page as JSON events.
 * attachEditor must run before initEditor, because applyStyle edits the field's
 * FrameLayout.LayoutParams, which exist only once the field is in the container. Then show or
 * showEditor applies the parameters and focuses the field. Focus changes and host keyboard-height
 * callbacks lead to onKeyboardShow or notifyComplete, and to adjustPosition, which computes a
 * push-up distance that scrollBy2 hands to textEditorManager. Subclasses supply the field height,
 * update parsing, confirm type, placeholder alignment and confirm-bar presence.
 */
package com.syvonix.lib.applet.input.textarea

import com.syvonix.lib.applet.page.components.keyboard.keyboard
import com.syvonix.lib.applet.page.components.keyboard.keyboardContainer
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.webkit.ValueCallback
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.PlaceholderStyle
import com.syvonix.lib.applet.model.ShowParams
import com.syvonix.lib.applet.model.Style
import com.syvonix.lib.applet.model.UpdateParams
import com.syvonix.lib.applet.modules.ext.ActivityExt
import com.syvonix.lib.applet.modules.ext.DimensionUtils
import com.syvonix.lib.applet.modules.ext.isVisible
import com.syvonix.lib.applet.modules.ext.orEmptyString
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.page.components.keyboard.IDKeyboard
import com.syvonix.lib.applet.page.view.webview.PageWebView
import com.syvonix.lib.applet.utils.ColorUtil
import com.syvonix.lib.applet.utils.ThemeModeUtil
import com.syvonix.lib.applet.utils.ToastUtils
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.max
import kotlin.math.min

/**
 * 介绍: 输入框核心类
 */
abstract class TextEditor(
    val host: PageCore,
    private val container: TextEditorContainer,
    private val listener: TextEditorEditText.EditorType,
    private val inputId: Long,
    private val enabled: Boolean
) {

    /**
     * Read once from the host at construction and reused for views, dimension conversion and
     * window changes.
     */
    val activity: FragmentActivity = host.activity
    /** 输入框输入属性 */
    lateinit var mStyle: Style
    /** 标记输入框第一次获取焦点 */
    private var focusInitialized = false
    /** adjustPosition 默认值 */
    private var adjustPosition = true

    val gSon: Gson by lazy { Gson() }

    /**
     * Main-thread handler that runs the delayed calls to adjustPosition.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Read from the host on each access rather than cached.
     */
    private val pageWebView: PageWebView
        get() = host.pageWebView
    private val pageInnerView: View
        get() = pageWebView.innerView

    private val textEditorManager: TextEditorManager
        get() = host.textEditorManager

    /**
     * In-app keyboard used instead of the system one when the field reports isCustomKeyboard().
     */
    val keyboard: IDKeyboard
        get() = host.host.keyboard

    /** 输入框配置 */
    val properties by lazy { Properties() }
    /** 键盘事件 */
    private var keyCode = -1
    /** 输入框 */
    internal val editText: TextEditorEditText by lazy {
        TextEditorEditText(
            ContextThemeWrapper(activity, R.style.FinAppletTextAreaStyle),
            host, inputId, listener, isEnabled()
        )
    }

    /** 当前键盘高度 */
    protected var keyboardHeight: Int = host.keyboardHeightProvider.height

    /**
     * Height of the input content in px. adjustPosition uses it to find where the field's bottom
     * edge sits.
     */
    abstract val inputHeight: Int

    /**
     * Focuses only when params.focus is true, and then passes true, so the full selection range in
     * properties is applied. Otherwise focus is left as it is.
     */
    fun show(params: ShowParams) {
        initEditor(params)
        if (params.focus) {
            setFocus(true)
        }
    }

    /**
     * Always calls setFocus, which always requests focus. params.focus only decides whether the
     * selection range (true) or just the cursor (false) is restored.
     */
    fun showEditor(params: ShowParams) {
        initEditor(params)
        setFocus(params.focus)
    }

    /** 显示操作 */
    open fun initEditor(params: ShowParams) {
        // Runs first so the soft-input mode is set before any focus or keyboard request below.
        initWindow()

        setDisabled(params.disabled)
        adjustPosition = params.adjustPosition
        editText.setTypeface(Typeface.SANS_SERIF)
        // Subclass hook, run before setData and applyStyle so those see its changes.
        applyShowParams(params)
        setData(params.confirmType)

        applyStyle(params.style)
        // The commit listener in attachEditor also reads this limit.
        editText.maxLength = params.maxLength
        setPlaceholder(params.placeholder, params.placeholderStyle)
        // 输入框的初始内容
        editText.setText(params.defaultValue)

        // A null cursor or selection is stored as -1, which restoreSelection treats as "end of
        // text".
        with(properties) {
            confirmHold = params.confirmHold
            holdKeyboard = params.holdKeyboard
            cursor = params.cursor ?: -1
            selectionStart = params.selectionStart ?: -1
            selectionEnd = params.selectionEnd ?: -1
            data = params.data
        }
    }

    abstract fun applyShowParams(params: ShowParams)

    /**
     * All three flags follow the same value, so a disabled field ignores taps and long presses as
     * well as input.
     */
    fun setDisabled(disabled: Boolean) {
        editText.isEnabled = !disabled
        editText.isClickable = !disabled
        editText.isLongClickable = !disabled
    }

    /**
     * ADJUST_NOTHING stops the window from resizing for the keyboard. Keeping the field visible is
     * instead done by adjustPosition through textEditorManager offsets.
     */
    private fun initWindow() {
        host.resetInputState()
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        if (ActivityExt.isSoftInputAdjustable(activity)) {
            ActivityExt.updateLayout(activity, isFullscreen = PlayerWindowManager.isInFullscreenMode())
        }
    }

    abstract fun parseUpdateParams(paramsString: String?): UpdateParams?

    /** 更新操作 */
    open fun updateEditor(event: String?, paramsString: String?): UpdateParams? {

        FLog.d("TextEditor", "update $event, $paramsString")
        val params = parseUpdateParams(event) ?: return null

        // initWindow 重新设置软键盘模式
        initWindow()

        // Params 不正确的情况，无需更新
        val inputId = params.inputId
        // initWindow has already run by this point, so even an update for another input resets the
        // soft-input mode.
        if (editText.inputId != inputId) {
            return null
        }

        // A missing adjustPosition keeps the previous value rather than resetting it to the
        // default.
        params.adjustPosition?.run {
            adjustPosition = this
        }

        // 更新 placeholder 及其样式
        params.placeholder.let { placeholder ->
            val placeholderStyle = params.placeholderStyle
            if (placeholder != null || placeholderStyle != null) {
                if (placeholder == null) {
                    if (placeholderStyle != properties.placeholderStyle) {
                        properties.placeholder?.let {
                            setPlaceholder(it, placeholderStyle)
                        }
                    }
                } else {
                    if (placeholder == properties.placeholder) {
                        if (placeholderStyle != null && placeholderStyle != properties.placeholderStyle) {
                            setPlaceholder(placeholder, placeholderStyle)
                        }
                    } else {
                        setPlaceholder(
                            placeholder,
                            placeholderStyle ?: properties.placeholderStyle
                        )
                    }
                }
            }
        }

        // Goes through setHoldKeyboard so the host is also told when the field is focused.
        params.holdKeyboard?.run {
            setHoldKeyboard(this)
        }
        params.confirmHold?.run {
            properties.confirmHold = this
        }
        params.confirmType?.run {
            setData(this)
        }
        params.style?.run {
            applyStyle(this)
        }
        // updateValue skips the change when the text is already equal.
        params.value?.run {
            updateValue(this)
        }
        params.cursor?.run {
            properties.cursor = this
        }
        params.selectionStart?.run {
            properties.selectionStart = this
        }
        params.selectionEnd?.run {
            properties.selectionEnd = this
        }
        params.data?.run {
            properties.data = this
        }
        params.maxLength?.run {
            editText.maxLength = this
        }
        params.disabled?.run {
            setDisabled(this)
        }
        // clearFocus triggers onFocusChanged(false), which hides the keyboard unless held, sends
        // the complete events and hides the field.
        params.focus?.run {
            if (this) {
                setFocus(true)
            } else {
                editText.clearFocus()
            }
        }

        return params
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    /** 颜色解析 */
    @ColorInt
    private fun parseColor(color: String): Int {
        return if (Build.VERSION.SDK_INT >= 29) {
            val darkMode =
                ThemeModeUtil.getCurrentThemeMode(activity) == "dark"
            val appConfig = host.host.appConfig
            val needDark =
                darkMode && appConfig.darkMode && "^#\\w{0,2}0{6}$".toRegex().matches(color)
            if (needDark) {
                ColorUtil.parseColor("#FFFFFF")
            } else {
                ColorUtil.parseColor(color)
            }
        } else {
            ColorUtil.parseColor(color)
        }
    }

    /**
     * Adds the field at MATCH_PARENT. applyStyle later replaces the margins and size in these same
     * layout params.
     */
    open fun attachEditor() {
        container.addView(editText, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))

        editText.isVerticalScrollBarEnabled = false
        editText.setPadding(0, 0, 0, 0)
        editText.setOnFocusChangeListener { _, hasFocus -> onFocusChanged(hasFocus) }
        editText.addTextChangedListener(textEditorWatcher)
        // Backspace on empty text, or with the cursor at 0, changes nothing in the text, so the
        // current value is sent directly with delete=true. Returning false lets the key be handled
        // normally.
        editText.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                this@TextEditor.keyCode = keyCode
                if (this@TextEditor.keyCode == KeyEvent.KEYCODE_DEL) {
                    val text = editText.text
                    if (text.isEmpty() || editText.selectionStart == 0) {
                        sendInputValue(text.toString(), true)
                    }
                }
            }
            return@setOnKeyListener false
        }

        // After each commit, once the text length has reached maxLength, the current value is sent
        // directly. A limit of 0 or less turns this off.
        editText.addCommitListener(object : BaseEditText.TextChangeEvents.TextChangeListener {
            override fun onTextCommitted(text: CharSequence?, newCursorPosition: Int) {
                val length = editText.maxLength
                if (length > 0) {
                    val text = editText.text
                    if (text != null && text.length >= length) {
                        sendInputValue(text.toString(), false)
                    }
                }
            }
        })

        focusInitialized = true
    }

    /** 输入框dismiss */
    abstract fun dismiss()

    /**
     * Sends inputId, the current text and the cursor (selection start) to the page. A JSON error
     * is only printed, and the event is still sent.
     */
    fun notifyConfirm() {
        val data = JSONObject()
        try {
            val value = editText.text.toString()
            data.put("inputId", editText.inputId)
            data.put("value", value)
            data.put("cursor", editText.selectionStart)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        sendToPage("custom_event_onKeyboardConfirm", data.toString())
    }

    private val textEditorWatcher by lazy { TextEditorWatcher(this) }

    /**
     * Returns early while the field reports the keyboard as shown, so repeated height callbacks
     * after markShow send only one show event.
     */
    fun onKeyboardShow(height: Int) {

        if (editText.isKeyboardShown()) {
            return
        }
        editText.markShow()

        val inputId = editText.inputId
        val cursor = editText.selectionStart
        val text = editText.text
        val value = text?.toString().orEmptyString()

        host.notifyKeyboard(inputId, height, hasConfirmBar())

        // Adds the accessory or confirm-bar height before converting to dp. For example, 800 px of
        // keyboard plus a 100 px bar is reported as 900 px in dp.
        val totalHeight = computeKeyboardHeight(height)
        val heightInDp = DimensionUtils.toDp(activity, totalHeight).toInt()
        notifyKeyboardHeightChanged(inputId, heightInDp, cursor, value)
        onKeyboardEvent("custom_event_onKeyboardShow", inputId, heightInDp)
    }

    /** 通知输入完成 */
    fun notifyComplete() {

        if (!editText.isKeyboardShown() && !editText.isPreShow()) {
            return
        }
        editText.markComplete()

        val inputId = editText.inputId
        val cursor = editText.selectionStart
        val text = editText.text
        val value = text?.toString().orEmptyString()

        notifyKeyboardHeightChanged(inputId, 0, cursor, value)
        onKeyboardEvent("custom_event_onKeyboardComplete", inputId, 0, cursor, value)

        host.onInputComplete()
        host.releaseInput(editText.inputId)
    }

    abstract fun setData(confirmType: String?)

    private fun setTextColor2(color: String) {
        editText.setTextColor(parseColor(color))
    }

    /**
     * Always stores the flag, but pushes it to the host only while this field has focus.
     * onFocusChanged pushes it again when focus arrives.
     */
    private fun setHoldKeyboard(holdKeyboard: Boolean) {
        properties.holdKeyboard = holdKeyboard
        if (editText.hasFocus()) {
            host.setHoldKeyboard(holdKeyboard)
        }
    }

    /** 输入框更新value */
    private fun updateValue(value: String) {
        if (editText.text?.toString() == value) {
            FLog.d("TextEditor", "updateInputValue equals")
            return
        }
        textEditorWatcher.disable()
        editText.text.clear()
        editText.append(value)
        textEditorWatcher.enable()
    }

    /** 设置光标位置 */
    private fun restoreSelection(justShowEditor: Boolean) {
        val cursor = properties.cursor
        val selectionStart = properties.selectionStart
        val selectionEnd = properties.selectionEnd
        val textLength = editText.length()

        // Any cursor below 0 or past the text length puts the cursor at the end. Otherwise the
        // cursor goes to the given index.
        fun setCursor() {
            if (cursor < -1) {
                editText.setSelection(textLength)
            } else if (cursor < 0) {
                editText.setSelection(textLength)
            } else if (cursor > textLength) {
                editText.setSelection(textLength)
            } else {
                editText.setSelection(cursor)
            }
        }

        if (justShowEditor) {
            if (selectionStart < -1) {
                if (selectionEnd < -1) {
                    editText.setSelection(textLength)
                } else if (selectionEnd < 0) {
                    editText.setSelection(textLength)
                } else if (selectionEnd > textLength) {
                    editText.setSelection(textLength)
                } else {
                    editText.setSelection(selectionEnd)
                }
            } else if (selectionStart < 0) {
                setCursor()
            } else if (selectionStart > textLength) {
                if (selectionEnd < -1) {
                    editText.setSelection(textLength)
                } else if (selectionEnd < 0) {
                    editText.setSelection(textLength)
                } else if (selectionEnd > textLength) {
                    editText.setSelection(textLength)
                } else {
                    editText.setSelection(selectionEnd)
                }
            } else {
                if (selectionEnd < -1) {
                    editText.setSelection(selectionStart, textLength)
                } else if (selectionEnd < 0) {
                    editText.setSelection(selectionStart, textLength)
                } else if (selectionEnd > textLength) {
                    editText.setSelection(selectionStart, textLength)
                } else {
                    editText.setSelection(selectionStart, selectionEnd)
                }
            }
        } else {
            setCursor()
        }
    }

    /**
     * Hides whichever keyboard the field uses. If the reported height is already 0, the layout is
     * reset 20 ms later, since no height callback may follow.
     */
    private fun hideKeyboard() {
        if (editText.isCustomKeyboard()) {
            keyboard.hide()
        } else {
            ToastUtils.hideSoftInput(activity, editText)
        }
        if (getKeyboardHeight2() == 0) {
            adjustTextEditorPositionDelayed(0, 20)
        }
    }

    /**
     * With the custom keyboard, shows it. Otherwise it hides the custom keyboard first so both are
     * never requested, then shows the system keyboard.
     */
    private fun updateFocusState() {
        if (editText.isCustomKeyboard()) {
            keyboard.show()
        } else {
            keyboard.hide()
            ToastUtils.showSoftInput(editText)
        }
    }

    /**
     * Stores the raw text and style in properties, which updateEditor compares against. With a
     * style, the hint gets the style's color, a bold span when fontWeight is "bold", and a size
     * span in dip, because the true flag means dip. Without a style, plain text is used and the
     * hint color is left unchanged.
     */
    private fun setPlaceholder(
        placeholderText: String?,
        placeholderStyle: PlaceholderStyle?
    ) {
        var hintText: CharSequence? = placeholderText

        properties.placeholder = placeholderText
        properties.placeholderStyle = placeholderStyle

        if (placeholderStyle != null) {
            editText.setHintTextColor(parseColor(placeholderStyle.color))
            hintText = SpannableString(placeholderText).apply {
                fun flags() = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

                if (placeholderStyle.fontWeight == "bold") {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        this.length,
                        flags()
                    )
                }
                setSpan(
                    AbsoluteSizeSpan(placeholderStyle.fontSize.toInt(), true),
                    0,
                    this.length,
                    flags()
                )
            }
        }

        editText.hint = hintText
    }

    abstract fun setPlaceholderText(placeholderText: String?)

    /**
     * Makes the field visible first, since losing focus sets it to GONE. The first call after
     * attachEditor posts focus and selection 300 ms later. Later calls restore the selection
     * before requesting focus.
     */
    fun setFocus(justShowEditor: Boolean) {
        editText.visibility = View.VISIBLE
        if (focusInitialized) {
            editText.postDelayed({
                editText.requestFocus()
                restoreSelection(justShowEditor)
            }, 300)

            focusInitialized = false
        } else {
            restoreSelection(justShowEditor)
            editText.requestFocus()
        }
    }

    /**
     * Computes in px, against the keyboard container as the root, how far the page must move so
     * the field clears the keyboard plus any extension bar. A height of 0 or less resets the
     * offset.
     */
    private fun adjustPosition(height: Int) {

        fun applyOffset(keyboardExtensionHeight: Int) {
            // The container height is used as the distance from the root top to the root bottom.
            val topToRootBottom = host.host.keyboardContainer.height

            val array = IntArray(2)
            pageWebView.getLocationOnScreen(array)
            val pagWebViewTopToRootViewTop = array[1]

            val inputContentHeight = inputHeight
            val offsetTop = mStyle.offsetTop
            // With offsetTop set, the field's top relative to the web view is offsetTop minus the
            // inner scroll, and the inner view may be scrolled first. With no offsetTop, style.top
            // is used without any scrolling.
            val inputTopToPageWebViewTop =
                if (offsetTop != null) {
                    val scrollY = pageInnerView.scrollY
                    (DimensionUtils.toPx(activity, offsetTop) - scrollY)
                        .run {
                            val inputContentWithComfortableKeepHeight = inputContentHeight
                            val pageWebViewTopToRootViewBottom = topToRootBottom - pagWebViewTopToRootViewTop
                            val inputBottomToPageWebViewTop = this + inputContentWithComfortableKeepHeight

                            // The field lies wholly above the visible web view. It scrolls back to
                            // the top if that is less than diff; otherwise it scrolls up by diff
                            // and treats the field's bottom as sitting at the web view's visible
                            // bottom.
                            if (inputBottomToPageWebViewTop < 0) {
                                val diff = -inputBottomToPageWebViewTop + pageWebViewTopToRootViewBottom
                                if (scrollY < diff) {
                                    pageInnerView.scrollBy(0, -scrollY)
                                    this + scrollY
                                } else {
                                    pageInnerView.scrollBy(0, -diff)
                                    pageWebViewTopToRootViewBottom - inputContentWithComfortableKeepHeight
                                }
                            } else if (this <= pageWebViewTopToRootViewBottom) {
                                if (inputBottomToPageWebViewTop > pageWebViewTopToRootViewBottom) {
                                    FLog.d(
                                        "TextEditor",
                                        "inputBottomToPageWebViewTop > pageWebViewTopToRootViewBottom"
                                    )
                                } else {
                                    FLog.d(
                                        "TextEditor",
                                        "inputBottomToPageWebViewTop <= pageWebViewTopToRootViewBottom"
                                    )
                                }
                                this
                            } else {
                                // The field's top is below the visible web view. The view scrolls
                                // down until the field's bottom meets the visible bottom.
                                pageInnerView.scrollBy(
                                    0,
                                    inputBottomToPageWebViewTop - pageWebViewTopToRootViewBottom
                                )
                                pageWebViewTopToRootViewBottom - inputContentWithComfortableKeepHeight
                            }
                        }
                } else {
                    DimensionUtils.toPx(activity, mStyle.top)
                }
            val pagWebViewTopToRootViewTop2 = pagWebViewTopToRootViewTop
            val pageWebViewInnerViewHeight = pageInnerView.height

            val cursorSpacing = DimensionUtils.toPx(activity, mStyle.marginBottom).toFloat()
            // marginBottom spacing, capped by the space left below the field inside the web view
            // and never negative.
            val cursorSpacingToKeyboardArea = max(
                0f,
                min(
                    pageWebViewInnerViewHeight - inputTopToPageWebViewTop - inputContentHeight - 0f,
                    cursorSpacing
                )
            )
            val keyboardAreaHeight = height + keyboardExtensionHeight + cursorSpacingToKeyboardArea
            val inputTopToRootViewTop = (inputTopToPageWebViewTop + pagWebViewTopToRootViewTop2).toFloat()
            val inputBottomToRootViewBottom =
                topToRootBottom - inputTopToRootViewTop - 0f - inputContentHeight - 0f

            // For example: root 2000, web view top 100, field top 1500 inside a web view 1900
            // high, and field height 100. That leaves 300 px below the field. A keyboard of 800
            // plus 20 px spacing gives 820, so the push-up is 520. maxHeight is 800, because the
            // web view reaches the root bottom.
            val pushUpHeight =
                max(
                    0f,
                    keyboardAreaHeight - (inputBottomToRootViewBottom) - 0f
                )
            val pageWebViewBottomToRootViewBottom =
                topToRootBottom - pagWebViewTopToRootViewTop2 - pageWebViewInnerViewHeight
            // How far the page can be moved up before the gap between the web view bottom and the
            // root is used up. scrollBy2 scrolls the content for any push-up beyond this.
            val maxHeight = max(
                height + keyboardExtensionHeight - pageWebViewBottomToRootViewBottom,
                0
            ).toFloat()

            scrollBy2(pushUpHeight, maxHeight)

            FLog.d(
                "TextEditor",
                "pageWebViewLocationYOnScreen: $pagWebViewTopToRootViewTop2" +
                        "\n" +
                        "pagWebViewTopToRootViewTop: $pagWebViewTopToRootViewTop2" +
                        "\n" +
                        "pageWebViewBottomToRootViewBottom: $pageWebViewBottomToRootViewBottom" +
                        "\n" +
                        "pageWebViewInnerViewHeight: $pageWebViewInnerViewHeight" +
                        "\n" +
                        "inputTopToPageWebViewTop: $inputTopToPageWebViewTop" +
                        "\n" +
                        "inputTopToRootViewTop: $inputTopToRootViewTop" +
                        "\n" +
                        "inputContentHeight: $inputContentHeight" +
                        "\n" +
                        "inputBottomToRootViewBottom: $inputBottomToRootViewBottom" +
                        "\n" +
                        "cursorSpacing: $cursorSpacing" +
                        "\n" +
                        "cursorSpacingToKeyboardArea: $cursorSpacingToKeyboardArea" +
                        "\n" +
                        "height: $height" +
                        "\n" +
                        "keyboardExtensionHeight: $keyboardExtensionHeight" +
                        "\n" +
                        "keyboardAreaHeight: $keyboardAreaHeight" +
                        "\n" +
                        "maxTranslationY: $maxHeight" +
                        "\n" +
                        "pushUpDistance: ${pushUpHeight}"
            )
        }

        // The extension height is the visible accessory for this input if there is one, else the
        // confirm bar if present, else 0.
        if (height > 0) {
            val inputView = host.keyboardAccessoryManager.getAccessoryByInputId(editText.inputId)
            if (inputView != null && inputView.isVisible) {
                applyOffset(inputView.height)
            } else {
                if (hasConfirmBar()) {
                    applyOffset(host.textAreaConfirmBar.height)
                } else {
                    applyOffset(0)
                }
            }

        } else {
            scrollBy2(0f, 0f)
        }
    }

    /**
     * With the custom keyboard, returns its height only while it is visible, and 0 otherwise. With
     * the system keyboard, returns the provider's last measured height.
     */
    fun getKeyboardHeight2(): Int {
        return if (editText.isCustomKeyboard()) {
            if (keyboard.getVisibility() == View.VISIBLE) {
                keyboard.keyboardHeight
            } else {
                0
            }
        } else {
            host.keyboardHeightProvider.height
        }
    }

    /** 计算键盘高度 */
    private fun computeKeyboardHeight(height: Int): Int {
        return when {
            height > 0 -> {
                val keyboardAccessoryHeight = host.keyboardAccessoryManager.getMaxVisibleHeight()
                when {
                    keyboardAccessoryHeight > 0 -> {
                        height + keyboardAccessoryHeight
                    }
                    hasConfirmBar() -> {
                        height + host.textAreaConfirmBarManager.height().orZero()
                    }
                    else -> {
                        height
                    }
                }
            }
            else -> {
                0
            }
        }
    }

    abstract fun hasConfirmBar(): Boolean

    /**
     * Ignored for fields without an inputId. A positive height while unfocused is dropped
     * entirely, with no reposition.
     */
    fun onKeyboardHeightChanged(height: Int) {
        val inputId = editText.inputId
        val hasInputId = editText.hasInputId()
        val hasFocus = editText.hasFocus()
        FLog.d(
            "TextEditor",
            "onKeyboardHeightChanged $inputId, $hasInputId, $hasFocus, $height"
        )
        if (hasInputId) {
            if (height > 0) {
                if (!hasFocus) {
                    return
                }
                keyboardHeight = height
                onKeyboardShow(height)
            } else {
                // With the system keyboard, focus is cleared only if the height is still 0 after
                // 200 ms. A positive height arriving in between updates keyboardHeight and keeps
                // the focus.
                keyboardHeight = 0
                if (hasFocus) {
                    if (editText.isCustomKeyboard()) {
                        if (keyboard.getVisibility() != View.VISIBLE) {
                            editText.clearFocus()
                        }
                    } else {
                        editText.postDelayed({
                            if (keyboardHeight == 0) {
                                editText.clearFocus()
                            }
                        }, 200)
                    }

                }
            }
            // Reached for a 0 height and for a positive height while focused. It repositions 20 ms
            // later.
            adjustTextEditorPositionDelayed(height, 20)
        }
    }

    /**
     * A delay below 1, including the default -1, runs adjustPosition at once on the calling
     * thread. Otherwise it is posted to the main handler.
     */
    fun adjustTextEditorPositionDelayed(height: Int, delay: Long = -1) {
        if (delay < 1) {
            adjustPosition(height)
        } else {
            handler.postDelayed({
                adjustPosition(height)
            }, delay)
        }
    }

    /**
     * Both branches act only for fields with an inputId.
     */
    private fun onFocusChanged(hasFocus: Boolean) {
        val inputId = editText.inputId
        val hasInputId = editText.hasInputId()
        FLog.d("TextEditor", "onFocusChange $inputId, $hasInputId, $hasFocus")
        if (hasInputId) {
            // Losing focus hides the keyboard unless holdKeyboard is set, sends the completion,
            // stops the watcher and removes the field from layout (GONE).
            if (!hasFocus) {
                if (!properties.holdKeyboard) {
                    hideKeyboard()
                }
                notifyComplete()
                textEditorWatcher.disable()
                editText.visibility = View.GONE
            } else {
                // Gaining focus makes this the current input and marks a pre-show, so
                // notifyComplete can still fire before any height arrives. It then binds the
                // custom keyboard and shows the matching keyboard.
                textEditorManager.setCurrentInput(this@TextEditor)
                editText.markPreShow()
                textEditorWatcher.enable()
                if (editText.isCustomKeyboard()) {
                    keyboard.setEditText(editText)
                }
                setHoldKeyboard(properties.holdKeyboard)
                updateFocusState()
                val kbHeight = getKeyboardHeight2()
                // When a keyboard is already up, the show is reported and the field repositioned
                // now, since no new height callback may come.
                if (kbHeight > 0) {
                    onKeyboardShow(kbHeight)
                    adjustTextEditorPositionDelayed(kbHeight, 20)
                }
            }
        }
    }

    /**
     * Only toggles the vertical scrollbar's visibility.
     */
    fun setScrollEnabled(enable: Boolean) {
        editText.isVerticalScrollBarEnabled = enable
    }

    /**
     * Sets mStyle before anything else so that positioning reads the new style. textAlign goes to
     * the subclass's setPlaceholderText.
     */
    private fun applyStyle(style: Style) {

        this.mStyle = style

        setTextColor2(style.color)
        editText.setBackground(null)
        val textAlign = style.textAlign
        setPlaceholderText(textAlign)
        editText.textSize = style.fontSize

        var shouldRequestLayout = false
        var heightChanged = false

        (editText.layoutParams as FrameLayout.LayoutParams).run {
            val left = DimensionUtils.toPx(activity, style.left)
            if (this.leftMargin != left) {
                this.leftMargin = left
                shouldRequestLayout = true
            }
            val top = DimensionUtils.toPx(activity, style.offsetTop ?: style.top)
            if (this.topMargin != top) {
                this.topMargin = top
                shouldRequestLayout = true
            }
            val width = DimensionUtils.toPx(activity, style.width)
            if (this.width != width) {
                this.width = width
                shouldRequestLayout = true
            }

            val height = DimensionUtils.toPx(activity, style.height)
            if (this.height != height) {
                this.height = height
                shouldRequestLayout = true
            }

            // A max height is applied only when it is set and positive.
            val maxHeight = style.maxHeight
            if (maxHeight != null && maxHeight > 0) {
                val px = DimensionUtils.toPx(activity, maxHeight)
                if (editText.maxHeight != px) {
                    editText.maxHeight = px
                    heightChanged = true
                    shouldRequestLayout = true
                }

            }
        }

        // An explicit requestLayout is skipped when the max height changed, because
        // TextView.setMaxHeight already requests a layout. A focused field is also repositioned
        // against the current keyboard height.
        if (shouldRequestLayout) {
            if (!heightChanged) {
                editText.requestLayout()
            }
            if (editText.hasFocus()) {
                adjustTextEditorPositionDelayed(getKeyboardHeight2(), 20)
            }
        }
    }

    private fun notifyKeyboardHeightChanged(inputId: Long, height: Int, cursor: Int, value: String) {
        onKeyboardEvent("custom_event_onkeyboardheightchange", inputId, height, cursor, value)
    }

    /**
     * putOpt leaves out a null cursor or value, so a keyboard-show event carries only inputId and
     * height.
     */
    private fun onKeyboardEvent(
        event: String,
        inputId: Long,
        height: Int,
        cursor: Int? = null,
        value: String? = null
    ) {
        val data = JSONObject()
        try {
            data.put("inputId", inputId)
            data.put("height", height)
            data.putOpt("cursor", cursor)
            data.putOpt("value", value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        FLog.d("TextEditor", "$event : $data")
        sendToPage(event, data.toString())
    }

    /**
     * Sends the value, the cursor, the stored data (a null data key is omitted by JSONObject.put)
     * and keyCode 8 for deletions, to both the service bridge and the page.
     */
    fun sendInputValue(value: String, delete: Boolean) {
        val data = JSONObject()
        try {
            data.put("inputId", editText.inputId)
            data.put("value", value)
            data.put("cursor", editText.selectionStart)
            data.put("isTongceng", false)
            data.put("data", properties.data)
            // 删除键以退格键码 8 通知
            when {
                // Tagged with 8 when the caller flags a delete, or when the last key down was DEL.
                delete -> {
                    data.put("keyCode", 8)
                }
                keyCode == KeyEvent.KEYCODE_DEL -> {
                    data.put("keyCode", 8)
                }
                else -> Unit
            }
            // Reset after every send, so a later non-delete change is not tagged with keyCode 8.
            this@TextEditor.keyCode = -1
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        sendToService(
            "custom_event_setKeyboardValue",
            data.toString(),
            null
        )

        sendToPage("custom_event_setKeyboardValue", data.toString())
    }

    fun sendToPage(event: String?, data: String?) {
        FLog.d("TextEditor", "sendToCurrentPage $event, $data")
        host.sendEvent(event, data)
    }

    /**
     * Routes through the host's service bridge, tagged with this page web view's viewId.
     */
    fun sendToService(event: String?, jsonParam: String?, callback: ValueCallback<String>?) {
        this@TextEditor.host.host.sendToServiceJSBridge(event, jsonParam, pageWebView.viewId, callback)
    }

    abstract fun setInputType(editText: TextEditorEditText, focus: Boolean? = null, event: String? = null)

    /**
     * With a positive push-up and adjustPosition on, the page is translated up to maxTranslationY,
     * and any extra is scrolled, capped by the remaining scrollable content. For example: push-up
     * 900 and max 800 give dy 100. With content 3000, inner height 1900 and scrollY 1050, only 50
     * px remain, so the call is applyKeyboardOffset(-800, 50).
     */
    private fun scrollBy2(pushUpDistance: Float, maxTranslationY: Float) {
        if (pushUpDistance > 0) {
            if (adjustPosition) {
                var dy = pushUpDistance - maxTranslationY
                if (dy > 0) {
                    val currentY = pageInnerView.scrollY.toFloat()
                    val innerHeight = pageInnerView.height.toFloat()
                    val webViewHeight = pageWebView.contentHeight * pageWebView.scale
                    val max = webViewHeight - innerHeight
                    dy = min(dy, max - currentY)
                    textEditorManager.applyKeyboardOffset(-maxTranslationY, dy.toInt())
                } else {
                    textEditorManager.applyKeyboardOffset(-pushUpDistance, null)
                }
            }
        } else {
            if (getKeyboardHeight2() <= 0) {
                val max = textEditorManager.getScrollY()
                textEditorManager.applyKeyboardOffset(0f, -max)
            }
        }
    }

    /**
     * Action 2 destroys the manager. Any other action resets the position, sends the current
     * value, and after 200 ms repositions against whatever keyboard height is then current.
     */
    fun onInputAction(action: Int) {
        if (action == 2) {
            textEditorManager.onDestroy()
        } else {
            adjustPosition(0)
            val text = editText.text
            sendInputValue(text?.toString().orEmptyString(), false)
            host.postDelayed({
                adjustTextEditorPositionDelayed(getKeyboardHeight2(), 20)
            }, 200)
        }
    }

    companion object

}
