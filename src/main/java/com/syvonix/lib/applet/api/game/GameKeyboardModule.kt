/*
 * Shows a text-entry bar over the bottom of the activity so a game in a web container can collect
 * typed text, and reports keyboard activity back to the game as events. The "showGameKeyboard"
 * call configures the EditText from its parameters, attaches the bar to the decor view and opens
 * the soft keyboard. "updateGameKeyboard" replaces the text, and "hideGameKeyboard" removes the
 * bar. While the bar is shown, a keyboard watcher lifts it above the soft keyboard and a text
 * watcher forwards every edit. The bar counts as shown only while inputLayout is a child of the
 * decor view, so show and hide depend on that attach and detach rather than on a flag.
 */
package com.syvonix.lib.applet.api.game

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.interfaces.handler.ApiHandler
import com.syvonix.lib.applet.interfaces.handler.JsonApiHandler
import com.syvonix.lib.applet.interfaces.handler.StringApiHandler
import com.syvonix.lib.applet.interfaces.handler.TypedApiHandler
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.container.WebViewContainer2
import com.syvonix.lib.applet.modules.ext.NumberUtils
import com.syvonix.lib.applet.utils.ToastUtils
import com.syvonix.lib.applet.utils.keyboard.KeyboardWatcher
import org.json.JSONObject

