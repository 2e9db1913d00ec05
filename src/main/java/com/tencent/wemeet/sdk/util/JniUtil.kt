/*
 * Gives native code two static entry points: one logs an exception handed up from the native layer
 * and rethrows it, the other asks AppContextProvider whether a package is installed.
 */
package com.tencent.wemeet.sdk.util

import androidx.annotation.Keep

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@Keep
class JniUtil {
    companion object {
        const val TAG = "JniUtil"

        /**
         * native层抛出的异常会来到这里
         * [ex] java层的异常对象
         */
        @JvmStatic
        @Throws(Throwable::class)
        fun onPendingException(ex: Throwable) {
            ex.printStackTrace()
            LoggerHolder.log(3, LogTag.DEFAULT.name, "onPendingException", ex, "unknown_file", "unknown_method", 0)
            // The rethrow after logging lets the exception keep propagating instead of being
            // swallowed here.
            throw ex
        }

        /**
         * 判断App是否安装
         *
         * @param packageName 包名
         * @return 返回是否安装
         */
        @JvmStatic
        fun isAppInstalled(packageName: String): Boolean {
            return AppContextProvider.isAnyPackageInstalled(AppContextProvider.appContext, packageName)
        }

    }
}
