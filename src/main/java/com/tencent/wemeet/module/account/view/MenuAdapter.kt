/*
 * Adapter for the menu list. Each item's itemType is used as its view type, and createViewHolder
 * turns that type into one of the menu view's inner holder classes with a matching layout.
 */
package com.tencent.wemeet.module.account.view

import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter

class MenuAdapter(val menuView: MenuView): ItemListAdapter<MenuView.MenuItem>() {
    /**
     * Ids are plain positions, so a slot keeps the same id even when its content changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun createViewHolder(
        parent: ItemListAdapter.ViewHolderFactory,
        viewType: Int
    ): BaseViewHolder<MenuView.MenuItem> {
        // Types 7 and 8 share one layout and holder, but they pass viewType so the holder can tell
        // them apart. Type 3 uses the multiple-choice holder with a top-margin layout. Type 6 and
        // every unlisted type fall to the same holder on the stateful layout.
        return when (viewType) {
            1 ->menuView.TitleDescHolder(parent.inflate(R.layout.wm_item_menu_underline))
            2 ->menuView.ClickHolder(parent.inflate(R.layout.wm_item_check_update))
            3 -> menuView.MultiplyChoiceHolder(parent.inflate(R.layout.wm_item_menu_margin_top))
            4 -> menuView.ProfileItemHolder(
                parent.inflate(R.layout.wm_item_menu_new_help_center)
            )
            // Types 5, 7 and 8 inflate layouts from the account module's R; all other types use
            // the base module's R.
            5->menuView.RedDotItemHolder(parent.inflate(com.tencent.wemeet.module.account.R.layout.wm_item_menu_activity_space_entrance))
            7->menuView.ProfileRedDotHolder(parent.inflate(com.tencent.wemeet.module.account.R.layout.wm_item_menu_profile_red_dot_stateful_view), viewType)
            8->menuView.ProfileRedDotHolder(parent.inflate(com.tencent.wemeet.module.account.R.layout.wm_item_menu_profile_red_dot_stateful_view), viewType)
            else -> menuView.MultiplyChoiceHolder(parent.inflate(R.layout.wm_item_menu_stateful_view))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemType
    }
}
