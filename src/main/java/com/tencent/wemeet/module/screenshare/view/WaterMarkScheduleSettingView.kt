/*
 * Renders the meeting watermark and screenshot settings and keeps them in step with a view model,
 * the launch intent and activity results. The binding is created in onFinishInflate, so every
 * other path depends on inflation having happened first. Watermark state arrives from onUIData,
 * onSettingLockInfo, onTemplateMeetingInfo, the launch intent when a meeting is being modified,
 * and activity results, which are received only while attached to a window whose activity is an
 * Observable2. Every watermark update goes through updateWatermarkView, which derives the checked
 * state, enabled state, text, colour, arrow and which control is visible. User clicks and toggles
 * send the current values back to the view model.
 */
package com.tencent.wemeet.module.screenshare.view

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.screenshare.databinding.ScheduleSettingBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.util.ActivityResultObserver
import com.tencent.wemeet.sdk.util.Observable2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 会议水印设置页View
 */
@WemeetModule(name = "screen_share")
class WaterMarkScheduleSettingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMStatefulView, ActivityResultObserver {
    /**
     * Assigned in onFinishInflate; reading it before then throws.
     */
    private lateinit var binding: ScheduleSettingBinding

    // 是否开启了屏幕水印
    private var watermarkEnabled: Boolean = false
    /**
     * Mirrors the screenshot switch and is sent with the row-click payload.
     */
    private var screenshotState: Boolean = false


    // 是否锁定水印开关
    private var switchLocked: Boolean = false

    // 锁定时水印描述文字颜色
    private var lockedTextColor: Int = -1

    // Description text colors from the layout, used while unlocked.
    private var defaultTextColors: ColorStateList? = null

    // 水印功能是否支持双行
    private var isSupportWatermarkType: Boolean = false

    // 单行水印文字描述
    private var singleRowText: String = ""

    // 双行水印文字描述
    private var multipleRowText: String = ""

    // 水印类型,0表示单行,否则为双行
    private var watermarkType: Int = 0

    //是否为会议修改
    private var isScheduleModify: Boolean = false

    //取上次的会议信息，回显
    private var meetingItem: Variant.Map? = null

    // 水印描述国际化文字
    private var textWatermarkOpen = ""
    /**
     * Shown as the row text whenever the watermark is off; empty until onUIData arrives.
     */
    private var textWatermarkClose = ""

    /**
     * A new metadata object with the same id is created on every read.
     */
    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata(542749652)

