package com.pelrinex.foundationsdk.net.security

import androidx.annotation.RestrictTo

/**
 * 表示当前参数不参与签名
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
annotation class SignExclude
