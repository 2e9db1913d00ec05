/*
 * Declares a parameterless marker annotation, retained at runtime, that applies only to classes
 * and functions.
 */
package com.zennevex.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 处理器级别的排除注解
 *
 * 标注在Processor类、module对象或函数上，用于将其排除在代码生成之外。
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.CLASS,        // Processor类级别
    AnnotationTarget.FUNCTION,
)
annotation class ProcessorExcludeByScreen
