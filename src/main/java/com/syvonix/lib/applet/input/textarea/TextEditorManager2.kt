/*
 * Routes JSON-string requests from a page to single-line input and multi-line text area
 * components, which are kept in two lazily created maps keyed by inputId, and tracks whichever
 * editor was last set as current. Show, update and remove calls parse the data with gSon or
 * JSONObject, then look up or create the component. When a callbackId is given, failures go back
 * through the page callback as apiFailString. The page's keyboard height provider is registered in
 * onResume and unregistered in onPause and onDestroy. Its height and orientation events go to the
 * focused editor, or, when none is focused and the keyboard closes, undo the offsets recorded by
 * applyKeyboardOffset.
 */
package com.syvonix.lib.applet.input.textarea

import com.syvonix.lib.applet.page.components.keyboard.keyboard
import android.app.Activity
import android.util.LongSparseArray
import com.syvonix.lib.applet.api.apiFailString
import com.syvonix.lib.applet.model.ShowInputParams
import com.syvonix.lib.applet.model.ShowTextAreaParams
import com.syvonix.lib.applet.model.UpdateInputParams
import com.syvonix.lib.applet.model.UpdateParams
import com.syvonix.lib.applet.model.UpdateTextAreaParams
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.utils.ToastUtils
import org.json.JSONException
import org.json.JSONObject

