/*
 * A LinearLayout checkbox that inflates CheckBoxBinding into itself and reads its checked flag,
 * text and view state from XML. It styles the text and icon from CheckBoxLoader theme data, and a
 * click flips isChecked while the view is enabled. Construction order matters: register the theme,
 * apply the attributes, run onInit, then attach the click listener. applyState turns the view
 * state into isEnabled, which is the only gate handleClick checks.
 */
package com.tencent.wemeet.uikit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.binding.CheckedProperty
import com.tencent.wemeet.uikit.binding.TextViewDelegate
import com.tencent.wemeet.uikit.binding.TextViewUtils
import com.tencent.wemeet.uikit.binding.ViewStateProperty
import com.tencent.wemeet.uikit.binding2.CheckBoxBinding
import com.tencent.wemeet.uikit.loader.DensityConverter
import com.tencent.wemeet.uikit.loader.checkbox.CheckBoxLoader
import com.tencent.wemeet.uikit.loader.checkbox.CheckBoxUiData
import com.tencent.wemeet.uikit.theme.Theme
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.theme.ThemeObserver

class WMCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) :
    LinearLayout(context, attrs, defStyleAttr, defStyleRes),
    ThemeObserver,
    IStatefulView {

    interface CheckedChangedListener {
        /**
         * 当 [WMCheckBox] 的勾选状态发生变化时回调
         *
         * @param checked true 表示已勾选，false 表示未勾选
         */
        fun onCheckedChanged(checked: Boolean)
    }

    // ==================== 对外扩展属性 ====================
    // 用户可设置的勾选状态变化回调
    var checkedChangedListener: CheckedChangedListener? = null

    /**
     * IStatefulView implementation
     * @suppress
     */
    override var viewState: WMViewState by ViewStateProperty { this }

    /**
     * 持有当前的 Theme 实例，初始化时取 ThemeManager 的当前主题
     */
    override var currentTheme: Theme = ThemeManager.currentTheme

    /**
     * checkbox是否选中
     */
    var isChecked: Boolean by CheckedProperty { this }

    /**
     * This must stay declared above the init block. Kotlin runs initializers in order, and text,
     * onInit and updateLoadingImage all read binding's child views.
     */
    internal val binding: CheckBoxBinding = CheckBoxBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * 文本内容，对应 XML 中的 checkbox_text 属性
     */
    var text: CharSequence by TextViewDelegate { binding.checkBoxText }

    init {
        // 注册主题监听
        registerTheme()
        // Attributes are applied before onInit so that its applyState call uses the state read
        // from XML, not the default.
        applyAttributes(context, attrs)
        onInit()
        setOnClickListener { handleClick(this) }
    }

    /**
     * 处理 View 点击事件。
     *
     * 逻辑说明：
     * 1. 如果 [WMCheckBox] 已被禁用（[LinearLayout.isEnabled] == false），则点击无效，直接返回；
     * 2. 否则，将当前勾选状态取反后赋值给 [WMCheckBox.isChecked]。
     *
     * @param view 触发点击的 WMCheckBox 实例
     */
    private fun handleClick(view: WMCheckBox) {

        // A disabled box ignores clicks. Otherwise a checked box (true) becomes unchecked (false),
        // and the reverse.
        if (!view.isEnabled) return
        view.isChecked = !view.isChecked

    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {

        // When attrs is null, each read falls back to its default: unchecked, empty text, and
        // STATE_NORMAL.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WMCheckBox)

        val isChecked =
            typedArray.getBoolean(R.styleable.WMCheckBox_checkbox_checked, false)
        this.isChecked = isChecked
        val text = typedArray.getString(R.styleable.WMCheckBox_checkbox_text);
        this.text = text ?: ""
        // The state is stored in XML as an enum ordinal. If fromOrdinal yields STATE_LOADING,
        // applyState in onInit throws IllegalArgumentException.
        val stateOrdinal = typedArray.getInt(
            R.styleable.WMCheckBox_checkbox_state,
            WMViewState.STATE_NORMAL.ordinal
        )
        this.viewState = WMViewState.fromOrdinal(stateOrdinal)
        // Recycle only after every attribute has been read; the TypedArray must not be used after
        // this.
        typedArray.recycle()
    }

    /**
     * Loads the checked or unchecked icon into checkBoxIcon at 24 dp square, converted to pixels.
     * This view is handed to the callback.
     */
    fun updateLoadingImage() {
        CheckBoxLoader.loadCheckBoxImage(
            context,
            binding.checkBoxIcon,
            DensityConverter.dpToPx(24f),
            DensityConverter.dpToPx(24f),
            CheckBoxDrawableCallback(this)
        )
    }


    /**
     * 初始化 CheckBox 的主题、文本样式、图标以及 UI 状态
     *
     * 逻辑说明：
     * 1. 调用 ThemeObserver 的默认实现同步主题；
     * 2. 应用文本样式：根据从主题中获取的 UI 数据配置文字大小、颜色、字体、行高等属性；
     * 3. 加载图标：通过 CheckBoxImageLoader 加载勾选/未勾选状态的图标资源；
     * 4. 应用当前视图状态（对应 WMViewState.STATE_NORMAL/ STATE_DISABLED 以 及loading状态）；
     * @throws IllegalArgumentException 当前视图状态为 loading 时抛出。
     */

    override fun onInit() {
        // 1️⃣ 同步主题
        super.onInit()
        // The text style comes from the current CheckBoxLoader data, so calling onInit again
        // restyles the text.
        val uiData: CheckBoxUiData = CheckBoxLoader.getUiData()
        TextViewUtils.applyTextStyle(
            binding.checkBoxText,
            uiData.textSizeSp,
            uiData.textColor,  // 主题加载后取到的颜色（Int 类型）
            null,
            uiData.textStyle,
            uiData.lineSpacingMulti
        )
        // 3️⃣ 更新勾选 / 未勾选状态的图标
        updateLoadingImage()
        // 5️⃣ 根据当前 viewState 应用初始视图状态（Normal / Disabled / Loading 等）
        applyState(this.viewState)
    }

    /**
     * These four overrides only forward to the ThemeObserver defaults and add no behaviour of
     * their own.
     */
    override fun onAttached() {
        super.onAttached()
    }

    override fun registerTheme() {
        super.registerTheme()
    }

    override fun onThemeChanged() {
        super.onThemeChanged()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun applyState(state: WMViewState) {
        // The when is exhaustive over the three states. Only NORMAL enables clicks, and LOADING is
        // rejected rather than mapped.
        val enabled = when (state) {
            WMViewState.STATE_NORMAL -> true
            WMViewState.STATE_DISABLED -> false
            WMViewState.STATE_LOADING -> throw IllegalArgumentException("CheckBox does not support loading state")
        }
        this.isEnabled = enabled
    }

}
