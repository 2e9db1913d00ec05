/*
 * A themed on/off switch that inflates its layout, reads XML attributes and then builds its look
 * through SwitchLoader. Its state lives in three delegated properties: view state, type and
 * on/off. The switch image is requested with a SwitchDrawableCallback, which sets the image and
 * then calls updateSwitchText and updateLoadingIndicator to place the state text and loading icon
 * for the current on/off value. applyState maps each view state to the enabled flag and reloads
 * the image. Clicks toggle isSwitchOn only while the switch is enabled.
 */
package com.tencent.wemeet.uikit.widget.switchbutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.binding.LoadingAnimationHelper
import com.tencent.wemeet.uikit.binding.SwitchCheckedDelegate
import com.tencent.wemeet.uikit.binding.SwitchTypeDelegate
import com.tencent.wemeet.uikit.binding.TextViewUtils
import com.tencent.wemeet.uikit.binding.ViewStateProperty
import com.tencent.wemeet.uikit.binding2.SwitchBinding
import com.tencent.wemeet.uikit.loader.DensityConverter
import com.tencent.wemeet.uikit.loader.switch_.SwitchLoader
import com.tencent.wemeet.uikit.theme.Theme
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.theme.ThemeObserver
import com.tencent.wemeet.uikit.widget.IStatefulView
import com.tencent.wemeet.uikit.widget.WMViewState

/**
 * 开关控件
 */
class WMSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), ThemeObserver, IStatefulView {
    /**
     * Callback shape for reporting a new on/off value.
     */
    interface OnCheckedChangedListener {
        fun onSwitchOnChanged(isOn: Boolean)
    }

    // 开关的宽高、加载图标尺寸与边距、文字区域宽度（px）
    private val switchWidth = DensityConverter.dpToPx(44f)
    private val switchHeight = DensityConverter.dpToPx(24f)
    private val thumbSize = DensityConverter.dpToPx(16f)
    private val thumbMargin = DensityConverter.dpToPx(4f)
    /**
     * Width of each text slot. The on text is placed in the left slot starting at 0, and the off
     * text in the right slot starting at switchWidth - textAreaWidth.
     */
    private val textAreaWidth = DensityConverter.dpToPx(24f)

    // 开启时的文字
    private var switchOnText: String? = null

    // 关闭时的文字
    private var switchOffText: String? = null
    var switchOnChangedListener: OnCheckedChangedListener? = null

    /**
     * Starts as the global theme current when the switch is constructed.
     */
    override var currentTheme: Theme = ThemeManager.currentTheme


    // 绑定状态Delegate
    private val viewStateProperty = ViewStateProperty { this }
    override var viewState by viewStateProperty

    // 绑定SwitchTypeDelegate
    private val typeProperty = SwitchTypeDelegate { this }
    var type by typeProperty

    // 开关开或者关
    private val switchOnProperty = SwitchCheckedDelegate { this }
    var isSwitchOn by switchOnProperty

    internal var fromUser: Boolean = true

    /**
     * Inflated in init before applyAttributes and onInit, because onInit and every update method
     * read its child views.
     */
    internal val binding: SwitchBinding

    /**
     * The order matters: inflate, then read attributes, then onInit. This way onInit styles the
     * text and loads images for the type, state and on/off value from XML rather than the
     * defaults.
     */
    init {
        registerTheme()
        binding = SwitchBinding.inflate(LayoutInflater.from(context), this)
        applyAttributes(context, attrs)
        onInit()

        setOnClickListener {
            // applyState sets isEnabled to false for the disabled and loading states, so taps in
            // those states change nothing.
            if (!isEnabled) return@setOnClickListener
            // 切换开关状态
            isSwitchOn = !isSwitchOn
        }
    }

    /**
     * 绑定主题
     */
    override fun registerTheme() {
        super.registerTheme()
    }

    override fun onThemeChanged() {
        super.onThemeChanged()
    }

    override fun onInit() {
        super.onInit()
        updateTextStyle()
        // The loading icon depends on type, so it is loaded only after applyAttributes has set
        // type.
        SwitchLoader.loadLoadingImage(context, type, binding.ivLoading)
        // Applies the initial state, which also requests the switch drawable.
        applyState(viewState)
    }

    override fun onAttached() {
        super.onAttached()
        LoadingAnimationHelper.updateLoadingAnimation(binding.ivLoading, viewState)
    }

    override fun onDetach() {
        super.onDetach()
        // Stops the loading animation while the view is detached.
        LoadingAnimationHelper.cancelLoadingAnimation(binding.ivLoading)
    }

    /**
     * 设置文字
     */
    fun setSwitchText(switchOnText: String, switchOffText: String) {
        // Only TEXT switches accept text. For NORMAL or ICON the call throws before anything is
        // stored.
        if (type != SwitchType.TEXT) {
            throw IllegalArgumentException("Switch must be Text Type")
        }
        this.switchOnText = switchOnText
        this.switchOffText = switchOffText

        // 文字根据开或者关设置
        updateSwitchText()
    }

    /**
     * Sets the text's visibility by type and applies size, style and line spacing from the type's
     * UI data. The color is chosen from on/off, type and view state.
     */
    private fun updateTextStyle() {
        // 有文字才显示
        if (type == SwitchType.TEXT) {
            binding.tvStateText.visibility = VISIBLE
        } else {
            binding.tvStateText.visibility = GONE
        }

        val uiData = SwitchLoader.getData(type)

        // 文字样式
        TextViewUtils.applyTextStyle(
            binding.tvStateText,
            uiData.textSizeSp,
            SwitchLoader.getTextColor(isSwitchOn, type, viewState),
            null,
            uiData.textStyle,
            uiData.textLineSpacingMulti
        )
    }

