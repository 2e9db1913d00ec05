/*
 * Decides whether the device counts as rooted. It reads the ro.secure system property through
 * reflection and, when that property reads as "1", checks two common su binary paths.
 */
package com.tencent.wemeet.sdk.security

import android.annotation.SuppressLint

import com.tencent.wemeet.sdk.util.log.LogTag

import java.io.File
import java.lang.reflect.InvocationTargetException

@SuppressLint("PrivateApi")
internal fun isRootDevice(): Boolean {
    var falg: Any? = null
    try {
        val c = Class.forName("android.os.SystemProperties")
        val get = c.getMethod("get", String::class.java)
        // The null receiver invokes get as a static method; any reflection failure caught below
        // leaves falg null.
        falg = get.invoke(null, "ro.secure")
    } catch (e: ClassNotFoundException) {
        LogTag.DEFAULT.d("class not found: ${e.message}")
    } catch (e: NoSuchMethodException) {
        LogTag.DEFAULT.d("no such method: ${e.message}")
    } catch (e: SecurityException) {
        LogTag.DEFAULT.d("security error: ${e.message}")
    } catch (e: IllegalAccessException) {
        LogTag.DEFAULT.d("illegal access error: ${e.message}")
    } catch (e: IllegalArgumentException) {
        LogTag.DEFAULT.d("illegal argument error: ${e.message}")
    } catch (e: InvocationTargetException) {
        LogTag.DEFAULT.d("invocation target error: ${e.message}")
    } catch (e: RuntimeException) {
        LogTag.DEFAULT.d("runtime error: ${e.message}")
    }
    // Only "1" can yield false; "0", null after an error, or any other value all count as rooted.
    return when {
        "1" == falg -> {
            // Example: with ro.secure "1" and no su file at either path, the result is false.
            File("/system/bin/su").exists() || File("/system/xbin/su").exists()
        }
        "0" == falg -> {
            true
        }
        else -> true
    }
}
