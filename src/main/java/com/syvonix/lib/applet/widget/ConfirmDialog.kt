/*
 * Builds a modal confirm dialog in code, with no layout file: a title, then either a read-only
 * text or an input box, then a row with a cancel button and a confirm button. The setters change
 * what the views show and may be called in any order before or after show. The confirm action
 * reads the editable flag and the input text only when the button is clicked. Each click first
 * calls its listener and then dismisses the dialog. onCreate sets the window width to 80% of the
 * screen.
 */
package com.syvonix.lib.applet.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.utils.ColorUtil

/**
 * The runtime's modal dialog (an applet's showModal): a title, a text or an input box, and a
 * cancel and a confirm button. Each button closes the dialog after telling its listener; the
 * confirm action gets the input box's text when the content is editable.
 */
open class ConfirmDialog(context: Context) : Dialog(context, R.style.FinCommonDialogTheme) {

    /** Told when the confirm button is pressed: the text typed in, and whether the dialog had an input box. */
    interface ConfirmDialogAction {
        /**
         * inputContent is "" and hasInputContent is false when the dialog shows text rather than
         * an input box.
         */
        fun onConfirm(inputContent: String, hasInputContent: Boolean)
    }

    private val titleView: TextView
    private val contentView: TextView
    private val inputView: EditText
    private val cancelButton: TextView
    private val confirmButton: TextView
    /**
     * Written by setContent and read only inside the confirm click, so it is the latest setContent
     * call that decides what the action receives.
     */
    private var editable = false

    init {
        // Converts dp to pixels for the current screen and drops the fraction; at density 2.0,
        // dp(24) gives 48 px.
        val dp = { value: Int ->
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()
        }
        titleView = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            setPadding(dp(24), dp(24), dp(24), dp(8))
            // Hidden until setTitleText receives non-empty text, so a dialog with no title takes
            // no space for one.
            visibility = View.GONE
        }
        contentView = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.DKGRAY)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setPadding(dp(24), dp(8), dp(24), dp(24))
            visibility = View.GONE
        }
        inputView = EditText(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            visibility = View.GONE
        }
        cancelButton = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            text = context.getString(R.string.fin_applet_cancel)
            // Zero width with weight 1 makes the two buttons split the row evenly; if the cancel
            // button is GONE, the confirm button takes the whole row.
            layoutParams = LinearLayout.LayoutParams(0, dp(50), 1f)
            // With this default, a click only closes the dialog; setCancelButton replaces this
            // listener.
            setOnClickListener { dismiss() }
        }
        confirmButton = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#576B95"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            text = context.getString(R.string.fin_applet_confirm)
            layoutParams = LinearLayout.LayoutParams(0, dp(50), 1f)
            // Without setConfirmButton, confirm only closes the dialog and no action is told.
            setOnClickListener { dismiss() }
        }
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(cancelButton)
            addView(confirmButton)
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(titleView)
            addView(contentView)
            addView(
                inputView,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply { setMargins(dp(24), dp(8), dp(24), dp(24)) }
            )
            addView(buttons)
        }
        // The content is set in init, so every view exists before any setter runs.
        setContentView(root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate; the width is 80% of the screen width, for example 1080 px
        // gives 864, and the height wraps the content.
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * 0.8f).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    fun setTitleText(title: String?) {
        titleView.text = title
        // TextUtils.isEmpty is true for both null and "", so either one hides the title.
        titleView.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
    }

    /**
     * An editable dialog shows an input box holding [content], with [placeholder] as its hint;
     * otherwise [content] is shown as text.
     */
    fun setContent(content: String?, editable: Boolean, placeholder: String?) {
        this.editable = editable
        if (editable) {
            contentView.visibility = View.GONE
            inputView.visibility = View.VISIBLE
            inputView.setText(content)
            inputView.hint = placeholder
        } else {
            inputView.visibility = View.GONE
            contentView.text = content
            // Empty or null text hides the text view, leaving only the title and the buttons.
            contentView.visibility = if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE
        }
    }

    fun setCancelColor(color: String?) {
        // Passes black, the color init uses, as the second argument to parseRGBA.
        cancelButton.setTextColor(ColorUtil.parseRGBA(color, Color.BLACK))
    }

    fun setConfirmColor(color: String?) {
        confirmButton.setTextColor(ColorUtil.parseRGBA(color, Color.parseColor("#576B95")))
    }

    fun setCancelButton(text: String?, listener: View.OnClickListener?) {
        cancelButton.text = text
        // Makes the button visible again, even after hideCancelButton.
        cancelButton.visibility = View.VISIBLE
        // The listener runs before dismiss; with a null listener the click only closes the dialog.
        cancelButton.setOnClickListener { view ->
            listener?.onClick(view)
            dismiss()
        }
    }

    fun hideCancelButton() {
        cancelButton.visibility = View.GONE
    }

    fun setConfirmButton(text: String?, action: ConfirmDialogAction?) {
        confirmButton.text = text
        confirmButton.setOnClickListener {
            // The text is read at click time, so whatever the user has typed by then is sent.
            action?.onConfirm(if (editable) inputView.text.toString() else "", editable)
            dismiss()
        }
    }
}
