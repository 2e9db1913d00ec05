/*
 * Drives the nickname-editing screen: the user edits a name in one field and saves it with one
 * button. After inflation, the field gets a text watcher and a length limit taken from a resource
 * value, and the save button is wired to onClick. The view model receives the launch extras when
 * attached. It supplies the title, label, current name, hint and button text through onBindUIData,
 * and the activity closes when it reports state 1.
 */
package com.tencent.wemeet.module.account.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.module.account.binding.NicknameBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2
import com.tencent.wemeet.sdk.view.TextLengthLimiter

/**
 * Description: 修改昵称页面容器
 */
@WemeetModule(name = "account")
class ProfileNickNameView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), View.OnClickListener,
    MVVMView<StatefulViewModel> {

    companion object {

    }

    val binding = NicknameBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * The watcher helper receives this view; it is attached to the name field only in
     * setUpNickNameInput.
     */
    private val nickNameWatcher = SimpleTextWatcher2(NickNameTextWatcher(this))

    override val viewModelType: Int
        get() = 1105562809

    private fun setUpNickNameInput() {
        binding.accountNameEdit.addTextChangedListener(nickNameWatcher)
        // The cap is read from resources at setup, so changing wm_profile_nickname_max_length
        // changes it for this field.
        val maxLength =
            binding.accountNameEdit.resources.getInteger(R.integer.wm_profile_nickname_max_length)
        TextLengthLimiter(
            binding.accountNameEdit
        ).addLengthWatcher(maxLength, false, false)
        binding.saveNameButton.setOnClickListener(this)
    }

    private fun onBindTitle(headerTitle: String) {
        binding.nameLabel.text = headerTitle
    }

    private fun setButtonTitle(title: Variant.Map) {
        binding.saveNameButton.text = title.getString("title")
    }

    private fun setNameLabel(text: String) {
        binding.nameTip.text = text
    }

    private fun setNickNameText(text: String) {
        binding.accountNameEdit.setText(text)
    }

    private fun setNickNameHint(text: String) {
        binding.accountNameEdit.hint = text
    }

    fun updateSaveButtonEnabled() {
        val len = binding.accountNameEdit.text
        // Save is enabled only when the name field holds at least one character; len is the text
        // itself, not a count.
        binding.saveNameButton.isEnabled = len != null && len.isNotEmpty()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setUpNickNameInput()
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Nothing is sent if the launching intent has no extras.
        val bundle = getActivity().intent.extras ?: return
        getViewModel().handle(526463476, bundle.toVariant())
    }

    override fun onStateChange(value: Variant.Map) {
        super.onStateChange(value)
        // Only state 1 is acted on; other states reach only the superclass.
        when (value.getInt("state")) {
            1 -> {
                getActivity().finish()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnSaveAccountName -> {
                getViewModel().handle(
                    1126245633,
                    Variant.ofMap("nick_name" to binding.accountNameEdit.text.toString())
                )
            }
        }
    }

    @VMProperty(name = 286430197)
    fun onBindUIData(data: Variant.Map) {
        onBindTitle(data.getString("header_title"))
        setNameLabel(data.getString("name_title"))
        // setText notifies the text watchers already on the field, so a bound name reaches
        // nickNameWatcher just like typed input.
        setNickNameText(data.getString("nick_name"))
        setNickNameHint(data.getString("nick_name_gray_tips"))
        // Without a "button" map, the save button keeps its current text.
        data.getMap("button")?.let {
            setButtonTitle(it)
        }
    }

}
