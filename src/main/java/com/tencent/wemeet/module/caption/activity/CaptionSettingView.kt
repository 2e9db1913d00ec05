/*
 * Builds the caption translation settings screen: a header, source and target language radio
 * groups, a pay-guide message and a two-language display switch. The @VMProperty methods receive
 * titles, language lists, tip data and switch state as Variant maps and lists, then redraw the
 * matching views. User taps go back through viewModel.handle with a command id and, for language
 * picks, a map holding the chosen item's key. onBindTitle should run before a list update, because
 * the populate methods copy the stored section titles into the labels. The populate methods also
 * keep each list so the radio listeners can turn a checked position back into a key.
 */
package com.tencent.wemeet.module.caption.activity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tencent.wemeet.ktextensions.OnThrottleClickListener
import com.tencent.wemeet.module.caption.R
import com.tencent.wemeet.module.caption.binding.CaptionSettingBinding
import com.tencent.wemeet.module.caption.view.CaptionCheckboxView
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.log.LogTag

@WemeetModule(name = "caption")
class CaptionSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr),
    MVVMView<StatefulViewModel> {

    /**
     * Inflated into this layout at construction, so every child view exists before onFinishInflate
     * wires up the listeners.
     */
    private val binding = CaptionSettingBinding.inflate(LayoutInflater.from(context), this)

    override val viewModelType: Int get() = 469187421

    /**
     * Kept until the next non-empty source list arrives; populateSourceLanguages writes it into
     * the label, so a title bound after the list shows only on a later update.
     */
    private var sourceLanguageTitle = ""
    /**
     * Assigned only in populateSourceLanguages and read by SourceLanguageListener, so a check
     * event before the first non-empty source list would throw on this lateinit.
     */
    private lateinit var sourceLanguageList: Variant.List

    private var targetLanguageTitle = ""
    /**
     * Same role for the target side: set in populateTargetLanguages and read by
     * TargetLanguageListener.
     */
    private lateinit var targetLanguageList: Variant.List

    /**
     * Sets the header text at once, but only stores the two section titles; they reach the screen
     * the next time a language list is populated.
     */
    @VMProperty(name = 547382)
    fun onBindTitle(map: Variant.Map){
        binding.headerView.setMiddleText(map["TranslationSettingsForMobileTranslationSettingsTitlesFields_kStringSettingsTitle"].asString())
        sourceLanguageTitle = map["TranslationSettingsForMobileTranslationSettingsTitlesFields_kStringSourceLangSettingsTitle"].asString()
        targetLanguageTitle = map["TranslationSettingsForMobileTranslationSettingsTitlesFields_kStringTargetLangSettingsTitle"].asString()
    }

    private inner class SourceLanguageListener : CaptionCheckboxView.OnRadioItemCheckedChangedListener{

        override fun onItemChecked(position: Int, itemName: String) {
            // Positions outside 0 until the list size are dropped; with three items, position 3 or
            // -1 returns without calling the view model.
            if (position < 0 || position >= sourceLanguageList.sizeDeprecated()){
                return
            }
            // A radio position matches the same index in the saved list, because the radio items
            // were built from that list in index order.
            val key = sourceLanguageList[position].asMap().getString("TranslationSettingsForMobileSourceLangSettingsFields_kStringLangSettingItemKey")
            viewModel.handle(1024967, Variant.CREATOR.newMap().also {
                it["TranslationSettingsForMobileClickSourceLangSettingsItemFields_kStringKey"] = key
            })
        }
    }

    private inner class TargetLanguageListener : CaptionCheckboxView.OnRadioItemCheckedChangedListener {

        override fun onItemChecked(position: Int, itemName: String) {
            // Same bounds rule as the source listener, checked against the saved target list.
            if (position < 0 || position >= targetLanguageList.sizeDeprecated()){
                return
            }
            // The tag is resolved, nothing is logged
            LogTag.DEFAULT
            val targetLanguageKey = targetLanguageList[position].asMap().getString("TranslationSettingsForMobileTargetLangSettingsFields_kStringLangSettingItemKey")
            viewModel.handle(854201, Variant.CREATOR.newMap().also {
                it["TranslationSettingsForMobileClickTargetLangSettingsItemFields_kStringKey"] = targetLanguageKey
            })
        }
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        // The left header button finishes the hosting activity.
        binding.headerView.apply {
            setLeftImage(R.drawable.wm_back_normal, R.string.wm_abt_common_back)
            setLeftClickListener {
                getActivity().finish()
            }
        }

        // Each radio group gets its own listener, so source and target picks read their own saved
        // lists and send different commands.
        binding.sourceLangRadio.radioItemCheckedChangedListener = SourceLanguageListener()
        binding.targetTransLangRadio.radioItemCheckedChangedListener = TargetLanguageListener()

        // A tap on the row and a tap on its checkbox both send the same command; the checked state
        // shown is set only in onUpdateTwoLanguageUi.
        binding.twoLangShowSwitch.setOnClickListener{
            viewModel.handle(1034323)
        }

        binding.twoLangShowSwitch.setCheckBoxClickListener {
            viewModel.handle(1034323)
        }

    }

    @VMProperty(name = 356769)
    fun onUpdateSourceLanguageUi(sourceLanguages: Variant.List){
        // The tag is resolved, nothing is logged
        LogTag.DEFAULT
        // An empty list hides both the label and the radio group; populateSourceLanguages sets
        // both visible again, so a later non-empty list brings the section back.
        if (sourceLanguages.isEmpty()){
            binding.sourceLangTitle.visibility = View.GONE
            binding.sourceLangRadio.visibility = View.GONE
            return
        }
        populateSourceLanguages(sourceLanguages)
    }

    @VMProperty(name = 902400)
    fun onUpdateTargetLanguageUi(targetLanguages: Variant.List){
        // The tag is resolved, nothing is logged
        LogTag.DEFAULT
        // Same hide rule as the source section, applied to the target label and radio group.
        if (targetLanguages.isEmpty()){
            binding.targetLangTitle.visibility = View.GONE
            binding.targetTransLangRadio.visibility = View.GONE
            return
        }
        populateTargetLanguages(targetLanguages)
    }

    @VMProperty(name = 396331)
    fun onUpdateTipUi(payGuideInfo: Variant.Map){
        // The tag is resolved, nothing is logged
        LogTag.DEFAULT
        // The message is filled and shown only when the flag is true; otherwise only its
        // visibility changes.
        val isShow = payGuideInfo.getBoolean("TranslationSettingsForMobilePayGuideInfoFields_kBooleanIsShow")
        if (!isShow){
            binding.message.visibility = View.GONE
        }
        else{
            binding.message.visibility = View.VISIBLE
            binding.message.messageText = payGuideInfo.getString("TranslationSettingsForMobilePayGuideInfoFields_kStringContent")
            binding.message.showCloseIcon = true
            binding.message.showInfoIcon = true
            binding.message.actionText = payGuideInfo.getString("TranslationSettingsForMobilePayGuideInfoFields_kStringBtText")
            // The action link is turned on only when the button label is non-empty.
            if (binding.message.actionText.isNotEmpty()){
                binding.message.showActionText = true
            }
            // Both handlers are reassigned on every shown update, so repeated updates replace them
            // rather than adding more.
            binding.message.actionTextClickListener = {
                viewModel.handle(734087)
            }
            // Close taps go through OnThrottleClickListener, with 300 as its interval argument,
            // before the close command is sent.
            binding.message.closeBtnClickListener = OnThrottleClickListener({
                viewModel.handle(796421)
            }, 300)
        }
    }

    @VMProperty(name = 1000717)
    fun onUpdateTwoLanguageUi(twoLanguageShowSettings: Variant.Map){
        // An invalid map hides the switch; any valid map makes it visible again.
        if (!twoLanguageShowSettings.isValid()){
            binding.twoLangShowSwitch.visibility = View.GONE
            return
        }
        binding.twoLangShowSwitch.visibility = View.VISIBLE
        // The enable flag is applied both to the row view and, through setSwitchEnabled, to its
        // switch.
        val itemEnable = twoLanguageShowSettings.getBoolean("TranslationSettingsForMobileTwoLangShowSettingsFields_kBooleanLangSettingItemEnable")
        binding.twoLangShowSwitch.isEnabled = itemEnable
        binding.twoLangShowSwitch.setTitleText(twoLanguageShowSettings.getString("TranslationSettingsForMobileTwoLangShowSettingsFields_kStringLangSettingItemDescription"))
            .setChecked(twoLanguageShowSettings.getBoolean("TranslationSettingsForMobileTwoLangShowSettingsFields_kBooleanLangSettingItemIsSelected"))
            .setSwitchEnabled(itemEnable)
    }

    private fun populateSourceLanguages(sourceLanguages: Variant.List){
        // One pass sorts each index into exactly one of checked or unchecked, and collects
        // disabled indices separately, so an index can be both checked and disabled. For example,
        // [A selected enabled, B unselected disabled, C unselected enabled] gives titles [A,B,C],
        // checked [0], unchecked [1,2] and disabled [1].
        val titles = ArrayList<String>()
        val disableIndex = ArrayList<Int>()
        val checkIndexList = ArrayList<Int>()
        val uncheckIndexList = ArrayList<Int>()
        for (index in sourceLanguages.indices){
            val sourceLanguage = sourceLanguages[index].asMap()
            titles.add(sourceLanguage.getString("TranslationSettingsForMobileSourceLangSettingsFields_kStringLangSettingItemDescription"))
            val isSourceLangSelected = sourceLanguage.getBoolean("TranslationSettingsForMobileSourceLangSettingsFields_kBooleanLangSettingItemIsSelected")
            if (isSourceLangSelected){
                checkIndexList.add(index)
            }
            else{
                uncheckIndexList.add(index)
            }
            val isSourceLangEnable = sourceLanguage.getBoolean("TranslationSettingsForMobileSourceLangSettingsFields_kBooleanLangSettingItemEnable")
            if (!isSourceLangEnable){
                disableIndex.add(index)
            }
        }

        // Saved after the loop, so the listener maps positions against the same list the titles
        // came from.
        sourceLanguageList = sourceLanguages.copy()

        binding.sourceLangTitle.visibility = View.VISIBLE
        binding.sourceLangRadio.visibility = View.VISIBLE
        binding.sourceLangRadio.apply {
            setRadioItemList(titles)
            setSelectIndexList(checkIndexList)
            setUnselectIndexList(uncheckIndexList)
            binding.sourceLangTitle.text = sourceLanguageTitle
            // The wm_color_bcc1cc color is passed for disabled items only when at least one item
            // is disabled.
            if (disableIndex.isNotEmpty()){
                setRadioItemDisable(disableIndex, ContextCompat.getColor(this@CaptionSettingView.context, R.color.wm_color_bcc1cc))
            }
        }
    }

    /**
     * Mirrors populateSourceLanguages with the target keys; here the title text is set before the
     * radio group is filled.
     */
    private fun populateTargetLanguages(targetLanguages: Variant.List){
        val titles = ArrayList<String>()
        val disableIndex = ArrayList<Int>()
        val checkIndexList = ArrayList<Int>()
        val uncheckIndexList = ArrayList<Int>()
        for (index in targetLanguages.indices){
            val payload = targetLanguages[index].asMap()
            titles.add(payload.getString("TranslationSettingsForMobileTargetLangSettingsFields_kStringLangSettingItemDescription"))
            val isSelected = payload.getBoolean("TranslationSettingsForMobileTargetLangSettingsFields_kBooleanLangSettingItemIsSelected")
            if (isSelected){
                checkIndexList.add(index)
            }
            else{
                uncheckIndexList.add(index)
            }
            val isEnable = payload.getBoolean("TranslationSettingsForMobileTargetLangSettingsFields_kBooleanLangSettingItemEnable")
            if (!isEnable){
                disableIndex.add(index)
            }
        }

        // Saved for TargetLanguageListener, which indexes it by checked position.
        targetLanguageList = targetLanguages.copy()

        binding.targetLangTitle.visibility = View.VISIBLE
        binding.targetLangTitle.text = targetLanguageTitle
        binding.targetTransLangRadio.apply {
            visibility = View.VISIBLE
            setRadioItemList(titles)
            setSelectIndexList(checkIndexList)
            setUnselectIndexList(uncheckIndexList)
            if (disableIndex.isNotEmpty()){
                setRadioItemDisable(disableIndex, ContextCompat.getColor(this@CaptionSettingView.context, R.color.wm_color_bcc1cc))
            }
        }
    }
}
