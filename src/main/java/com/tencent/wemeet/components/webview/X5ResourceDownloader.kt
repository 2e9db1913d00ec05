package com.tencent.wemeet.components.webview

import android.content.Context
import com.tencent.smtt.sdk.QbSdk
import com.tencent.wemeet.components.webview.preload.ResTaskState

/**
 * Loads the X5 web engine's resources and sets the engine up (QbSdk.initX5Environment). The
 * listeners hear progress, failure (message and code) and the install result (true when the X5
 * core is in use); download's own callbacks hear progress and the end state.
 */
class X5ResourceDownloader {
    private var progressListener: ((Int) -> Unit)? = null
    private var failListener: ((String, Int) -> Unit)? = null
    private var installListener: ((Boolean) -> Unit)? = null

    fun setListeners(
        onProgress: (Int) -> Unit,
        onFail: (String, Int) -> Unit,
        onInstall: (Boolean) -> Unit
    ) {
        progressListener = onProgress
        failListener = onFail
        installListener = onInstall
    }

    /**
     * onCompleted gets the resource name, the error code (0 on success) and the end state.
     */
    fun download(
        context: Context,
        onProgress: (Int) -> Unit,
        onCompleted: (String, Int, ResTaskState) -> Unit
    ) {
        QbSdk.initX5Environment(context, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
                progressListener?.invoke(100)
                onProgress(100)
            }

            override fun onViewInitFinished(isX5Core: Boolean) {
                installListener?.invoke(isX5Core)
                if (isX5Core) {
                    onCompleted(RES_NAME, 0, ResTaskState.Suc)
                } else {
                    failListener?.invoke("x5 core not loaded, system webview in use", ERR_NO_X5_CORE)
                    onCompleted(RES_NAME, ERR_NO_X5_CORE, ResTaskState.Fail)
                }
            }
        })
    }

    private companion object {
        const val RES_NAME = "res_x5"
        const val ERR_NO_X5_CORE = -1
    }
}
