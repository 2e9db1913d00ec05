/*
 * Dialog for typing a mail address. It inflates and binds its own layout, asks for the soft
 * keyboard to stay visible, and offers setters for the description, the hint and a text watcher.
 * Each setter returns the dialog.
 */
package com.tencent.wemeet.module.record.view

import android.content.Context
import android.view.View
import android.view.WindowManager
import com.tencent.wemeet.module.record.R
import com.tencent.wemeet.module.record.databinding.RoomsCloudRecordMailInputBinding
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog
import com.tencent.wemeet.sdk.util.KeyboardHelper

/**
 * 描述:输入邮箱dialog
 */
internal class RoomsCloudRecordMailInputDialog(context: Context): WmDialog(context) {

    private val view: View =
        View.inflate(context, R.layout.wm_dialog_rooms_cloud_record_mail_input, null)
    val binding: RoomsCloudRecordMailInputBinding

    init {
        binding = RoomsCloudRecordMailInputBinding.bind(view)
        // Asking for an always-visible keyboard means the input can be typed into as soon as the
        // dialog opens.
        this.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        setContentView(view)
    }

    fun descText(text: String): WmDialog {
        binding.tvDesc.visibility = View.VISIBLE
        binding.tvDesc.text = text
        return this
    }

    fun inputHint(hint: String): WmDialog {
        binding.etInput.hint = hint
        return this
    }

    /**
     * Hiding the keyboard after the dialog is dismissed keeps it from staying on screen once the
     * dialog is gone.
     */
    override fun dismiss() {
        super.dismiss()
        KeyboardHelper.hideKeyboardFromView(view)
    }

    /**
     * Each call adds one more watcher, so calling this twice would report every edit twice.
     */
    fun inputEtWatcher(listener: (String) -> Unit): WmDialog {
        binding.etInput.addTextChangedListener(
            RecordMailInputWatcher(
                listener,
                this
            )
        )
        return this
    }
}
