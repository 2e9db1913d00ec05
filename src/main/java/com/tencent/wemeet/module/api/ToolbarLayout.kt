/*
 * Contract for a toolbar container that adds and removes button views and sets its left and top
 * margins.
 */
package com.tencent.wemeet.module.api

interface ToolbarLayout {
    fun addButton(view: ToolbarButtonHost.ButtonView)
    fun removeButton(view: ToolbarButtonHost.ButtonView)
    fun setMargins(left: Int, top: Int)
}