class TextEditorManager2(
    private val activity: Activity,
    private val pageCore: PageCore,
    private val container: TextEditorContainer
) : TextEditorManager {

    /**
     * Set only through setCurrentInput, and cleared when its component is removed or on onDestroy;
     * hideKeyboard, selection queries and keyboard events all read it.
     */
    private var currentInput: TextEditor? = null
    /**
     * Last absolute translation that applyKeyboardOffset gave to both the container and the web
     * view.
     */
    private var translationY = 0F
    /**
     * Running sum of every scroll delta applied by applyKeyboardOffset, so that the total can
     * later be reversed with its negative.
     */
    private var scrollY = 0
    fun getTranslationY(): Float {
        return translationY
    }

    fun setTranslationY(translationY: Float) {
        this.translationY = translationY
    }

    override fun getScrollY(): Int {
        return scrollY
    }

    fun setScrollY(scrollY: Int) {
        this.scrollY = scrollY
    }

    /**
     * Held as a Lazy, so the map is built on first access through inputs.
     */
    private val inputsDelegate = lazy {
        LongSparseArray<InputComponent>()
    }
    val inputs by inputsDelegate

    private val textAreasDelegate = lazy {
        LongSparseArray<TextAreaComponent>()
    }
    val textAreas by textAreasDelegate

    /**
     * An editor counts as focused only if it is current, has an editText, and that view reports an
     * input id; otherwise the optional fallback runs.
     */
    private fun whenInputFocused(
        callbackWhenFocused: (TextEditor) -> Unit,
        callbackWhenNoFocused: (() -> Unit)? = null
    ) {
        val curInputNotNull = currentInput
        val editTextNotNull = curInputNotNull?.editText

        if (curInputNotNull != null && editTextNotNull != null && editTextNotNull.hasInputId()) {
            callbackWhenFocused.invoke(curInputNotNull)
        } else {
            callbackWhenNoFocused?.invoke()
        }
    }

    /**
     * Returns -1 when there is no current editor or it has no editText.
     */
    override fun getCurrentInputId(): Long {
        return currentInput?.editText?.inputId ?: -1
    }

    /**
     * Gives the selection, such as (2, 5) for a highlighted range, only while the current editor's
     * view has focus; otherwise it returns null.
     */
    override fun getSelectionRange(): Pair<Int, Int>? {
        val curInputNotNull = currentInput
        val editTextNotNull = curInputNotNull?.editText
        return if (curInputNotNull != null && editTextNotNull != null) {
            if (editTextNotNull.hasFocus()) {
                Pair(editTextNotNull.selectionStart, editTextNotNull.selectionEnd)
            } else {
                null
            }
        } else {
            null
        }
    }

    override fun getContainer() = container

    override fun setCurrentInput(input: TextEditor) {
        currentInput = input
    }

    /**
     * Unlike showInput, this creates the component with the last constructor flag false and always
     * calls showEditor, even on an existing component; the callback then receives a JSON object
     * holding the inputId.
     */
    override fun showKeyboard(data: String?, callbackId: String?) {
        val params = parseShowInputParams(data)
        val inputId = params?.inputId
        if (inputId == null) {
            reportError("showKeyboard", callbackId)
            return
        }
        val component = inputs[inputId] ?: InputComponent(pageCore, container, TextEditorEditText.EditorType.INPUT, inputId, false).also {
            inputs.put(inputId, it)
        }
        component.showEditor(params)
        if (!callbackId.isNullOrBlank()) {
            pageCore.invokeCallback(callbackId, JSONObject().apply {
                try {
                    put("inputId", inputId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }.toString())
        }
    }

    /**
     * Only a newly created component is shown with params; an existing one for the same id is
     * returned unchanged. Returns null for blank or unparsable data or a missing inputId.
     */
    override fun showInput(data: String?): TextEditorEditText? {
        val params = parseShowInputParams(data) ?: return null
        val inputId = params.inputId ?: return null

        val component = inputs[inputId] ?: InputComponent(pageCore, container, TextEditorEditText.EditorType.INPUT, inputId, true).also {
            inputs.put(inputId, it)
            it.show(params)
        }
        return component.editText
    }

    override fun updateInput(data: String?, callbackId: String?) {
        dispatchInputUpdate("updateInput", data, callbackId)
    }

    override fun updateNativeInput(data: String?, callbackId: String?) {
        dispatchInputUpdate("updateNativeInput", data, callbackId)
    }

    /**
     * JSONObject.optLong returns 0 when the key is absent, so valid JSON without inputId looks up
     * id 0 instead of taking the error branch below.
     */
    override fun removeNativeInput(data: String?, callbackId: String?) {
        var inputId: Long? = null
        if (!data.isNullOrBlank()) {
            try {
                inputId = JSONObject(data).optLong("inputId")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (inputId != null) {
            val input = inputs[inputId]
            if (input == null) {
                reportError("removeNativeInput", callbackId)
                return
            }
            // runOnUiThread defers the removal when called off the UI thread, while the map entry
            // and the current reference are cleared right away on the calling thread.
            activity.runOnUiThread {
                container.removeView(input.editText)
            }
            inputs.remove(inputId)
            // Dropping the reference keeps later keyboard events and hideKeyboard from acting on a
            // removed editor.
            if (currentInput == input) {
                currentInput = null
            }
        } else {
            reportError("removeNativeInput", callbackId)
        }
    }

    /**
     * Mirrors showInput for text areas: only a newly created component is shown, and it is stored
     * in textAreas.
     */
    override fun showTextArea(data: String?): TextEditorEditText? {
        val params = parseTextAreaParams(data) ?: return null
        val inputId = params.inputId ?: return null

        val component = textAreas[inputId] ?: TextAreaComponent(pageCore, container, TextEditorEditText.EditorType.TEXTAREA, inputId, true).also {
            textAreas.put(inputId, it)
            it.show(params)
        }
        return component.editText
    }

    /**
     * Mirrors showKeyboard for text areas and reports failures under the name
     * textarea_showKeyboard.
     */
    override fun showTextAreaKeyboard(data: String?, callbackId: String?) {
        val params = parseTextAreaParams(data)
        val inputId = params?.inputId
        if (inputId == null) {
            reportError("textarea_showKeyboard", callbackId)
            return
        }
        val component = textAreas[inputId] ?: TextAreaComponent(pageCore, container, TextEditorEditText.EditorType.TEXTAREA, inputId, false).also {
            textAreas.put(inputId, it)
        }
        component.showEditor(params)
        if (!callbackId.isNullOrBlank()) {
            pageCore.invokeCallback(callbackId, JSONObject().apply {
                try {
                    put("inputId", inputId)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }.toString())
        }
    }

    override fun updateTextArea(data: String?, callbackId: String?) {
        dispatchTextAreaUpdate("textarea_updateInput", data, callbackId)
    }

    override fun updateNativeTextArea(data: String?, callbackId: String?) {
        dispatchTextAreaUpdate("updateNativeTextArea", data, callbackId)
    }

    /**
     * Same flow as removeNativeInput, but against textAreas; a missing inputId key likewise
     * resolves to id 0.
     */
    override fun removeNativeTextArea(data: String?, callbackId: String?) {
        var inputId: Long? = null
        if (!data.isNullOrBlank()) {
            try {
                inputId = JSONObject(data).optLong("inputId")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (inputId != null) {
            val textArea = textAreas[inputId]
            if (textArea == null) {
                reportError("removeNativeTextArea", callbackId)
                return
            }
            activity.runOnUiThread {
                container.removeView(textArea.editText)
            }
            textAreas.remove(inputId)
            if (currentInput == textArea) {
                currentInput = null
            }
        } else {
            reportError("removeNativeTextArea", callbackId)
        }
    }

    /**
     * Does nothing while the editor is in its pre-show state; otherwise it hides either the system
     * soft input or the host's custom keyboard, depending on which one the editor uses.
     */
    override fun hideKeyboard() {
        val editTextNotNull = currentInput?.editText ?: return
        if (!editTextNotNull.isPreShow()) {
            if (!editTextNotNull.isCustomKeyboard()) {
                ToastUtils.hideSoftInput(activity)
            } else {
                pageCore.host.keyboard.hide()
            }
        }
    }

    /**
     * Only a focused editor is repositioned, using minHeight; minWidth is only logged.
     */
    override fun onOrientationChanged(minWidth: Int, minHeight: Int) {
        FLog.d(TAG, "onOrientationChanged $minWidth, $minHeight")
        whenInputFocused(callbackWhenFocused = {
            it.adjustTextEditorPositionDelayed(minHeight)
        })
    }

    /**
     * With a focused editor the height is passed on. With none, only a height of 0 (keyboard
     * closed) triggers the reset below.
     */
    override fun onKeyboardHeightChanged(keyboardHeight: Int, windowHeight: Int, isShown: Boolean) {
        FLog.d(TAG, "onKeyboardHeightChanged $keyboardHeight, $windowHeight, $isShown")
        whenInputFocused(callbackWhenFocused = {
            it.onKeyboardHeightChanged(keyboardHeight)
        }, callbackWhenNoFocused = {
            // Keyboard closed with no focused editor: undo the offsets applied earlier
            if (keyboardHeight == 0) {
                FLog.d(TAG, "onKeyboardHeightChanged adjustByTranslationY:" + getTranslationY() + " adjustByScrollYBy:" + getScrollY())
                // Example: after a translation of -300f and scroll deltas summing to 120, this
                // calls applyKeyboardOffset(0f, -120), which brings both stored values back to 0;
                // a value already at zero passes null, so that part is skipped.
                applyKeyboardOffset(
                    if (getTranslationY() != 0f) 0f else null,
                    if (getScrollY() != 0) -getScrollY() else null
                )
            }
        })
    }

    /**
     * Returns null for null, blank or unparsable data; gSon errors are printed, not rethrown.
     */
    fun parseShowInputParams(data: String?) = if (data.isNullOrBlank()) {
        null
    } else {
        try {
            gSon.fromJson(data, ShowInputParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Uses isNullOrEmpty, so whitespace-only data reaches gSon and is then handled by the catch.
     */
    fun parseTextAreaParams(data: String?) = if (data.isNullOrEmpty()) {
        null
    } else {
        try {
            gSon.fromJson(data, ShowTextAreaParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Parses only to read inputId; the raw data string and callbackId are handed to the
     * component's updateEditor. A parse error reports failure once and leaves params null, so the
     * lookup is skipped.
     */
    private fun dispatchInputUpdate(api: String, data: String?, callbackId: String?) {
        if (data.isNullOrBlank()) {
            reportError(api, callbackId)
            return
        }
        var params: UpdateParams? = null
        try {
            params = gSon.fromJson(data, UpdateInputParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            reportError(api, callbackId)
        }
        if (params != null) {
            val inputId = params.inputId
            val input = inputs[inputId]
            if (input == null) {
                reportError(api, callbackId)
                return
            }
            input.updateEditor(data, callbackId)
        }
    }

    /**
     * Same flow as dispatchInputUpdate, but it parses UpdateTextAreaParams and looks the id up in
     * textAreas.
     */
    private fun dispatchTextAreaUpdate(api: String, data: String?, callbackId: String?) {
        if (data.isNullOrBlank()) {
            reportError(api, callbackId)
            return
        }
        var params: UpdateParams? = null
        try {
            params = gSon.fromJson(data, UpdateTextAreaParams::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            reportError(api, callbackId)
        }
        if (params != null) {
            val inputId = params.inputId
            val textArea = textAreas[inputId]
            if (textArea == null) {
                reportError(api, callbackId)
                return
            }
            textArea.updateEditor(data, callbackId)
        }
    }

    /**
     * Translation is absolute, so both views get exactly the given value. Scroll is relative: both
     * views scroll by the delta and scrollY accumulates it, so 80 then 40 gives 120. A null
     * argument leaves that part untouched.
     */
    override fun applyKeyboardOffset(adjustByTranslationY: Float?, adjustByScrollYBy: Int?) {
        val webView = pageCore.pageWebView.innerView
        if (adjustByTranslationY != null) {
            container.translationY = adjustByTranslationY
            webView.translationY = adjustByTranslationY
            setTranslationY(adjustByTranslationY)
        }
        if (adjustByScrollYBy != null) {
            container.scrollBy(0, adjustByScrollYBy)
            webView.scrollBy(0, adjustByScrollYBy)
            setScrollY(getScrollY() + adjustByScrollYBy)
        }
    }

    /**
     * Acts only when the current editor is a TextAreaComponent; for anything else it is a no-op.
     */
    override fun reapplyTextArea() {
        (currentInput as? TextAreaComponent)?.notifyKeyboardConfirm()
    }

    override fun onResume() {
        pageCore.keyboardHeightProvider.register(this)
    }

    override fun onPause() {
        pageCore.keyboardHeightProvider.unregister(this)
    }

    /**
     * Unregisters from keyboard height events, then empties both maps and drops the current
     * editor.
     */
    override fun onDestroy() {
        pageCore.keyboardHeightProvider.unregister(this)
        inputs.clear()
        textAreas.clear()
        currentInput = null
    }

    /**
     * Sends apiFailString(api) only when both the api name and callbackId are non-blank; otherwise
     * the failure goes unreported.
     */
    private fun reportError(api: String, callbackId: String?) {
        if (api.isNotBlank() && !callbackId.isNullOrBlank()) {
            pageCore.invokeCallback(callbackId, apiFailString(api))
        }
    }

    companion object {
        private const val TAG = "TextEditorManager"
    }
}
