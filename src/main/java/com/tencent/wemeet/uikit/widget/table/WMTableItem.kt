/*
 * Builds a settings-style list row from an inflated binding and keeps its pieces in step with
 * observable property delegates, so assigning a property updates the matching child view right
 * away. The constructor's init block reads XML attributes into those properties, then applies the
 * theme, which restyles the texts and then replays the description/operation text and the view
 * state. The secondary text's width is recomputed from the measured width of the content area: a
 * global layout listener, added in onAttach and removed in onDetach, records that width and
 * triggers updateLayoutWidth when it changes. Clicks reach onItemClickListener only while the row
 * is enabled, and applyState controls that flag.
 */
package com.tencent.wemeet.uikit.widget.table

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import com.tencent.wemeet.sdk.view.setVisible
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.databinding.WMTableItemBinding
import com.tencent.wemeet.uikit.binding.BooleanProperty
import com.tencent.wemeet.uikit.binding.ClickListenerProperty
import com.tencent.wemeet.uikit.binding.ImageResIdProperty
import com.tencent.wemeet.uikit.binding.TableItemTextDelegate
import com.tencent.wemeet.uikit.binding.TableItemTitleDelegate
import com.tencent.wemeet.uikit.binding.TextViewUtils
import com.tencent.wemeet.uikit.binding.ToggleBooleanProperty
import com.tencent.wemeet.uikit.binding.ViewStateProperty
import com.tencent.wemeet.uikit.theme.Theme
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.loader.DensityConverter
import com.tencent.wemeet.uikit.loader.table.TableUiDataManager
import com.tencent.wemeet.uikit.widget.IStatefulViewGroup
import com.tencent.wemeet.uikit.widget.WMTitleLayout
import com.tencent.wemeet.uikit.widget.WMViewState
import com.tencent.wemeet.uikit.widget.button.WMInfoButton
import kotlin.properties.Delegates

/**
 * 设置项样式的列表行：主标题、描述/操作文本、左右图标、右箭头和信息按钮。
 */
class WMTableItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : WMTitleLayout(context, attrs, defStyleAttr, defStyleRes), IStatefulViewGroup {

    override var currentTheme: Theme = ThemeManager.getCurrentTheme()

    /**
     * Assigned in initViews; every binding-based initializer below reads it, so it must be set
     * before this class's property initializers run, or the lateinit access throws.
     */
    internal lateinit var binding: WMTableItemBinding
    var onItemClickListener: View.OnClickListener? = null

