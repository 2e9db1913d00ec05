/*
 * Renders the auto-record panel: a switch row, plus local and cloud record items that each have a
 * text, a visibility, an enabled state and a check mark. The view model pushes one map to
 * onAutoRecordUiUpdate. That method reads the map's keys and applies them, through the private
 * setters and in a fixed order, to the nested fragmentView. It then installs fresh listeners.
 * onPanelShow later changes only the enabled look of this view's own rows. binding is assigned in
 * onFinishInflate, so both property callbacks must arrive after inflation.
 */
package com.tencent.wemeet.module.record.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.tencent.wemeet.ktextensions.getColor
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.record.R
import com.tencent.wemeet.module.record.databinding.RecordScheduleBinding
import com.tencent.wemeet.module.record.fragment.RecordScheduleFragment
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.TopBubbleView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.visible
import com.tencent.wemeet.uikit.widget.switchbutton.WMSwitch

/**
 * 控制是否开启自动录制功能
 */
@WemeetModule(name = "record")
class RecordScheduleFragmentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MVVMStatefulView {
    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(377571246)

    /**
     * binding is lateinit, so a property callback that arrives before onFinishInflate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RecordScheduleBinding

    /**
     * The helper is created on the first bubble tip and then reused for every later tip from this
     * view.
     */
    private val bubbleTipHelper by lazy {
        TopBubbleView.BubbleHelper()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = RecordScheduleBinding.bind(this)

    }


