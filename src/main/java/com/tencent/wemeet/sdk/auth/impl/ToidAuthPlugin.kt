/*
 * Login adapter that ignores the bundle: login delegates to parseResult, which registers the auth
 * listener once, signals finish and then starts ToidPlugin's automatic auth, always returning 0;
 * progress updates are ignored.
 */
package com.tencent.wemeet.sdk.auth.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.tencent.wemeet.sdk.auth.oauth.AuthParam
import com.tencent.wemeet.sdk.auth.toid.ToidLoginAdapter
import com.tencent.wemeet.sdk.auth.toid.ToidPlugin

class ToidAuthPlugin : ToidLoginAdapter<AuthParam>(null) {
    companion object {}

    override fun isInstalled(context: Context) = true

    override fun isAvailable() = true

    override fun login(activity: Activity, extra: Bundle?): Int = parseResult(extra)

    override fun onProgress(process: Int, total: Int) {}

    override fun parseResult(extra: Bundle?): Int {
        val plugin = ToidPlugin
        addAuthListenerOnce()
        notifyFinish()
        plugin.autoAuth()
        return 0
    }
}
