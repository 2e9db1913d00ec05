/*
 * Defines the operations of an action sheet, which ActionSheetManager's getters return. Callers
 * fill it with buttons through the addButton overloads, the icon variants, the cancel button and
 * the titles, then set listeners and call showAnimated. dismissAnimated and cancel close it. Each
 * button is described by an ActionSheetItem. Its click callback receives the clicked view, an item
 * index and that item.
 */
package com.tencent.wemeet.sdk.base.widget.actionsheet

import android.graphics.drawable.Drawable
import android.view.View

import com.tencent.wemeet.sdk.base.BaseActivity

interface IActionSheet {
    companion object

    /**
     * Holds one button's text, icon resource, style, view id and optional click callback; every
     * field can be changed after creation.
     */
    class ActionSheetItem(var text: CharSequence, var resId: Int, var style: Int, var viewId: Int,
        var clickListener: ((myview: View, which_item: Int, sender: ActionSheetItem) -> Unit)?)

    /**
     * Nullable, so callers must handle a sheet with no activity.
     */
    val activity: BaseActivity?

    fun setActionContentView(view: View?, center: Boolean, land: Boolean)
    /**
     * The overloads below differ only in which of text, resource id, style, view id and listener
     * they take.
     */
    fun setOnButtonClickListener(listener: ((myview: View, which_item: Int, sender: ActionSheetItem) -> Unit)?)
    fun setOnCancelClickListener(listener: (() -> Unit)?)
    fun setOnDialogDismissListener(listener: (() -> Unit)?)
    fun addButton(text: CharSequence?, resId: Int, btnStyleType: Int, viewId: Int, listener: ((myview: View, which_item: Int, sender: ActionSheetItem) -> Unit)?)
    fun addButton(text: CharSequence?, viewId: Int, listener: ((myview: View, which_item: Int, sender: ActionSheetItem) -> Unit)?)
    fun addButton(resId: Int, styleType: Int, viewId: Int, listener: ((myview: View, which_item: Int, sender: ActionSheetItem) -> Unit)?)
    fun addButton(resId: Int, viewId: Int, listener: ((myview: View, which_item: Int, sender: ActionSheetItem) -> Unit)?)
    fun addButton(resId: Int, viewId: Int)
    fun addCancelButton(resId: Int)
    fun addCancelButton(text: CharSequence?)
    fun addButtonWithIcon(text: CharSequence, resId: Int, styleType: Int, viewId: Int, listener: ((myview: View, which_item: Int, sender: ActionSheetItem) -> Unit)?)

    // 文字左侧带图标的按钮
    fun addButtonWithLeftCompoundDrawable(text: CharSequence, d: Drawable?, padding: Int, styleType: Int, viewId: Int, listener: ((myview: View, which_item: Int, sender: ActionSheetItem) -> Unit)?)
    /**
     * rightInfo supplies the right-hand icon, optionally with text over it, as defined by
     * ActionSheetLimitFreeItem.
     */
    fun addButtonWithTextInRightIcon(text: CharSequence, resId: Int, styleType: Int, rightInfo: ActionSheetLimitFreeItem, listener: ((myview: View, which_item: Int, sender: ActionSheetItem) -> Unit)?)
    fun setMainTitle(text: CharSequence?)
    fun setSecondaryTitle(text: CharSequence?)
    fun showAnimated()
    fun cancel()
    fun dismissAnimated()
    /**
     * ActionSheetManager checks this to decide whether a cached sheet can be handed out again.
     */
    fun isShowing(): Boolean
}
