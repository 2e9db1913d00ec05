/*
 * Function object the application view model uses to build toasts: invoke passes the map and
 * listener to createToast, which builds the toast from the map.
 */
package com.tencent.wemeet.sdk

import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.util.ToastFactory

/**
 * 创建 Toast
 * */
internal class ToastCreator : (Variant.Map, StatefulViewModel.UIActionListener) -> WmToast?
{
    companion object {
        val toastInstance = ToastCreator()
    }

    fun createToast(map: Variant.Map, uiActionListener: StatefulViewModel.UIActionListener): WmToast? {
        // Unlike alert dialogs, which need a BaseActivity in front, the toast is built from the
        // application context.
        val application = AppContextHolder.getApplication()
        // May return null; that result is passed straight back to the caller.
        return ToastFactory.showFromMap(application, map, uiActionListener)
    }

    override fun invoke(p1: Variant.Map, p2: StatefulViewModel.UIActionListener): WmToast? {
        return createToast(p1, p2)
    }
}