    override fun initViews() {
        binding = WMTableItemBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Styles only the optional top and bottom titles; the main title and description are styled in
     * applyTheme.
     */
    override fun bindTheme() {
        val uiData = TableUiDataManager.getTableUiData()
        TextViewUtils.applyTextStyle(
            binding.topTitle, uiData.titleTextSize, uiData.textColorNormal, null, uiData.titleTextStyle
        )
        TextViewUtils.applyTextStyle(binding.bottomTitle, uiData.messageTextSize, uiData.messageTextColor)
    }

    /**
     * Order matters: desc first gets the shared color state list, and updateDescAndOperation then
     * overrides it with the link or description color.
     */
    override fun applyTheme() {
        super.applyTheme()
        val uiData = TableUiDataManager.getTableUiData()
        binding.apply {
            itemContainer.background = TableUiDataManager.createBackgroundDrawable()
            TextViewUtils.applyTextStyle(
                title,
                uiData.textSize,
                0,
                uiData.textColorStateList,
                uiData.textStyle,
                uiData.textLineSpacingMulti
            )
            // Reapplies titleTextColor, because its observer only fires on later assignments, not
            // for the initial value.
            applyTitleColor()
            TextViewUtils.applyTextStyle(
                desc,
                uiData.textSize,
                0,
                uiData.textColorStateList,
                uiData.textStyle,
                uiData.textLineSpacingMulti
            )
        }
        updateDescAndOperation()
        applyState(viewState)
    }

    private fun applyTitleColor() {
        binding.title.setTextColor(titleTextColor)
    }

    /**
     * Evaluated during construction, so binding.title must already exist; contentView returns
     * whatever this currently points to.
     */
    internal var contentTitle: TextView = binding.title

    val contentView: TextView
        get() = contentTitle

    override val topTitleView: TextView
        get() = binding.topTitle

    override val bottomTitleView: TextView
        get() = binding.bottomTitle

    val descView: TextView
        get() = binding.desc

    /**
     * 主标题文本
     */
    open var tableTitleText: CharSequence by TableItemTitleDelegate { this }

    override var viewState: WMViewState by ViewStateProperty { this }
    /**
     * Defaults to the table's message color; each assignment recolors the main title immediately.
     */
    var titleTextColor: Int by Delegates.observable(TableUiDataManager.getTableUiData().messageTextColor) { _, _, color ->
        binding.title.setTextColor(color)
    }
    /**
     * Toggles the icon and its container together, so hiding the icon also collapses the space
     * reserved for it.
     */
    var showLeftIcon: Boolean by BooleanProperty { listOf(binding.leftIcon, binding.leftIconContainer) }
    var leftIconRes: String by ImageResIdProperty { binding.leftIcon }
    var leftIconResDrawable: Int by Delegates.observable(0) { _, _, resId ->
        binding.leftIcon.setImageResource(resId)
    }
    var leftIconBackgroundResDrawable: Int by Delegates.observable(0) { _, _, resId ->
        binding.leftIcon.setBackgroundResource(resId)
    }
    var leftIconClickListener: View.OnClickListener? by ClickListenerProperty { binding.leftIcon }
    var showRightIcon: Boolean by ToggleBooleanProperty { binding.rightIcon }
    var rightIconRes: String by ImageResIdProperty { binding.rightIcon }
    var rightIconOnClickListener: View.OnClickListener? by ClickListenerProperty { binding.rightIcon }
    var rightArrowVisible: Boolean by Delegates.observable(true) { _, _, visible ->
        binding.rightArrow.setVisible(visible)
    }

    var infoButton: WMInfoButton = findViewById(R.id.infoBtn)
    var showInfoButton: Boolean by BooleanProperty { listOf(infoButton, binding.infoContainer) }

    /**
     * 显示红点并绑定到指定路径
     */
    fun setRedDotPath(path: String) {
        binding.redDot.setVisible(true)
        binding.redDot.setRedDotPath(path)
    }

    /**
     * Reading readAttributes shows the paired operationText takes priority when both are set; see
     * updateDescAndOperation.
     */
    var descText: CharSequence by TableItemTextDelegate { this }
    var operationText: CharSequence by TableItemTextDelegate { this }
    /**
     * Any new color re-runs updateDescAndOperation, which only uses it when operationText is
     * empty.
     */
    var descColor: Int by Delegates.observable(TableUiDataManager.getTableUiData().descTextColor) { _, _, _ ->
        updateDescAndOperation()
    }

    private var horizontalSpacing: Int = DensityConverter.dpToPx(16f) // 两侧间距16dp
    private var secondaryMaxWidth: Int = DensityConverter.dpToPx(32f) // 副标题最长32dp

    /**
     * 副标题布局模式：
     * 1. 为1时，主标题和副标题都用WRAP_CONTENT
     * 2. 为2时，副标题宽度设置为secondaryMaxWidth
     * 3. 为3时，副标题宽度设置为(containerWidth - horizontalSpacing - 主标题宽度)
     */
    private var layoutMode: Int = 1 // 1 for left and right are placed in one line; 2 for secondary text maxWidth; 3 for secondary text fills the remaining width

    /**
     * When both texts are empty, the description and its spacer are hidden and the text is
     * cleared. Otherwise operation text wins and is drawn in the link color; otherwise descText is
     * drawn in descColor. Its width is then recomputed before the view is shown.
     */
    fun updateDescAndOperation() {
        if (TextUtils.isEmpty(descText) && TextUtils.isEmpty(operationText)) {
            binding.desc.visibility = GONE
            binding.descSpacer.visibility = GONE
            TextViewUtils.setTextIfChanged(binding.desc, "")
            return
        }
        if (!TextUtils.isEmpty(operationText)) {
            TextViewUtils.setTextIfChanged(binding.desc, operationText)
            binding.desc.setTextColor(TableUiDataManager.getTableUiData().linkTextColor)
        } else {
            TextViewUtils.setTextIfChanged(binding.desc, descText)
            binding.desc.setTextColor(descColor)
        }
        updateLayoutWidth(force = true)
        binding.desc.visibility = VISIBLE
        binding.descSpacer.visibility = VISIBLE
    }

    /**
     * 更新TableItem中左右布局权重
     * force 是否强制更新
     */
    fun updateLayoutWidth(force: Boolean) {
        // Before the first global layout reports a width, nothing can be computed; the listener
        // re-runs this once a width is known.
        if (containerWidth == 0) {
            return
        }
        if (force || binding.desc.visibility == VISIBLE) {
            var mainWidth = binding.title.width
            // Before layout the title's width is still 0, so the text width is measured from
            // tableTitleText instead.
            if (mainWidth == 0) {
                mainWidth = TextViewUtils.measureTextWidth(binding.title, tableTitleText).toInt()
            }
            val secondaryWidth = TextViewUtils.measureTextWidth(binding.desc, binding.desc.text)
            // Example at a density where 16dp is 48px and 32dp is 96px, with container 300: title
            // 100 + desc 120 + 48 = 268 fits, so mode 1; title 200 exceeds 300-48-96=156, so mode
            // 2 (width 96); title 140 with desc 200 gives 388 > 300 and 140 ≤ 156, so mode 3
            // (width 300-48-140=112).
            val mode = when {
                (mainWidth + secondaryWidth + horizontalSpacing) <= containerWidth -> {
                    1
                }

                mainWidth > containerWidth - horizontalSpacing - secondaryMaxWidth -> {
                    2
                }

                else -> {
                    3
                }
            }
            // Modes 1 and 2 use fixed widths, so they are only reapplied when the mode changes;
            // mode 3 depends on the current title width and is reapplied every time.
            if (layoutMode != mode || mode == 3) { // 确认规则三下主副标题都是按最大的计算的
                layoutMode = mode
                when (mode) {
                    1 -> {
                        binding.desc.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    }

                    2 -> {
                        binding.desc.layoutParams.width = secondaryMaxWidth
                    }

                    3 -> {
                        binding.desc.layoutParams.width = containerWidth - horizontalSpacing - mainWidth
                    }
                }
                binding.desc.requestLayout()
            }
        }
    }

    private var containerWidth = 0
    /**
     * Runs after every layout pass in the tree but only acts when the content area's width
     * actually changed, which avoids re-measuring on each pass.
     */
    private var globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val width = binding.contentLayout.width
        if (containerWidth != width) {
            containerWidth = width
            if (binding.desc.visibility == VISIBLE) {
                updateLayoutWidth(force = true)
            }
        }
    }

