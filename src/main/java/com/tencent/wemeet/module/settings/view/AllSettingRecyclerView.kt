/*
 * Builds a settings list that a view model drives. onBindSettingList turns a variant list of
 * entries into SettingItem rows: it inserts a title row the first time each group_id appears and
 * gives each normal row a fixed view id from toViewId. It then hands the rows to a ListAdapter
 * with AllSettingDiffCallback. SettingViewHolder draws each row as a group title, label, switch,
 * content-button or plain entry, and sends taps back to the view model as action 181223446 with
 * the row's variant map. The other @VMProperty methods open action sheets built from wording/id
 * pairs, cancel the open sheets, or request camera permission.
 */
package com.tencent.wemeet.module.settings.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.settings.R
import com.tencent.wemeet.module.settings.binding.LabSettingItemBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter

@WemeetModule(name = "settings")
class AllSettingRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs),
    MVVMView<StatefulViewModel> {
    /**
     * Being a data class, equals and hashCode cover every constructor property, including the vars
     * viewId and needDiver, which onBindSettingList changes after construction.
     */
    data class SettingItem(
        val isTitle: Boolean = false,
        val name: String = "",
        val subTitle: String = "",
        val content: String = "",
        val isSwitch: Boolean = false,
        val checked: Boolean = false,
        private val addDivider: Boolean = false,
        val id: Int = 0,
        private val showDesc: Boolean = false,
        val groupTitle: String = "",
        val groupId: Int = 0,
        val isSupport: Boolean = true,
        val isLabel: Boolean = false,
        val label: String = "",
        val isSubLevel: Boolean = false,
        var viewId: Int = 0,
        val isNew: Boolean = false,
        private val enable: Boolean = true,
        val redDotPath: String = "",
        val isLock: Boolean = false,
        val isContentButton: Boolean = false,
        val buttonDetail: String = "",
        var needDiver: Boolean = true
    ) {
        /**
         * Only these seven fields go back with a tap, so id and checked are the only per-row state
         * the handler receives; content, group and red-dot data are not sent.
         */
        fun toVariantMap(): Variant.Map {
            return Variant.ofMap(
                "is_title" to isTitle,
                "name" to name,
                "sub_title" to subTitle,
                "is_switch" to isSwitch,
                "checked" to checked,
                "id" to id,
                "show_desc" to showDesc
            )
        }

        /**
         * addDivider, showDesc and enable are private constructor parameters, and these read-only
         * getters are how onBind reads them.
         */
        val isAddDivider: Boolean
            get() {
                return addDivider
            }

        val isShowDesc: Boolean
            get() {
                return showDesc
            }

        val isEnable: Boolean
            get() {
                return enable
            }
    }

    /**
     * Inner class, so it can reach the outer view's adapter, resources and getViewModel while
     * binding and handling taps.
     */
    inner class SettingViewHolder(itemView: View) : BaseViewHolder<SettingItem>(itemView) {
        /**
         * Returning true consumes every touch on the switch, so the switch never receives the
         * touch itself and its checked state comes only from item.checked at bind time. Only
         * ACTION_UP sends the row map.
         */
        private fun onItemTouch(view: AllSettingRecyclerView, holder: SettingViewHolder, v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    view.getViewModel().handle(
                            181223446,
                            holder.data.toVariantMap()
                    )
                }
            }
            return true
        }

        /**
         * Switch, title, label and content-button rows report only when the row is a supported
         * switch; every other kind of row always reports. For example, a switch with isSupport
         * false does nothing when tapped, and a title row is ignored.
         */
        private fun onItemClick(holder: SettingViewHolder, view: AllSettingRecyclerView, v: View) {
            if (holder.data.isSwitch || holder.data.isTitle || holder.data.isLabel || holder.data.isContentButton) {
                if (holder.data.isSupport && holder.data.isSwitch) {
                    view.getViewModel().handle(
                            181223446,
                            holder.data.toVariantMap()
                    )
                    // When the row shows a red dot, the red-dot view also receives a click after
                    // the view model is notified.
                    if (holder.data.redDotPath.isNotEmpty()) {
                        binding.settingRedDot.performClick()
                    }
                }
            } else {
                view.getViewModel().handle(
                        181223446,
                        holder.data.toVariantMap()
                )
                if (holder.data.redDotPath.isNotEmpty()) {
                    binding.settingRedDot.performClick()
                }
            }
        }

        /**
         * Property initializers and init blocks run in textual order, so binding must stay above
         * the init block that attaches listeners through it.
         */
        private val binding = LabSettingItemBinding.bind(itemView)

        /**
         * The listeners are attached once per holder, not per bind, and read holder.data when the
         * event fires, so they always act on the item bound most recently.
         */
        init {
            binding.swLabSetting.setOnTouchListener { v, event -> onItemTouch(this@AllSettingRecyclerView, this, v, event) }
            itemView.setOnClickListener { v -> onItemClick(this@SettingViewHolder, this@AllSettingRecyclerView, v) }
        }

        /**
         * Holders are recycled, so the right-side content, clickability and enabled state are
         * reset first. Without this, a row that last showed a content button would stay
         * non-clickable when reused for a plain entry.
         */
        override fun onBind(position: Int, item: SettingItem) {
            itemView.id = item.viewId
            binding.llRightButtonContent.visibility = GONE
            binding.llRightIcon.visibility = VISIBLE
            itemView.isClickable = true
            itemView.isEnabled = true
            // Title rows hide the whole item layout, so the inner title, label and switch views
            // are left untouched here.
            if (item.isTitle) {
                binding.llTitle.visibility = VISIBLE
                binding.labSettingItemLayout.visibility = GONE
                binding.tvLabSettingTitle.text = item.groupTitle
            } else if (item.isLabel) {
                binding.titleLabel.visibility = VISIBLE
                binding.titleLabSetting.visibility = GONE
                binding.llTitle.visibility = GONE
                binding.labSettingItemLayout.visibility = VISIBLE
                binding.tvItemArrow.visibility = GONE
                binding.tvItemContent.visibility = GONE
                binding.swLabSetting.visibility = GONE
                binding.titleLabel.text = item.label
                // Label rows get a plain white background, with no pressed feedback.
                binding.labSettingItemLayout.setBackgroundResource(com.tencent.wemeet.module.base.R.color.wm_white)
            } else if (item.isSwitch) {
                binding.llTitle.visibility = GONE
                binding.titleLabSetting.visibility = VISIBLE
                binding.titleLabel.visibility = GONE
                binding.labSettingItemLayout.visibility = VISIBLE
                binding.tvItemArrow.visibility = GONE
                binding.tvItemContent.visibility = GONE
                binding.swLabSetting.visibility = VISIBLE
                binding.titleLabSetting.text = item.name
                // An unsupported switch is disabled and gets the plain white background instead of
                // the selectable one.
                binding.swLabSetting.isEnabled = item.isSupport
                binding.swLabSetting.isChecked = item.checked
                binding.labSettingItemLayout.setBackgroundResource(if (item.isSupport) com.tencent.wemeet.module.base.R.drawable.wm_selectable_item_bg_white else com.tencent.wemeet.module.base.R.color.wm_white)
            } else if (item.isContentButton) {
                binding.titleLabel.visibility = GONE
                binding.llTitle.visibility = GONE
                binding.labSettingItemLayout.visibility = VISIBLE
                binding.swLabSetting.visibility = GONE
                binding.tvItemArrow.visibility = GONE
                itemView.isEnabled = item.isEnable
                binding.tvItemContent.visibility = VISIBLE
                binding.tvItemContent.text = item.content
                binding.titleLabSetting.visibility = VISIBLE
                binding.titleLabSetting.text = item.name
                binding.llRightButtonContent.visibility = VISIBLE
                binding.llRightIcon.visibility = GONE
                binding.tvButtonAction.text = item.buttonDetail
                binding.tvButtonContent.text = item.content
                // The listener is replaced on every bind and sends action 102002021 with an empty
                // map, so the handler is not told which row's button was pressed.
                binding.tvButtonAction.setOnThrottleClickListener {
                    getViewModel().handle(
                            102002021,
                            Variant.newMap()
                    )
                }
                // This runs after the branch sets up the button, so taps on the row itself do not
                // fire onItemClick; only the action button reacts.
                itemView.isClickable = false
            } else {
                binding.titleLabel.visibility = GONE
                binding.llTitle.visibility = GONE
                binding.labSettingItemLayout.visibility = VISIBLE
                binding.swLabSetting.visibility = GONE
                // Locked rows hide the arrow but still show the content text.
                binding.tvItemArrow.visibility = if (item.isLock) GONE else VISIBLE
                itemView.isEnabled = item.isEnable
                binding.tvItemContent.visibility = VISIBLE
                binding.tvItemContent.text = item.content
                binding.titleLabSetting.visibility = VISIBLE
                binding.titleLabSetting.text = item.name
            }
            if (item.redDotPath.isNotEmpty()) {
                binding.settingRedDot.visibility = VISIBLE
                binding.settingRedDot.setRedDotPath(item.redDotPath)
            } else {
                binding.settingRedDot.visibility = GONE
            }
            binding.ivInmeetingItemTips.visibility = if (item.isNew) VISIBLE else GONE
            binding.subTitleLabSetting.text = item.subTitle
            binding.descLayout.visibility = if (item.isShowDesc) VISIBLE else GONE
            // The short divider is hidden on the last row, on rows with the full divider line, and
            // on rows with needDiver false, which covers group titles and the row just before each
            // title. For example, with 5 items, position 4 never shows it.
            if (position == adapter!!.itemCount - 1 || item.isAddDivider || !item.needDiver) {
                binding.itemSettingDividerShort.visibility = GONE
            } else {
                binding.itemSettingDividerShort.visibility = VISIBLE
            }
            // Label rows never show the short divider, even when the check above would show it.
            if (item.isLabel) {
                binding.itemSettingDividerShort.visibility = GONE
            }
            if (item.isAddDivider) {
                binding.dividerLine.visibility = VISIBLE
            } else {
                binding.dividerLine.visibility = GONE
            }
            // Sub-level rows are indented by a dimension resource, and other rows have their
            // padding reset to zero because the holder may be reused.
            if (item.isSubLevel) {
                binding.labSettingItemLayout.setPadding(resources
                        .getDimension(R.dimen.wm_setting_in_meeting_left_padding).toInt(), 0, 0, 0)
            } else {
                binding.labSettingItemLayout.setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * Holds the latest record sheet; each show replaces it, and onDialogDismiss cancels it if it
     * is still open.
     */
    private var recordActionSheet: ActionSheet? = null
    /**
     * Holds the latest sheet from showPopupView, replaced on each call and cancelled the same way.
     */
    private var popupActionSheet: ActionSheet? = null
    /**
     * Each row view is inflated from wm_settings_item_settings and wrapped in a SettingViewHolder.
     */
    private var mAdapter: ListAdapter<SettingItem> = ListAdapter({ SettingViewHolder(it) },
            R.layout.wm_settings_item_settings)

    init {
        adapter = mAdapter
        layoutManager = LinearLayoutManager(context)
        // With no item animator, rows rebinding after a list update do not play change animations.
        itemAnimator = null
    }

    override val viewModelType: Int
        get() = 120950182

    /**
     * A title row appears only before the first entry of each group_id. For group ids [1,1,2,1]
     * the rows are T1, a, b, T2, c, d, so the last entry sits under group 2's title. Type 100903
     * makes a label row, 100901 a switch, 100904 a content button, and any other type a plain
     * entry.
     */
    @VMProperty(name = 101100)
    fun onBindSettingList(data: Variant.List) {
        val aList = mutableListOf<SettingItem>()
        val groupIdSet = hashSetOf<Int>()
        data.forEach {
            var item = it.asMap()
            val groupTitleId = item.getInt("group_id")
            if (!groupIdSet.contains(item.getInt("group_id"))) {
                // Title rows start with needDiver false, so they never draw the short divider.
                aList += SettingItem(isTitle = true, groupTitle = item.getString("group_title"), groupId = item.getInt("group_id"), needDiver = false)
                groupIdSet.add(groupTitleId)
            }
            if (item.getInt("type") == 100903) {
                aList += SettingItem(isLabel = true, label = item.getString("label"))
            } else {
                val title = item.getString("title")
                val subTitle = item.getString("sub_title")
                val id = item.getInt("id")
                val isSwitch = item.getInt("type") == 100901
                val checked = item.getBoolean("checked")
                val addDivider = item.getBoolean("add_divider")
                val isSupport = item.getBoolean("is_support")
                // The description area shows only when sub_title is non-empty.
                val showDesc = !TextUtils.isEmpty(item.getString("sub_title"))
                val groupTitle = item.getString("group_title")
                val groupId = item.getInt("group_id")
                val cloudVideoSwitchLabel = item.getString("content")
                val isSubLevel = item.getBoolean("is_sub_level")
                // Optional keys are checked with has() first; missing ones default to not new,
                // enabled, no red dot, not locked and no button text.
                val noiseReductionIsNew = item.has("is_new") && item.getBoolean("is_new")
                val enable = if (item.has("enable")) item.getBoolean("enable") else true
                val redDotPath = if (item.has("red_dot_path")) item.getString("red_dot_path") else ""
                val isLock = if (item.has("is_lock")) item.getBoolean("is_lock") else false
                val isContentButton = item.getInt("type") == 100904
                val buttonDetail = if (item.has("button_detail")) item.getString("button_detail") else ""
                // The arguments are positional and must follow the constructor order. isTitle and
                // isLabel are false, label is empty, and viewId is 0 until the next line sets it;
                // needDiver keeps its default of true.
                val setting = SettingItem(false, title, subTitle, cloudVideoSwitchLabel,
                        isSwitch, checked, addDivider, id, showDesc, groupTitle, groupId, isSupport,
                        false, "", isSubLevel, 0, noiseReductionIsNew, enable, redDotPath, isLock, isContentButton, buttonDetail)
                // toViewId throws for ids it does not know, which ends the whole list build at
                // that entry.
                setting.viewId = toViewId(setting.id)
                aList += setting
            }
        }
        // 分组标题前的条目不显示分割线
        aList.forEachIndexed { index, settingItem ->
            if (settingItem.isTitle && index != 0) {
                // This changes the row in place before submission. For example, for [T1, a, b, T2,
                // c], b's needDiver becomes false.
                aList[index - 1].needDiver = false
            }
        }

        mAdapter.submitListWithDiffRebindingEnd(aList, AllSettingDiffCallback())
    }

    /**
     * Assumes the host activity is a BaseActivity; the callback receives this view and the
     * original data.
     */
    @VMProperty(name = 101106)
    fun onCameraPermissionRequest(data: Variant.Map) {
        (getActivity() as BaseActivity).requestPermissionInfo(AllSettingCameraPermissionCallback(this, data))
    }

    /**
     * The Boolean value is ignored; each sheet that is showing is cancelled.
     */
    @VMProperty(name = 101101)
    fun onDialogDismiss(data: Boolean) {
        if (popupActionSheet?.isShowing == true) {
            popupActionSheet?.cancel()
        }
        if (recordActionSheet?.isShowing == true) {
            recordActionSheet?.cancel()
        }
    }

    @VMProperty(name = 101102)
    fun onRecordDialogShow(data: Variant.List) {
        // The record sheet's buttons use the record click handlers, with no source type.
        showRecordPopupView(data.copy())
    }

    @VMProperty(name = 101105)
    fun onMembershipActionsheet(data: Variant.Map) {
        // The membership options sit under the "list" key, and the buttons are tagged with 101105,
        // the same number as this property.
        val list = data.get("list").asList().copy()
        showPopupView(list, 101105)
    }

    @VMProperty(name = 101103)
    fun onSelectBarrageTipMode(data: Variant.List) {
        // The buttons are tagged with 101103, this property's own number, as their source type.
        showPopupView(data.copy(), 101103)
    }

    fun updateUI() {
        // Sends action 874860187 with true; the view does not redraw itself here.
        getViewModel().handle(874860187, Variant.ofBoolean(true))
    }

    /**
     * Each element's wording becomes a button, in list order, bound to its id and sourceType, and
     * the cancel button is added last. If getPlainForView does not return an ActionSheet, the
     * field becomes null and nothing is shown; a null list gives a sheet with only the cancel
     * button.
     */
    private fun showPopupView(list: Variant.List?, sourceType: Int?) {
        popupActionSheet = ActionSheetManager.getPlainForView(this) as? ActionSheet
        popupActionSheet?.let {
            list?.forEach { data ->
                val map = data.asMap()
                val wording = map.getString("wording")
                val id = map.getInt("id")
                it.addButton(wording, 0, 0, 0, AllSettingPopupClickHandler(id, sourceType, this))
            }
            it.setOnButtonClickListener(AllSettingPopupDismissHandler(it))
            it.setOnDialogDismissListener { }
            it.addCancelButton(com.tencent.wemeet.module.base.R.string.wm_cancel)
            it.showAnimated()
        }
    }

    /**
     * Works like showPopupView but uses the record handlers and sets no dialog-dismiss listener.
     */
    private fun showRecordPopupView(list: Variant.List?) {
        recordActionSheet = ActionSheetManager.getPlainForView(this) as? ActionSheet
        recordActionSheet?.let {
            list?.forEach { data ->
                val map = data.asMap()
                val wording = map.getString("wording")
                val id = map.getInt("id")
                it.addButton(wording, 0, 0, 0, AllSettingRecordPopupClickHandler(id, this))
            }
        }
        recordActionSheet?.let { it.setOnButtonClickListener(AllSettingRecordPopupDismissHandler(it)) }
        recordActionSheet?.addCancelButton(com.tencent.wemeet.module.base.R.string.wm_cancel)
        recordActionSheet?.showAnimated()
    }

    /**
     * Maps a setting id to a fixed view id that onBind assigns to itemView.id. Ids 4, 5, 8, 18,
     * 47, negative ids and any id above 58 fall to the else branch and throw
     * IllegalArgumentException.
     */
    private fun toViewId(id: Int): Int {
        return when (id) {
            0 -> R.id.allsettings_item_mutewhenjoin
            1 -> R.id.allsettings_item_allowunmute_byself
            2 -> R.id.allsettings_item_member_inouttone
            3 -> R.id.allsettings_item_lockmeeting
            6 -> R.id.allsettings_item_loginusers_only
            7 -> R.id.allsettings_item_sharescreen_hostonly
            9 -> R.id.allsettings_item_openwater_mark
            10 -> R.id.allsettings_item_openelapsed_time
            11 -> R.id.allsettings_item_voiceactivated
            12 -> R.id.allsettings_item_audionoise_reduction
            13 -> R.id.allsettings_item_videonoise_reduction
            14 -> R.id.allsettings_item_musicmode
            15 -> R.id.allsettings_item_audiobwe
            16 -> R.id.allsettings_item_audiosmart
            17 -> R.id.allsettings_item_videomirror
            19 -> R.id.allsettings_item_lowlight
            20 -> R.id.allsettings_item_payinfo
            21 -> R.id.allsettings_item_networkdetect
            22 -> R.id.allsettings_item_feedback
            23 -> R.id.allsettings_item_facebeauty
            24 -> R.id.allsettings_item_chatauthority
            25 -> R.id.allsettings_item_docupload_onlyhost
            26 -> R.id.allsettings_item_automovemember_intowaitingroom
            27 -> R.id.allsettings_item_floatmic_enable
            28 -> R.id.allsettings_item_hidemeeting_codeandpassword
            29 -> R.id.allsettings_item_recordauthority
            30 -> R.id.allsettings_item_membership_limit
            31 -> R.id.allsettings_item_showbullet
            32 -> R.id.allsettings_item_newmsgtip
            33 -> R.id.allsettings_item_audiomode
            34 -> R.id.allsettings_item_bandwidthsaving
            35 -> R.id.allsettings_item_exportmembers
            36 -> R.id.allsettings_item_allowredpacket
            37 -> R.id.allsettings_item_chatsetting
            38 -> R.id.allsettings_item_allowguestsharescreen
            39 -> R.id.allsettings_item_allowaudiencehandsup
            40 -> R.id.allsettings_item_allowaudienceemoji
            41 -> R.id.allsettings_item_allowaudiencevideo
            42 -> R.id.allsettings_item_cloudvideoswitch
            43 -> R.id.allsettings_item_speaker_enhance
            44 -> R.id.allsettings_item_open_camera
            45 -> R.id.allsettings_item_open_mic
            46 -> R.id.allsettings_item_speaker
            48 -> R.id.allsettings_item_business_card
            49 -> R.id.allsettings_item_audience_like
            50 -> R.id.allsettings_item_share_open_app
            51 -> R.id.allsettings_item_drive_mode
            52 -> R.id.allsettings_item_open_video
            53 -> R.id.allsettings_item_renaming
            54 -> R.id.allsettings_item_meeting_preview
            55 -> R.id.allsettings_item_look_audience_count
            56 -> R.id.allsettings_item_voice_enhancement
            57 -> R.id.allsettings_only_share_add_annotation
            58 -> R.id.allsettings_collaboration_mode
            else -> {
                throw IllegalArgumentException("viewId invalid")
            }
        }
    }
}
