/*
 * Holds the single QQ SDK instance for the process, created when the companion is first used. When
 * it is created, the user's privacy-consent state and the device model are also passed to the SDK.
 */
package com.tencent.wemeet.sdk.base

import com.tencent.tauth.Tencent
import com.tencent.wemeet.ktextensions.isPrivacyAgreementGranted
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.auth.AuthConstants
import com.tencent.wemeet.sdk.util.DeviceInfo2

class QqApiHolder {
    companion object {
        /** The shared QQ SDK object, as the share classes ask for it. */
        fun get(): Tencent = tencentInstance

        /**
         * Created once with the app key, the application context and a fixed file-provider
         * authority. Consent is passed only at that point, so a later change in consent is not
         * sent to the SDK from here.
         */
        val tencentInstance: Tencent = AuthConstants.appKey.let {
            Tencent.createInstance(
                it,
                AppContextHolder.application.applicationContext,
                "com.tencent.wemeet.app.fileprovider"
            )
        }.also {
            // 将用户的隐私协议同意状态传递给 QQ SDK
            Tencent.setIsPermissionGranted(
                AppContextHolder.application.isPrivacyAgreementGranted(),
                DeviceInfo2.getDeviceModel()
            )
        }
    }
}
