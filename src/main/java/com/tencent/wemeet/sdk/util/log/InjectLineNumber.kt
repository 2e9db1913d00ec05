/*
 * Marks the line-number parameter of LoggerHolder.log; it is kept in class files, not in
 * reflection.
 */
package com.tencent.wemeet.sdk.util.log

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(value = AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.VALUE_PARAMETER,
)
annotation class InjectLineNumber
