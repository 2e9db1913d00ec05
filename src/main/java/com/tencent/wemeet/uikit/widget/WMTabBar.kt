/*
 * Lays out a horizontal row of equal-width TextView tabs, one of them selected, styled from
 * TabBarUiLoader. The constructor reads the tab count and starting index from XML, builds that
 * many tabs and refreshes their styles; setTabs then supplies titles, the selection and an
 * optional per-tab split index, rebuilding the tabs when the count changes. refreshTabs is the one
 * place that writes styles, titles and selected state. Width changes seen in onLayout recompute
 * tabWidth, which only split-index titles use.
 */
package com.tencent.wemeet.uikit.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.binding.TextViewUtils
import com.tencent.wemeet.uikit.loader.DensityConverter
import com.tencent.wemeet.uikit.loader.tabbar.TabBarUiLoader
import com.tencent.wemeet.uikit.theme.Theme
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.theme.ThemeObserver
import kotlin.math.roundToInt

/**
 * Tab栏
 *
 */
class WMTabBar : LinearLayout, ThemeObserver {

    /**
     * tab的数量
     */
    var tabCount: Int = 3
        private set

    private var tabTitles: List<String> = listOf()

    /**
     * 当前选中的tab索引
     */
    private var selectedIndex = 0

    /**
     * Null means titles are end-ellipsized; otherwise it needs one entry per tab.
     */
    private var splitIndexList = null as? List<Int>

    interface OnTabChangeListener {
        fun onTabSelected(index: Int)
    }

    var tabChangeListener: OnTabChangeListener? = null


    private var viewWidth: Int = 0
    /**
     * Text width per tab in px; stays 0 until a layout with a positive width.
     */
    private var tabWidth: Float = 0f

    private var tabHeight: Int = 0
    private var tabMargin: Int = 0

    private var tabPaddingHorizontal = 0
    private var tabPaddingVertical = 0

    override var currentTheme: Theme = ThemeManager.currentTheme


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        tabHeight = DensityConverter.dpToPx(28f)
        tabMargin = DensityConverter.dpToPx(2f)
        tabPaddingHorizontal = DensityConverter.dpToPx(8f)
        tabPaddingVertical = DensityConverter.dpToPx(2f)
        registerTheme()

