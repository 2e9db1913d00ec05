/*
 * Makes an already running Activity translucent by calling hidden Activity methods through
 * reflection, and reports success as a Boolean instead of throwing.
 */
package com.tencent.wemeet.sdk.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import java.lang.reflect.Method

object ActivityTranslucentHelper {

    fun makeTranslucent(activity: Activity): Boolean {
        return tryMakeTranslucent(activity)
    }

    /**
     * 设置为透明背景
     */
    @SuppressLint("DiscouragedPrivateApi")
    private fun tryMakeTranslucent(activity: Activity): Boolean {
        return try {
            val getActivityOptionsMethod: Method =
                Activity::class.java.getDeclaredMethod("getActivityOptions")
            getActivityOptionsMethod.isAccessible = true
            // Fetches the activity's own options so they can be handed back to
            // convertToTranslucent.
            val options = getActivityOptionsMethod.invoke(activity)
            var activityTranslucentConvertClass: Class<*>? = null
            // Picks the nested listener type by name, and the last match wins; if nothing matches,
            // the parameter type stays null, the method lookup below cannot match, and the call
            // ends in the catch.
            for (clazz in Activity::class.java.declaredClasses) {
                if (clazz.simpleName.contains("TranslucentConversionListener")) {
                    activityTranslucentConvertClass = clazz
                }
            }
            val convertTranslucentMethod: Method = Activity::class.java.getDeclaredMethod(
                "convertToTranslucent",
                activityTranslucentConvertClass, ActivityOptions::class.java
            )
            convertTranslucentMethod.isAccessible = true
            // Passes no listener, so no completion callback is registered.
            convertTranslucentMethod.invoke(activity, null, options)
            true
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            false
        }
    }
}
