/*
 * Drives a settings panel for the simultaneous translator: the panel's labels, a two-way
 * speaking-channel choice, a sink-channel picker dialog and a default-channel switch. The view
 * model pushes data in through the @VMProperty methods. Those methods fill in text, cache the
 * language list and set control states. Listeners send the user's actions back through
 * getViewModel().handle. The cached langList is the only source for both the dialog rows and the
 * index that onChannelSelected looks up, so the two stay in step. The host must assign
 * updateHeightCallback and exitCallback before the view model pushes switch info or the panel is
 * closed.
 */
package com.tencent.wemeet.module.siminterpret.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.siminterpret.R
import com.tencent.wemeet.module.siminterpret.activity.SinkChannelDialog
import com.tencent.wemeet.module.siminterpret.binding.InMeetingTranslatorSettingBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.DimenUtils

@WemeetModule(name = "sim_interpret")
class InMeetingTranslatorSettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs), SinkChannelDialog.SinkChannelListener, MVVMStatefulView {

    private val binding: InMeetingTranslatorSettingBinding
    /**
     * Holds the last list pushed by updateSinkChannelList; a position in this list is the index
     * the dialog reports back.
     */
    private var langList: Variant.List = Variant.newList()
    /**
     * Tip text handed to the dialog; it is refreshed on each updateUIData call.
     */
    private var customLangTips = ""

    /**
     * Holds the last dialog shown; a visible one is dismissed before a new dialog opens or a new
     * list arrives.
     */
    private var sinkChannelDialog: SinkChannelDialog? = null

    /**
     * Receives a height change in pixels, either 0 or minus 56dp, when the default-channel row is
     * shown or hidden; because it is lateinit, reading it before assignment throws.
     */
    lateinit var updateHeightCallback: ((Int) -> Unit)
    /**
     * Invoked both on confirm and from onCloseSetting; because it is lateinit, it must be set
     * before either can happen.
     */
    lateinit var exitCallback: (() -> Unit)

