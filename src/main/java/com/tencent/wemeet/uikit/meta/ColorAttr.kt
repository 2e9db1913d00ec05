/*
 * Marks a primitive int field that VariantMapper fills with a color.
 */
package com.tencent.wemeet.uikit.meta

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class ColorAttr(
    val key: String,
    val defaultValue: Int = 0,
    val alphaKey: String = ""
)
