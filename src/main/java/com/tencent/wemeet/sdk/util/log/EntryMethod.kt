/*
 * Marks a function; binary retention keeps it in class files but out of runtime reflection.
 */
package com.tencent.wemeet.sdk.util.log

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(value = AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.FUNCTION,
)
annotation class EntryMethod
