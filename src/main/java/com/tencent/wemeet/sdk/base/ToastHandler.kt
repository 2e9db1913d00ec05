/*
 * Shows toasts for the view model by passing the message map and action listener to
 * ToastFactory.showFromMap, with the activity as the context.
 */
package com.tencent.wemeet.sdk.base

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.util.ToastFactory

class ToastHandler(private val activity: BaseActivity,
                   private val viewModel: StatefulViewModel)  : StatefulViewModel.UIToastHandler {
    /**
     * 通过 `ToastFactory` 根据参数显示 toast
     */
    override fun onShow(msg: Variant.Map, listener: StatefulViewModel.UIActionListener): WmToast? {
        // Returns whatever ToastFactory gives back, which may be null.
        return ToastFactory.showFromMap(activity, msg, listener)
    }

}
