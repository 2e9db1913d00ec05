package com.tencent.wemeet.uikit.meta

/**
 * 字重注解，key 默认为 "font-weight"，也可以自定义一个 key
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class FontWeightAttr(
    val defaultValue: Int = 0,
    val key: String = "font-weight"
)