    /**
     * 根据参数刷新自动录制相关的 UI
     */
    @VMProperty(name = 325661184)
    fun onAutoRecordUiUpdate(params: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "params:$params", null, "unknown_file", "unknown_method", 0)
        // The title takes the same auto_record_text that setRecordUIState later writes into the
        // switch row.
        binding.title.text = params.getString("auto_record_text")
        // 设置录制开关状态
        binding.fragmentView.let { rl ->
            rl.visible = params.getBoolean("auto_record_show")

            // Order matters here. The item setters choose each check drawable from the item's
            // enable flag. The selected setters then decide which marks are visible.
            // setRecordStateShow runs last.
            rl.setAutoRecordState(
                enable = params.getBoolean("auto_record_enable"),
                check = params.getBoolean("auto_record_check"),
                show = params.getBoolean("auto_record_show")
            )
            // 设置录制文案
            rl.setRecordUIState(params.getString("auto_record_text"))
            // 设置本地录制
            rl.setLocalRecordItem(
                text = params.getString("auto_local_record_text"),
                show = params.getBoolean("auto_local_record_item_show"),
                enable = params.getBoolean("auto_local_record_item_enable")
            )
            // 设置云录制
            rl.setCloudRecordItem(
                text = params.getString("auto_cloud_record_text"),
                show = params.getBoolean("auto_cloud_record_item_show"),
                enable = params.getBoolean("auto_cloud_record_item_enable")
            )
            // 设置选中状态
            rl.setLocalRecordSelected(params.getBoolean("auto_local_record_item_check"))
            rl.setCloudRecordSelected(params.getBoolean("auto_cloud_record_item_check"))
            // This runs after the item setters, so panel_show overrides their row enabled flags
            // and the drawable of each visible mark. For example, with item enable true, item
            // check true and panel_show false, the row ends disabled and the mark shows the
            // disabled drawable.
            rl.setRecordStateShow(params.getBoolean("auto_record_item_panel_show"))
            rl.setRecordStateShow(params.getBoolean("auto_record_item_panel_show"))
            // The help listener below captures this value. Every update installs a new listener,
            // so the bubble shows the tip text from the latest update.
            val recordTip = params.getString("auto_record_tips_text")

            rl.setHelpIconClickListener {
                rl.showBubbleTip(it, recordTip)
            }

            // A new switch listener is built on every update and replaces the previous one.
            rl.setRecordOnCheckedChangeListener(RecordScheduleSwitchListener(rl))
            rl.setRlCloudRecordClickListener {
                // The view model is told about the cloud choice first, with an empty Variant.
                rl.viewModel.handle(88647209, Variant())
                // If the cloud row is disabled, selectCloudRecord changes nothing, but the handle
                // call above and the dismiss below still run.
                rl.binding.fragmentView.selectCloudRecord()
                rl.dismiss()
            }
            rl.setRlLocalRecordClickListener {
                // This mirrors the cloud handler, with its own action code and the local row's
                // enabled check.
                rl.viewModel.handle(886627961, Variant())
                rl.binding.fragmentView.selectLocalRecord()
                rl.dismiss()
            }
        }
    }

    /**
     * Unlike onAutoRecordUiUpdate, this acts on this view's own binding rather than on
     * fragmentView. Texts, visibility and selection stay as they were.
     */
    @VMProperty(name = 999385884)
    fun onPanelShow(enable: Boolean) {
        setRecordStateShow(enable)
    }

    /**
     * One flag drives both rows and both check icons. Hidden marks are skipped by updateCheckIcon,
     * so they keep their old drawable.
     */
    private fun setRecordStateShow(enable: Boolean) {
        binding.rlCloudRecord.isEnabled = enable
        binding.rlLocalRecord.isEnabled = enable
        binding.tvItemTypeCloudRecord.setTextColor(
            getColor(if (enable) R.color.wm_normal_text else R.color.wm_disable_text)
        )
        binding.tvItemTypeLocalRecord.setTextColor(
            getColor(
                if (enable) R.color.wm_normal_text else R.color.wm_disable_text
            )
        )
        updateCheckIcon(binding.ivItemTypeLocalRecord, enable)
        updateCheckIcon(binding.ivItemTypeCloudRecord, enable)
    }

    /**
     * GONE is used, so a hidden switch row takes no layout space.
     */
    private fun setAutoRecordState(
        enable: Boolean, check: Boolean, show: Boolean
    ) {
        binding.rlAutoRecord.`switch`.isEnabled = enable
        binding.rlAutoRecord.isSwitchOn = check
        binding.rlAutoRecord.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * A null label becomes an empty title, and the title color is reset to the normal text color
     * on every call.
     */
    private fun setRecordUIState(tvLabelRecordMsg: String?) {
        binding.rlAutoRecord.tableTitleText = tvLabelRecordMsg.orEmpty()
        binding.rlAutoRecord.tableTitleColor = getColor(R.color.wm_normal_text)
    }

    /**
     * Here the drawable follows enable, not selection. Which mark is finally visible is decided
     * later by setLocalRecordSelected.
     */
    private fun setLocalRecordItem(
        text: String?, show: Boolean, enable: Boolean
    ) {
        binding.tvItemTypeLocalRecord.text = text
        binding.rlLocalRecord.visibility = if (show) View.VISIBLE else View.GONE
        binding.rlLocalRecord.isEnabled = enable
        binding.ivItemTypeLocalRecord.visible = show
        if (enable) {
            binding.ivItemTypeLocalRecord.setImageResource(R.drawable.wm_water_mark_check_selected)
        } else {
            binding.ivItemTypeLocalRecord.setImageResource(R.drawable.wm_water_mark_check_disable)
        }
    }

    /**
     * Only visible icons are updated. A hidden icon keeps whatever drawable it had until it is
     * shown and refreshed.
     */
    private fun updateCheckIcon(view: ImageView, check: Boolean) {
        if (view.visible) {
            view.setImageResource(if (check) R.drawable.wm_water_mark_check_selected else R.drawable.wm_water_mark_check_disable)
        }
    }

    /**
     * These are the same steps as setLocalRecordItem, applied to the cloud row.
     */
    private fun setCloudRecordItem(
        text: String?, show: Boolean, enable: Boolean
    ) {
        binding.tvItemTypeCloudRecord.text = text
        binding.rlCloudRecord.visibility = if (show) View.VISIBLE else View.GONE
        binding.rlCloudRecord.isEnabled = enable
        binding.ivItemTypeCloudRecord.visible = show
        if (enable) {
            binding.ivItemTypeCloudRecord.setImageResource(R.drawable.wm_water_mark_check_selected)
        } else {
            binding.ivItemTypeCloudRecord.setImageResource(R.drawable.wm_water_mark_check_disable)
        }
    }

    /**
     * This takes effect only while the local item is enabled. Otherwise both check marks keep
     * their current visibility.
     */
    private fun selectLocalRecord() {
        binding.apply {
            if (rlLocalRecord.isEnabled) {
                ivItemTypeCloudRecord.visibility = View.GONE
                ivItemTypeLocalRecord.visibility = View.VISIBLE
            }
        }
    }

    /**
     * This depends on the cloud-item enabled check, as selectLocalRecord depends on the local
     * one, so the two selections stay mutually exclusive.
     */
    private fun selectCloudRecord() {
        binding.apply {
            if (rlCloudRecord.isEnabled) {
                ivItemTypeCloudRecord.visibility = View.VISIBLE
                ivItemTypeLocalRecord.visibility = View.GONE
            }
        }
    }

    /**
     * Only this mark is set, so the map can leave both marks or neither visible. Mutual exclusion
     * comes only from the select methods.
     */
    private fun setCloudRecordSelected(selected: Boolean) {
        binding.apply {
            ivItemTypeCloudRecord.visibility = if (selected) View.VISIBLE else View.GONE
        }
    }

    private fun setLocalRecordSelected(selected: Boolean) {
        binding.apply {
            ivItemTypeLocalRecord.visibility = if (selected) View.VISIBLE else View.GONE
        }
    }

    private fun setHelpIconVisible(visible: Boolean) {
        binding.apply {
            rlAutoRecord.showInfoButton = visible
        }
    }

    /**
     * A null text shows an empty bubble inside binding.bubbleTip, anchored to the tapped view.
     */
    private fun showBubbleTip(view: View, text: String?) {
        bubbleTipHelper.show(binding.bubbleTip, view, text.orEmpty())
    }

    /**
     * The listener is installed through setOnThrottleClickListener with 1000 as its interval, and
     * each update replaces it.
     */
    private fun setHelpIconClickListener(listener: OnClickListener) {
        binding.apply {
            rlAutoRecord.infoButton.setOnThrottleClickListener(listener, 1000)
        }
    }

    private fun setRlCloudRecordClickListener(listener: OnClickListener) {
        binding.apply {
            rlCloudRecord.setOnThrottleClickListener(listener, 1000)
        }
    }

    private fun setRlLocalRecordClickListener(listener: OnClickListener) {
        binding.apply {
            rlLocalRecord.setOnThrottleClickListener(listener, 1000)
        }
    }

    /**
     * Because the listener is assigned as a property, the one from the latest update replaces any
     * earlier one.
     */
    private fun setRecordOnCheckedChangeListener(listener: WMSwitch.OnCheckedChangedListener) {
        binding.apply {
            rlAutoRecord.checkedChangeListener = listener
        }
    }

    // 宿主 Activity 支持时关闭当前弹窗
    private fun dismiss() {
        // Does nothing when the Activity is not a BaseBottomSheetFragment.BottomSheetHost.
        val host = activity as? BaseBottomSheetFragment.BottomSheetHost ?: return
        RecordScheduleFragment.dismiss(host)
    }
}
