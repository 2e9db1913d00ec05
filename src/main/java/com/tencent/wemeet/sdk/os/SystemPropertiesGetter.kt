/*
 * Looks up android.os.SystemProperties.get(String) by reflection and returns the Method. If
 * anything is thrown, including errors from class loading, it prints the error and returns null.
 * Callers invoke the result statically with one string key.
 */
package com.tencent.wemeet.sdk.os

import java.lang.reflect.Method

internal object SystemPropertiesGetter : () -> Method? {
    override fun invoke(): Method? {
        return getSystemPropertiesGetter()
    }

    private fun getSystemPropertiesGetter(): Method? {
        return try {
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            systemPropertiesClass.getMethod("get", String::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }
}
