/*
 * Lets the user switch on a host key and type it while scheduling, keeping the form in step with a
 * view model. onBindUiData redraws the switch, the input row, the text and the clear button from
 * one map. The text watcher sends every edit back as an input-update event, and turning the switch
 * off sends a switch-off event. onInputContentWarning shows or hides a warning line and sets its
 * text and color. The watcher is detached while bound text is written, so a refresh from the view
 * model is not sent back as if the user had typed it.
 */
package com.tencent.wemeet.module.member.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.member.binding.HostKeyScheduleBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible
import com.tencent.wemeet.uikit.widget.table.ButtonStatefulTableView

@WemeetModule(name = "member")
class HostKeyScheduleSettingView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet, defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle), MVVMStatefulView {

    /**
     * Assigned in onFinishInflate; both property callbacks rely on it being set first.
     */
    internal lateinit var binding: HostKeyScheduleBinding

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(474936451)

    /**
     * Only onTextChanged acts, and it sends the whole current text rather than the changed range,
     * whether the change came from typing, pasting or the clear button.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            getViewModel().handle(HostKeyScheduleVM.EVENT_HOST_KEY_INPUT_UPDATE, Variant.ofString(s.toString()))
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    @VMProperty(name = 1144023618)
    @Suppress("unused")
    fun onBindUiData(value: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "host_key_event, bind ui data", null, "unknown_file", "unknown_method", 0)
        binding.hostKeySetting.run {
            setVisible(value.getBoolean("item_host_key_show"))
            setTableTitleText(value.getString("item_host_key_title"))
            infoButton.infoText = value.getString("item_host_key_tips")
            setChecked(value.getBoolean("item_host_key_checked"), false)
        }
        binding.inputHostKeyLayout.setVisible(value.getBoolean("input_host_key_show"))
        binding.scheduleHostKeyInput.run {
            setHint(value.getString("input_host_key_hint"))
            // 回填内容时不触发textWatcher
            removeTextChangedListener(textWatcher)
            setText(value.getString("input_host_key_content"))
            addTextChangedListener(textWatcher)
        }
        // The button follows only the bound content, so it is updated on each bind and not on each
        // keystroke; for example, content "" hides it.
        binding.clearHostKeyButton.setVisible(
            value.getString("input_host_key_content").isNotEmpty()
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = HostKeyScheduleBinding.bind(this)
        with(binding) {
            hostKeySetting.setCheckedChangeListener(object : ButtonStatefulTableView.CheckedChangeListener {
                override fun onCheckedChanged(tableView: ButtonStatefulTableView, checked: Boolean) {
                    // Only the off transition reaches the view model; switching on sends nothing
                    // from this view.
                    if (!checked) {
                        getViewModel().handle(HostKeyScheduleVM.EVENT_HOST_KEY_INPUT_SWITCH_OFF_CLICK)
                    }
                }
            })
            clearHostKeyButton.setOnThrottleClickListener {
                // The watcher stays attached here, so clearing sends an input-update event with ""
                // to the view model, just like typing would.
                scheduleHostKeyInput.setText("")
            }
        }
    }

    @VMProperty(name = 228229424)
    @Suppress("unused")
    fun onInputContentWarning(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "host_key_event, data=$data", null, "unknown_file", "unknown_method", 0)
        binding.hostKeyInputWarning.run {
            // A false flag uses GONE rather than INVISIBLE, so the warning takes no layout space
            // when hidden.
            visibility = if (data.getBoolean("warning_text_visible")) {
                View.VISIBLE
            } else {
                View.GONE
            }
            text = data.getString("warning_text_content")
            // The color arrives as a string and is converted before it is applied.
            setTextColor(data.getString("warning_text_color").toColorOrDefault())
        }
    }
}
