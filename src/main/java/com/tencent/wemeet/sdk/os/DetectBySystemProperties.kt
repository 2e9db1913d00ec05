/*
 * Turns a ROMs.GetProp into a function from property name to value, sending every lookup to its
 * reflection-based read and passing a null result through.
 */
package com.tencent.wemeet.sdk.os

internal class DetectBySystemProperties(private val getter: ROMs.GetProp) : (String) -> String? {

    override fun invoke(property: String): String? {
        return detectBySystemProperties(property)
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private fun detectBySystemProperties(property: String): String? {
        return getter.byReflection(property)
    }
}
