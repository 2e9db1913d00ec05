/*
 * Shows the cloud-recording settings screen, filled by the view model through the onBind methods:
 * an audio switch, a transcript switch with a description, a title and a radio group of host-lock
 * choices. The last pushed values are cached in the public fields. Control flows back the other
 * way: each switch click sends the switch's new checked state to the view model twice, once tagged
 * with a type and once with mFrom. The radio group reports through listener objects that are given
 * this view. The back arrow finishes the hosting activity.
 */
package com.tencent.wemeet.module.record.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.tencent.wemeet.module.record.R
import com.tencent.wemeet.module.record.databinding.CloudRecordSettingBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.uikit.util.TextSpanUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "record")
class CloudRecordSettingView @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), MVVMStatefulView {

    /**
     * Inflated with this view as parent during construction, so every child exists before
     * onFinishInflate attaches listeners to them.
     */
    val binding = CloudRecordSettingBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Filled from the launching activity's "from" extra in onFinishInflate and attached to every
     * switch click; a click handled before that carries the initial value.
     */
    var mFrom: String = ""
    var mAudioSwitchChecked: Boolean = false
    var mTranscriptSwitchChecked: Boolean = false

    /**
     * Starts true and is overwritten by each host-lock push.
     */
    var mIsHidden: Boolean = true
    /**
     * A copy of the whole host-lock map from the latest push, kept even when that push hides the
     * section.
     */
    var mCloudSettingList: Variant.Map? = null
    /**
     * The position of the selected host-lock choice; it changes only when a push rebuilds the
     * radio list successfully.
     */
    var mCloudRecordIndex: Int = 0
    override val viewModelMetadata: ViewModelMetadata get() = ViewModelMetadata(1162348880)

    @VMProperty(182243123)
    fun onBindAudioSwitch(data: Variant.Map) {
        binding.cloudRecordAudioTxt.text = data.getString("name")
        val checked = data.getBoolean("checked")
        binding.cloudRecordAudioSwitch.isChecked = checked
        // "enable" decides whether the user can toggle the switch, while "checked" sets its shown
        // state.
        binding.cloudRecordAudioSwitch.isEnabled = data.getBoolean("enable")
        mAudioSwitchChecked = checked
    }

    @VMProperty(621564902)
    fun onBindTranscriptSwitch(data: Variant.Map) {
        binding.cloudRecordTranscriptTxt.text = data.getString("name")
        binding.cloudRecordRedDotLimitFreeTv.setRedDotPath(data.getString("red_dot_path"))
        val checked = data.getBoolean("checked")
        binding.cloudRecordTranscriptSwitch.isChecked = checked
        binding.cloudRecordTranscriptSwitch.isEnabled = data.getBoolean("enable")

        mTranscriptSwitchChecked = checked
        // "hidden" is optional and defaults to false; it hides only the switch, leaving the label
        // and description as they are.
        val hidden = if (data.has("hidden")) data.getBoolean("hidden") else false

        binding.cloudRecordTranscriptSwitch.setVisible(!hidden)

        val showDesc = data.getBoolean("show_desc")

        // Both texts are optional and become empty when absent, so the concatenation always works.
        // With desc "Free now." (9 chars) and learn_more_desc "Learn more", the text is 19 chars
        // and the click part starts at index 9.
        val desc = if (data.has("desc")) data.getString("desc") else ""
        val learnMoreDesc = if (data.has("learn_more_desc")) data.getString("learn_more_desc") else ""

        // The id is captured in the click lambda, so a tap reports the id from the push that built
        // this span.
        val id = data.getInt("id")
        // Only the "learn more" part after the description is clickable
        val span = TextSpanUtil.createSpannable(context, desc + learnMoreDesc, desc.length) {
            viewModel.handle(557092233, Variant.ofMap("id" to id))
        }
        binding.cloudRecordTranscriptDescTv.text = span

        // The description's visibility follows show_desc alone, independent of "hidden".
        binding.cloudRecordTranscriptDescTv.setVisible(showDesc)
    }

    @VMProperty(996225911)
    fun onBindTitle(title: String) {
        binding.headView.setMiddleText(title)
    }