        this.orientation = HORIZONTAL
        this.gravity = Gravity.CENTER_VERTICAL
        parseAttributes(context, attrs)
        // Tabs must exist before onInit because refreshTabs needs one child per tab; with no
        // titles yet, only styles and selection are applied.
        createTabViews()
        onInit()
    }



    /**
     * Subtracts tabCount + 1 margins: a start margin per tab plus the last tab's end margin. A
     * 1000px width with 3 tabs and 4px margins gives (1000 - 16) / 3 = 328px.
     */
    private fun computeTabWidth() {
        if (viewWidth > 0) {
            //从左边margin 到右边margin
            tabWidth = (viewWidth - tabMargin * (tabCount + 1)) * 1f / tabCount
        }
    }

    /**
     * Weight 1 on zero width splits the row evenly; the 14sp size holds until refreshTabs applies
     * the loader's size.
     */
    private fun createTabViews() {
        if (this.childCount > 0) {
            removeAllViews()
        }

        for (i in 0 until tabCount) {
            val tabTextView = TextView(context)
            tabTextView.gravity = Gravity.CENTER
            tabTextView.isSingleLine = true
            tabTextView.maxLines = 1
            tabTextView.textSize = 14f
            tabTextView.setPadding(
                tabPaddingHorizontal,
                tabPaddingVertical,
                tabPaddingHorizontal,
                tabPaddingVertical
            )
            tabTextView.setOnClickListener {
                onTabClicked(this@WMTabBar, i, tabTextView)
            }

            val tabLayoutParams = LayoutParams(
                0, tabHeight
            )
            tabLayoutParams.weight = 1f
            tabLayoutParams.gravity = Gravity.CENTER_VERTICAL
            tabLayoutParams.marginStart = tabMargin
            if (i == tabCount - 1) {
                tabLayoutParams.marginEnd = tabMargin
            }

            this.addView(tabTextView, tabLayoutParams)
        }
    }

    private fun parseAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WMTabBar)
        tabCount = typedArray.getInt(R.styleable.WMTabBar_tab_bar_tabs_count, 3)
        selectedIndex = typedArray.getInt(R.styleable.WMTabBar_tab_bar_selection_index, 0)
        typedArray.recycle()
    }

    /**
     * Clicking the selected tab does nothing; otherwise setSelectionIndex updates state and
     * notifies the listener.
     */
    private fun onTabClicked(tabBar: WMTabBar, index: Int, tabView: TextView) {
        if (tabBar.selectedIndex != index) {
            tabBar.setSelectionIndex(index)
        }
    }

    fun setTabs(titles: List<String>, selectedIndex: Int = 0, splitIndexList: List<Int>? = null) {
        // Lists compare by content, so repeating equal arguments skips all work.
        if (this.tabTitles == titles && this.selectedIndex == selectedIndex && this.splitIndexList == splitIndexList) {
            return
        }
        this.tabTitles = titles
        // Written directly, so setTabs never calls tabChangeListener.
        this.selectedIndex = selectedIndex
        this.splitIndexList = splitIndexList

        // New views carry no styling yet, hence refreshUi true; with the same count only titles
        // and selection refresh.
        if (titles.size != tabCount) {
            tabCount = tabTitles.size
            computeTabWidth()
            createTabViews()
            refreshTabs(true,true)
        } else {
            refreshTabs(false, true)
        }
    }

    private fun refreshTabs(refreshUi: Boolean, refreshTitle: Boolean) {
        // Requires one TextView child per tab and, when set, one split index per tab; otherwise
        // this throws IllegalStateException.
        if (tabCount != this.childCount) {
            throw IllegalStateException("tabCount:$tabCount not equals childCount:${this.childCount}")
        }
        if(this.splitIndexList!=null&&this.splitIndexList!!.size!=tabCount){
            throw IllegalStateException("tabCount:$tabCount not equals splitIndexListSize:${this.splitIndexList!!.size}")
        }

        val uiData = TabBarUiLoader.getTabBarUiData()
        for (i in 0 until tabCount) {
            val tabView = this.getChildAt(i)
            if (tabView !is TextView) {
                throw IllegalStateException("TabBar should not has custom child:${tabView::class.java.canonicalName}")
            }

            if (refreshUi) {
                //更新样式
                if (!with(TextViewUtils) { tabView.textSize.isSameScaledSize(uiData.textSize) }) {
                    tabView.textSize = uiData.textSize
                }
                tabView.setTextColor(TabBarUiLoader.createTextColorStateList())
                tabView.background = TabBarUiLoader.createBackgroundDrawable()
            }

            // Titles are written only when their count matches tabCount, so the refresh from
            // onInit leaves the texts empty.
            if (refreshTitle && tabCount == tabTitles.size) {
                // Split mode needs a measured tab width; before layout it falls back to end
                // ellipsis, and onLayout refreshes the titles once the width is known.
                if (splitIndexList != null && viewWidth > 0) {
                    //支持制定首部显示,更新文本
                    splitIndexList?.let { splitList ->
                        TextViewUtils.ellipsizeText(
                            tabView as TextView, tabWidth.roundToInt(),
                                tabTitles[i], splitList[i]
                        )
                    }
                } else {
                    tabView.ellipsize=TextUtils.TruncateAt.END
                    TextViewUtils.setTextIfChanged(tabView, tabTitles[i])
                }
            }

            // Updated on every call, including selection-only refreshes with both flags false.
            tabView.isSelected = (selectedIndex == i)
        }

    }

    override fun onInit() {
        super.onInit()
        refreshTabs(true, true)
    }

    /**
     * End-ellipsized text adapts to width by itself, so titles are refreshed here only in split
     * mode.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (viewWidth != this.width) {
            viewWidth = this.width
            computeTabWidth()
            if (tabTitles.isNotEmpty() && splitIndexList != null) {
                //布局宽度变了,需要更新文本
                refreshTabs(false, true)
            }
        }
    }

    /**
     * Unlike setTabs, this notifies tabChangeListener, after the selected states update; passing
     * the current index does nothing.
     */
    fun setSelectionIndex(selectionIndex: Int) {
        if (this.selectedIndex != selectionIndex) {
            this.selectedIndex = selectionIndex
            refreshTabs(false, false)
            this.tabChangeListener?.onTabSelected(selectionIndex)
        }

    }

}
