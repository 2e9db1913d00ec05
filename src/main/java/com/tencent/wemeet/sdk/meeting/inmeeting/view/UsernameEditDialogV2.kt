package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import com.tencent.wemeet.sdk.R

/**
 * The in-meeting rename dialog: one field prefilled with the current nickname. Confirm closes the
 * dialog and hands the trimmed text to the InputCallback; an empty name is not sent.
 */
class UsernameEditDialogV2(context: Context) : Dialog(context) {

    interface InputCallback {
        fun onInputConfirmed(text: String)
    }

    private val view: View = View.inflate(context, R.layout.wm_dialog_username_edit, null)
    private val input: EditText = view.findViewById(R.id.usernameEditInput)
    private var callback: InputCallback? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(view)
        view.findViewById<TextView>(R.id.usernameEditCancel).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.usernameEditConfirm).setOnClickListener {
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) {
                dismiss()
                callback?.onInputConfirmed(text)
            }
        }
    }

    fun initialValue(value: String): UsernameEditDialogV2 {
        input.setText(value)
        input.setSelection(value.length)
        return this
    }

    fun inputCallback(callback: InputCallback): UsernameEditDialogV2 {
        this.callback = callback
        return this
    }
}
