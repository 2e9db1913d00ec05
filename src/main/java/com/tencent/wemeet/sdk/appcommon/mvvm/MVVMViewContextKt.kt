@file:JvmName("MVVMViewContextKt")

package com.tencent.wemeet.sdk.appcommon.mvvm

import com.tencent.wemeet.sdk.appcommon.mvvm.internal.getTag
import com.tencent.wemeet.sdk.wmp.R

/**
 * Throws NoViewModelAttachedException outside the PRE_CREATE to DESTROYED window; use
 * mvvmContextOrNull to probe.
 */
val MVVMView<*>.mvvmContext: MVVMViewContext
    get() = mvvmContextOrNull ?: throw NoViewModelAttachedException(this)

val MVVMView<*>.mvvmContextOrNull: MVVMViewContext?
    get() = getTag(R.id.tag_view_context) as MVVMViewContext?

val _MVVMViewGroup<*, *>.mvvmContext: MVVMViewGroupContext
    get() = (mvvmContextOrNull as MVVMViewGroupContext?) ?: throw NoViewModelAttachedException(this)