    /**
     * Positions the on text centered in the left slot, or the off text centered in the right slot.
     * Text as wide as the slot or wider starts at the slot's left edge. The color is refreshed on
     * every call.
     */
    internal fun updateSwitchText() {
        // 有文字才显示
        if (type == SwitchType.TEXT) {
            binding.tvStateText.visibility = VISIBLE

            // 文字根据开或者关设置
            if (isSwitchOn) {
                // A null on text (no XML attribute and no setSwitchText call) leaves the text
                // view's position and content unchanged.
                switchOnText?.let {
                    val textWidth = binding.tvStateText.paint.measureText(it)
                    if (textWidth >= textAreaWidth) {
                        // 文字宽度不小于文字区域时从最左侧开始放置
                        binding.tvStateText.x = 0f
                    } else {
                        // 计算文字居中的位置
                        val textStart = (textAreaWidth - textWidth) / 2
                        // Example: at a density where 24dp is 72px, an on text measuring 40px gets
                        // x = (72 - 40) / 2 = 16.
                        binding.tvStateText.x = textStart
                    }
                    TextViewUtils.setTextIfChanged(binding.tvStateText, it)
                }
            } else {
                switchOffText?.let {
                    val textWidth = binding.tvStateText.paint.measureText(it)
                    // 计算文字的起始位置
                    if (textWidth >= textAreaWidth) {
                        // 文字宽度不小于文字区域时从右侧文字区域的起点开始放置
                        binding.tvStateText.x = (switchWidth - textAreaWidth).toFloat()
                    } else {
                        // 文字在右侧文字区域内居中显示
                        val textStart = switchWidth - textAreaWidth + (textAreaWidth - textWidth) / 2
                        // Example: with switchWidth 132px, textAreaWidth 72px and an off text of
                        // 40px, x = 132 - 72 + 16 = 76.
                        binding.tvStateText.x = textStart
                    }
                    TextViewUtils.setTextIfChanged(binding.tvStateText, it)
                }
            }
            // The color depends on on/off and view state, so it is reapplied even when the text is
            // unchanged.
            binding.tvStateText.setTextColor(SwitchLoader.getTextColor(isSwitchOn, type, viewState))
        } else {
            binding.tvStateText.visibility = GONE
        }
    }

    /**
     * 更新加载动画
     */
    internal fun updateLoadingIndicator() {
        if (viewState == WMViewState.STATE_LOADING) {
            binding.ivLoading.visibility = View.VISIBLE

            // 根据开关状态设置加载图标的位置
            if (isSwitchOn) {
                // Example: at 3x density the switch is 132px wide, the icon is 48px and the margin
                // is 12px. That gives x = 132 - 12 - 48 = 72 when on, and x = 12 when off.
                binding.ivLoading.x = (switchWidth - thumbMargin - thumbSize).toFloat()// 右侧位置（打开状态）
            } else {
                binding.ivLoading.x = thumbMargin.toFloat() // 左侧位置（关闭状态）
            }
            LoadingAnimationHelper.startLoadingAnimation(binding.ivLoading)
        } else {
            // Any state other than loading hides the icon and cancels its animation.
            binding.ivLoading.visibility = View.GONE
            LoadingAnimationHelper.cancelLoadingAnimation(binding.ivLoading)
        }
    }

    /**
     * 加载开关图标
     */
    fun loadSwitchDrawable() {
        // Each call makes a new callback. When the image arrives, the callback sets it and re-runs
        // the text and loading-indicator layout.
        SwitchLoader.loadSwitchDrawable(
            context, this, switchWidth, switchHeight, SwitchDrawableCallback(this)
        )
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Missing attributes fall back to the normal state, null texts, off, and the NORMAL type.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.WMSwitch)

        // 设置view状态
        val stateOrdinal = ta.getInt(R.styleable.WMSwitch_switch_state, WMViewState.STATE_NORMAL.ordinal)
        viewState = WMViewState.fromOrdinal(stateOrdinal)

        // 设置文字
        switchOnText = ta.getString(R.styleable.WMSwitch_switch_on_text)
        switchOffText = ta.getString(R.styleable.WMSwitch_switch_off_text)

        // 设置开关打开或者关闭
        isSwitchOn = ta.getBoolean(R.styleable.WMSwitch_switch_on, false)

        // 设置开关类型
        val typeOrdinal = ta.getInt(R.styleable.WMSwitch_switch_type, SwitchType.NORMAL.ordinal)
        // An ordinal outside SwitchType's range throws from fromOrdinal. Type is assigned after
        // viewState and isSwitchOn.
        type = SwitchType.fromOrdinal(typeOrdinal)

        // Returns the TypedArray once all values have been read; it must not be used after this.
        ta.recycle()
    }

    /**
     * NORMAL enables clicks, while DISABLED and LOADING disable them. All three reload the
     * drawable, so the text and loading icon are re-laid out through the callback. Any other state
     * changes nothing.
     */
    override fun applyState(state: WMViewState) {
        when (state) {
            WMViewState.STATE_NORMAL -> {
                isEnabled = true
                loadSwitchDrawable()
            }

            WMViewState.STATE_DISABLED -> {
                isEnabled = false
                loadSwitchDrawable()
            }

            WMViewState.STATE_LOADING -> {
                isEnabled = false
                loadSwitchDrawable()
            }

            else -> {}
        }
    }
}
