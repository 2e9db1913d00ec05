package com.tencent.wemeet.sdk.appcommon.mvvm.annotation

/**
 * @suppress
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class VMCall(val name: Int)
