/*
 * Holds a function that returns the current locale string; reading it before assignment throws.
 */
package com.tencent.wemeet.sdk.module

object LocaleQueryHolder {
    lateinit var queryCurrentLocale: () -> String
}
