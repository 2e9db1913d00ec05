/*
 * Bridges native code to the Qimei device-identifier SDK. The caller runs init with an app key,
 * then fetch with a native pointer. The JNI subclass stores that pointer and asks the SDK for the
 * id. When the answer arrives, it passes both id strings back through onResult and then releases
 * the pointer through onDispose. Dispose runs after the callback or from finalize, and resets the
 * pointer to 0 so that pointer is not released twice. newInstance returns the dummy, whose methods
 * return false.
 */
package com.tencent.wemeet.sdk.qimei

import androidx.annotation.Keep

import com.tencent.qimei.sdk.IQimeiSDK
import com.tencent.qimei.sdk.Qimei
import com.tencent.qimei.sdk.QimeiSDK
import com.tencent.wemeet.ktextensions.isPrivacyAgreementGranted
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.DeviceInfo2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.wmp.PlatformExt

@Keep
abstract class QimeiQuery {

    class QimeiQueryJni : QimeiQuery() {

        /**
         * Set by init and cleared by dispose; fetch returns false while it is null.
         */
        private var instance: IQimeiSDK? = null
        /**
         * Native pointer for the pending fetch; NULL_PTR means none.
         */
        private var holder = NULL_PTR

        /**
         * The garbage collector calls this on reclaim, so a stored pointer still reaches onDispose
         * if the callback never ran.
         */
        @Keep
        fun finalize() {
            dispose(DISPOSE_BY_FINALIZE)
        }

        /**
         * The lock is reentrant: doTriggerCallback calls this while already holding it.
         */
        @Synchronized
        private fun dispose(scene: String) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "qimei: dispose [$scene] instance = ${instance?.hashCode()}, holder_wp = ${holder.toPtrString()}", null, "unknown_file", "unknown_method", 0)
            holder.takeIfNotNullPtr()?.let {
                onDispose(ptr = it)
            }
            // Resetting to NULL_PTR makes any later dispose skip onDispose.
            holder = NULL_PTR
            instance = null
        }

        @Synchronized
        private fun doTriggerCallback(result: Qimei) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "qimei: trigger holder_wp = ${holder.toPtrString()}", null, "unknown_file", "unknown_method", 0)
            holder.takeIfNotNullPtr()?.let {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "qimei: result holder_wp = ${holder.toPtrString()}", null, "unknown_file", "unknown_method", 0)
                // The native qimei32 argument is filled from result.qimei36.
                onResult(
                    ptr = it,
                    qimei16 = result.qimei16,
                    qimei32 = result.qimei36
                )
            }
            // This runs even when holder was 0, and it clears instance, so fetch returns false
            // until init runs again.
            dispose(DISPOSE_BY_CALLBACK)
        }

        override fun init(
            appKey: String
        ): Boolean {
            val application = AppContextHolder.application
            // Without the privacy agreement, the OAID, IMSI, MAC and Cid collectors are disabled
            // and the model, Android ID and IMEI setters are skipped.
            val permission = application.isPrivacyAgreementGranted()
            instance = QimeiSDK
                .getInstance(appKey)
                .setAppVersion(PlatformExt.getAppVersion())
                .apply {
                    strategy.run {
                        enableOAID(permission)
                        enableIMSI(permission)
                        enableMAC(permission)
                        enableCid(permission)
                        if (permission) {
                            val deviceInfo2 = DeviceInfo2
                            setBuildModel(deviceInfo2.getDeviceModel())
                            setAndroidId(deviceInfo2.getAndroidIdOrDefault(application))
                            setIMEI(deviceInfo2.getImei(application))
                        }
                    }
                }
            LoggerHolder.log(6, LogTag.DEFAULT.name, "qimei: init with permission $permission, instance = ${instance?.hashCode()}", null, "unknown_file", "unknown_method", 0)
            // Returns the SDK's own init result, or false when instance is null.
            return instance?.init(application) ?: false
        }

        override fun fetch(
            ptr: Long,
        ): Boolean {
            // Before init, or after a dispose, fetch returns false and leaves holder untouched.
            val retain = instance ?: return false
            holder = ptr
            LoggerHolder.log(6, LogTag.DEFAULT.name, "qimei: fetch holder = ${holder.toPtrString()}", null, "unknown_file", "unknown_method", 0)
            // holder is read when the lambda fires, not at this point, and true is returned before
            // any result exists.
            retain.getQimei { doTriggerCallback(result = it) }
            return true
        }

        /**
         * Formats a pointer as hex, for example 255 becomes "0xff"; null gives "x".
         */
        private fun Long?.toPtrString() = this?.toString(16)?.let {
            "0x$it"
        } ?: "x"

        /**
         * Yields null for 0, so ?.let skips the native calls when no pointer is stored.
         */
        private fun Long.takeIfNotNullPtr() = takeIf {
            it != NULL_PTR
        }

    }

    class QimeiQueryDummy : QimeiQuery() {
        override fun init(appKey: String) = false
        override fun fetch(ptr: Long) = false
    }

    @Keep
    abstract fun init(appKey: String): Boolean

    @Keep
    abstract fun fetch(ptr: Long): Boolean

    /**
     * Implemented natively; receives the pointer given to fetch and two id strings, either
     * possibly null.
     */
    external fun onResult(
        ptr: Long,
        qimei16: String?,
        qimei32: String?
    )

    /**
     * Implemented natively; dispose calls it only with a nonzero pointer and then clears that
     * pointer.
     */
    external fun onDispose(
        ptr: Long,
    )

    companion object {

        private const val DISPOSE_BY_FINALIZE = "finalize"
        private const val DISPOSE_BY_CALLBACK = "callback"

        // Always returns the dummy, never the JNI subclass.
        @JvmStatic
        @Keep
        fun newInstance(): QimeiQuery = QimeiQueryDummy()

        // 0 marks "no native pointer".
        private const val NULL_PTR = 0L
    }
}