    @VMProperty(591720254)
    fun onBindHostLockSwitch(data: Variant.Map) {
        mCloudSettingList = data.copy()
        mIsHidden = data.getBoolean("hidden")
        // When hidden, both views are hidden and the method returns early, so the radio list and
        // mCloudRecordIndex keep their values from the previous push.
        if (mIsHidden) {
            // 隐藏
            binding.cloudRecordViewButton.visibility = GONE
            binding.cloudRecordViewTitle.visibility = GONE
            return
        }
        val value = data.getInt("value")
        // Each title_to_ability entry adds its title, and valueIndex ends at the last entry whose
        // value equals "value". With values [1, 2, 4] and value 2, the index is 1. If nothing
        // matches, it stays 0 and the first choice is selected.
        val list = data.get("title_to_ability").asList()
        val newList = mutableListOf<String>()
        var valueIndex = 0
        for (index in list.indices) {
            val item = list[index].asMap()

            val title: String = item.getString("title")
            newList.add(title)

            val itemValue: Int = item.getInt("value")
            if(value == itemValue) {
                valueIndex = index
            }
        }
        // valueIndex is always 0 or a loop index, so this test fails only for an empty list: 0 is
        // not in 0 until 0. That case logs and hides the section.
        if(valueIndex in 0 until newList.size) {
            val itemTitle: String = data.getString("name")

            binding.cloudRecordViewButton.setRadioItemList(newList, valueIndex)
            mCloudRecordIndex = valueIndex
            binding.cloudRecordViewTitle.text = itemTitle

            mIsHidden = data.getBoolean("hidden")
            binding.cloudRecordViewButton.visibility = VISIBLE
            binding.cloudRecordViewTitle.visibility = VISIBLE
        } else {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "params error, index : $valueIndex , list size : ${newList.size}", null, "unknown_file", "unknown_method", 0)
            binding.cloudRecordViewButton.visibility = GONE
            binding.cloudRecordViewTitle.visibility = GONE
        }
    }

    private fun onBackClick(
        target: CloudRecordSettingView,
        view: View
    ) {
        target.activity.finish()
    }
    private fun onAudioSwitchClick(
        target: CloudRecordSettingView,
        view: View
    ) {
        // isChecked is read inside the click handler, so both messages carry the state after the
        // toggle; they are sent in this order.
        target.viewModel.handle(
            820524345,
            Variant.ofMap("checked" to target.binding.cloudRecordAudioSwitch.isChecked, "type" to "record-audio")
        )
        target.viewModel.handle(
            438459879,
            Variant.ofMap("checked" to target.binding.cloudRecordAudioSwitch.isChecked, "from" to target.mFrom)
        )
    }

    private fun onTranscriptSwitchClick(
        target: CloudRecordSettingView,
        view: View
    ) {
        target.viewModel.handle(
            820524345,
            Variant.ofMap("checked" to target.binding.cloudRecordTranscriptSwitch.isChecked, "type" to "transcript")
        )
        target.viewModel.handle(
            554644623,
            Variant.ofMap("checked" to target.binding.cloudRecordTranscriptSwitch.isChecked, "from" to target.mFrom)
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.headView.apply {
            setLeftImage(R.drawable.wm_back_normal, R.string.wm_abt_common_back)
            setLeftClickListener { onBackClick(this@CloudRecordSettingView, it) }
        }
        // If the activity has no extras, mFrom keeps its previous value.
        activity.intent?.extras?.toVariant()?.let { mFrom = it.getString("from") }

        binding.cloudRecordAudioSwitch.setOnClickListener { onAudioSwitchClick(this, it) }

        binding.cloudRecordTranscriptSwitch.setOnClickListener { onTranscriptSwitchClick(this, it) }

        // Both listeners receive this view, so they can reach its view model and fields.
        binding.cloudRecordViewButton.radioItemCheckedChangedListener = CloudRecordIndexListener(this)
        binding.cloudRecordViewButton.radioItemClickListener = CloudRecordAbilityClickListener(this)
        // Without LinkMovementMethod, the clickable span in the transcript description would not
        // receive taps.
        binding.cloudRecordTranscriptDescTv.movementMethod = LinkMovementMethod()
    }
    private fun handleBack() {
    }
    
    fun onBackPressed() {
        handleBack()
    }
}
