/*
 * Base for one page of an action sheet. It holds the page's cached view and grid settings and
 * leaves building the view to subclasses through createView. The companion create always returns a
 * grid menu.
 */
package com.tencent.wemeet.sdk.base.widget.actionsheet2

import android.view.View
import android.view.ViewGroup

abstract class ActionSheetMenu {

    private var view: View? = null
    private var columnCount = 0
    private var rowCount = 0
    private var visibility = 0
    private var mIndex: Int = 0

    fun getView(): View? {
        return view
    }

    fun setView(view: View?) {
        this.view = view
    }

    fun getColumnCount(): Int {
        return columnCount
    }

    fun setColumnCount(columnCount: Int) {
        this.columnCount = columnCount
    }

    fun getRowCount(): Int {
        return rowCount
    }

    fun setRowCount(rowCount: Int) {
        this.rowCount = rowCount
    }

    fun getVisibility(): Int {
        return visibility
    }

    fun setIndex(index: Int) {
        this.mIndex = index
    }

    abstract fun createView(parent: ViewGroup): View

    companion object {
        /**
         * The rowCount given here is only a starting value; the grid menu replaces it from the
         * item count when its view is built.
         */
        fun create(
            owner: View,
            index: Int,
            columnCount: Int,
            rowCount: Int,
            values: List<View>
        ): ActionSheetMenu {
            return ActionSheetGridMenu(owner).apply {
                setItems(values)
                setIndex(index)
                setColumnCount(columnCount)
                setRowCount(rowCount)
            }
        }
    }
}
