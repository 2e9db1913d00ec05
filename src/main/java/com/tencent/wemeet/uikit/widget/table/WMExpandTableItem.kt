/*
 * Shows a table row with a title, an optional left icon and info button, and a description that
 * can be collapsed to one line or grown in steps of three lines. A global-layout listener on the
 * description container records its width and, when that width changes, calls updateExpandState.
 * That method picks one of the ExpandState values by measuring the text or by checking the
 * TextView layout for an ellipsis. applyExpandStateVisibility then maps the chosen state to the
 * description, expand, expand-more, divider and collapse views. The expand, expand-more and
 * collapse taps feed back into this same cycle.
 */
package com.tencent.wemeet.uikit.widget.table

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.binding2.ExpandTableBinding
import com.tencent.wemeet.uikit.binding.ClickListenerProperty
import com.tencent.wemeet.uikit.binding.ExpandDescProperty
import com.tencent.wemeet.uikit.binding.ImageResIdProperty
import com.tencent.wemeet.uikit.binding.TextViewDelegate
import com.tencent.wemeet.uikit.binding.TextViewUtils
import com.tencent.wemeet.uikit.binding.ToggleBooleanProperty
import com.tencent.wemeet.uikit.binding.BooleanProperty
import com.tencent.wemeet.uikit.binding.ViewStateProperty
import com.tencent.wemeet.uikit.loader.DensityConverter
import com.tencent.wemeet.uikit.loader.table.TableUiDataManager
import com.tencent.wemeet.uikit.theme.Theme
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.widget.IStatefulViewGroup
import com.tencent.wemeet.uikit.widget.WMTitleLayout
import com.tencent.wemeet.uikit.widget.WMViewState

class WMExpandTableItem : WMTitleLayout, IStatefulViewGroup {

    /**
     * Assigned in initViews and read at once in the constructor body, so initViews must already
     * have run by then, or any access throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ExpandTableBinding

    override var viewState: WMViewState by ViewStateProperty { this }

    override var currentTheme: Theme = ThemeManager.currentTheme

    /**
     * 标题文字
     */
    var tableTitleText: CharSequence by TextViewDelegate { binding.tvContentTitle }

    /**
     * 是否展示左侧图标
     */
    var showLeftIcon by BooleanProperty { listOf(binding.leftImageIcon, binding.leftIconSpace) }

    /**
     * 左侧图标资源id字符串
     */
    var leftIconRes by ImageResIdProperty { binding.leftImageIcon }

    /**
     * 左侧按钮点击事件
     */
    var leftIconClickListener by ClickListenerProperty { binding.leftImageIcon }

    /**
     * 是否显示信息按钮
     */
    var showInfoButton by BooleanProperty { listOf(binding.rightIconSpace, binding.infoButton) }

    /**
     * 点击展开文字
     */
    var expandText by TextViewDelegate { binding.tvExpand }

    /**
     * 点击展开更多文字
     */
    var expandMoreText by TextViewDelegate { binding.tvExpandMore }

    /**
     * 收起内容文字
     */
    var collapseText by TextViewDelegate { binding.tvCollapse }

    /**
     * 详情内容文字
     */
    var descText by ExpandDescProperty { this }

    /**
     * 展开文字是否可见
     */
    private var expandTextVisible by ToggleBooleanProperty { binding.tvExpand }

    /**
     * 详情内容文字是否可见
     */
    private var descLayoutVisible by ToggleBooleanProperty { binding.expandLayout }

    /**
     * 底部布局是否可见
     */
    private var bottomLayoutVisible by ToggleBooleanProperty { binding.bottomLayout }

    /**
     * 分割线是否可见
     */
    private var verticalDividerVisible by ToggleBooleanProperty { binding.verticalDivider }

    /**
     * 展开更多按钮是否可见
     */
    private var expandMoreVisible by ToggleBooleanProperty { binding.tvExpandMore }

    /**
     * Starts as UN_ADDED, and setExpandState only applies visibility when the state changes, so
     * the first real state chosen is what first shows the description.
     */
    private var expandState: ExpandState = ExpandState.UN_ADDED

