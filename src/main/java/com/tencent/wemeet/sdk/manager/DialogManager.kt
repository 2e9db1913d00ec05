/*
 * Keeps a single shared registry of open activities, dialogs, dialog fragments and popup windows
 * so they can all be closed together. Callers register each window with an add method and
 * unregister it with the matching remove method; popups have none. dismissAll closes everything
 * that is still registered and empties every list.
 */
package com.tencent.wemeet.sdk.manager

import android.app.Activity
import android.app.Dialog
import android.widget.PopupWindow
import androidx.fragment.app.DialogFragment

/**
 * 弹窗管理器
 *
 */
class DialogManager {
    private val dialogFragments = mutableListOf<DialogFragment>()
    private val dialogs = mutableListOf<Dialog>()
    private val activities = mutableListOf<Activity>()
    private val popupWindows = mutableListOf<PopupWindow>()

    /**
     * 关闭所有弹窗
     */
    fun dismissAll() {
        // Activities are finished first, then dialogs, dialog fragments and popups, and each list
        // is cleared right after its pass.
        activities.forEach { it.finish() }
        activities.clear()
        dialogs.forEach { it.dismiss() }
        dialogs.clear()
        // dismissAllowingStateLoss still dismisses a fragment whose host state is already saved,
        // where dismiss would throw.
        dialogFragments.forEach { it.dismissAllowingStateLoss() }
        dialogFragments.clear()
        popupWindows.forEach { it.dismiss() }
        popupWindows.clear()
    }

    /**
     * Only plain Dialog entries count; registered fragments, activities or popups alone give
     * false.
     */
    fun hasDialogs(): Boolean {
        return dialogs.isNotEmpty()
    }

    /**
     * 添加弹窗
     *
     * @param dialogFragment 弹窗
     */
    fun addDialogFragment(dialogFragment: DialogFragment) {
        dialogFragments.add(dialogFragment)
    }

    /**
     * 移除弹窗
     *
     * @param dialogFragment 弹窗
     */
    fun removeDialogFragment(dialogFragment: DialogFragment) {
        dialogFragments.remove(dialogFragment)
    }

    /**
     * 移除弹窗
     *
     * @param dialogFragment 弹窗
     */
    fun removeDialog(dialogFragment: Dialog) {
        dialogs.remove(dialogFragment)
    }

    /**
     * 添加Activity
     *
     */
    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    /**
     * 移除Activity
     *
     */
    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /**
     * 添加PopupWindow
     *
     */
    fun addPopupWindow(popupWindow: PopupWindow) {
        // There is no remove method for popups, so ones no longer showing are dropped when another is added.
        popupWindows.removeAll { !it.isShowing }
        popupWindows.add(popupWindow)
    }

    /**
     * 添加Dialog
     *
     * @param dialog Dialog
     */
    fun addDialog(dialog: Dialog) {
        dialogs.add(dialog)
    }

    companion object {
        /**
         * Built on first access with no locking, so every later access returns the same manager.
         */
        val instance by lazy(LazyThreadSafetyMode.NONE) { DialogManager() }
    }
}
