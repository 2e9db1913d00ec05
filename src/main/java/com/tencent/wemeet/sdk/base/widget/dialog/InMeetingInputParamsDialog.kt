/*
 * A non-cancelable dialog collects a nickname, an optional password and camera, mic and speaker
 * switch states; callers set it up through the setters and read the results back through the
 * getters. Three handlers drive the password field's two trailing icons: the CommunicateCtrlHelper
 * text watcher, a focus listener and the clear button. The show button flips showPassword and
 * reapplies the field's transformation. Both show and dismiss first check the host activity's
 * state, and dismiss also hides the soft keyboard.
 */
package com.tencent.wemeet.sdk.base.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.ktextensions.setEnablePasswordLetter
import com.tencent.wemeet.ktextensions.setMeetingPasswordInputFilter
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.app.ActivityDialogHelper
import com.tencent.wemeet.sdk.databinding.JoinMeetingParamsBinding
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.view.TextLengthLimiter

class InMeetingInputParamsDialog(context: Context) : Dialog(context) {

    /**
     * After every password edit, non-empty text shows the show-password icon and hides the clear
     * icon, and empty text hides both. This means the clear icon only comes back through the focus
     * listener.
     */
    internal class CommunicateCtrlHelper(private val dialog: InMeetingInputParamsDialog) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if (s != null && s.isNotEmpty()) {
                dialog.binding.showPasswordButton?.visibility = View.VISIBLE
                dialog.binding.clearPasswordButton?.visibility = View.GONE
            } else {
                //没有输入，两个icon都隐藏
                dialog.clearRightIcon()
            }
        }

    }

    /**
     * The context must resolve to an Activity, or construction throws IllegalArgumentException.
     * The activity is kept for the show and dismiss checks and for hiding the keyboard.
     */
    private val mActivity: Activity = context.asActivity() ?: throw IllegalArgumentException("context must be a activity for dialog!")

    /**
     * Internal so that CommunicateCtrlHelper can reach the icon views.
     */
    internal val binding = JoinMeetingParamsBinding.bind(LayoutInflater.from(context).inflate(R.layout.wm_in_meeting_input_dialog, null))

    /**
     * True while the password is shown as plain text. It is also passed to setEnablePasswordLetter
     * so the letter setting matches the current mode.
     */
    private var showPassword = false

    /**
     * Only setInputParamsType writes this. The default of 2 does not hide the password field on
     * its own; only an explicit setInputParamsType(2) does.
     */
    private var mInputParamsType: Int = 2

    init {
        // This has to happen before setContentView, because Android rejects window features
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The keyboard starts hidden, and the window resizes rather than being covered when
            // the keyboard opens.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        setContentView(binding.root)
        // The back key does not close the dialog.
        setCancelable(false)

        binding.nicknameInput.apply {
            // Caps the nickname at the length held in the integer resource.
            TextLengthLimiter(binding.nicknameInput).addLengthWatcherFromRes(R.integer.wm_meeting_nickname_max_length, true)
        }

        binding.showPasswordButton?.setOnClickListener {
            showPassword = !showPassword
            setPasswordVisible(showPassword)
        }
        // Registered before any watcher from addPasswordWatcher, so the icon update runs first on
        // each edit.
        binding.passwordInput.addTextChangedListener(CommunicateCtrlHelper(this))
        //输入框密码获取焦点的时候
        binding.passwordInput.setOnFocusChangeListener { _, hasFocus ->
            if (binding.passwordInput.text.isNotEmpty()) {
                // This only acts when there is text. With text, gaining focus shows the clear icon
                // and losing focus hides it; with empty text the icons stay as the watcher left
                // them.
                binding.clearPasswordButton?.visibility = if (hasFocus) View.VISIBLE else View.GONE
            }
        }
        binding.clearPasswordButton?.setOnClickListener {
            // setText("") already makes the watcher hide both icons, and clearRightIcon repeats
            // that directly.
            binding.passwordInput.setText("")
            clearRightIcon()
        }
    }

    fun addNicknameWatcher(watcher: TextWatcher) {
        binding.nicknameInput.addTextChangedListener(watcher)
    }

    fun addPasswordWatcher(watcher: TextWatcher) {
        binding.passwordInput.addTextChangedListener(watcher)
    }

    override fun show() {
        ActivityDialogHelper.runIfActivityAlive(mActivity) {
            super.show()
        }
    }

    override fun dismiss() {
        // While the activity is finishing, nothing happens at all, including the keyboard hide.
        if (!mActivity.isFinishing) {
            super.dismiss()
            //强制软件盘消失
            if (KeyboardHelper.isKeyboardShown(mActivity)) {
                KeyboardHelper.hideKeyboard(mActivity)
            }
        }
    }

    fun enablePositiveButton(enable: Boolean) {
        binding.positiveButton.isEnabled = enable
    }

    fun getCameraSwitch(): Boolean {
        return binding.cameraSwitch.isChecked()
    }

    fun getMicSwitch(): Boolean {
        return binding.micSwitch.isChecked()
    }

    fun getNickname(): String {
        return binding.nicknameInput.text.toString()
    }

    fun getPassword(): String {
        return binding.passwordInput.text.toString()
    }

    fun getSpeakerSwitch(): Boolean {
        return binding.speakerSwitch.isChecked()
    }

    fun setAllSwitchVisible(visible: Boolean) {
        binding.checkboxGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setCameraSwitch(checked: Boolean) {
        binding.cameraSwitch.setChecked(checked)
    }

    fun setCameraTitle(title: String) {
        binding.cameraSwitch.setTitleText(title)
    }

    fun setInputParamsType(type: Int) {
        mInputParamsType = type
        // Only type 2 changes the views. Any other value leaves a field that an earlier call hid
        // still hidden.
        if (type == 2) {
            binding.passwordInput.visibility = View.GONE
        }
    }

    fun setJoinMeetingParamsTitle(title: String) {
        binding.joinParamsTitle?.text = title
    }

    fun setMicSwitch(checked: Boolean) {
        binding.micSwitch.setChecked(checked)
    }

    fun setMicTitle(title: String) {
        binding.micSwitch.setTitleText(title)
    }

    fun setNegativeButton(textResId: Int, listener: View.OnClickListener) {
        binding.negativeButton.setText(textResId)
        binding.negativeButton.setOnClickListener(listener)
    }

    fun setNickname(text: String) {
        binding.nicknameInput.apply {
            setText(text)
            // Puts the cursor after the new text.
            setSelection(this.text.length)
        }
    }

    fun setPasswordInputFilter(pattern: String) {
        binding.passwordInput.setMeetingPasswordInputFilter(pattern)
    }

    fun setPositiveButton(textResId: Int, listener: View.OnClickListener) {
        binding.positiveButton.setText(textResId)
        binding.positiveButton.setOnClickListener(listener)
    }

    fun setSpeakerSwitch(checked: Boolean) {
        binding.speakerSwitch.setChecked(checked)
    }

    fun setSpeakerTitle(title: String) {
        binding.speakerSwitch.setTitleText(title)
    }

    fun setSupportLetter(enableLetter: Boolean) {
        binding.passwordInput.setEnablePasswordLetter(enableLetter, showPassword)
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
    }

    fun setVisitorLogin(visitorLoginDesc: String, onClickListener: View.OnClickListener?) {
        binding.loginToJoinText.text = visitorLoginDesc
        // A null listener hides the link, but its text is still set.
        binding.loginToJoinText.visibility = if (onClickListener != null) View.VISIBLE else View.GONE
        binding.loginToJoinText.setOnClickListener(onClickListener)
    }

    private fun clearRightIcon() {
        binding.showPasswordButton?.visibility = View.GONE
        binding.clearPasswordButton?.visibility = View.GONE
    }

    private fun setPasswordVisible(visible: Boolean) {
        // Changing transformationMethod can move the cursor, so the selection is saved first and
        // restored afterwards. For example, a cursor at 4 in "123456" is still at 4 after
        // toggling.
        val startIndex = binding.passwordInput.selectionStart
        val endIndex = binding.passwordInput.selectionEnd
        if (visible) {
            //可以显示
            binding.passwordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.showPasswordButton?.setImageResource(R.drawable.wm_input_icon_clear_code_normal)
        } else {
            binding.passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.showPasswordButton?.setImageResource(R.drawable.wm_input_icon_code_normal)
        }
        binding.passwordInput.setSelection(startIndex, endIndex)
    }
}
