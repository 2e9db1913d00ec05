/*
 * Builds a single-choice list inside a WMTitleLayout: inflated rows, each with a text and a check
 * icon, separated by dividers, with at most one icon shown. Construction reads the count, starting
 * index and titles from XML and inserts the rows, then applyTheme styles them, wires clicks and
 * binds texts. Selection changes pass through the selectionIndex setter, which validates against
 * itemTitles, refreshes the icons and notifies the checked listener; only a resizing
 * setRadioItemList bypasses it. itemViews and itemTitles are parallel lists matched by position.
 */
package com.tencent.wemeet.uikit.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.binding.TextViewUtils
import com.tencent.wemeet.uikit.binding2.RadioButtonBinding
import com.tencent.wemeet.uikit.loader.DensityConverter
import com.tencent.wemeet.uikit.loader.radiobutton.RadioButtonLoader
import com.tencent.wemeet.uikit.loader.radiobutton.RadioButtonUiData

/**
 * 单选组
 *
 */
class WMRadioButton : WMTitleLayout {

    private lateinit var binding: RadioButtonBinding

    /**
     * 单选项的总数
     */
    private var selectionCount = 2

    /**
     * 当前选中的位置
     */
    private var checkedIndex = -1

    /**
     * -1 means nothing is selected. Setting validates first, so an index outside itemTitles, or
     * any index before titles exist, throws and changes nothing; setting the current value is a
     * no-op.
     */
    var selectionIndex: Int
        get() = checkedIndex
        @Throws(IndexOutOfBoundsException::class)
        set(value) {
            checkIndex(value)
            if (checkedIndex != value) {
                //选中信息改变
                checkedIndex = value
                updateSelectionViews()
                // itemTitles!! cannot fail here: checkIndex already required a title at value.
                this.radioItemCheckedChangedListener?.onCheckedChanged(value, itemTitles!![value])
            }
        }


    /**
     * Rows only, no dividers, so position i matches itemTitles[i] and the indexes passed to
     * listeners.
     */
    private var itemViews: MutableList<View>? = null
    /**
     * Null until titles arrive from XML or a setter; until then checkIndex rejects every index.
     */
    private var itemTitles: MutableList<String>? = null

    /**
     * @param defStyleAttr 属性id
     * @param defStyleRes 样式的id
     * @desc 设置属性名id和样式的id
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        // Attributes and rows must exist before applyTheme styles the rows and binds their texts.
        parseAttributes(context, attrs)
        applyTheme()
    }


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)


    /**
     * Called only by the selectionIndex setter, and only when the index changes.
     */
    interface OnRadioItemCheckedChangedListener {
        fun onCheckedChanged(index: Int, text: String)
    }

    /**
     * Called on every click of an enabled row, before the selection moves, even if that row is
     * already selected.
     */
    interface OnRadioItemClickListener {
        fun onItemClick(index: Int, item: View)
    }

    var radioItemCheckedChangedListener: OnRadioItemCheckedChangedListener? = null
    var radioItemClickListener: OnRadioItemClickListener? = null


    /**
     * Valid range is 0 until itemTitles.size: with three titles, 0 to 2 pass and -1 or 3 throw.
     */
    private fun checkIndex(index: Int) {
        val list = itemTitles ?: throw IllegalArgumentException("init radio items first")
        if (index < 0 || index >= list.size) {
            throw IllegalArgumentException("init radio items ")
        }
    }

    /**
     * INVISIBLE keeps each icon's space, so rows do not shift as the selection moves.
     */
    private fun updateSelectionViews() {
        itemViews?.let { viewList ->
            for (i in viewList.indices) {
                val item = viewList[i]
                if (checkedIndex == i) {
                    item.findViewById<ImageView>(R.id.ivSelected)!!.visibility = View.VISIBLE
                } else {
                    item.findViewById<ImageView>(R.id.ivSelected)!!.visibility = View.INVISIBLE
                }
            }
        }

    }

    /**
     * 解析xml中设置的属性
     */
    private fun parseAttributes(
        context: Context,
        attrs: AttributeSet?
    ) {
        //将自定义属性存储到TypedArray数组中
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.WMRadioButton
        )
        // 通过索引获取XML中的自定义属性(可配置的属性)的值
        selectionCount = typedArray.getInt(
            R.styleable.WMRadioButton_radio_button_selection_count,
            2
        )
        checkedIndex = typedArray.getInt(
            R.styleable.WMRadioButton_radio_button_selection_index,
            -1
        )


        val titleListId = typedArray.getResourceId(
            R.styleable.WMRadioButton_radio_button_title_list,
            0
        )
        // 0 means the attribute is absent; an empty array also leaves itemTitles null.
        if (titleListId != 0) {
            val titleArray = resources.getStringArray(titleListId)
            if (titleArray.isNotEmpty()) {
                itemTitles = mutableListOf()
                for (title in titleArray) {
                    itemTitles!! += title
                }
            }
        }


        //回收TypedArray
        typedArray.recycle()


        if (selectionCount <= 0) {
            throw IllegalArgumentException("un support count:$selectionCount")

        }

