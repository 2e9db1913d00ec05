/*
 * Keeps one reusable action sheet per BaseActivity, stored on that activity's actionSheet manager.
 * The static getters check that the view model is attached, then call obtainSheet. obtainSheet
 * reuses the cached sheet or builds a new one, initialises it for the view and returns it, unless
 * it is already on screen. All three getters pass land = false.
 */
package com.tencent.wemeet.sdk.base.widget.actionsheet

import android.app.Activity
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.base.BaseActivity

class ActionSheetManager {
    /**
     * Holds the sheet cached for one activity; it is replaced whenever obtainSheet needs a sheet
     * with different flags or the old one is dismissing.
     */
    private var sheet: ActionSheet? = null

    /**
     * Drops the cached sheet, so the next obtainSheet call builds a new one.
     */
    fun clear() {
        sheet = null
    }

    companion object {
        @JvmStatic
        fun getForView(view: MVVMView<*>, center: Boolean): IActionSheet? {
            return if (view.isViewModelAttached()) {
                obtainSheet(view.getActivity(), view, center, false)
            } else {
                null
            }
        }

        @JvmStatic
        fun getPlainForView(view: MVVMView<*>): IActionSheet? {
            return if (view.isViewModelAttached()) {
                obtainSheet(view.getActivity(), view, false, false)
            } else {
                null
            }
        }

        @JvmStatic
        fun getForActivity(activity: Activity): IActionSheet? {
            return obtainSheet(activity, null, false, false)
        }

        private fun obtainSheet(activity: Activity?, view: MVVMView<*>?, center: Boolean, land: Boolean): IActionSheet? {
            // Any Activity that is not a BaseActivity, including null, yields no sheet.
            if (activity !is BaseActivity) return null
            val manager = activity.actionSheet
            var sheet = manager.sheet
            // A new sheet is built when none is cached, the cached one is dismissing, or its
            // center or land flag differs from the request.
            if (sheet == null || sheet.isDismissing() || sheet.mCenter != center || sheet.mLand != land) {
                sheet = ActionSheet(activity, center, land)
                manager.sheet = sheet
            }

            // A sheet that is already showing yields null instead of being reinitialised.
            if (!sheet.isShowing || (sheet.mCenter != center || sheet.mLand != land)) {
                sheet.init(view)
                return sheet
            }
            return null
        }
    }
}
