/*
 * Routes key presses from the on-screen phone keypad to the dial view. When viewType is 2, every
 * key is appended to the extension field and also sent to the view model. Otherwise only keys
 * other than * and # are appended to the phone number. The middle special key sends the action for
 * the current dial state, and the right special key deletes the last character.
 */
package com.tencent.wemeet.module.invite.activity

import com.tencent.wemeet.module.invite.view.PhoneSoftKeyboardView
import com.tencent.wemeet.module.invite.view.PhoneSoftKeyboardView.OnKeyboardActionListener.KeyCode
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class KeyboardActionHandler(
    private val dialView: PSTNDialInviteDialView
) : PhoneSoftKeyboardView.OnKeyboardActionListener {
    /**
     * Only SP_MIDDLE and SP_RIGHT have an effect. Every other special code is only logged.
     */
    override fun onSpecialKey(code: KeyCode) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "keycode: $code", null, "unknown_file", "unknown_method", 0)
        when (code) {
            KeyCode.SP_MIDDLE -> {
                // The middle key's meaning comes from the action value on the key, compared with
                // the DialState values. A value that matches none of them does nothing.
                when (code.action) {
                    PSTNDialInviteDialView.DialState.StartCall.value -> {
                        dialView.inviteUser()
                    }

                    PSTNDialInviteDialView.DialState.HangUp.value -> {
                        LoggerHolder.log(6, LogTag.DEFAULT.name, "hand up click!", null, "unknown_file", "unknown_method", 0)
                        dialView.viewModel.handle(14717511)
                    }

                    PSTNDialInviteDialView.DialState.Recall.value -> {
                        LoggerHolder.log(6, LogTag.DEFAULT.name, "re invite click!", null, "unknown_file", "unknown_method", 0)
                        dialView.viewModel.handle(1030279334)
                    }

                    else -> {}
                }
            }

            KeyCode.SP_RIGHT -> {
                // Deletes from the raw number and rewrites the field through setPhoneSelection, so
                // "1234" becomes "123". On an empty number it only hides the delete icon.
                val number: String = dialView.binding.etPhoneNumber.getRawNumber()
                if (number.isNotEmpty()) {
                    val numberAfterDelete = number.substring(0, number.length - 1)
                    dialView.setPhoneSelection(
                        numberAfterDelete
                    )
                } else {
                    dialView.setDeleteIconVisible(
                        false
                    )
                }
            }

            else -> {}
        }
    }

    override fun onTextInput(key: CharSequence) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "process: ${dialView.viewType}, dial number: $key",
            null, "unknown_file", "unknown_method", 0
        )
        // In viewType 2, each key, including * and #, is appended to the extension field and sent
        // on its own under "number". For example, raw "12" plus key "3" shows "123" but sends only
        // "3".
        if (dialView.viewType == 2) {
            val pinNumber: String =
                dialView.binding.etExtensionPhoneNumber.getRawNumber() + key
            dialView.binding.etExtensionPhoneNumber.setText(pinNumber)
            val viewParams = Variant.ofMap(
                "number" to key
            )
            dialView.viewModel.handle(368468440, viewParams)
        } else {
            // Outside viewType 2, * and # are dropped, so the phone number only gets the other
            // keys.
            if (key != "*" && key != "#") {
                val dialNumber: String =
                    dialView.binding.etPhoneNumber.getRawNumber() + key
                dialView.setPhoneSelection(
                    dialNumber
                )
            }
        }
    }
}
