/*
 * Shows a list of lab settings whose rows are built from a view-model list and sends the user's
 * changes back to that view model. `onBindSettingList` turns each `Variant` map into a
 * `LabSettingItem`, gives it a view id from its type code and submits the new list to the
 * `ListAdapter`. `SettingItemViewHolder` then draws each row as a title, a switch, an entry with a
 * status text, or a content button. Switch toggles, row clicks and button presses all reach the
 * view model as `handle` calls keyed by the item's type. The adapter's items are shared state: a
 * switch change writes `enable` back into them, and later rebinds and clicks read it.
 */
package com.tencent.wemeet.module.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.base.R.color.wm_white
import com.tencent.wemeet.module.base.R.drawable.wm_selectable_item_bg_white
import com.tencent.wemeet.module.settings.R
import com.tencent.wemeet.module.settings.binding.LabSettingItemBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.CheckedChangeGuard

/**
 * The view is both the `RecyclerView` and the `MVVMView`, so view-model callbacks land directly on
 * the list that renders them.
 */
@WemeetModule(name = "settings")
class LabSettingRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs),
    MVVMView<StatefulViewModel> {

    /**
     * Every row is inflated from the same layout; the row's type code alone decides which parts
     * are shown in `onBind`.
     */
    private val mAdapter = ListAdapter<LabSettingItem>({ itemView: View ->
        SettingItemViewHolder(itemView)
    }, R.layout.wm_settings_item_lab_setting)

    init {
        adapter = mAdapter
        layoutManager = LinearLayoutManager(context)
        // With no item animator, a rebind after the list is resubmitted updates rows in place with
        // no change animation.
        itemAnimator = null
    }

    override val viewModelType: Int get() {
        return 516791775
    }

    @VMProperty(name = 100317)
    fun onBindSettingList(data: Variant.List) {
        // An empty input list skips the loop, and the empty result is still submitted, which
        // clears every row.
        val items: MutableList<LabSettingItem> = mutableListOf()
        if (data.sizeDeprecated() > 0) {
            for (i in 0 until data.sizeDeprecated()) {
                val pairs = data[i].asMap()
                // Optional keys fall back to an empty string or false, while `type`, `name`,
                // `is_switch`, `is_support` and `section` are read without a `has` check.
                // `isContentButton` is true only for type 35; for example, type 35 becomes a
                // content-button row with the speaker-enhance-state view id.
                val tmpItem = LabSettingItem(
                    pairs.getInteger("type").toInt(),
                    pairs.getString("name"),
                    if (pairs.has("desc")) pairs.getString("desc") else "",
                    if (pairs.has("is_title")) pairs.getBoolean("is_title") else false,
                    pairs.getBoolean("is_switch"),
                    if (pairs.has("is_entry")) pairs.getBoolean("is_entry") else false,
                    if (pairs.has("enable")) pairs.getBoolean("enable") else false,
                    pairs.getBoolean("is_support"),
                    if (pairs.has("disable_status_txt")) pairs.getBoolean("disable_status_txt") else false,
                    pairs.getBoolean("section"),
                    0,
                    if (pairs.has("is_new")) pairs.getBoolean("is_new") else false,
                    if (pairs.has("red_dot_path")) pairs.getString("red_dot_path") else "",
                    pairs.getInt("type") == 35,
                    if (pairs.has("button")) pairs.getString("button") else "",
                    if (pairs.has("content")) pairs.getString("content") else ""
                )
                // Type codes without a branch, such as 53, get view id 0.
                tmpItem.viewId = when(tmpItem.type) {
                    0 -> R.id.labsettings_item_previewcamera
                    1 -> R.id.labsettings_item_bgblur
                    2 -> R.id.labsettings_item_lowlight
                    4 -> R.id.labsettings_item_audiodenoise
                    5 -> R.id.labsettings_item_audiobwe
                    6 -> R.id.labsettings_item_audiosmart
                    7 -> R.id.labsettings_item_setfacebeauty
                    8 -> R.id.labsettings_item_facebeauty
                    10 -> R.id.labsettings_item_musicmode
                    11 -> R.id.labsettings_item_clickitem
                    12 -> R.id.labsettings_item_bgblurpreview
                    13 -> R.id.labsettings_item_cloudvideoswitch
                    14 -> R.id.labsettings_item_updateui
                    15 -> R.id.labsettings_item_mirrorswitch
                    18 -> R.id.labsettings_item_filtertype
                    19 -> R.id.labsettings_item_filterlevel
                    20 -> R.id.labsettings_item_beautyitemtype
                    21 -> R.id.labsettings_item_beautyitemlevel
                    3 -> R.id.labsettings_item_videodenoise
                    24 -> R.id.labsettings_item_switchcamera
                    25 -> R.id.labsettings_item_beautyfilter_total
                    27 -> R.id.labsettings_item_beautyreset
                    28 -> R.id.labsettings_item_beautyfilter_settingpage
                    29 -> R.id.labsettings_item_beautylevelchange
                    30 -> R.id.labsettings_item_filterlevelchange
                    34 -> R.id.labsettings_item_speaker_enhance_switch
                    35 -> R.id.labsettings_item_speaker_enhance_state
                    40 -> R.id.labsettings_item_drive_mode
                    44 -> R.id.labsettings_item_meeting_preivew
                    else -> 0
                }
                items.add(tmpItem)
            }
        }

        // The whole rebuilt list is handed over with a diff callback, so the adapter works out
        // which rows changed.
        mAdapter.submitListWithDiffRebindingEnd(
            items, LabSettingDiffCallback()
        )
    }

    /**
     * The hosting activity must be a `BaseActivity`, otherwise the cast throws. The callback
     * receives the `action` code together with the whole request map.
     */
    @VMProperty(name = 100320)
    fun onCameraPermissionRequest(data: Variant.Map) {
        (getActivity() as BaseActivity).requestPermissionInfo(LabPermissionCallback(this, data.getInt("action"), data))
    }

    /**
     * hook部分实现MVVM功能的方法
     */
    override fun onViewModelVisibilityChanged(visible: Boolean) {
        // These overrides only forward to the `MVVMView` defaults. The qualified `super<MVVMView>`
        // picks the interface implementation where `RecyclerView` could also supply the member.
        super<MVVMView>.onViewModelVisibilityChanged(visible)
    }

    override fun onStateChange(map: Variant.Map) {
        super<MVVMView>.onStateChange(map)
    }

    override fun onStateChange(data: StatefulData) {
        super.onStateChange(data)
    }

    override fun onViewTreeInflated() {
        super<MVVMView>.onViewTreeInflated()
    }

    override fun onViewModelCreated(model: StatefulViewModel) {
        super<MVVMView>.onViewModelCreated(model)
    }

    override fun onViewModelAttached(model: StatefulViewModel) {
        super<MVVMView>.onViewModelAttached(model)
    }

    override fun onStatelessInit(map: Variant.Map) {
        super<MVVMView>.onStatelessInit(map)
    }

    override fun onViewModelDetached() {
        super<MVVMView>.onViewModelDetached()
    }

    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        super.onActivityLifecycleEvent(event)
    }

    override val viewParams: Variant get() {
        return super<MVVMView>.viewParams
    }

    fun updateUI() {
        // Sends event 14 with `true`, the same code that item type 14 uses.
        getViewModel().handle(14, Variant.ofBoolean(true))
    }

    inner class SettingItemViewHolder(itemView: View) : BaseViewHolder<LabSettingItem>(itemView) {
        /**
         * The binding is made once per holder and reused each time a recycled row is rebound.
         */
        private val binding = LabSettingItemBinding.bind(itemView)
        /**
         * The default content colours are captured at creation. A supported entry row can then
         * undo the grey that an unsupported item gave this recycled holder.
         */
        private val defaultContentColors = binding.tvItemContent.textColors

        override fun onBind(position: Int, viewData: LabSettingItem) {
            itemView.id = viewData.viewId
            binding.titleLabSetting.text = viewData.name
            binding.subTitleLabSetting.text = viewData.desc
            // The switch is set to the item's `enable` before the new listener is attached below,
            // so the restored state does not reach the view model.
            CheckedChangeGuard.setCheckedSilently(binding.swLabSetting, viewData.enable, false)
            // These parts are reset on every bind because holders are reused; later branches turn
            // on only what the current item needs.
            binding.tvLabSettingTitle.visibility = GONE
            binding.llRightButtonContent.visibility = GONE
            itemView.isClickable = true
            CheckedChangeGuard.setCheckedChangeListener(binding.swLabSetting) { buttonView, isChecked ->
                if (data.isSupport) {
                    val pos = adapterPosition
                    // `NO_POSITION` means the holder is not bound to a row right now, so nothing
                    // is written. Otherwise `enable` is stored in the adapter item so that
                    // `onClick2` and later rebinds see the toggled state.
                    if (pos != RecyclerView.NO_POSITION) mAdapter.items[pos].enable = isChecked
                    LoggerHolder.log(6, LogTag.DEFAULT.name, "[checkbox changed], pos=$pos , isChecked=$isChecked",
                        null, "unknown_file", "unknown_method", 0)
                    getViewModel().handle(data.type, Variant.ofBoolean(isChecked))
                }
            }
            if (viewData.redDotPath.isNotEmpty()) {
                binding.settingRedDot.visibility = VISIBLE
                binding.settingRedDot.setRedDotPath(viewData.redDotPath)
            } else {
                binding.settingRedDot.visibility = GONE
            }
            // Title rows show only the header text. However, subtitle visibility is decided again
            // from `desc` just below, after this branch.
            if (viewData.isTitle) {
                binding.tvLabSettingTitle.text = viewData.name
                binding.tvLabSettingTitle.visibility = VISIBLE
                binding.labSettingItemLayout.visibility = GONE
                binding.subTitleLabSetting.visibility = GONE
            } else {
                binding.tvLabSettingTitle.visibility = GONE
                binding.labSettingItemLayout.visibility = VISIBLE
            }
            binding.ivInmeetingItemTips.visibility = if (viewData.isNew) VISIBLE else GONE
            if (viewData.desc.isNotEmpty()) {
                binding.subTitleLabSetting.visibility = VISIBLE
            } else {
                binding.subTitleLabSetting.visibility = GONE
            }
            // Content-button rows hide the arrow, content text and switch and make the row itself
            // unclickable, so only the action button calls the view model. The switch branch that
            // follows can still show the switch again.
            if (viewData.isContentButton) {
                binding.tvButtonAction.text = viewData.buttonDetail
                binding.tvButtonContent.text = viewData.content
                binding.llRightButtonContent.visibility = VISIBLE
                binding.tvItemArrow.visibility = GONE
                binding.tvItemContent.visibility = GONE
                binding.swLabSetting.visibility = GONE
                binding.tvButtonAction.setOnThrottleClickListener {
                    getViewModel().handle(viewData.type)
                }
                itemView.isClickable = false
            }
            if (viewData.isSwitch) {
                binding.swLabSetting.visibility = VISIBLE
                binding.swLabSetting.isEnabled = viewData.isSupport
                // Only supported switch rows get the selectable background; unsupported ones get
                // plain white, and their switch is disabled.
                binding.labSettingItemLayout.setBackgroundResource(if (viewData.isSupport) wm_selectable_item_bg_white else wm_white)
            } else {
                binding.swLabSetting.visibility = GONE
            }
            // An entry row shows its status text. For a supported item the text reads enabled or
            // disabled, or is blank when `disableStatusTxt` is set. An unsupported item always
            // shows the disabled text in grey with no arrow, whatever its `enable` value.
            if(viewData.isEntry) {
                binding.tvItemContent.visibility = VISIBLE
                if (viewData.isSupport) {
                    binding.tvItemArrow.visibility = VISIBLE
                    binding.tvItemContent.setTextColor(defaultContentColors)
                    if (viewData.enable) {
                        binding.tvItemContent.text = context.resources.getText(R.string.wm_meeting_lab_tab_background_blur_state_enable)

                    } else {
                        binding.tvItemContent.text = context.resources.getText(R.string.wm_meeting_lab_tab_background_blur_state_disable)

                    }
                    if (viewData.disableStatusTxt) {
                        binding.tvItemContent.text = ""
                    }
                } else {
                    binding.tvItemArrow.visibility = GONE
                    binding.tvItemContent.setTextColor(context.resources.getColor(R.color.wm_setting_lab_beauty_statue_disable_text_color))
                    binding.tvItemContent.text = context.resources.getText(R.string.wm_meeting_lab_tab_background_blur_state_disable)
                }
            }else {
                binding.tvItemArrow.visibility = GONE
                binding.tvItemContent.visibility = GONE
            }
            // The last row uses the full divider and the other rows use the short one. The adapter
            // is non-null here because `init` sets it.
            if (position == this@LabSettingRecyclerView.adapter!!.itemCount - 1) {
                binding.dividerLine.visibility = VISIBLE
                binding.itemSettingDividerShort.visibility = GONE
            } else {
                binding.dividerLine.visibility = GONE
                binding.itemSettingDividerShort.visibility = VISIBLE
            }
            // A visible subtitle forces the full divider on any row. For example, a middle row
            // with a `desc` ends with both the full and the short divider visible.
            if (binding.subTitleLabSetting.visibility == VISIBLE) {
                binding.dividerLine.visibility = VISIBLE
            }
            // Type 53 always shows the arrow and hides the content text, which overrides the entry
            // branch above.
            if (53 == viewData.type) {
                binding.tvItemContent.visibility = GONE
                binding.tvItemArrow.visibility = VISIBLE
            }
        }

        override fun onClick2(position: Int, viewData: LabSettingItem) {
            // `&&` binds tighter than `||`, so this accepts plain rows (neither content-button nor
            // switch) and supported switch rows. Unsupported switches and content-button rows are
            // ignored. For example, `isSwitch=true` with `isSupport=false` does nothing.
            if(!viewData.isContentButton && !viewData.isSwitch || (viewData.isSupport && viewData.isSwitch)) {
                // A switch click sends the inverse of the stored `enable` rather than the switch's
                // current state. This is why the listener above keeps `enable` in sync.
                if (viewData.isSwitch) getViewModel().handle(viewData.type, Variant.ofBoolean(!viewData.enable))
                else getViewModel().handle(viewData.type)
                if (viewData.redDotPath.isNotEmpty()) {
                    // Rows with a red-dot path also pass the click on to the red-dot view.
                    binding.settingRedDot.performClick()
                }
            }
        }
    }

    /**
     * `enable` and `viewId` are mutable. `viewId` is filled in after construction from the type,
     * and `enable` is rewritten when the row's switch is toggled.
     */
    data class LabSettingItem(
        val type: Int,
        val name: String = "",
        val desc: String = "",
        val isTitle: Boolean,
        val isSwitch: Boolean,
        val isEntry: Boolean,
        var enable: Boolean,
        val isSupport: Boolean,
        val disableStatusTxt: Boolean,
        val section: Boolean,
        var viewId: Int = 0,
        val isNew: Boolean = false,
        val redDotPath: String = "",
        val isContentButton: Boolean = false,
        val buttonDetail: String = "",
        val content: String = "",
    )

    companion object

}
