/*
 * Holds the SDK's authorized, initialized and initializing flags. Each getter first asks
 * TmsKeyValue whether the WeMeet process rebind is supported for the application. If it is, the
 * getter reads a persisted boolean; otherwise it reads the in-memory field. Setters always update
 * the field and write the persisted value only when rebind is supported. reset clears all three
 * flags and, under rebind, the stored init params. Every read and write is logged.
 */
package com.tencent.wemeet.tmsdk.util

import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.tmsdk.TmsKeyValue
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils

internal object TMState {

    /**
     * Used as the answer only when rebind is unsupported, but kept current by setAuthorized in
     * either case.
     */
    private var authorized = false

    private var initialized = false

    private var initializing = false

    /**
     * 授权状态
     */
    fun isAuthorized(): Boolean {
        val muiProcessUtils = TmsKeyValue
        // Support is rechecked on every call rather than cached, so the source of truth can change
        // between calls.
        val isSupportMuiProcessRebind =
            muiProcessUtils.isSupportWeMeetProcessRebind(AppContextHolder.application)
        return if (isSupportMuiProcessRebind) {
            muiProcessUtils.getBoolean("is_authorized", false)
        } else {
            authorized
        }.apply {
            // The returned boolean passes through apply unchanged; only the log is added.
            SDKLogUtils.info { "is authorized $this, is saved $isSupportMuiProcessRebind" }
        }
    }

    /**
     * 初始化状态
     */
    fun getInitialized(): Boolean {
        val muiProcessUtils = TmsKeyValue
        val isSupportMuiProcessRebind =
            muiProcessUtils.isSupportWeMeetProcessRebind(AppContextHolder.application)
        return if (isSupportMuiProcessRebind) {
            muiProcessUtils.getBoolean("is_initialized", false)
        } else {
            initialized
        }.also {
            SDKLogUtils.info { "is initialized $it, is saved $isSupportMuiProcessRebind" }
        }
    }

    /**
     * 初始化状态
     */
    fun isInitializing(): Boolean {
        val muiProcessUtils = TmsKeyValue
        val isSupportMuiProcessRebind =
            muiProcessUtils.isSupportWeMeetProcessRebind(AppContextHolder.application)
        return if (isSupportMuiProcessRebind) {
            muiProcessUtils.getBoolean("is_initializing", false)
        } else {
            initializing
        }.also {
            SDKLogUtils.info { "is initializing $it, is saved $isSupportMuiProcessRebind" }
        }
    }

    /**
     * 修改授权状态
     */
    fun setAuthorized(value: Boolean) {
        val muiProcessUtils = TmsKeyValue
        val isSupportMuiProcessRebind =
            muiProcessUtils.isSupportWeMeetProcessRebind(AppContextHolder.application)
        SDKLogUtils.info { "set TMState.isAuthorized $value, saved $isSupportMuiProcessRebind" }
        if (isSupportMuiProcessRebind) {
            muiProcessUtils.putBoolean("is_authorized", value)
        }
        // The field is written even when the value was persisted, so a later switch to the
        // non-rebind path sees the latest value set in this process.
        authorized = value
    }

    /**
     * 修改初始化状态
     */
    fun setInitialized(value: Boolean) {
        val muiProcessUtils = TmsKeyValue
        val isSupportMuiProcessRebind =
            muiProcessUtils.isSupportWeMeetProcessRebind(AppContextHolder.application)
        SDKLogUtils.info { "set TMState.initialized $value, saved $isSupportMuiProcessRebind" }
        if (isSupportMuiProcessRebind) {
            muiProcessUtils.putBoolean("is_initialized", value)
        }
        initialized = value
    }

    /**
     * 修改初始化状态
     */
    fun setInitializing(value: Boolean) {
        val muiProcessUtils = TmsKeyValue
        val isSupportMuiProcessRebind =
            muiProcessUtils.isSupportWeMeetProcessRebind(AppContextHolder.application)
        SDKLogUtils.info { "set TMState.initializing $value, saved $isSupportMuiProcessRebind" }
        if (isSupportMuiProcessRebind) {
            muiProcessUtils.putBoolean("is_initializing", value)
        }
        initializing = value
    }

    /**
     * 重置状态，取消授权，初始化状态，恢复到未授权未初始化
     */
    fun reset() {
        // Each setter runs only when its getter reports true, so flags that are already false
        // cause no write and no set log.
        if (isAuthorized()) {
            setAuthorized(false)
        }
        if (getInitialized()) {
            setInitialized(false)
        }
        if (isInitializing()) {
            setInitializing(false)
        }
        // Reading the flags again logs the outcome through the same getters, confirming what they
        // now return.
        SDKLogUtils.info {
            "status reset: authorized = ${isAuthorized()}," +
                    " initialized = ${getInitialized()}," +
                    " initializing = ${isInitializing()}"
        }

        /**
         * 清除初始化参数
         */
        val muiProcessUtils = TmsKeyValue
        // Stored init params are cleared only under rebind support, mirroring where the flags are
        // persisted.
        if (muiProcessUtils.isSupportWeMeetProcessRebind(AppContextHolder.application)) {
            muiProcessUtils.clearInitParams()
        }
    }
}
