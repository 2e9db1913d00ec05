/*
 * A base settings panel made of a back button, a close button, a title and a vertical RecyclerView
 * of rows. Subclasses turn each Variant map into a section, option or switch item through
 * parseItem, and setItems hands the result to the adapter, which picks a ViewHolder from each
 * item's type. A tap on an option or switch passes that item's param to onOptionSelected.
 * updateSelection(o) then marks as checked exactly the items whose identifier equals o and
 * refreshes only the rows that changed. Option rows check whether they start or end a run of
 * consecutive options, and that decides their rounded corners, overlap insets and divider
 * visibility.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.settings

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.BaseSettingBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.uikit.wmswitch.WmSwitchView
import com.tencent.wemeet.sdk.view.setVisible

/**
 * 设置列表视图的基类。
 */
abstract class BaseSettingView<T> @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, style: Int = 0) :
    ConstraintLayout(ctx, attrs, style) {
    /** 各种Item类型的描述 */
    interface SettingItem<R> {
        /** 显示到列表里的标题。 */
        val title: String

        /** 点击Item时，回传给用户。 */
        val param: Variant

        /** 设置Item是否被选中。 */
        fun updateChecked(o: R?): Boolean

        /** Item的类型。 */
        val type: Int

        /** Item是否被选中。 */
        val isChecked: Boolean
    }

    /** 普通选项。 */
    data class ItemOption<R>(override val title: String, override val param: Variant, private var checked: Boolean, private var identifier: R? = null) : SettingItem<R> {
        /**
         * Type 1 picks OptionViewHolder and is the only type counted as an option when the adapter
         * finds group starts and ends.
         */
        override val type: Int
            get() = 1

        /**
         * checked becomes true only when identifier equals o, and the return value says whether it
         * flipped. With identifier "a" and checked true, o = "b" sets checked to false and returns
         * true. A null identifier matches a null o.
         */
        override fun updateChecked(o: R?): Boolean {
            val old = checked
            val new = (identifier == o)

            checked = new

            return old != new
        }

        override val isChecked: Boolean
            get() = this.checked
    }

    /** 带勾选框的选项。 */
    data class ItemCheckBox<R>(override val title: String, override val param: Variant, private var checked: Boolean, private var identifier: R? = null) : SettingItem<R> {
        /**
         * Type 2 picks SwitchViewHolder; it does not count as an option, so it ends any run of
         * options around it.
         */
        override val type: Int
            get() = 2

        override fun updateChecked(o: R?): Boolean {
            val old = checked
            val new = (identifier == o)

            checked = new

            return old != new
        }

        override val isChecked: Boolean
            get() = this.checked
    }

    /** 分组提示标题。 */
    data class ItemSection<R>(override val title: String, override val param: Variant) : SettingItem<R> {
        /**
         * Type 0 picks SectionViewHolder and is the only type that isHeaderAtTop recognises.
         */
        override val type: Int
            get() = 0

        /** 分组标题不可选中。 */
        override fun updateChecked(o: R?): Boolean = false

        override val isChecked: Boolean
            get() = false
    }

    /**
     * Items for which parseItem returns null are dropped. The resulting list replaces all current
     * adapter contents.
     */
    fun setItems(list: Variant.List) {
        val res: MutableList<SettingItem<T>> = mutableListOf()
        list.forEach {
            parseItem(it.asMap().copy())?.let { item -> res.add(item) }
        }
        adapter.replaceAll(res)
    }

    /**
     * Zero or a negative value means no pane title. It is read from the base init block, so an
     * override must not depend on subclass fields, which are not yet initialised at that point.
     */
    open val rootViewAccessibilityPaneTitle: Int
        get() = 0

    abstract fun parseItem(item: Variant.Map): SettingItem<T>?

    abstract fun onOptionSelected(param: Variant)

    /**
     * Declared before the init block so that the binding already exists when init configures the
     * RecyclerView; attachToRoot is true, so the views are added to this layout.
     */
    private val binding = BaseSettingBinding.inflate(LayoutInflater.from(context), this, true)

    val leftBackButton: View
        get() = binding.back

    val rightCloseButton: View
        get() = binding.close

    val titleTextView: TextView
        get() = binding.settingTitle

    /**
     * Casts the RecyclerView's adapter on every access; this relies on init having installed a
     * SettingAdapterImpl.
     */
    private val adapter: SettingAdapterImpl
        get() = binding.rvSetting.adapter as BaseSettingView<T>.SettingAdapterImpl

    /**
     * 选中指定的选项。
     */
    fun updateSelection(o: T?) {
        val adapter = adapter
        val count = adapter.itemCount

        if (count > 0) {
            (0 until count).forEach { position ->
                if (adapter.getItem(position).updateChecked(o)) {
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }

    init {
        // With no item animator, rows rebind in place without change animations.
        binding.rvSetting.itemAnimator = null
        binding.rvSetting.adapter = SettingAdapterImpl()
        binding.rvSetting.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // The pane title is applied once, at construction.
        this.applyPaneTitle()
    }

    private fun applyPaneTitle() {
        val resId = this.rootViewAccessibilityPaneTitle
        if (resId > 0) {
            accessibilityPaneTitle = context.getString(resId)
        }
    }

    /** 分组标题的ViewHolder */
    inner class SectionViewHolder(itemView: View) : BaseViewHolder<SettingItem<T>>(itemView) {
        /**
         * Assumes the row's layout params are MarginLayoutParams; any other type makes the cast
         * throw.
         */
        private fun setTopMargin(view: View, topMargin: Int) {
            (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin = topMargin
        }

        override fun onBind(position: Int, item: SettingItem<T>) {
            // A section at position 0 gets no top margin. Every other section is pushed down by
            // the section gap dimension.
            val paddingTop = when {
                this@BaseSettingView.adapter.isHeaderAtTop(position) -> 0
                else -> itemView.resources.getDimensionPixelOffset(R.dimen.wm_base_setting_section_height_gap)
            }

            itemView.findViewById<TextView>(R.id.sectionText).let {
                it!!.text = item.title
                setTopMargin(it, paddingTop)
            }
        }
    }

    /** 普通选项的ViewHolder */
    inner class OptionViewHolder(itemView: View) : BaseViewHolder<SettingItem<T>>(itemView), View.OnClickListener {
        /**
         * Holds the bound item so onClick can report its param. Before the first bind it is null
         * and clicks are ignored.
         */
        private var item: SettingItem<T>? = null

        override fun onClick(v: View?) {
            val item = this.item ?: return
            this@BaseSettingView.onOptionSelected(item.param)
        }

        override fun onBind(position: Int, item: SettingItem<T>) {
            val adapter = this@BaseSettingView.adapter
            // For [section, option, option, section, option], position 1 is first only, position 2
            // is last only, and position 4 is both.
            val first = adapter.isGroupStart(position)
            val last = adapter.isGroupEnd(position)

            this.item = item

            itemView.let {
                // A new background is built on every bind because the corners depend on the row's
                // position in its group.
                it.background = getItemBackground(this@BaseSettingView, first, last)
                it.setOnClickListener(this)
            }

            itemView.findViewById<TextView>(R.id.itemTitle).apply { text = item.title }
            itemView.findViewById<ImageView>(R.id.itemChecked).apply { setVisible(item.isChecked) }
            // The divider is hidden under the last option of each group.
            itemView.findViewById<View>(R.id.divider).apply { setVisible(!last) }
        }
    }

    /** 开关选项的ViewHolder */
    inner class SwitchViewHolder(itemView: View) : BaseViewHolder<SettingItem<T>>(itemView), View.OnClickListener {
        private var item: SettingItem<T>? = null

        override fun onClick(v: View?) {
            val item = this.item ?: return
            this@BaseSettingView.onOptionSelected(item.param)
        }

        override fun onBind(position: Int, item: SettingItem<T>) {
            this.item = item

            // A switch row is always drawn as a standalone, fully rounded block, whatever its
            // neighbours are.
            itemView.background = getItemBackground(this@BaseSettingView, first = true, last = true)

            itemView.let {
                // Smart cast; createViewHolder builds a WmSwitchView for every type-2 row, so it
                // holds for them.
                it as WmSwitchView
                it.setCheckBoxClickListener(this)
                it.setTitleText(item.title)
                it.setChecked(item.isChecked)
            }
        }
    }

    /** 所有选项的适配器 */
    inner class SettingAdapterImpl : ItemListAdapter<SettingItem<T>>() {
        private fun isSection(item: SettingItem<T>?): Boolean {
            return item?.type == 0
        }

        private fun isOption(item: SettingItem<T>?): Boolean {
            return item?.type == 1
        }

        /**
         * Positions outside the list return null, so the rows before the first and after the last
         * read as non-options.
         */
        private fun getItemOrNull(position: Int): SettingItem<T>? {
            if (position < 0 || position >= itemCount) {
                return null
            } else {
                return getItem(position)
            }
        }

        /**
         * Only viewType 2 builds its view in code; 0 gets the section layout, and 1 or any unknown
         * type gets the option layout.
         */
        override fun createViewHolder(
            factory: ItemListAdapter.ViewHolderFactory,
            viewType: Int
        ): BaseViewHolder<SettingItem<T>> {
            return when (viewType) {
                2 -> SwitchViewHolder(WmSwitchView(this@BaseSettingView.context))
                0 -> SectionViewHolder(factory.inflate(R.layout.wm_item_settings_section))
                else -> OptionViewHolder(factory.inflate(R.layout.wm_item_settings_option))
            }
        }

        override fun getItemViewType(position: Int): Int {
            return getItem(position).type
        }

        fun isHeaderAtTop(position: Int): Boolean {
            return position == 0 && isSection(getItem(position))
        }

        fun isGroupStart(position: Int): Boolean {
            return isOption(getItem(position)) && !isOption(getItemOrNull(position - 1))
        }

        fun isGroupEnd(position: Int): Boolean {
            return isOption(getItem(position)) && !isOption(getItemOrNull(position + 1))
        }
    }

    companion object {
        /**
         * Corners are rounded only at the top of a group's first row and the bottom of its last
         * row. For a middle row both insets are minus strokeWidth, so the drawable extends that
         * many pixels past each edge that touches another option. A row that is both first and
         * last skips the inset.
         */
        private fun getItemBackground(view: BaseSettingView<*>, first: Boolean, last: Boolean): Drawable {
            val resources = view.resources
            val radius = resources.getDimension(R.dimen.wm_base_setting_option_border_radius)
            val topRadius = if (first) radius else 0.0f
            val bottomRadius = if (last) radius else 0.0f

            val background = StateListDrawable().apply {
                // -state_pressed matches any non-pressed state, so exactly one of the two entries
                // applies at any time.
                addState(intArrayOf(-android.R.attr.state_pressed), createRoundedColorDrawable(view.resources, R.color.wm_base_setting_option_color_normal, topRadius, bottomRadius))
                addState(intArrayOf(android.R.attr.state_pressed), createRoundedColorDrawable(view.resources, R.color.wm_base_setting_option_color_pressed, topRadius, bottomRadius))
            }

            if (first && last) {
                return background
            }

            val strokeWidth = resources.getDimensionPixelSize(R.dimen.wm_base_setting_option_border_stroke)

            val topInset = (if (first) 0 else -strokeWidth)
            val bottomInset = (if (last) 0 else -strokeWidth)

            return InsetDrawable(background, 0, topInset, 0, bottomInset)
        }

        private fun createRoundedColorDrawable(res: Resources, colorResId: Int, topRadius: Float, bottomRadius: Float): Drawable {
            // mutate() keeps the color and radii set here from changing other drawables loaded
            // from the same resource, which share constant state.
            return (res.getDrawable(R.drawable.wm_bg_base_setting_option_normal, null).mutate() as GradientDrawable).apply {
                setColor(ResourcesCompat.getColor(res, colorResId, null))

                // Eight values give x/y radius pairs for the top-left, top-right, bottom-right and
                // bottom-left corners, so only the top or bottom edge is rounded.
                cornerRadii = floatArrayOf(topRadius, topRadius, topRadius, topRadius, bottomRadius, bottomRadius, bottomRadius, bottomRadius)
            }
        }
    }
}
