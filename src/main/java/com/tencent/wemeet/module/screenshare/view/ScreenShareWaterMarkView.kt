/*
 * Runs the screen-share watermark settings page: a switch that turns the watermark on or off, a
 * choice between single-row and multi-row styles with a preview, an upgrade prompt, and a
 * screenshot-permission switch with a help bubble. The view model pushes state through the two
 * VMProperty methods, which rewrite the bound views and cache the preview texts, the tips and the
 * current style in fields. User clicks go back through handle calls that carry the chosen value.
 * onFinishInflate must run first because it creates the binding that every other method reads, and
 * the shared tip bubble closes on a touch on the layout or on back.
 */
package com.tencent.wemeet.module.screenshare.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.tencent.wemeet.ktextensions.setRightCompoundDrawablesWithIntrinsicBounds
import com.tencent.wemeet.module.screenshare.R
import com.tencent.wemeet.module.screenshare.databinding.ScreenShareWaterMarkBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.TopBubbleView
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.widget.WMViewState

@WemeetModule(name = "screen_share")
class ScreenShareWaterMarkView : ConstraintLayout, MVVMView<StatefulViewModel>, View.OnClickListener {

    /**
     * Rebuilds the watermark section from one pushed map. Later blocks override earlier ones: the
     * checked state sets colors, icons and enabled flags first, and then the multi-row-disable and
     * lock flags may gray them again.
     */
    @VMProperty(name = 808024)
    fun onUiDataUpdate(data: Variant.Map) {
        // An empty map returns without touching any view, so the page keeps its previous state.
        if (data.isNotEmpty()) {
            binding.settingHeader.setMiddleText(data.getString("ScreenShareWaterMarkWaterMarkInfoFields_kStringTitle"))
            // watermark info
            binding.settingTitle.text =
                data.getString("ScreenShareWaterMarkWaterMarkInfoFields_kStringOpenWatermarkTitleText")
            binding.settingDesText.text =
                data.getString("ScreenShareWaterMarkWaterMarkInfoFields_kStringWatermarkDescText")
            binding.selectText.text =
                data.getString("ScreenShareWaterMarkWaterMarkInfoFields_kStringWatermarkTypeText")
            binding.singleTitle.text =
                data.getString("ScreenShareWaterMarkWaterMarkInfoFields_kStringSingleText")
            binding.multiTitle.text =
                data.getString("ScreenShareWaterMarkWaterMarkInfoFields_kStringMultiText")
            binding.multiRedDot.setRedDotPath(
                data.getString("ScreenShareWaterMarkWaterMarkInfoFields_kStringMultipleRowRedDotPath")
            )
            binding.multiLayout.visibility =
                if (data.getBoolean("ScreenShareWaterMarkWaterMarkInfoFields_kBooleanMultiLayoutVisible")) View.VISIBLE else View.GONE
            // The two preview texts are cached in fields because the style branch below chooses
            // between them.
            singleRowPreviewText =
                data.getString("ScreenShareWaterMarkWaterMarkInfoFields_kStringSingleRowPreviewText")
            multiRowPreviewText =
                data.getString("ScreenShareWaterMarkWaterMarkInfoFields_kStringMultipleRowPreviewText")
            // check box
            val isChecked =
                data.getBoolean("ScreenShareWaterMarkWaterMarkInfoFields_kBooleanIsOpenWatermark")
            binding.settingCheckbox.isChecked = isChecked
            // When the switch is off, the style rows get gray titles and disabled icons and stop
            // taking clicks. When it is on, they are restored, unless the lock block further down
            // undoes this.
            if (isChecked) {
                binding.singleButton.setRightCompoundDrawablesWithIntrinsicBounds(com.tencent.wemeet.module.base.R.drawable.wm_water_mark_check_selected)
                binding.multiButton.setRightCompoundDrawablesWithIntrinsicBounds(com.tencent.wemeet.module.base.R.drawable.wm_water_mark_check_selected)
                binding.singleTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        com.tencent.wemeet.module.base.R.color.wm_schedule_common_text_color
                    )
                )
                binding.multiTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        com.tencent.wemeet.module.base.R.color.wm_schedule_common_text_color
                    )
                )
                binding.singleLayout.isEnabled = true
                binding.multiLayout.isEnabled = true
            } else {
                binding.singleButton.setRightCompoundDrawablesWithIntrinsicBounds(com.tencent.wemeet.module.base.R.drawable.wm_water_mark_check_disable)
                binding.multiButton.setRightCompoundDrawablesWithIntrinsicBounds(com.tencent.wemeet.module.base.R.drawable.wm_water_mark_check_disable)
                binding.singleTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        com.tencent.wemeet.module.base.R.color.wm_action_sheet_button_gray
                    )
                )
                binding.multiTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        com.tencent.wemeet.module.base.R.color.wm_action_sheet_button_gray
                    )
                )
                binding.singleLayout.isEnabled = false
                binding.multiLayout.isEnabled = false
            }
            // Only types 0 and 1 are handled, and any other value keeps the button visibility,
            // image, preview text and layoutMode from the previous push. For example, type 1 shows
            // only multiButton, the multi-row image and multiRowPreviewText, and sets layoutMode
            // to 1, so a later tap on the multi layout sends nothing.
            when (data.getInteger("ScreenShareWaterMarkWaterMarkInfoFields_kIntegerWatermarkType").toInt()) {
                0 -> {
                    binding.singleButton.visibility = View.VISIBLE
                    binding.multiButton.visibility = View.GONE
                    binding.styleImage.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.wm_water_mark_single_row_style_image,
                            null
                        )
                    )
                    layoutMode = 0
                    binding.styleText.text = singleRowPreviewText
                }
                1 -> {
                    binding.singleButton.visibility = View.GONE
                    binding.multiButton.visibility = View.VISIBLE
                    binding.styleImage.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.wm_water_mark_multi_row_style_image,
                            null
                        )
                    )
                    layoutMode = 1
                    binding.styleText.text = multiRowPreviewText
                }
            }

            binding.businessLayout.visibility =
                if (data.getBoolean("ScreenShareWaterMarkWaterMarkInfoFields_kBooleanIsShowUpgradeView")) View.VISIBLE else View.GONE
            // upgrade tip
            val upgradePromptText =
                data.getString("ScreenShareWaterMarkWaterMarkInfoFields_kStringUpgradePromptText")
            val upgradeBtnText =
                data.getString("ScreenShareWaterMarkWaterMarkInfoFields_kStringUpgradeBtnText")
            // Prompt and button text are joined into one string and colored in two ranges that
            // meet at the prompt length. For example, a prompt of "abc" and a button text of "de"
            // give wm_k6 on 0..3 and wm_b7 on 3..5.
            val spannableString = SpannableString(upgradePromptText + upgradeBtnText)
            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        com.tencent.wemeet.module.base.R.color.wm_k6
                    )
                ),
                0,
                upgradePromptText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        com.tencent.wemeet.module.base.R.color.wm_b7
                    )
                ),
                upgradePromptText.length,
                spannableString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.businessText.text = spannableString
            val isKeepMultiRowsDisable =
                data.getBoolean("ScreenShareWaterMarkWaterMarkInfoFields_kBooleanIsKeepMultiRowsDisable")
            // This runs after the checked branch, so it grays multiTitle even when the watermark
            // is on. multiLayout itself stays enabled.
            if (isKeepMultiRowsDisable) {
                binding.multiTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        com.tencent.wemeet.module.base.R.color.wm_action_sheet_button_gray
                    )
                )
            }
            val isWatermarkInfoLocked =
                data.getBoolean("ScreenShareWaterMarkWaterMarkInfoFields_kBooleanWatermarkInfoLock")
            // A locked state disables the switch as well as stopping it from taking clicks.
            binding.settingCheckbox.isEnabled = !isWatermarkInfoLocked
            binding.settingCheckbox.isClickable = !isWatermarkInfoLocked
            // The lock overrides the checked branch: both style rows become disabled with gray
            // titles and disabled icons, whatever the switch shows.
            if (isWatermarkInfoLocked) {
                binding.multiLayout.isEnabled = false
                binding.singleLayout.isEnabled = false
                binding.singleButton.setRightCompoundDrawablesWithIntrinsicBounds(com.tencent.wemeet.module.base.R.drawable.wm_water_mark_check_disable)
                binding.multiButton.setRightCompoundDrawablesWithIntrinsicBounds(com.tencent.wemeet.module.base.R.drawable.wm_water_mark_check_disable)
                binding.multiTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        com.tencent.wemeet.module.base.R.color.wm_action_sheet_button_gray
                    )
                )
                binding.singleTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        com.tencent.wemeet.module.base.R.color.wm_action_sheet_button_gray
                    )
                )
            }
        }
    }

    /**
     * Applies the screenshot-permission part of the page. Unlike onUiDataUpdate it has no
     * empty-map check, so every field is written on each push.
     */
    @VMProperty(name = 525973)
    fun onUiNotesUpdate(data: Variant.Map) {
        // screenshot
        val tag = LogTag.DEFAULT
        LoggerHolder.log(6, tag.name, "data$data", null, "unknown_file", "unknown_method", 0)
        val isScreenShotVisible =
            data.getBoolean("ScreenShareWaterMarkNotesScreenshotEnableStateFields_kBooleanIsScreenShotVisible")
        binding.screenNoteLayout.visibility = if (isScreenShotVisible) View.VISIBLE else View.GONE
        binding.notesSettingTitle.text =
            data.getString("ScreenShareWaterMarkNotesScreenshotEnableStateFields_kStringScreenShotCheckboxText")
        // The enable flag only changes the switch's view state. The switch's on/off value is set
        // separately below.
        if (data.getBoolean("ScreenShareWaterMarkNotesScreenshotEnableStateFields_kBooleanIsScreenShotEnable")) {
            binding.notesSettingCheckbox.viewState = WMViewState.STATE_NORMAL
        } else {
            binding.notesSettingCheckbox.viewState = WMViewState.STATE_DISABLED
        }
        // Detaching the listener around the assignment keeps this programmatic update from
        // reaching ScreenshotSwitchChangedListener, which is attached again right after.
        binding.notesSettingCheckbox.switchOnChangedListener = null
        binding.notesSettingCheckbox.isSwitchOn = data.getBoolean("ScreenShareWaterMarkNotesScreenshotEnableStateFields_kBooleanIsScreenShotCheckboxSwitchOn")
        binding.notesSettingCheckbox.switchOnChangedListener =
            ScreenshotSwitchChangedListener(
                this
            )
        binding.notesSettingCheckbox.visibility =
            if (data.getBoolean("ScreenShareWaterMarkNotesScreenshotEnableStateFields_kBooleanIsScreenShotCheckboxVisible")) View.VISIBLE else View.GONE
        // Stored for later, because the bubble text is read only when the help icon is tapped.
        screenShotTips =
            data.getString("ScreenShareWaterMarkNotesScreenshotEnableStateFields_kStringScreenShotCheckboxTips")
        // Each push sets a new click listener in place of the old one, so the latest tips text is
        // always the one shown.
        binding.notesMarkHelpIcon.setOnClickListener {
            showScreenshotTipBubble(it)
        }
    }

    /**
     * Shows the shared bubble using binding.multiBubbleTip, the tapped view and the cached
     * screenShotTips text.
     */
    private fun showScreenshotTipBubble(it: View) {
        tipBubble.show(
            binding.multiBubbleTip,
            it,
            screenShotTips
        )
    }

    /**
     * This is set only in onFinishInflate, so any method that reads it before then throws.
     */
    private lateinit var binding: ScreenShareWaterMarkBinding

    /**
     * 水印布局方式
     */
    private var layoutMode: Int = 0

    /**
     * 传进来的数据
     */
    private var params: Variant.Map = Variant.CREATOR.newMap()

    /**
     * 水印预览 - 单行文字
     */
    private var singleRowPreviewText = ""

    /**
     * 水印预览 - 多行文字
     */
    private var multiRowPreviewText = ""

    /**
     * 截屏权限tips
     */
    private var screenShotTips = ""

    // 气泡
    private val tipBubble: TopBubbleView.BubbleHelper = TopBubbleView.BubbleHelper()

    /**
     * This is the only constructor and it needs attrs, so the view is created from layout XML,
     * where onFinishInflate then runs.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Passing this as the parent places the inflated views under this ConstraintLayout.
        binding = ScreenShareWaterMarkBinding.inflate(LayoutInflater.from(context), this)
        // The view must sit in an activity context. When the intent has no extras, params stays
        // the empty map.
        parseIntentParams(getActivity().intent)
        // 标题
        with(binding.settingHeader) {
            setMiddleTextSize(DensityUtil.dp2px(com.tencent.wemeet.module.base.R.dimen.wm_schedule_common_text_size).toFloat())
            setLeftImage(
                com.tencent.wemeet.module.base.R.drawable.wm_back_normal,
                com.tencent.wemeet.module.base.R.string.wm_abt_common_back
            )
            setRightImage(false)
            // The header's back arrow follows the same path as onBackPressed, so an open bubble is
            // closed before the view model hears about back.
            setLeftClickListener {
                onBackPressed()
            }
        }
        // 开关
        binding.settingCheckbox.setOnClickListener(this)
        // 开关右侧图标
        binding.rightIcon.setOnClickListener(this)
        // 单行水印布局
        binding.singleLayout.setOnClickListener(this)
        // 多行水印布局
        binding.multiLayout.setOnClickListener(this)
        // 商业版升级提示
        binding.businessText.setOnClickListener(this)
    }

    /**
     * While the bubble is showing, every touch is taken from the children and sent to
     * onTouchEvent. That way the first tap closes the bubble instead of also pressing a row or the
     * switch.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val result = tipBubble.isBubbleShowing
        return super.onInterceptTouchEvent(ev) || result
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Any touch that reaches the layout itself closes the bubble before normal handling.
        tipBubble.dismissSafely()
        return super.onTouchEvent(event)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // The bubble is placed again after each layout pass so it follows its anchor when views
        // move or resize.
        tipBubble.realign()
    }

    private fun parseIntentParams(intent: Intent?) {
        // A null intent, missing extras or a failed conversion each leave params unchanged.
        intent?.extras?.let { bundle ->
            bundle.toVariant()?.let { params = it }
        }
    }

    override val viewModelType: Int get() {
        return 486961356
    }

    fun onBackPressed() {
        // Back closes the bubble first if it is open. Only when no bubble is showing is the action
        // sent to the view model.
        if (tipBubble.isBubbleShowing) tipBubble.dismiss() else getViewModel<StatefulViewModel>().handle(
            367145
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            // 开关
            com.tencent.wemeet.module.screenshare.R.id.waterMarkSettingCheckbox,
            // 开关
            com.tencent.wemeet.module.screenshare.R.id.waterMarkSettingRightIcon
            -> {
                // The switch and its right icon send the same request, carrying whatever isChecked
                // holds on settingCheckbox when the click arrives.
                getViewModel<StatefulViewModel>().handle(
                    418105,
                    Variant.CREATOR.ofBoolean(binding.settingCheckbox.isChecked)
                )
            }
            // 单行水印布局
            com.tencent.wemeet.module.screenshare.R.id.waterMarkSettingSingleLayout -> {
                // layoutMode mirrors the last type pushed in onUiDataUpdate, so tapping the style
                // already in use sends nothing.
                if (layoutMode != 0) {
                    getViewModel<StatefulViewModel>().handle(
                        239917,
                        Variant.CREATOR.ofInt(0)
                    )
                }
            }
            // 多行水印布局
            com.tencent.wemeet.module.screenshare.R.id.waterMarkSettingMultiLayout -> {
                // Same guard as the single-row case: 1 is sent only when the multi-row style is
                // not already current.
                if (layoutMode != 1) {
                    getViewModel<StatefulViewModel>().handle(
                        239917,
                        Variant.CREATOR.ofInt(1)
                    )
                }
            }
            // 商业版升级提示
            com.tencent.wemeet.module.screenshare.R.id.waterMarkSettingBusinessText -> {
                // The upgrade prompt sends a request without a value. Whether the prompt is
                // visible depends on businessLayout from onUiDataUpdate.
                getViewModel<StatefulViewModel>().handle(680815)
            }
        }
    }
}