    /**
     * Only the extras decide what happens: the request and result codes are not consulted, and a
     * result without a "watermark" key is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        data?.extras?.toVariant()?.also {
            if (it.has("watermark")) {
                // The type is stored before updateWatermarkView so that the row text is taken from
                // the matching variant.
                watermarkType = it.getInt("watermark_type")
                updateWatermarkView(it.getBoolean("watermark"))
                // The screenshot state is applied only inside a result that also carries
                // "watermark".
                if (it.has("screenshot_state")) {
                    screenshotState = it.getBoolean("screenshot_state")
                    binding.enableNotesScreenShot.isChecked = screenshotState
                }
            }
        }
    }

    /**
     * Example: enabled with type 0 shows singleRowText, while enabled with type 2 shows
     * multipleRowText; when disabled, textWatermarkClose is shown whatever the type. When locked,
     * the switch is disabled, the text uses lockedTextColor and the arrow is removed.
     */
    private fun updateWatermarkView(isWatermark: Boolean) {
        watermarkEnabled = isWatermark
        binding.enableWatermark.isChecked = watermarkEnabled
        // 锁定后将不允许用户客户用户修改水印开关状态，客户端应置灰水印开关同时提示用户
        binding.enableWatermark.isEnabled = !switchLocked
        binding.enableWatermark.isClickable = !switchLocked
        binding.enableWatermarkText.text = if (watermarkEnabled) {
            if (watermarkType == 0) singleRowText else multipleRowText
        } else textWatermarkClose

        // 锁定后将不允许用户客户用户修改水印开关状态，客户端应置灰水印开关同时提示用户
        if (switchLocked) {
            // The locked color is applied while locked; the layout colors are restored on unlock.
            binding.enableWatermarkText.setTextColor(lockedTextColor)
        } else {
            // The colours captured in onFinishInflate are restored here; if none were captured,
            // the colour stays as it is.
            defaultTextColors?.let { binding.enableWatermarkText.setTextColor(it) }
        }

        // The arrow goes in the end slot and appears only while unlocked.
        binding.enableWatermarkText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, if (switchLocked) 0 else R.drawable.wm_icon_right_arrow_normal, 0
        )
        // When watermark types are supported, only the text row is shown, and changes go through
        // the row click; otherwise only the plain switch is shown.
        if (isSupportWatermarkType) {
            binding.enableWatermark.visibility = View.GONE
            binding.enableWatermarkText.visibility = View.VISIBLE
        } else {
            binding.enableWatermarkText.visibility = View.GONE
            binding.enableWatermark.visibility = View.VISIBLE
        }
    }

    @VMProperty(name = 651414821)
    fun onSettingLockInfo(data: Variant.Map) {
        switchLocked = data.getBoolean("watermark_switch_lock")
        // The view is redrawn with the current enabled state so that only the lock styling
        // changes.
        updateWatermarkView(watermarkEnabled)
    }

    //修改会议需要额外传入水印信息
    @VMProperty(name = 110843442)
    fun onTemplateMeetingInfo(data: Variant.Map) {
        val warkMarkType = data.getInt("watermark_type")
        // The type is set before the redraw so that the text matches it.
        watermarkType = warkMarkType
        val isWatermarkType = data.getBoolean("watermark")
        updateWatermarkView(isWatermarkType)
    }

    @VMProperty(name = 490425099)
    fun onUIData(data: Variant.Map) {
        // Every field is assigned before updateWatermarkView, so the redraw uses the fresh texts,
        // lock state and colour together.
        binding.labelEnableWatermark.text = data.getString("text_watermark")
        isSupportWatermarkType = data.getBoolean("is_support_watermark_type")
        textWatermarkOpen = data.getString("text_watermark_open")
        textWatermarkClose = data.getString("text_watermark_close")
        watermarkType = data.getInt("watermark_type")
        singleRowText = data.getString("water_mark_single_row_text")
        multipleRowText = data.getString("water_mark_multiple_row_text")
        switchLocked = data.getBoolean("watermark_switch_lock")
        lockedTextColor = data.getInt("enterprise_lock_and_close_text_color")
        val isWatermarkType = data.getBoolean("watermark")
        updateWatermarkView(isWatermarkType)
        // The screenshot state is applied after the watermark redraw and does not affect it.
        screenshotState = data.getBoolean("screenshot_state")
        binding.enableNotesScreenShot.isChecked = screenshotState
    }


    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // The launch intent may be null, in which case nothing from the intent is applied.
        val launchIntent: Intent? = getActivity().intent
        if (launchIntent != null) {
            isScheduleModify = launchIntent.getBooleanExtra("schedule_modify", false)
            // 会议信息参数
            val itemData = launchIntent.getParcelableExtra<Parcelable>("meetingItem")
            if (itemData != null) {
                // A Variant is read as a map and a Bundle is converted; any other Parcelable type
                // is logged and yields null.
                val item = if (itemData is Variant) {
                    itemData.asMap()
                } else if (itemData is Bundle) {
                    itemData.toVariant()
                } else {
                    LoggerHolder.log(1, LogTag.DEFAULT.name, "make sure meeting item value", null,
                        "unknown_file", "unknown_method", 0)
                    null
                }
                // This is assigned only when the extra exists; otherwise any earlier value is
                // kept.
                meetingItem = item
            }
            //修改会议
            if (isScheduleModify) {
                // If modification was requested but no item was found, the defaults are type 0 and
                // watermark off.
                watermarkType = meetingItem?.getInt("watermark_type") ?: 0
                updateWatermarkView(meetingItem?.getBoolean("watermark") ?: false)
                // The screenshot is on only when the stored int equals 2; for example, 1 or a
                // missing item gives false.
                screenshotState = meetingItem?.getInt("screenshot_state") == 2
                binding.enableNotesScreenShot.isChecked = screenshotState
            }
        }
    }

    /**
     * Registering on attach and removing on detach limits delivery of onActivityResult to the time
     * this view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (getActivity() as? Observable2)?.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (getActivity() as? Observable2)?.removeObserver(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ScheduleSettingBinding.bind(this)
        // The layout's colours are captured before any lock colour is applied, so unlocking can
        // restore them.
        defaultTextColors = binding.enableWatermarkText.textColors
        // 设置水印点击事件
        binding.scheduleSettingView.setOnThrottleClickListener {
            // Sends a snapshot of the locally held fields, not values read back from the widgets.
            getViewModel().handle(239639411, Variant.ofMap(
                "watermark" to watermarkEnabled,
                "watermark_type" to watermarkType,
                "watermark_switch_lock" to switchLocked,
                "screenshot_state" to screenshotState
            ))
        }
        // This does not update watermarkEnabled locally. Setting isChecked in updateWatermarkView
        // also fires this listener whenever the value changes, so view-model-driven updates are
        // sent back to it.
        binding.enableWatermark.setOnCheckedChangeListener { _, isChecked ->
            getViewModel().handle(232481837, Variant.ofBoolean(isChecked))
        }
        binding.enableNotesScreenShot.setOnCheckedChangeListener { _, isChecked ->
            screenshotState = isChecked
            // The local field is always updated, but the change is posted only once a view model
            // is attached; programmatic isChecked changes also pass through here.
            if (isViewModelAttached()) {
                getViewModel().handle(104900630, Variant.ofBoolean(isChecked))
            }
        }
    }
}
