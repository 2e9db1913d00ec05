/*
 * Holds the settings of one alert dialog in Compose snapshot state, and lets callers open, restyle
 * and close it. Every show, showSimpleAlert and showTips overload funnels into the AnnotatedString
 * show. That method first calls reset and then writes each setting, so an earlier alert's options
 * do not carry into the next one. The exception is edits to the two button objects beyond their
 * text. The getters are for the code that draws the dialog: a reader in composition recomposes
 * when a setter replaces a value. dismiss hides the dialog and then resets it.
 */
package org.zennevex.compose.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign

class AlertProgressState {
    /**
     * Visibility flag; only the show overloads and dismiss change it, because setShow is private.
     */
    private val show = mutableStateOf(false)
    /**
     * Starts with a built-in label, but reset and every show write a title that defaults to empty,
     * so this label only holds before the first show or reset.
     */
    private val title = mutableStateOf("提示")
    private val message = mutableStateOf(AnnotatedString(""))
    /**
     * Ratio handed to the dialog for its minimum width; 0.8 is both the start value and what reset
     * and the show defaults restore.
     */
    private val minWidthRatio = mutableStateOf(.8f)
    private val useTitle = mutableStateOf(false)
    private val messageAlign = mutableStateOf(TextAlign.Left)
    private val useCancelButton = mutableStateOf(false)
    private val cancelWhenTouchOutside = mutableStateOf(false)
    /**
     * Both button objects live for the whole state's life. Config lambdas in show edit these same
     * instances instead of storing new ones.
     */
    private val cancelButton = mutableStateOf(
        ButtonAction(
            text = "取消"
        )
    )
    private val confirmButton = mutableStateOf(ButtonAction(text = "确定"))

    /**
     * Receives the dialog result; it starts as, and is reset to, a lambda that does nothing.
     */
    private val callback = mutableStateOf<(Boolean) -> Unit>({})

    /**
     * Hides first, then clears the settings; getters return the cleared values until the next
     * show.
     */
    fun dismiss() {
        setShow(false)
        reset()
    }

    fun isShow() = show.value

    fun getTitle(): String {
        return title.value
    }

    fun getMessage(): AnnotatedString {
        return message.value
    }

    fun getMinWidthRatio(): Float {
        return minWidthRatio.value
    }

    fun getUseTitle(): Boolean {
        return useTitle.value
    }

    fun getMessageAlign(): TextAlign {
        return messageAlign.value
    }

    internal fun getCallback(): ((Boolean) -> Unit) {
        return callback.value
    }

    fun getUseCancelButton() = useCancelButton.value

    fun getCancelWhenTouchOutside() = cancelWhenTouchOutside.value

    fun getCancelButton(): ButtonAction {
        return cancelButton.value
    }

    fun getConfirmButton(): ButtonAction {
        return confirmButton.value
    }

    private fun setShow(show: Boolean) {
        this.show.value = show
    }

    fun setTitle(title: String) {
        this.title.value = title
    }

    fun setMessage(message: AnnotatedString) {
        this.message.value = message
    }

    fun setMinWidthRatio(minWidthRatio: Float) {
        this.minWidthRatio.value = minWidthRatio
    }

    fun setUseTitle(useTitle: Boolean) {
        this.useTitle.value = useTitle
    }

    fun setMessageAlign(messageAlign: TextAlign) {
        this.messageAlign.value = messageAlign
    }

    fun setCallback(callback: (Boolean) -> Unit) {
        this.callback.value = callback
    }

    fun setUseCancelButton(useCancelButton: Boolean) {
        this.useCancelButton.value = useCancelButton
    }

    fun setCancelWhenTouchOutside(cancelWhenTouchOutside: Boolean) {
        this.cancelWhenTouchOutside.value = cancelWhenTouchOutside
    }

    fun setCancelButton(cancelButton: ButtonAction) {
        this.cancelButton.value = cancelButton
    }

    fun setConfirmButton(confirmButton: ButtonAction) {
        this.confirmButton.value = confirmButton
    }

    /**
     * Restores defaults field by field; show, visibility and the button objects themselves are not
     * replaced.
     */
    fun reset() {
        setTitle("")
        setMessage(AnnotatedString(""))
        setMinWidthRatio(.8f)
        setUseTitle(false)
        setUseCancelButton(false)
        setMessageAlign(TextAlign.Left)
        setCancelWhenTouchOutside(false)
        setCallback({})
        // Only the label is written back, on the existing button. Any other property a config
        // lambda changed stays as it was on later alerts.
        if (getCancelButton().text != "取消") {
            getCancelButton().text = "取消"
        }
        if (getConfirmButton().text != "确定") {
            getConfirmButton().text = "确定"
        }
    }

    /**
     * Wraps the text in an AnnotatedString without styling and forwards every argument in the same
     * order.
     */
    fun show(
        message: String,
        cancelWhenTouchOutside: Boolean = false,
        title: String = "",
        callback: ((Boolean) -> Unit),
        confirmButtonConfig: ((ButtonAction) -> Unit) = {},
        minWidthRatio: Float = .8f,
        useTitle: Boolean = false,
        messageAlign: TextAlign = TextAlign.Left,
        useCancelButton: Boolean = false,
        cancelButtonConfig: ((ButtonAction) -> Unit) = {}
    ) {
        show(
            AnnotatedString(message),
            cancelWhenTouchOutside,
            title,
            callback,
            confirmButtonConfig,
            minWidthRatio,
            useTitle,
            messageAlign,
            useCancelButton,
            cancelButtonConfig
        )
    }