    override fun onAttach() {
        super.onAttach()
        // The listener is added here and removed in onDetach, so each attach/detach cycle leaves
        // at most one registration on the observer.
        binding.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDetach() {
        binding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDetach()
    }

    /**
     * The right and left icon visibility defaults depend on rightIconRes and leftIconRes, so those
     * must be read first; missing strings become empty. The typed array is recycled last and
     * cannot be read afterwards.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.WMTableItem).apply {
            tableTitleText = getString(R.styleable.WMTableItem_table_title_text) ?: ""
            leftIconRes = getString(R.styleable.WMTableItem_table_left_icon_res_id) ?: ""
            rightIconRes = getString(R.styleable.WMTableItem_table_right_icon_res_id) ?: ""
            showRightIcon = getBoolean(
                R.styleable.WMTableItem_table_show_right_icon, !TextUtils.isEmpty(rightIconRes)
            )
            descText = getString(R.styleable.WMTableItem_table_desc_text) ?: ""
            descColor =
                getColor(R.styleable.WMTableItem_table_desc_text_color, TableUiDataManager.getTableUiData().descTextColor)
            titleTextColor =
                getColor(R.styleable.WMTableItem_table_title_text_color, TableUiDataManager.getTableUiData().messageTextColor)
            leftIconResDrawable = getResourceId(R.styleable.WMTableItem_table_left_icon_drawable, 0)
            leftIconBackgroundResDrawable = getResourceId(R.styleable.WMTableItem_table_left_icon_background, 0)
            showLeftIcon = getBoolean(
                R.styleable.WMTableItem_table_show_left_icon, !TextUtils.isEmpty(leftIconRes)
            )
            rightArrowVisible = getBoolean(R.styleable.WMTableItem_table_show_right_arrow, true)
            operationText = getString(R.styleable.WMTableItem_table_operation_text) ?: ""
            // The stored integer is treated as a WMViewState ordinal, with STATE_NORMAL as the
            // fallback.
            viewState = WMViewState.fromOrdinal(
                getInt(
                    R.styleable.WMTableItem_table_state, WMViewState.STATE_NORMAL.ordinal
                )
            )
            showInfoButton = getBoolean(R.styleable.WMTableItem_table_show_info_button, false)

            infoButton.infoText = getString(R.styleable.WMTableItem_table_info_button_text) ?: ""
            recycle()
        }
    }

    /**
     * Runs the interface's default handling first, then maps the state to isEnabled. The loading
     * state is rejected with IllegalArgumentException, so it must not be set on this row from XML
     * or code.
     */
    override fun applyState(state: WMViewState) {
        super<IStatefulViewGroup>.applyState(state)
        when (state) {
            WMViewState.STATE_NORMAL -> isEnabled = true
            WMViewState.STATE_LOADING -> throw IllegalArgumentException("SettingItem does not support loading state")
            WMViewState.STATE_DISABLED -> isEnabled = false
        }
    }

    init {
        readAttributes(context, attrs)
        applyTheme()
        // isEnabled is driven by applyState, so a row in STATE_DISABLED swallows clicks instead of
        // forwarding them.
        setOnClickListener {
            if (isEnabled) {
                onItemClickListener?.onClick(it)
            }
        }
    }

    private companion object

}
