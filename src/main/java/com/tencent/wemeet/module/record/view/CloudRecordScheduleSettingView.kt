/*
 * Renders the hybrid cloud record export row and passes its input to a view model. Once the view
 * model attaches, the view sends it one request. The view model then pushes a map that sets the
 * checkbox's enabled and checked state, the title and the tip text, and makes the row visible.
 * Checkbox changes go back to the view model as a boolean. Taps on the help icon show the tip as
 * bubble text when the activity supports bubbles.
 */
package com.tencent.wemeet.module.record.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.record.databinding.CloudRecordExportBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.BubbleView

@WemeetModule(name = "record")
class CloudRecordScheduleSettingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), MVVMStatefulView {

    private lateinit var binding: CloudRecordExportBinding

    override val viewModelMetadata: ViewModelMetadata get() = ViewModelMetadata.of(373548622)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = CloudRecordExportBinding.bind(this)
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        vm.handle(389904189)
    }

    private fun setCloudRecordExportUITitle(msg: String) {
        binding.tvLabelCloudRecordExport.text = msg
    }

    private fun setHelpIconClickListener(listener: View.OnClickListener) {
        binding.ivCloudRecordExportTips.setOnThrottleClickListener(listener, 1000)
    }

    private fun setRecordOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        binding.cbCloudRecordExportSelect.setOnCheckedChangeListener(listener)
    }

    private fun updateCloudRecordExportItem(enable: Boolean, check: Boolean, isVisible: Boolean) {
        binding.cbCloudRecordExportSelect.isEnabled = enable
        binding.cbCloudRecordExportSelect.isChecked = check
        // GONE also frees the row's space in the layout, unlike INVISIBLE.
        binding.rlCloudRecordExport.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun showHelpTip(view: View, msg: String?) {
        (activity as? BubbleView)?.setBubbleText(view, msg.orEmpty()) ?: return
    }

    private fun handleHelpClick(helpTips: String?, view: View) = showHelpTip(view, helpTips)

    private fun handleRecordToggle(buttonView: CompoundButton, isChecked: Boolean) =
        viewModel.handle(970743264, Variant.ofBoolean(isChecked))

    @VMProperty(name = 1181530585)
    fun onHybridCloudRecordExportUiUpdate(params: Variant.Map) {
        // Unqualified calls in this block resolve against the with receiver before this view,
        // which is why the lambdas below name this@CloudRecordScheduleSettingView explicitly.
        with(binding.cloudRecordScheduleSettingView) {
            updateCloudRecordExportItem(
                params.getBoolean("hybrid_cloud_record_export_item_enable"),
                params.getBoolean("hybrid_cloud_record_export_item_check"), true
            )
            setCloudRecordExportUITitle(params.getString("hybrid_cloud_record_export_title"))
            // The listeners report to this view, not to the nested one
            setRecordOnCheckedChangeListener { buttonView, isChecked ->
                this@CloudRecordScheduleSettingView.handleRecordToggle(buttonView, isChecked)
            }
            // The tip text is captured when the update arrives, so a help tap shows the text from
            // the latest update, since each update replaces the previous listener.
            val helpTips = params.getString("hybrid_cloud_record_export_tips_text")
            setHelpIconClickListener { this@CloudRecordScheduleSettingView.handleHelpClick(helpTips, it) }
        }
    }

    companion object
}
