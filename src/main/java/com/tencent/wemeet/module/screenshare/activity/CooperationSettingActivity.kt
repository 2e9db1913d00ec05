/*
 * Connects the checkboxes of the CooperationSettingView to that view's view model once the base
 * create step has run. Each change becomes a handle call carrying a Variant boolean. The allow-add
 * checkbox and its surrounding row both send code 199345, and the show-name checkbox sends 704687.
 */
package com.tencent.wemeet.module.screenshare.activity

import android.view.View
import android.widget.CompoundButton
import androidx.annotation.LayoutRes
import com.tencent.wemeet.module.screenshare.R
import com.tencent.wemeet.module.screenshare.databinding.CooperationSettingBinding
import com.tencent.wemeet.module.screenshare.view.CooperationSettingView
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.BaseActivity

class CooperationSettingActivity(
    @LayoutRes private val layoutRes: Int
) : BaseActivity() {

    /**
     * No-argument constructor, as the framework needs to create an activity, supplying the default
     * layout.
     */
    @JvmOverloads
    constructor() : this(R.layout.wm_activity_cooperation_setting)

    companion object {
        private fun onCooperationSwitchChanged(
            binding: CooperationSettingBinding,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            binding.settingView.getViewModel()
                .handle(199345, Variant.ofBoolean(isChecked))
        }

        private fun onOptionSwitchChanged(
            binding: CooperationSettingBinding,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            binding.settingView.getViewModel()
                .handle(704687, Variant.ofBoolean(isChecked))
        }

        // Sends the checkbox's current state without toggling it, so a row click repeats the last
        // value.
        private fun onCooperationButtonClicked(binding: CooperationSettingBinding, v: View) {
            binding.settingView.getViewModel().handle(
                199345,
                Variant.ofBoolean(binding.allowAddCheckBox.isChecked)
            )
        }
    }

    final override val layoutResId: Int get() {
        return layoutRes
    }

    /**
     * The listeners are attached only after the base class has finished its create step.
     */
    override fun logCreateStep() {
        super.logCreateStep()

        // The binding is built on the view found by id, so the activity layout must contain
        // cooperationSettingView.
        val binding =
            CooperationSettingBinding.bind(findViewById<CooperationSettingView>(R.id.cooperationSettingView))

        binding.allowAddCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onCooperationSwitchChanged(binding, buttonView, isChecked)
        }
        binding.allowCooperationLayout.setOnClickListener { v ->
            onCooperationButtonClicked(binding, v)
        }
        binding.showNameCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onOptionSwitchChanged(binding, buttonView, isChecked)
        }

        binding.headerView.setMiddleText(R.string.wm_cooperation_setting_title)
        binding.headerView.setDefaultAction(this)
    }
}
