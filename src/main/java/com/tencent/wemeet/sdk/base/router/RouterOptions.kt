package com.tencent.wemeet.sdk.base.router

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.reflect.KClass

/**
 * 功能：为类指定所使用的转场属性类
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class RouterOptions(
    val optionsClass: KClass<out TransitionOptions>,
)
