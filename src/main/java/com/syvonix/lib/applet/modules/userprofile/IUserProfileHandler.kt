/*
 * Lets the host return user profile JSON for an applet through an asynchronous callback, with the
 * implementation created from a class name.
 */
package com.syvonix.lib.applet.modules.userprofile

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

/**
 * 获取小程序用户信息接口
 */
interface IUserProfileHandler {

    companion object {
        private const val TAG = "IUserProfileHandler"

        /**
         * Returns null when the name is null or empty, or when loading, instantiating or casting
         * the class throws; such failures are logged.
         */
        fun getInstance(handler: String?): IUserProfileHandler? {
            var instance: IUserProfileHandler? = null
            try {
                instance = handler?.let { it ->
                    if (it.isEmpty()) {
                        return@let null
                    }
                    // newInstance needs an accessible no-argument constructor, and the class must
                    // implement this interface or the cast throws.
                    return@let Class.forName(it).newInstance() as IUserProfileHandler
                }
            } catch (t: Exception) {
                t.printStackTrace()
                FLog.e(TAG, "create IUserProfileHandler fail", t)
            }
            return instance
        }
    }

    fun getUserProfileWithAppletInfo(
        context: Context,
        finAppInfo: FinAppInfo,
        callback: UserProfileCallback
    )

    /**
     * The implementation reports through exactly one of these, and a success may carry a null
     * result.
     */
    interface UserProfileCallback {
        fun onSuccess(result: JSONObject?)
        fun onError(error: String?)
    }
}
