/*
 * Reads a view's MVVMViewContext back from its tag, in throwing, nullable and group-typed forms,
 * with JVM-named function wrappers.
 */
@file:JvmName("MVVMViewContextKt")

package com.tencent.wemeet.sdk.appcommon.mvvm

import com.tencent.wemeet.sdk.appcommon.mvvm.internal.getTag
import com.tencent.wemeet.sdk.wmp.R

val MVVMView<*>.mvvmContext: MVVMViewContext
    get() = mvvmContextOrNull ?: throw NoViewModelAttachedException(this)

/**
 * A missing tag yields null; a tag of another type fails the cast with ClassCastException.
 */
val MVVMView<*>.mvvmContextOrNull: MVVMViewContext?
    get() = getTag(R.id.tag_view_context) as MVVMViewContext?

val _MVVMViewGroup<*, *>.mvvmContext: MVVMViewGroupContext
    get() = (mvvmContextOrNull as MVVMViewGroupContext?) ?: throw NoViewModelAttachedException(this)

/** Function forms of the properties above, as callers written against the JVM names call them. */
@JvmName("mvvmContextOfView")
fun MVVMView<*>.getMvvmContext(): MVVMViewContext = mvvmContext

/**
 * Never returns null: a missing context throws NoViewModelAttachedException through the property.
 */
@JvmName("mvvmContextOfGroup")
fun _MVVMViewGroup<*, *>.getMvvmContext(): MVVMViewGroupContext = mvvmContext

@JvmName("mvvmContextOf")
fun getMvvmContext(view: MVVMView<*>): MVVMViewContext = view.mvvmContext

@JvmName("mvvmContextOrNullOf")
fun getMvvmContextOrNull(view: MVVMView<*>): MVVMViewContext? = view.mvvmContextOrNull
