/*
 * Per-view context kept in the view's R.id.tag_view_context tag, holding the lifecycle, the
 * owner's navigator context and a fresh map for creation data; attach and detach must alternate,
 * since each checks the tag first.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.internal.getTag
import com.tencent.wemeet.sdk.appcommon.mvvm.internal.setTag
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.wmp.R

/**
 * 用于标识一个 View 是 MVVMView，并且保存 MVVM View 的一些持久状态
 */
open class MVVMViewContext constructor(
    val lifecycle: MVVMLifecycle,
    val navigatorContext: Variant,
) {
    val viewCreatedContext = Variant.newMap()

    var extensionId = ""

    companion object {
        /**
         * 给一个吊起的 MVVM Page 注入必要的 Context
         */
        fun attach(view: MVVMView<*>, lifecycle: MVVMLifecycle) {
            LogTag.DEFAULT
            // The check's message lambda throws MVVMContextExistsException itself, so a second
            // attach raises that type rather than a plain IllegalStateException.
            check(view.getTag(R.id.tag_view_context) == null) { throw MVVMContextExistsException(view) }
            view.setTag(
                R.id.tag_view_context,
                if (view is _MVVMViewGroup<*, *>) {
                    // Group views get the subclass so that the group-typed mvvmContext accessor
                    // can cast it.
                    MVVMViewGroupContext(lifecycle, lifecycle.owner.navigatorContext)
                } else {
                    MVVMViewContext(lifecycle, lifecycle.owner.navigatorContext)
                }
            )
        }

        fun detach(view: MVVMView<*>) {
            check(view.getTag(R.id.tag_view_context) != null)
            view.setTag(R.id.tag_view_context, null)
        }
    }
}
