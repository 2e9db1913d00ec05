/*
 * Shows a two-level menu: an outer vertical list of groups, where each group is its own nested
 * list of items. Transparent gaps separate the groups, and thin inset dividers separate the items.
 * setMenu hands the groups to the outer adapter, and each group holder passes its items to its own
 * adapter when it is bound. Item taps go from the item holder to the onMenuItemClickListener of
 * the enclosing view. Disabled items are dimmed and ignore taps.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.components.reddot.CommonRedDotView
import com.tencent.wemeet.ktextensions.getColorCompat
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class MemberMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * One row of the menu. A null textColor falls back to the primary text color, and an iconResId
     * of 0 clears the icon. When enabled is false, the row is dimmed to 0.3 alpha and its clicks
     * are blocked. When isThereRedDotLabel is true, the red dot is shown and bound to a fixed
     * path.
     */
    data class MenuItem(
        val id: Int,
        val text: String,
        val textColor: Int? = null,
        @DrawableRes val iconResId: Int,
        val enabled: Boolean = true,
        val isThereRedDotLabel: Boolean = false
    )

    data class MenuGroup(
        val items: List<MenuItem>,
    )

    data class Menu(val groups: List<MenuGroup>)

    interface OnMenuItemClickListener {
        /**
         * 菜单项点击回调
         */
        fun onMenuItemClick(item: MenuItem)
    }

    /**
     * Item holders are inner classes and read this field at click time, so it can be set or
     * replaced after setMenu.
     */
    var onMenuItemClickListener: OnMenuItemClickListener? = null

    inner class MenuItemViewHolder(itemView: View) : BaseViewHolder<MenuItem>(itemView) {
        override fun onBind(adapterPosition: Int, item: MenuItem) {
            val textView = itemView.findViewById<TextView>(R.id.actionName)!!
            val imageView = itemView.findViewById<ImageView>(R.id.actionIcon)!!
            val labelView = itemView.findViewById<CommonRedDotView>(R.id.redDotLimitFreeTv)!!
            // Both branches set visibility and path because holders are recycled and may have
            // shown the dot for an earlier item.
            if (item.isThereRedDotLabel) {
                labelView.visibility = View.VISIBLE
                labelView.setRedDotPath("meeting://app.meeting.member.set_cohost")
            } else {
                labelView.visibility = View.GONE
                labelView.setRedDotPath("")
            }
            textView.text = item.text
            textView.setTextColor(item.textColor ?: context.getColorCompat(R.color.wm_text_primary_light))
            if (item.iconResId != 0) {
                imageView.setImageResource(item.iconResId)
            } else {
                imageView.setImageDrawable(null)
            }
            itemView.alpha = if (item.enabled) 1f else 0.3f
        }

        override fun onClick2(adapterPosition: Int, item: MenuItem) {
            // A disabled item returns before the base click handling and before the listener, so
            // the tap has no effect.
            if (!item.enabled) return
            super.onClick2(adapterPosition, item)
            onMenuItemClickListener?.onMenuItemClick(item)
        }
    }

    inner class MenuGroupViewHolder(itemView: View) : BaseViewHolder<MenuGroup>(itemView) {
        /**
         * The root of the group layout must itself be a RecyclerView, or this cast throws.
         */
        private val recyclerView: RecyclerView = itemView as RecyclerView

        private val adapter = ListAdapter(
            { MenuItemViewHolder(it) },
            R.layout.wm_item_inmeeting_member_action
        )

        /**
         * Adapter and divider are set once per holder, so rebinding only swaps the item list.
         */
        init {
            recyclerView.setAdapter(adapter)
            recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(itemView.context)
                    .sizeResId(R.dimen.wm_member_menu_view_item_divider_height)
                    .margin(
                        itemView.resources.getDimensionPixelSize(R.dimen.wm_member_menu_view_item_divider_margin_left),
                        0
                    )
                    .colorResId(R.color.wm_member_menu_view_item_divider_color)
                    .build()
            )
        }

        override fun onBind(adapterPosition: Int, item: MenuGroup) {
            adapter.replaceAll(item.items)
        }
    }

    private val mAdapter = ListAdapter(
        { MenuGroupViewHolder(it) },
        R.layout.wm_member_menu_view_group
    )

    /**
     * Groups are stacked vertically, and the transparent divider only adds space between groups.
     */
    init {
        layoutManager = LinearLayoutManager(context)
        adapter = mAdapter
        addItemDecoration(
            HorizontalDividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.wm_member_menu_view_group_divider_height)
                .color(Color.TRANSPARENT)
                .build()
        )
    }

    fun setMenu(menu: Menu) {
        mAdapter.replaceAll(menu.groups)
    }
}
