/*
 * Shares a single local image to QQ: launch builds a bundle with request type 5, the app name and
 * the image's local path, then hands it to QQ with a QqShareListener that routes QQ's answer back
 * to this share's callbacks.
 */
package com.tencent.wemeet.sdk.sharing.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.tencent.wemeet.sdk.auth.R
import com.tencent.wemeet.sdk.base.QqApiHolder
import com.tencent.wemeet.sdk.sharing.Sharing
import com.tencent.wemeet.sdk.sharing.SharingParams

open class QqShare(private val request: SharingParams): Sharing() {
    private val listener = QqShareListener(this)
    override fun getRequestCode(): Int {
        return R.string.wm_qq_not_installed
    }

    override fun isAvailable(context: Context): Boolean {
        return QqApiHolder.get().isQQInstalled(context)
    }

    override fun launch(activity: Activity) {
        val bundle = Bundle()
        bundle.putInt("req_type", 5)
        bundle.putString("appName", request.appName)
        bundle.putString("imageLocalUrl", request.path)
        QqApiHolder.get().shareToQQ(activity, bundle, listener)
    }

    companion object
}