    /**
     * Mirrors the maxLines last pushed to tvExpandDesc, so each expand tap can add three to it: 1,
     * then 4, then 7.
     */
    private var maxLines = 1

    /**
     * Width kept free beside the description text when deciding whether it fits on one line
     * without an expand button.
     */
    private var reservedWidth = DensityConverter.dpToPx(32f)

    /**
     * Last positive width of expandLayout seen by the layout listener; it stays 0 until the first
     * layout, so the fit test cannot pass before then.
     */
    private var measuredWidth = 0

    internal var expandDesc: TextView
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

    constructor(context: Context) : this(context, attrs = null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, defStyleAttr = 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context, attrs, defStyleAttr, defStyleRes = 0
    )

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        expandDesc = binding.tvExpandDesc
        // Runs on every layout pass, but only recomputes when the width has changed and is
        // positive, so layout passes caused by the visibility changes it triggers do not loop.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val measuredWidth = this@WMExpandTableItem.binding.expandLayout.width
            if (this@WMExpandTableItem.measuredWidth != measuredWidth && measuredWidth > 0) {
                this@WMExpandTableItem.measuredWidth = measuredWidth
                updateExpandState()
            }
        }
        // Attributes are read before theming, and the theme is applied once here during
        // construction.
        loadAttributes(context, attrs)
        applyTheme()
        binding.expandLayout.setOnClickListener {
            // Taps on the description area reach the listener only while the item is enabled.
            if (isEnabled) {
                expandTableItemClickListener?.onClick(it)
            }
        }
        binding.tvExpand.setOnClickListener {
            // From one line this gives four lines and turns off single-line mode; the check for
            // remaining ellipsis is posted so it reads the layout after the TextView has
            // re-measured with the new limit.
            setMaxLines(maxLines + 3)
            expandTextVisible = false
            post {
                updateExpandStateForLayout()
            }
        }
        binding.tvExpandMore.setOnClickListener {
            // Each expand-more tap adds three lines, for example 4 to 7, and the posted check then
            // picks MULTI_LINE_STATE again if the text is still cut off.
            setMaxLines(maxLines + 3)
            post {
                updateExpandStateForLayout()
            }
        }
        binding.tvCollapse.setOnClickListener {
            // Going back to SINGLE_LINE_STATE resets the description to one line and shows the
            // expand text again.
            setExpandState(ExpandState.SINGLE_LINE_STATE)
        }
    }

    private fun updateExpandStateForLayout() {
        // The layout is null before the TextView has been laid out; one retry is posted, and if it
        // is still null then nothing changes.
        val textLayout = binding.tvExpandDesc.layout
        if (textLayout == null) {
            binding.tvExpandDesc.post {
                updateExpandStateFromLayout(binding.tvExpandDesc.layout)
            }
            return
        }
        updateExpandStateFromLayout(textLayout)
    }

    /**
     * 根据[expandState]的状态来判断内容的展示
     */
    private fun applyExpandStateVisibility() {
        // The multi-line states leave maxLines alone, so the line count grown by taps is kept;
        // every other branch forces one line.
        when (expandState) {
            ExpandState.UN_ADDED -> {
                descLayoutVisible = false
                bottomLayoutVisible = false
                setMaxLines(1)
            }

            ExpandState.SINGLE_LINE_EXPANDED_STATE -> {
                descLayoutVisible = true
                bottomLayoutVisible = false
                expandTextVisible = false
                setMaxLines(1)
            }

            ExpandState.SINGLE_LINE_STATE -> {
                descLayoutVisible = true
                bottomLayoutVisible = false
                expandTextVisible = true
                setMaxLines(1)
            }

            ExpandState.MULTI_LINE_STATE -> {
                descLayoutVisible = true
                bottomLayoutVisible = true
                verticalDividerVisible = true
                expandTextVisible = false
                expandMoreVisible = true
            }

            ExpandState.MULTI_LINE_EXPANDED_STATE -> {
                descLayoutVisible = true
                bottomLayoutVisible = true
                verticalDividerVisible = false
                expandTextVisible = false
                expandMoreVisible = false
            }

            else -> {
            }
        }
    }

    private fun setMaxLines(maxLines: Int) {
        // Zero or a negative count throws IllegalArgumentException before the TextView is touched.
        if (maxLines <= 0) {
            throw IllegalArgumentException("un support maxLine:$maxLines")
        }
        // Single-line mode is used only for exactly one line; any larger count lets the text wrap
        // up to maxLines.
        binding.tvExpandDesc.isSingleLine = maxLines == 1
        binding.tvExpandDesc.maxLines = maxLines
        this.maxLines = maxLines
    }

    private fun setExpandState(expandState: ExpandState) {
        if (this@WMExpandTableItem.expandState != expandState) {
            this@WMExpandTableItem.expandState = expandState
            applyExpandStateVisibility()
        }
    }

    fun updateExpandState() {
        // Empty text hides the description even while the item is disabled.
        if (descText.isEmpty()) {
            setExpandState(ExpandState.UN_ADDED)
            return
        }

        // While disabled the current state is frozen, except for the empty-text case above.
        if (!isEnabled) {
            return
        }

        // 文字的绘制宽度如果小于layout的可绘制宽度，则展示一行不带展开按钮的文字
        if (TextViewUtils.measureTextWidth(binding.tvExpandDesc, descText)
            <= measuredWidth - reservedWidth
        ) {
            // For example, a width of 1000 px with 96 px reserved, if 32 dp converts to 96 px,
            // lets text up to 904 px wide show fully on one line.
            setExpandState(ExpandState.SINGLE_LINE_EXPANDED_STATE)
            return
        }

        when (expandState) {
            ExpandState.UN_ADDED, ExpandState.SINGLE_LINE_EXPANDED_STATE -> {
                // 如果当前的状态是初始化状态或者文字全部展开状态，则需要改为单行显示
                setExpandState(ExpandState.SINGLE_LINE_STATE)
            }

            // Once the description has been expanded, a width change re-checks the ellipsis at the
            // current maxLines instead of collapsing it.
            ExpandState.MULTI_LINE_STATE, ExpandState.MULTI_LINE_EXPANDED_STATE -> {
                // 根据textView的layout的info检查是否多行显示
                updateExpandStateForLayout()
            }
            else -> {
            }
        }
    }

    override fun bindTheme() {
        // Styles only the top title and hint views from the shared table UI data.
        val tableUiData = TableUiDataManager.getTableUiData()
        binding.tvTitle.apply {
            TextViewUtils.applyTextStyle(
                this,
                tableUiData.titleTextSize,
                tableUiData.textColorNormal,
                null,
                tableUiData.titleTextStyle
            )
        }
        binding.tvHintText.apply {
            TextViewUtils.applyTextStyle(
                this,
                tableUiData.messageTextSize,
                tableUiData.messageTextColor
            )
        }
    }

    override fun initViews() {
        binding = ExpandTableBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun applyTheme() {
        // The parent's theme is applied first, then every text view in the row is styled from the
        // same table UI data.
        super.applyTheme()
        val tableUiData = TableUiDataManager.getTableUiData()
        binding.layoutTable.apply {
            setBackgroundColor(tableUiData.bgColorNormal)
        }
        binding.tvContentTitle.apply {
            TextViewUtils.applyTextStyle(
                this,
                tableUiData.textSize,
                tableUiData.textColorNormal,
                null,
                tableUiData.textStyle,
                tableUiData.textLineSpacingMulti
            )
        }
        binding.tvExpandDesc.apply {
            TextViewUtils.applyTextStyle(
                this,
                tableUiData.textSize,
                tableUiData.messageTextColor,
                null,
                tableUiData.textStyle,
                tableUiData.textLineSpacingMulti
            )
        }
        // The expand, expand-more and collapse texts use the link colour so they read as actions.
        binding.tvExpand.apply {
            TextViewUtils.applyTextStyle(
                this,
                tableUiData.textSize,
                tableUiData.linkTextColor,
                null,
                tableUiData.textStyle,
                tableUiData.textLineSpacingMulti
            )
        }
        binding.tvExpandMore.apply {
            TextViewUtils.applyTextStyle(
                this,
                tableUiData.textSize,
                tableUiData.linkTextColor,
                null,
                tableUiData.textStyle,
                tableUiData.textLineSpacingMulti
            )
        }
        binding.tvCollapse.apply {
            TextViewUtils.applyTextStyle(
                this,
                tableUiData.textSize,
                tableUiData.linkTextColor,
                null,
                tableUiData.textStyle,
                tableUiData.textLineSpacingMulti
            )
        }
        // The divider is styled like text but coloured with the pressed background colour.
        binding.verticalDivider.apply {
            TextViewUtils.applyTextStyle(
                this,
                tableUiData.textSize,
                tableUiData.bgColorPress,
                null,
                tableUiData.textStyle,
                tableUiData.textLineSpacingMulti
            )
        }
    }

    private fun loadAttributes(context: Context, attr: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attr, R.styleable.WMExpandTableItem)

        tableTitleText = ta.getString(R.styleable.WMExpandTableItem_expand_table_title_text) ?: ""
        // leftIconRes must be assigned before showLeftIcon, because the icon's default visibility
        // is whether a resource string was given.
        leftIconRes =
            ta.getString(R.styleable.WMExpandTableItem_expand_table_left_icon_res_id) ?: ""
        showLeftIcon = ta.getBoolean(
            R.styleable.WMExpandTableItem_expand_table_show_left_icon,
            !leftIconRes.isEmpty()
        )
        showInfoButton =
            ta.getBoolean(R.styleable.WMExpandTableItem_expand_table_show_info_button, false)
        expandText = ta.getString(R.styleable.WMExpandTableItem_expand_table_expand_text) ?: ""
        expandMoreText =
            ta.getString(R.styleable.WMExpandTableItem_expand_table_expand_more_text) ?: ""
        collapseText = ta.getString(R.styleable.WMExpandTableItem_expand_table_collapse_text) ?: ""
        // The stored integer is read as a WMViewState ordinal and defaults to STATE_NORMAL.
        viewState = WMViewState.fromOrdinal(
            ta.getInt(
                R.styleable.WMExpandTableItem_expand_table_state,
                WMViewState.STATE_NORMAL.ordinal
            )
        )

        // The typed array is recycled only after every attribute has been read.
        ta.recycle()
    }

    /**
     * 根据[textLayout]的数据来检测是否有省略号
     */
    private fun updateExpandStateFromLayout(textLayout: Layout?) {
        if (textLayout == null) {
            return
        }
        val lineCount = textLayout.lineCount
        // Only the last visible line is checked: with ten lines of text and maxLines 4, line index
        // 3 carries the ellipsis, so expand-more stays offered; with no ellipsis the text is fully
        // shown.
        if (lineCount > 0 && textLayout.getEllipsisCount(lineCount - 1) > 0) {
            setExpandState(ExpandState.MULTI_LINE_STATE)
        } else {
            setExpandState(ExpandState.MULTI_LINE_EXPANDED_STATE)
        }
    }

    /**
     * The loading state is rejected outright, and disabled is allowed only while no description is
     * shown, that is, while the state is UN_ADDED.
     */
    private fun WMViewState.convertToEnable(): Boolean {
        return when (this) {
            WMViewState.STATE_NORMAL -> true
            WMViewState.STATE_LOADING -> throw IllegalArgumentException("SettingItem does not support loading state")
            WMViewState.STATE_DISABLED -> {
                if (expandState != ExpandState.UN_ADDED) {
                    throw IllegalStateException("could not change to $this when desc text:$descText is not empty")
                }
                false
            }
        }
    }

    override fun applyState(state: WMViewState) {
        super.applyState(state)
        // The state is mapped to isEnabled after the parent has applied it, so an unsupported
        // state throws here.
        isEnabled = state.convertToEnable()
    }

    override val topTitleView: TextView get() {
        return binding.tvTitle
    }

    override val bottomTitleView: TextView get() {
        return binding.tvHintText
    }

    override fun onAttach() {
        // The width listener is added only while attached and removed before the parent detaches,
        // so it does not outlive the view tree it watches.
        super.onAttach()
        binding.expandLayout.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDetach() {
        binding.expandLayout.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDetach()
    }

    /**
     * Called with the tapped view when the description area is clicked while enabled; null means
     * taps do nothing.
     */
    var expandTableItemClickListener: View.OnClickListener? = null

    private companion object
}
