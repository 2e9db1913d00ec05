package com.tencent.wemeet.sdk.appcommon.mvvm.annotation

/**
 * @suppress
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class VMProperty(val name: Int)
