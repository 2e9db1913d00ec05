/*
 * Marks a String field that VariantMapper copies from key, else defaultValue.
 */
package com.tencent.wemeet.uikit.meta

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class StringAttr(
    val key: String,
    val defaultValue: String = ""
)