    fun show(
        message: AnnotatedString,
        cancelWhenTouchOutside: Boolean = false,
        title: String = "",
        callback: ((Boolean) -> Unit),
        confirmButtonConfig: ((ButtonAction) -> Unit) = {},
        minWidthRatio: Float = .8f,
        useTitle: Boolean = false,
        messageAlign: TextAlign = TextAlign.Left,
        useCancelButton: Boolean = false,
        cancelButtonConfig: ((ButtonAction) -> Unit) = {}
    ) {
        // reset runs before the setters and before the config lambdas. Options left at their
        // defaults really fall back, and the lambdas start from the default button labels.
        reset()
        setShow(true)
        setTitle(title)
        setMinWidthRatio(minWidthRatio)
        setMessage(message)
        setCallback(callback)
        setUseTitle(useTitle)
        setCancelWhenTouchOutside(cancelWhenTouchOutside)
        setUseCancelButton(useCancelButton)
        setMessageAlign(messageAlign)
        // The lambdas run last on the live button objects, so their edits land directly in what
        // the dialog reads.
        confirmButtonConfig.invoke(confirmButton.value)
        cancelButtonConfig.invoke(cancelButton.value)
    }

    /**
     * The form with style blocks: [buttonStyle] edits the confirm button, [buttonStyle2] the cancel
     * button; a [title] turns the title on, [backAllow] lets back or a tap outside close it.
     */
    fun show(
        msg: String,
        title: String = "",
        callback: ((Boolean) -> Unit),
        buttonStyle: ButtonAction.() -> Unit = {},
        showCancel: Boolean = false,
        backAllow: Boolean = false,
        buttonStyle2: ButtonAction.() -> Unit = {},
    ) {
        // useTitle comes from isNotEmpty, so a title of one space turns the title on here, while
        // showSimpleAlert's isNotBlank leaves it off. minWidthRatio and messageAlign take show's
        // defaults.
        show(
            message = msg,
            cancelWhenTouchOutside = backAllow,
            title = title,
            callback = callback,
            confirmButtonConfig = { it.buttonStyle() },
            useTitle = title.isNotEmpty(),
            useCancelButton = showCancel,
            cancelButtonConfig = { it.buttonStyle2() },
        )
    }

    /**
     * Takes messageAlign before minWidthRatio, the reverse of show's order. Both overloads keep
     * that order until the final call to show.
     */
    fun showSimpleAlert(
        message: String,
        cancelWhenTouchOutside: Boolean = false,
        title: String = "",
        callback: ((Boolean) -> Unit),
        confirmButtonConfig: ((ButtonAction) -> Unit) = {},
        messageAlign: TextAlign = TextAlign.Left,
        minWidthRatio: Float = .8f,
        cancelButtonConfig: ((ButtonAction) -> Unit) = {}
    ) {
        showSimpleAlert(
            AnnotatedString(message),
            cancelWhenTouchOutside,
            title,
            callback,
            confirmButtonConfig,
            messageAlign,
            minWidthRatio,
            cancelButtonConfig
        )
    }

    fun showSimpleAlert(
        message: AnnotatedString,
        cancelWhenTouchOutside: Boolean = false,
        title: String = "",
        callback: ((Boolean) -> Unit),
        confirmButtonConfig: ((ButtonAction) -> Unit) = {},
        messageAlign: TextAlign = TextAlign.Left,
        minWidthRatio: Float = .8f,
        cancelButtonConfig: ((ButtonAction) -> Unit) = {}
    ) {
        // The cancel button is always on here. The title is on only when it holds a non-space
        // character.
        show(
            message,
            cancelWhenTouchOutside,
            title,
            callback,
            confirmButtonConfig,
            minWidthRatio,
            title.isNotBlank(),
            messageAlign,
            true,
            cancelButtonConfig
        )
    }

    /**
     * Wraps the text in an unstyled AnnotatedString and forwards to the annotated form.
     */
    fun showTips(
        message: String,
        messageAlign: TextAlign = TextAlign.Left,
        callback: (() -> Unit) = {},
        confirmButtonConfig: ((ButtonAction) -> Unit) = {}
    ) {
        showTips(
            AnnotatedString(message),
            messageAlign,
            callback,
            confirmButtonConfig
        )
    }

    fun showTips(
        message: AnnotatedString,
        messageAlign: TextAlign = TextAlign.Left,
        callback: (() -> Unit) = {},
        confirmButtonConfig: ((ButtonAction) -> Unit) = {}
    ) {
        // Tips close on back or an outside tap and have no cancel button. The ratio argument is
        // read before show calls reset, so tips keep the current ratio: if an undismissed alert
        // set 0.6, the tips use 0.6, and after dismiss they use 0.8.
        show(
            message,
            true,
            "",
            // the dialog result is ignored; tips only have a confirm button
            { callback() },
            confirmButtonConfig,
            getMinWidthRatio(),
            false,
            messageAlign,
            false
        )
    }
}