class GameKeyboardModule(
    activity: FinAppHomeActivity
) : ModuleBase(
    activity
) {

    /**
     * Created once, then started on each show and stopped on each hide. A detected keyboard hide
     * closes the whole bar, and each height change sends the game the new height.
     */
    private val keyboardWatchDog by lazy {
        object : KeyboardWatcher() {
            override fun onKeyboardHide(keyboardHeight: Int) {
                hideKeyboard()
            }

            override fun onKeyboardHeightChanged(keyboardHeight: Int) {
                // Padding the outer FrameLayout by the keyboard height keeps the bottom-gravity
                // bar sitting just above the keyboard.
                inputLayout.setPadding(0, 0, 0, keyboardHeight)
                gameManager.sendEvent("onKeyboardHeightChange", JSONObject().put("height", keyboardHeight).toString())
            }
        }
    }

    /**
     * Sends the whole current text, not the changed range, after every edit. The isKeyboardShowing
     * guard means edits made while the bar is detached send no input event.
     */
    private val textWatcher by lazy {
        object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (isKeyboardShowing()) {
                    gameManager.sendEvent("onKeyboardInput",
                        JSONObject().put("value",
                            s.toString()
                        ).toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        }
    }

    /**
     * Built lazily once and reused, so input and confirmButton, looked up by id inside it, are the
     * same views on every show.
     */
    private val inputLayout: FrameLayout by lazy { createInputLayout() }

    private val input: EditText by lazy  {
        inputLayout.findViewById<EditText>(
            R.id.fin_game_input
        )
    }

    private val confirmButton: TextView by lazy {
        inputLayout.findViewById<TextView>(
            R.id.fin_game_input_confirm_button
        )
    }

    /**
     * With hold true the bar stays open after the confirm event; otherwise hideKeyboard runs,
     * which also sends onKeyboardComplete.
     */
    private fun onConfirm(hold: Boolean) {
        gameManager.sendEvent("onKeyboardConfirm", JSONObject().put("value", input.text.toString()).toString())
        if (!hold) hideKeyboard()
    }

    private val confirmLabels = mapOf(
            "done" to R.string.fin_applet_game_input_button_done,
            "next" to R.string.fin_applet_game_input_button_next,
            "search" to R.string.fin_applet_game_input_button_search,
            "go" to R.string.fin_applet_game_input_button_go,
            "send" to R.string.fin_applet_game_input_button_send
    )

    /**
     * The holdKeyboard reset and the watcher stop always run, but the rest runs only while the bar
     * is attached, so a second call sends no duplicate events.
     */
    private fun hideKeyboard() {
        val webViewContainer = gameManager.getContainer()
        if (webViewContainer is WebViewContainer2) {
            webViewContainer.webView.holdKeyboard = null
        }
        keyboardWatchDog.stop()
        if (isKeyboardShowing()) {
            gameManager.sendEvent("onKeyboardHeightChange", JSONObject().put("height", 0).toString())
            // Both events are sent before the text is cleared, so they carry the final value.
            gameManager.sendEvent("onKeyboardComplete", JSONObject().put("value", input.text.toString()).toString())
            gameManager.removeListener(hideListener)
            // The watcher must be removed before the text is cleared: the bar is still attached
            // here, so clearing would otherwise fire a spurious onKeyboardInput with empty text.
            input.removeTextChangedListener(textWatcher)
            input.clearFocus()
            input.text = null
            val decorView = activity.window.decorView as ViewGroup
            decorView.removeView(inputLayout)
            ToastUtils.hideSoftInput(activity, input)
        }
    }

    /**
     * Registered with the game manager only while the bar is shown; a call with true closes it and
     * a call with false is ignored.
     */
    private val hideListener : (Boolean) -> Unit = { hold ->
        if (hold) {
            hideKeyboard()
        }
    }

    /**
     * Attachment to the decor view is the only record of whether the bar is shown.
     */
    private fun isKeyboardShowing(): Boolean {
        val decorView = activity.window.decorView as ViewGroup
        return decorView.indexOfChild(inputLayout) >= 0
    }

    @Keep
    data class ShowKeyboardParams(
        val defaultValue: String?,
        val multiple: Boolean,
        val maxLength: Int,
        val confirmHold: Boolean,
        val confirmType: String
    )

    /**
     * An outer FrameLayout pinned to the bottom holds a horizontal bar: the EditText takes the
     * remaining width through weight 1, and the confirm button sits on its right.
     */
    private fun createInputLayout() = FrameLayout(
        activity
    ).apply {
        addView(LinearLayout(
            activity
        ).apply {
            id = R.id.fin_game_input_layout
            setBackgroundColor(context.resources.getColor(R.color.color_eaeaea))
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.BOTTOM
            isBaselineAligned = false
            setVerticalGravity(Gravity.BOTTOM)
            setPadding(
                NumberUtils.dpToPx(16, context),
                NumberUtils.dpToPx(8, context),
                NumberUtils.dpToPx(8, context),
                NumberUtils.dpToPx(8, context)
            )
            addView(EditText(
                activity
            ).apply {
                id = R.id.fin_game_input
                background = GradientDrawable().apply {
                    colors = intArrayOf(Color.WHITE, Color.WHITE)
                    cornerRadius = NumberUtils.dpToPxFloat(8, context)
                }
                setPadding(
                    NumberUtils.dpToPx(8, context),
                    NumberUtils.dpToPx(8, context),
                    NumberUtils.dpToPx(8, context),
                    NumberUtils.dpToPx(8, context)
                )
            }, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                weight = 1f
            }
            )
            addView(TextView(
                activity
            ).apply {
                id = R.id.fin_game_input_confirm_button
                background = GradientDrawable().apply {
                    val color = context.resources.getColor(R.color.color_4285f4)
                    colors = intArrayOf(color, color)
                    cornerRadius = NumberUtils.dpToPxFloat(4, context)
                }
                setPadding(
                    NumberUtils.dpToPx(16, context),
                    NumberUtils.dpToPx(8, context),
                    NumberUtils.dpToPx(16, context),
                    NumberUtils.dpToPx(8, context)
                )
                setTextColor(Color.WHITE)
                // Starts hidden; showKeyboard reveals it only for multi-line input, where the
                // editor action no longer confirms.
                visibility = View.GONE
            }, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = NumberUtils.dpToPx(8, activity)
                bottomMargin = NumberUtils.dpToPx(4, activity)
            }
            )
        }, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        ))
    }

    /**
     * Closes an open bar when the module pauses, so it is not left attached with the keyboard
     * watcher running.
     */
    override fun onPause() {
        super.onPause()
        if (isKeyboardShowing()) {
            hideKeyboard()
        }
    }

    /**
     * Each handler turns any throwable into a failure callback instead of letting it propagate to
     * the caller.
     */
    private val handlers = mapOf(
        "showGameKeyboard" to object : TypedApiHandler<ShowKeyboardParams>(ShowKeyboardParams::class.java) {
            override fun handle(service: String, params: ShowKeyboardParams, callback: ICallback) {
                try {
                    showKeyboard(params)
                    callback.onSuccess(apiOk(service))
                } catch (t: Throwable) {
                    t.printStackTrace()
                    callback.onFail(apiFail(service, t))
                }
            }
        },
        "updateGameKeyboard" to object : JsonApiHandler() {
            override fun handle(service: String, params: JSONObject, callback: ICallback) {
                try {
                    // Works whether or not the bar is shown. optString yields an empty string when
                    // "value" is absent, and the cursor moves to the end. While the bar is shown,
                    // the text watcher then sends onKeyboardInput.
                    input.apply {
                        setText(params.optString("value"))
                        setSelection(text.length)
                    }
                    callback.onSuccess(apiOk(service))
                } catch (t: Throwable) {
                    t.printStackTrace()
                    callback.onFail(apiFail(service, t))
                }
            }
        },
        "hideGameKeyboard" to object : StringApiHandler() {
            override fun handle(service: String, params: String, callback: ICallback) {
                try {
                    hideKeyboard()
                    callback.onSuccess(apiOk(service))
                } catch (t: Throwable) {
                    t.printStackTrace()
                    callback.onFail(apiFail(service, t))
                }
            }
        }
    )

    override fun getHandlers(): Map<String, ApiHandler> {
        return handlers
    }

    private fun showKeyboard(params: ShowKeyboardParams) {
        val webViewContainer = gameManager.getContainer()
        if (webViewContainer is WebViewContainer2) {
            webViewContainer.webView.holdKeyboard = true
        }
        keyboardWatchDog.start(activity.window.decorView)

        // NO_EXTRACT_UI stops the IME from replacing the bar with its full-screen editor. For
        // example, "send" gives NO_EXTRACT_UI or IME_ACTION_SEND, and an unrecognised type gives
        // IME_ACTION_DONE.
        input.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI or when (params.confirmType) {
            "done" -> EditorInfo.IME_ACTION_DONE
            "go" -> EditorInfo.IME_ACTION_GO
            "next" -> EditorInfo.IME_ACTION_NEXT
            "search" -> EditorInfo.IME_ACTION_SEARCH
            "send" -> EditorInfo.IME_ACTION_SEND
            else -> EditorInfo.IME_ACTION_DONE
        }

        input.inputType = InputType.TYPE_CLASS_TEXT
        input.isSingleLine = !params.multiple
        // LengthFilter also trims text set through setText, so a maxLength of 5 with defaultValue
        // "abcdefg" shows "abcde"; a maxLength of 0 blocks all input.
        input.filters = arrayOf(InputFilter.LengthFilter(params.maxLength))
        // In multi-line mode the field grows to at most three visible lines.
        input.maxLines = 3
        input.setText(params.defaultValue)
        confirmButton.setText(confirmLabels[params.confirmType]
                ?: R.string.fin_applet_game_input_button_done)
        confirmButton.visibility = if (params.multiple) View.VISIBLE else View.GONE

        // In single-line mode any editor action confirms and is consumed. In multi-line mode it
        // returns false, leaving the action to default handling, and confirmation comes from the
        // button.
        input.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (!params.multiple) {
                    onConfirm(params.confirmHold)
                    return true
                }
                return false
            }
        })

        // Removing the watcher before adding it keeps repeated shows from stacking duplicate
        // watchers on the reused EditText.
        input.removeTextChangedListener(textWatcher)
        input.addTextChangedListener(textWatcher)


        confirmButton.setOnClickListener {
            onConfirm(params.confirmHold)
        }

        // The hide listener is registered and the bar attached only on the first show, and the
        // soft keyboard is requested only once the input is in the window.
        if (!isKeyboardShowing()) {
            gameManager.addListener(hideListener)
            val decorView = activity.window.decorView as ViewGroup
            decorView.addView(inputLayout)
            ToastUtils.showSoftInput(input)
        }
    }

}
