/*
 * Provides a phone-number entry widget: an area-code label sits in front of an edit text. Each
 * edit, with spaces removed, is reported to the view model, and the VMProperty setters receive the
 * hint, title, error, clear-button state and area code in return. Tapping the area code opens a
 * country chooser activity. The chosen country comes back as a CountryListEvent over EventBus, but
 * only while a view model is attached. The edit text's left padding follows the width of the
 * area-code label, so the digits always start to the right of it.
 */
package com.tencent.wemeet.module.login.view

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.PhoneNumberInputBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2
import com.tencent.wemeet.sdk.event.CountryListEvent
import com.tencent.wemeet.sdk.util.DensityUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@WemeetModule(name = "login")
class PhoneNumberInputView : ConstraintLayout, MVVMView<StatefulViewModel> {
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)

    private val binding = PhoneNumberInputBinding.inflate(LayoutInflater.from(context), this)

    private val phoneNumberKey = "PHONE_NUMBER"

    /**
     * Holds the most recent watcher passed to addPhoneTextWatcher. setPhoneNumber calls its
     * afterTextChanged with the current text.
     */
    private var phoneTextWatcher: TextWatcher? = null

    override val viewModelType: Int
        get() = 280280716

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.apply {
            // Clearing goes through setPhoneNumber, so the stored watcher is called as well.
            btnClearPhoneNumber.setOnClickListener {
                setPhoneNumber("")
            }

            val etPhone = etPhoneNumber
            bindPhoneTextChange(etPhone) {
                // Example: "138 0013" becomes "1380013". setText calls this watcher again with the
                // stripped text. That text has no spaces, so the nesting ends after one level.
                var phone = it
                if (phone.contains(" ")) {
                    phone = phone.replace(" ", "")
                    etPhone.setText(phone)
                    // After setText the cursor is placed at the end of the stripped text.
                    etPhone.setSelection(etPhone.text.length)
                }
                viewModel.handle(
                    976318517,
                    Variant.ofMap("type" to 1, "content" to phone)
                )
            }

            // When the field is empty, focus changes leave the clear button as it is. Otherwise
            // the button shows only while the field is focused.
            etPhone.setOnFocusChangeListener { _, b ->
                if (etPhone.text.isNotEmpty()) {
                    binding.btnClearPhoneNumber.visibility = if (b) VISIBLE else GONE
                }
            }


            // Opens the country chooser with from=1. The selection arrives in onAreaCodeSelect,
            // not as an activity result.
            tvAreaCode.setOnClickListener {
                val intent = BaseModuleConfig.chooseCountryIntentBuilder(activity)
                intent.putExtra("from", 1)
                activity.startActivity(
                    intent
                )
            }

        }

    }

    /**
     * Strips every "+" from the label, so "+86" becomes "86".
     */
    val areaCode: String get() = binding.tvAreaCode.text.toString().replace("+", "")
    val phoneNumber: String get() = binding.etPhoneNumber.text.toString()

    @VMProperty(name = 481670344)
    fun setPhoneNumber(phoneNumber: String) {
        binding.etPhoneNumber.setText(phoneNumber)
        // Moves the cursor to the end of the new text.
        binding.etPhoneNumber.setSelection(binding.etPhoneNumber.text.length)
        phoneTextWatcher?.afterTextChanged(binding.etPhoneNumber.text)
    }

    @VMProperty(name = 1176369158)
    fun setPhoneNumberHint(phoneNumberHint: String) {
        binding.etPhoneNumber.hint = phoneNumberHint
    }

    @VMProperty(name = 604594107)
    fun setPhoneNumberTitle(title: String) {
        binding.tvPhoneNumberTitle.text = title
    }

    @VMProperty(name = 966463535)
    fun setErrorText(text: String) {
        // setBackgroundResource can replace the padding with the drawable's own padding. The left
        // padding set by setAreaCode is saved here and applied again below, along with the fixed
        // right and bottom values.
        val paddingLeft = binding.etPhoneNumber.paddingLeft
        // Empty or whitespace-only text clears the error. INVISIBLE keeps the error line's space,
        // so the layout does not shift.
        if (text.isNotBlank()) {
            binding.etPhoneNumber.setBackgroundResource(R.drawable.wm_bg_underline_error)
            binding.tvErrorInfo.text = text
            binding.tvErrorInfo.visibility = VISIBLE
        } else {
            binding.etPhoneNumber.setBackgroundResource(R.drawable.wm_bg_underline)
            binding.tvErrorInfo.text = ""
            binding.tvErrorInfo.visibility = INVISIBLE
        }
        binding.etPhoneNumber.setPadding(
            paddingLeft,
            0,
            rightPadding,
            bottomPadding
        )
    }

    @VMProperty(name = 230454243)
    fun setClearButtonVisibility(visible: Boolean) {
        binding.btnClearPhoneNumber.visibility = if (visible) VISIBLE else GONE
    }

    @VMProperty(name = 18945699)
    fun setAreaCode(areaCode: String) {
        // Empty codes are ignored. "86" becomes "+86", while "+86" is kept as it is.
        if (!TextUtils.isEmpty(areaCode)) {
            val newCode = when {
                areaCode.contains("+") -> areaCode
                else -> "+$areaCode"
            }
            binding.tvAreaCode.text = newCode
            // The left padding is the measured width of the label text plus a 27dp offset, so
            // typed digits start after the label.
            val paddingLeft =
                (binding.tvAreaCode.paint.measureText(newCode) + textPaddingOffset).toInt()
            binding.etPhoneNumber.setPadding(
                paddingLeft,
                0,
                rightPadding,
                bottomPadding
            )
        }
    }

    fun setAreaSelectionEnable(enable: Boolean) {
        binding.tvAreaCode.isEnabled = enable
        // Disabling also removes the label's compound drawables. Enabling again does not put them
        // back.
        if (!enable) {
            binding.tvAreaCode.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    fun addPhoneTextWatcher(phoneTextWatcher: TextWatcher) {
        binding.etPhoneNumber.addTextChangedListener(phoneTextWatcher)
        // All added watchers stay registered, but only the last one is remembered for
        // setPhoneNumber.
        this.phoneTextWatcher = phoneTextWatcher
    }

    fun addAreaCodeTextWatcher(watcher: TextWatcher) {
        binding.tvAreaCode.addTextChangedListener(watcher)
    }

    private fun bindPhoneTextChange(text: EditText, block: (String) -> Unit) {
        text.addTextChangedListener(object : SimpleTextWatcher2() {
            override fun afterTextChanged(s: Editable) {
                block(s.toString())
            }
        })
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Registering with EventBus here and unregistering in onViewModelDetached means country
        // events arrive only while a view model is attached.
        EventBus.getDefault().register(this)
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, which is required because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAreaCodeSelect(event: CountryListEvent) {
        // The "+" is added here; setAreaCode keeps it because the code now contains "+".
        setAreaCode("+${event.countryList.showCountryCode}")
    }


    companion object {
        /**
         * These pixel sizes are computed once, when the class is first used.
         */
        private val rightPadding = DensityUtil.dpToPx(36f)
        private val bottomPadding = DensityUtil.dpToPx(2.5f)
        private val textPaddingOffset = DensityUtil.dpToPx(27f)
    }
}