        addRadioItemViews()
    }

    /**
     * Each view is inserted at childCount - 1, just before the current last child, which keeps the
     * rows in order ahead of it. Three items give item, divider, item, divider, item. itemViews is
     * appended to, so a rebuild must clear it first.
     */
    private fun addRadioItemViews() {
        if (itemViews == null) {
            itemViews = mutableListOf()
        }
        val buttonLayoutParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityConverter.dpToPx(48f)
        )

        val dividerParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityConverter.dpToPx(0.5f)
        )
        dividerParam.leftMargin = DensityConverter.dpToPx(16f)

        for (i in 0 until selectionCount) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.wm_uikit_radio_item, null)
            this.addView(view, childCount - 1, buttonLayoutParam)
            itemViews?.add(view)

            //分割线
            if (i < selectionCount - 1) {
                // Dividers are not in itemViews, so removal during a rebuild works by child
                // position.
                val divider = WMDivider(context)
                this.addView(divider, childCount - 1, dividerParam)
            }


        }

    }

    /**
     * Titles are matched to item views by position. Titles without a matching item view are
     * skipped.
     */
    private fun bindItemTexts() {
        itemTitles?.let { titleList ->
            for (i in titleList.indices) {
                val item = titleList[i]
                itemViews?.getOrNull(i)?.let { view ->
                    TextViewUtils.setTextIfChanged(
                        view.findViewById<TextView>(R.id.tvItemText)!!,
                        item
                    )
                }
            }
        }
    }


    /**
     * Inflated with this as parent; rows are later inserted before the last child and removed from
     * between the first and last children.
     */
    override fun initViews() {
        binding = RadioButtonBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun applyTheme() {
        super.applyTheme()
        applyItemStyle(RadioButtonLoader.uiData)
    }

    /**
     * 应用主题到文本属性
     */
    override fun bindTheme() {
        val uiData = RadioButtonLoader.uiData
        TextViewUtils.applyTextStyle(
            binding.tvRadioButtonTitle,
            uiData.groupTitleSizeSp,
            uiData.groupTextColor,
            null,
            uiData.groupTitleTextStyle
        )


        TextViewUtils.applyTextStyle(
            binding.tvRadioButtonBottomTitle,
            uiData.messageTextSizeSp,
            uiData.messageTextColor
        )
    }

    override val topTitleView: TextView get() {
        return binding.tvRadioButtonTitle
    }

    override val bottomTitleView: TextView get() {
        return binding.tvRadioButtonBottomTitle
    }

    fun setRadioItemList(itemList: List<String>) {
        setRadioItemList(itemList, -1)
    }

    /**
     * 设置所有item的文本和选中位置
     */
    @Throws(IndexOutOfBoundsException::class)
    fun setRadioItemList(itemList: List<String>, selectedIndex: Int) {

        // Titles are replaced before validation, so an invalid selectedIndex throws after
        // itemTitles has already changed.
        itemTitles = mutableListOf()
        for (item in itemList) {
            itemTitles!! += item
        }
        if (selectedIndex != -1) {
            checkIndex(selectedIndex)
        }

        // Same count: rows are reused and the selection goes through the setter, which notifies
        // the listener on change.
        if (selectionCount == itemList.size) {
            //数量一致
            bindItemTexts()
            if (selectedIndex != -1) {
                this.selectionIndex = selectedIndex
            }
        } else {
            // Different count: rows are rebuilt and checkedIndex is written directly, so no
            // checked callback fires. With one child before and after the rows, two rows plus a
            // divider give childCount 5, and removeViews(1, 3) removes exactly those three. An
            // empty list builds no rows.
            selectionCount = itemList.size
            if (selectedIndex != -1) {
                this.checkedIndex = selectedIndex
            }
            itemViews?.clear()
            this.removeViews(1, this.childCount - 2)

            addRadioItemViews()
            applyItemStyle(RadioButtonLoader.uiData)
        }

    }

    /**
     * 设置某一项的文本和选中状态
     */
    fun setRadioItemAt(index: Int, text: String, selectedIndex: Int = this.checkedIndex) {
        // With no row views the title is still stored, but the early return also skips the
        // selection change.
        checkIndex(index)
        itemTitles?.set(index, text)
        val viewList = itemViews ?: return
        TextViewUtils.setTextIfChanged(
            viewList[index].findViewById<TextView>(R.id.tvItemText)!!,
            text
        )

        // The default is the current index, which makes the setter a no-op; -1 skips selection
        // entirely.
        if (selectedIndex != -1) {
            this.selectionIndex = selectedIndex
        }

    }

    /**
     * Called from applyTheme and after a rebuild; restyles every row and rebinds the texts.
     */
    private fun applyItemStyle(uiData: RadioButtonUiData) {
        itemViews?.let { viewList ->
            for (i in viewList.indices) {
                val item = viewList[i]
                var drawable: Drawable? = null
                // Replaces any earlier listener, so repeated styling does not stack handlers; each
                // listener captures its row's position, ignores clicks while the widget is
                // disabled, and reports the click before selecting.
                item.setOnClickListener {
                    if (isEnabled) {
                        this.radioItemClickListener?.onItemClick(i, item)
                        if (this.checkedIndex != i) {
                            this.selectionIndex = i
                        }
                    }
                }
                //设置文本样式
                TextViewUtils.applyTextStyle(
                    item.findViewById<TextView>(R.id.tvItemText)!!,
                    uiData.normalTextSizeSp,
                    0,
                    uiData.normalTextColorStateList,
                    uiData.normalTextStyle,
                    uiData.normalTextLineSpacingMulti
                )
                //设置选中状态
                if (i == checkedIndex) {
                    item.findViewById<ImageView>(R.id.ivSelected)!!.visibility = View.VISIBLE
                } else {
                    item.findViewById<ImageView>(R.id.ivSelected)!!.visibility = View.INVISIBLE
                }
                //设置背景
                drawable = RadioButtonLoader.createBackground(uiData)
                item.background = drawable

                //设置选中图标
                RadioButtonLoader.loadImageDrawable(
                    context,
                    item.findViewById<ImageView>(R.id.ivSelected)!!,
                    DensityConverter.dpToPx(24f), DensityConverter.dpToPx(24f),
                    RadioButtonDrawableCallback(
                        item
                    )
                )
            }
        }

        // Texts are bound last; rows past the end of itemTitles are left untouched.
        bindItemTexts()
    }


}
