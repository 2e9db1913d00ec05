/*
 * Caches an application Context found through reflection and checks whether any of several
 * packages is installed.
 */
package com.tencent.wemeet.sdk.util

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object AppContextProvider {
    private var context: Context? = null

    @JvmStatic
    fun isAnyPackageInstalled(context: Context, vararg packageNames: String): Boolean {
        val pm = context.packageManager
        // Stops at the first name getPackageInfo finds. A name that throws, such as one not
        // installed, is skipped, so no names or none found gives false.
        for (packageName in packageNames) {
            try {
                pm.getPackageInfo(packageName, 0)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    val appContext: Context
        get() {
            // On first access the application is fetched from AppGlobals by reflection and cached.
            // Any failure is rethrown as RuntimeException, so the getter never returns null.
            if (context == null) {
                try {
                    val clazz = Class.forName("android.app.AppGlobals")
                    val method = clazz.getMethod("getInitialApplication")
                    context = method.invoke(null) as Context
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw RuntimeException(e)
                }
            }
            return context as Context
        }
}