    /**
     * Turned off while onUpdateSpeakChannel checks a button, so that the group listener does not
     * send the view model's own change back to it.
     */
    private val interactionLock = SwitchInteractionLock(this)

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = InMeetingTranslatorSettingBinding.inflate(layoutInflater, this)
    }

    private fun showSinkChannelDialog() {
        if (sinkChannelDialog?.isVisible == true) {
            sinkChannelDialog?.dismiss()
        }

        // Rows are built from langList in the same order, so row i maps back to langList item i in
        // onChannelSelected.
        val listData = Variant.newList()
        langList.forEach { languageItem ->
            val languageMap = languageItem.asMap()
            listData.add(
                Variant.ofMap(
                    "name" to languageMap.get("SimultaneousTranslatorSettingSinkChannelListFields_kStringLanguageItemText").asString(),
                    "checked" to languageMap.get("SimultaneousTranslatorSettingSinkChannelListFields_kBooleanLanguageItemChecked").asBoolean(),
                    "is_custom" to languageMap.get("SimultaneousTranslatorSettingSinkChannelListFields_kBooleanLanguageItemIsCustom").asBoolean()
                )
            )
        }

        // The cast requires the host activity to be a BaseActivity; the dialog title reuses the
        // current label text, and this view receives the selection.
        sinkChannelDialog = SinkChannelDialog.show(
            (getActivity() as BaseActivity).supportFragmentManager,
            binding.selectSinkChannelTitle.text,
            listData.variant,
            customLangTips,
            this
        )
    }

    override fun onChannelSelected(index: Int) {
        // The index comes from the dialog and is resolved against the cached list, so the item id
        // of the chosen row is what the view model receives.
        val map = langList.get(index).asMap()
        getViewModel().handle(
            1058361,
            map.get("SimultaneousTranslatorSettingSinkChannelListFields_kIntegerLanguageItemId")
        )
    }

    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata.of(772936253)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.selectSinkChannelItem.setOnClickListener {
            // The view model is told of the tap first; the dialog then opens from whatever list is
            // cached at that moment.
            getViewModel().handle(621837)
            showSinkChannelDialog()
        }

        binding.defaultChannelSwitchItem.setOnClickListener {
            // Tapping anywhere on the row flips the switch, and that fires the check listener
            // below, so both paths send the same event.
            binding.defaultChannelSwitch.isChecked = !binding.defaultChannelSwitch.isChecked
        }
        binding.defaultChannelSwitch.setOnCheckedChangeListener { _, checked ->
            getViewModel().handle(
                163411,
                Variant.ofBoolean(checked)
            )
        }

        binding.speakSwitchGroup.setOnCheckedChangeListener { _, checkedId ->
            if (!interactionLock.isEnabled) return@setOnCheckedChangeListener
            when (checkedId) {
                R.id.speakSwitchLang1 -> {
                    getViewModel().handle(
                        888070,
                        Variant.ofInt(0)
                    )
                }
                R.id.speakSwitchLang2 -> {
                    getViewModel().handle(
                        888070,
                        Variant.ofInt(1)
                    )
                }
            }
        }

        binding.confirmButton.setOnClickListener {
            // The view model is told of the confirm before the host's exitCallback runs.
            getViewModel().handle(303171)
            exitCallback()
        }
    }

    @VMProperty(name = 709379)
    fun updateUIData(params: Variant.Map) {
        binding.settingTitle.text = params.get("SimultaneousTranslatorSettingUiDataFields_kStringLabelTitle").asString()
        binding.speakSwitchTitle.text = params.get("SimultaneousTranslatorSettingUiDataFields_kStringLabelSpeakChannel").asString()
        binding.selectSinkChannelTitle.text = params.get("SimultaneousTranslatorSettingUiDataFields_kStringLabelSelectSinkChannel").asString()
        binding.defaultChannelSwitchTitle.text = params.get("SimultaneousTranslatorSettingUiDataFields_kStringLabelEnableDefaultChannel").asString()
        binding.confirmButton.text = params.get("SimultaneousTranslatorSettingUiDataFields_kStringLabelConfirmButton").asString()
        customLangTips = params.get("SimultaneousTranslatorSettingUiDataFields_kStringLabelCustomLangTips").asString()
        val segmentedItems = params.get("SimultaneousTranslatorSettingUiDataFields_kStringSwitchList").asList()
        // The segment labels change only for a list of exactly two items; a list of one or three
        // items leaves the previous labels in place.
        if (segmentedItems.sizeDeprecated() == 2) {
            binding.speakSwitchLang1.text = segmentedItems.get(0).asString()
            binding.speakSwitchLang2.text = segmentedItems.get(1).asString()
        }
    }

    @VMProperty(name = 1070157)
    fun updateSinkChannelList(langList: Variant.List) {
        // A list change makes any open dialog's rows and indexes stale, so the dialog is closed
        // rather than left showing old data.
        if (sinkChannelDialog?.isVisible == true) {
            sinkChannelDialog?.dismiss()
        }

        // The list is copied so that later changes to the caller's list cannot shift the indexes
        // that onChannelSelected uses to look up the chosen item.
        this.langList = langList.copy()

        // Show the first checked language as the current sink channel
        for (item in this.langList) {
            // If no item is checked, the sink-channel label keeps whatever text it had before.
            val languageMap = item.asMap()
            val isChecked =
                languageMap.get("SimultaneousTranslatorSettingSinkChannelListFields_kBooleanLanguageItemChecked").asBoolean()
            if (isChecked) {
                val languageName =
                    languageMap.get("SimultaneousTranslatorSettingSinkChannelListFields_kStringLanguageItemText")
                binding.selectSinkChannel.text = languageName.asString()
                break
            }
        }
    }

    @VMProperty(name = 482127)
    fun onDefaultSinkChannelSwitch(params: Variant.Map) {
        val visible = params.get("SimultaneousTranslatorSettingDefaultChannelSwitchInfoFields_kBooleanVisible").asBoolean()
        binding.defaultChannelSwitchItem.visibility = if (visible) VISIBLE else GONE
        // Example: when the row is hidden, the callback gets minus dpToPx(56), a shrink of 56dp in
        // pixels; when it is shown, the callback gets 0.
        val dpToPx = if (visible) 0 else DimenUtils.dpToPxByAppContext(56)
        updateHeightCallback(-dpToPx)
        binding.defaultChannelSwitch.isChecked =
            params.get("SimultaneousTranslatorSettingDefaultChannelSwitchInfoFields_kBooleanEnable").asBoolean()
    }

    @VMProperty(name = 502180)
    fun onUpdateSpeakChannel(index: Int) {
        // The lock stays off only for the duration of this synchronous check change, then turns
        // back on.
        interactionLock.setEnabled(false)
        // Only 0 and 1 map to buttons; any other index is logged and leaves the current selection
        // unchanged.
        when (index) {
            0 -> binding.speakSwitchLang1.isChecked = true
            1 -> binding.speakSwitchLang2.isChecked = true
            else -> LoggerHolder.log(
                1,
                LogTag.DEFAULT.name,
                "error speak channel: $index",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
        }
        interactionLock.setEnabled(true)
    }

    @VMProperty(name = 343369)
    fun onCloseSetting() {
        // The view model can close the panel itself; this takes the same exit path as the confirm
        // button, minus the confirm event.
        exitCallback()
    }
}
