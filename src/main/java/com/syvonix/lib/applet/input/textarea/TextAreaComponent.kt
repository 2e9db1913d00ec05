/*
 * Specialises TextEditor for multi-line text. It ties scrolling to autoHeight, keeps confirm-bar
 * visibility from the show and update parameters, and reports line, height and confirm changes to
 * the page as JSON events. attachEditor runs in init, installs the editor-action handling and
 * resets confirmType to "return" and showConfirmBar to false. Later, initEditor, parseUpdateParams
 * and setData overwrite those values. Pixel heights become rpx by scaling with 750 divided by the
 * host width.
 */
package com.syvonix.lib.applet.input.textarea

import android.view.Gravity
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.syvonix.lib.applet.model.ShowParams
import com.syvonix.lib.applet.model.ShowTextAreaParams
import com.syvonix.lib.applet.model.UpdateParams
import com.syvonix.lib.applet.model.UpdateTextAreaParams
import com.syvonix.lib.applet.modules.ext.getHostWidth
import com.syvonix.lib.applet.modules.ext.getSelectionLine
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.px2dp
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.utils.ToastUtils
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.min

class TextAreaComponent constructor(
    page: PageCore,
    host: TextEditorContainer,
    type: TextEditorEditText.EditorType,
    createTime: Long,
    clearFocusOnBlur: Boolean
) : TextEditor(
    page,
    host,
    type,
    createTime,
    clearFocusOnBlur
) {
    /**
     * Holds the line count last reported by dismiss. It starts at -1, which no real line count
     * equals, so the first dismiss always reports.
     */
    @JvmField
    var lineCount: Int = -1

    init {
        attachEditor()
    }

    /**
     * isPassword and inputType are ignored, and the editor is always multi-line.
     */
    override fun setInputType(editText: TextEditorEditText, isPassword: Boolean?, inputType: String?) {
        editText.setSingleLine(false)
    }

    override fun initEditor(showParams: ShowParams) {
        super.initEditor(showParams)
        if (showParams !is ShowTextAreaParams) {
            return
        }
        // With autoHeight the box grows with its text, so scrolling is turned off.
        setScrollEnabled(!showParams.autoHeight)
        properties.showConfirmBar = showParams.showConfirmBar
    }

    /**
     * The parameters are not read here, and super is not called; this only brings the cursor into
     * view.
     */
    override fun applyShowParams(showParams: ShowParams) {
        adjustScroll(editText)
    }

    override val inputHeight: Int get() {
        val boundsHeight = editText.height
        val layoutHeight: Int = editText.layout?.height
            ?: calcVisibleLines() * editText.lineHeight
        val maxHeight = editText.maxHeight
        return if (maxHeight > 0) {
            min(boundsHeight, min(layoutHeight, maxHeight))
        } else {
            min(boundsHeight, layoutHeight)
        }
    }

    override fun attachEditor() {
        super.attachEditor()
        editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Done, Go, Send and Search consume the action and return true. Any other id, such
                // as NEXT, still notifies but returns false, so the default handling runs as well.
                if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    notifyConfirm()
                    if (!properties.confirmHold) {
                        ToastUtils.show(activity)
                    }
                    return true
                } else {
                    notifyConfirm()
                    return false
                }
            }
        })
        // These overwrite whatever values were there before. setData and the show and update
        // parameters set them again later.
        properties.confirmType = "return"
        properties.showConfirmBar = false
    }

    override fun hasConfirmBar(): Boolean {
        return properties.showConfirmBar
    }

    /**
     * Sends an event only when the line count differs from the last one sent. The height comes
     * from the layout, or lineCount times lineHeight. For example, 600px on a 1080px-wide host
     * gives 600 × 0.694 = 416 rpx after truncation. Afterwards the editor is repositioned against
     * the keyboard height.
     */
    override fun dismiss() {
        val lineCount = editText.lineCount
        if (this.lineCount != lineCount) {
            this.lineCount = lineCount
            val lineHeight = editText.lineHeight
            val height = editText.layout?.height ?: lineCount * lineHeight
            val heightRpx = (height * (750f / getHostWidth(host.host))).toInt()
            val json = JSONObject()
            json.put("inputId", editText.inputId)
            json.put("height", px2dp(activity, height).toInt())
            json.put("heightRpx", heightRpx)
            json.put("lineCount", lineCount)
            json.put("lineHeight", px2dp(activity, lineHeight).toInt())
            sendToPage("custom_event_onTextareaLineChange", json.toString())
            FLog.d("TextArea", "custom_event_onTextareaLineChange : $json")
            adjustTextEditorPositionDelayed(keyboardHeight)
        }
    }

    /**
     * Returns the line that getSelectionLine reports when the text has more than one line and that
     * line is at least 1. Otherwise it returns 1.
     */
    fun calcVisibleLines(): Int {
        val lineCount = editText.lineCount
        if (lineCount > 1) {
            val line = getSelectionLine(editText)
            if (line >= 1) {
                return line
            }
        }
        return 1
    }

    /** Scrolls the textarea so its cursor is in view once it is laid out. */
    private fun adjustScroll(editText: TextEditorEditText) {
        // post defers the scroll until after layout. maxOf turns a -1 selection start into offset
        // 0.
        editText.post { editText.bringPointIntoView(maxOf(editText.selectionStart, 0)) }
    }

    fun notifyKeyboardConfirm() {
        val textAreaConfrimBar = host.textAreaConfirmBar
        // The confirm bar height plus the keyboard height is sent in pixels, while lineHeight
        // below is converted with px2dp.
        val height = textAreaConfrimBar.height + keyboardHeight
        val heightRpx: Int = (height * (750f / getHostWidth(host.host))).toInt()
        val json = JSONObject()
        // If a put throws, the fields added before it are still sent.
        try {
            json.put("inputId", editText.inputId)
            json.put("height", height)
            json.put("heightRpx", heightRpx)
            json.putOpt("cursor", editText.selectionStart)
            json.putOpt("value", editText.text.toString())
            json.put("lineCount", editText.lineCount)
            json.put("lineHeight", px2dp(activity, editText.lineHeight).toInt())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        sendToPage(EVENT_ON_KEYBOARD_CONFIRM, json.toString())
    }

    /**
     * Returns null for null or empty JSON or a parse failure. showConfirmBar changes only when the
     * update contains it.
     */
    override fun parseUpdateParams(paramsJson: String?): UpdateParams? {
        if (paramsJson.isNullOrEmpty()) {
            return null
        }
        val updateTextAreaParams: UpdateTextAreaParams? = try {
            gSon.fromJson(paramsJson, UpdateTextAreaParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (updateTextAreaParams != null) {
            updateTextAreaParams.showConfirmBar?.run {
                properties.showConfirmBar = this
            }
            return updateTextAreaParams
        }
        return null
    }

    /**
     * Despite the name, this sets the editor's gravity. "center" centres on both axes, while every
     * other value, null included, keeps the text at the top.
     */
    override fun setPlaceholderText(align: String?) {
        when (align) {
            "left" -> editText.gravity = Gravity.START or Gravity.TOP
            "right" -> editText.gravity = Gravity.END or Gravity.TOP
            "center" -> editText.gravity = Gravity.CENTER
            else -> editText.gravity = Gravity.START or Gravity.TOP
        }
    }

    /**
     * The callback is invoked, with only the inputId, only when super returns
     * UpdateTextAreaParams. Otherwise nothing is called back and the result is null.
     */
    override fun updateEditor(paramsJson: String?, cb: String?): UpdateTextAreaParams? {
        FLog.d("TextArea", "updateTextArea $paramsJson, $cb")
        return when (val updateParams = super.updateEditor(paramsJson, cb)) {
            is UpdateTextAreaParams -> {
                updateParams.autoHeight?.run {
                    setScrollEnabled(!this)
                }

                val json = JSONObject()
                try {
                    json.put("inputId", updateParams.inputId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                host.invokeCallback(cb, json.toString())
                updateParams
            }

            else -> {
                null
            }
        }
    }

    override fun setData(value: String?) {
        // A null value is passed through orDefault with "return". "return" and unknown values map
        // to IME_ACTION_NONE. "next" maps to NEXT, which the editor-action handler does not
        // consume.
        properties.confirmType = value.orDefault("return")
        // 0x10000000 keeps the keyboard out of the fullscreen extract mode
        editText.imeOptions = when (value) {
            "search" -> EditorInfo.IME_ACTION_SEARCH
            "done" -> EditorInfo.IME_ACTION_DONE
            "send" -> EditorInfo.IME_ACTION_SEND
            "next" -> EditorInfo.IME_ACTION_NEXT
            "go" -> EditorInfo.IME_ACTION_GO
            "return" -> EditorInfo.IME_ACTION_NONE
            else -> EditorInfo.IME_ACTION_NONE
        } or 0x10000000
    }

    companion object {
        private const val EVENT_ON_KEYBOARD_CONFIRM = "custom_event_onKeyboardConfirm"
    }

}
