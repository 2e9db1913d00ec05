/*
 * A dialog base class that adds one step to MVVMDialog's view-model setup, so that a hosting
 * BaseActivity also binds the view model.
 */
package com.tencent.wemeet.sdk.base

import android.content.Context
import android.content.DialogInterface
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.component.MVVMDialog

/**
 * [BaseDialog]是[MVVMDialog]的定制版:
 *  初始化ViewModel后，若所在Activity为[BaseActivity]，还会将ViewModel交由其绑定。
 */
open class BaseDialog : MVVMDialog {
    /**
     * The parent setup runs first. When the context does not resolve to a BaseActivity, the as?
     * cast yields null and nothing more happens.
     */
    override fun initViewModel(view: MVVMView<*>, viewModel: StatefulViewModel) {
        super.initViewModel(view, viewModel)
        (context.asActivity() as? BaseActivity)?.run {
            BaseActivity.bindUi(this, viewModel)
        }
    }

    /**
     * These constructors forward unchanged to MVVMDialog.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    constructor(
        context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?,
    ) : super(context, cancelable, cancelListener)

}
