/*
 * Builds one action-sheet page that places a list of existing item views into a grid.
 * ActionSheetMenu.create sets the items and counts. createView then inflates the menu layout once
 * and binds its grid. It sets the row count (and, for short lists, the column count) from the item
 * count, then moves each item into the grid with sized, margined GridLayout params. The inflated
 * view is cached on the base class, so later createView calls return it unchanged.
 */
package com.tencent.wemeet.sdk.base.widget.actionsheet2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.dp

/**
 * ownerView is only handed to the grid as its detachedDescendantViewOwner when the layout is
 * bound.
 */
class ActionSheetGridMenu(private val ownerView: View) : ActionSheetMenu() {

    private var items: List<View>? = null

    private var gridLayout: RGridLayout? = null

    fun getItems(): List<View>? {
        return items
    }

    fun setItems(items: List<View>?) {
        this.items = items
    }

    private fun updateGridCounts() {
        items?.let {
            val itemCount = it.size
            // Ceiling division: 7 items in 4 columns gives 1 + 1 = 2 rows, and 8 items gives 2.
            // The column count must be nonzero here.
            gridLayout?.rowCount = itemCount / getColumnCount() + (if (itemCount % getColumnCount() == 0) 0 else 1)
            // if item is not filled the whole row, fix grid layout count to item count. Such as a 1xN grid
            if (itemCount < getColumnCount()) {
                gridLayout?.columnCount = itemCount
            }
        }
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "rowCount: ${gridLayout?.rowCount}, columnCount: ${gridLayout?.columnCount}",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
    }

    private fun addItemsToGrid() {
        val grid = gridLayout ?: return
        val items = getItems() ?: return
        // An Android view can have only one parent, so an item still attached elsewhere is removed
        // from it first. Its params are copied so width and height carry over;
        // applyItemLayoutParams then sets the margins.
        items.forEach { item ->
            (item.parent as ViewGroup?)?.let {
                if (item.layoutParams is ViewGroup.MarginLayoutParams) {
                    val params = item.layoutParams as ViewGroup.MarginLayoutParams
                    val layoutParams = GridLayout.LayoutParams(params)
                    applyItemLayoutParams(layoutParams)
                    it.removeView(item)
                    grid.addView(item, layoutParams)
                } else {
                    val layoutParams = GridLayout.LayoutParams(item.layoutParams)
                    applyItemLayoutParams(layoutParams)
                    it.removeView(item)
                    grid.addView(item, layoutParams)
                }
            } ?: run {
                if (item.layoutParams is ViewGroup.MarginLayoutParams) {
                    val params = item.layoutParams as ViewGroup.MarginLayoutParams
                    val layoutParams = GridLayout.LayoutParams(params)
                    applyItemLayoutParams(layoutParams)
                    grid.addView(item, layoutParams)
                } else {
                    val layoutParams = item.layoutParams?.let { GridLayout.LayoutParams(it) } ?: GridLayout.LayoutParams()
                    applyItemLayoutParams(layoutParams)
                    grid.addView(item, layoutParams)
                }
            }
        }
    }

    /**
     * Only a zero size or a MATCH_PARENT height becomes 60dp; WRAP_CONTENT and explicit sizes
     * stay. Margins are always set to 2dp at start, top and bottom and 0 at the end.
     */
    private fun applyItemLayoutParams(params: GridLayout.LayoutParams) {
        with(params) {
            if (height == 0 || height == ViewGroup.LayoutParams.MATCH_PARENT) {
                height = 60.dp()
            }
            if (width == 0) {
                width = 60.dp()
            }
            setMarginStart(2.dp())
            topMargin = 2.dp()
            setMarginEnd(0)
            bottomMargin = 2.dp()
        }
    }

    private fun inflateMenuView(parent: ViewGroup): View {
        // Built only once per menu. The parent only supplies the context and the root for layout
        // params, and it is ignored on later calls.
        if (getView() == null) {
            setView(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.wm_layout_more_menu, parent, false)
            )
            // The grid must be bound before counts and items are applied, because both steps skip
            // silently while gridLayout is null.
            bindGridLayout(getView()!!)
            updateGridCounts()
            addItemsToGrid()
        }
        return getView()!!
    }

    private fun bindGridLayout(view: View) {
        // If the layout has no view with this id, gridLayout stays null and no items are added.
        gridLayout = view.findViewById<RGridLayout>(R.id.girdLayout)?.apply {
            detachedDescendantViewOwner = ownerView
            rowCount = this@ActionSheetGridMenu.getRowCount()
            columnCount = this@ActionSheetGridMenu.getColumnCount()
            // ActionSheetMenu has no setter for visibility, so this is 0, which equals
            // View.VISIBLE.
            visibility = this@ActionSheetGridMenu.getVisibility()
        }
    }

    override fun createView(parent: ViewGroup): View {
        return inflateMenuView(parent)
    }

    companion object

}
