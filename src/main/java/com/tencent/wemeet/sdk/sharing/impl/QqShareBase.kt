/*
 * Shares a link card (title, summary, target URL, app name) to QQ and picks how to attach the
 * thumbnail from the thumb's priority. launch fills the bundle, then takes one of three paths. A
 * remote URL is set and shared at once. A local path or the default resource is first resolved
 * asynchronously through the Thumb, whose callback adds imageUrl and calls shareToQQ. Every path
 * reports through the same listener, a QqUiListener that forwards QQ's result to this share's
 * callbacks.
 */
package com.tencent.wemeet.sdk.sharing.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.tencent.tauth.IUiListener
import com.tencent.wemeet.sdk.auth.R
import com.tencent.wemeet.sdk.base.QqApiHolder
import com.tencent.wemeet.sdk.sharing.Sharing
import com.tencent.wemeet.sdk.sharing.SharingParams
import com.tencent.wemeet.sdk.sharing.thumb.Thumb

open class QqShareBase(
    private val request: SharingParams
) : Sharing() {
    override fun getRequestCode(): Int {
        return R.string.wm_qq_not_installed
    }

    /**
     * Clamps title to 50 and summary to 100 characters by writing back into the request object, so
     * a 60-character title becomes its first 50 for every later reader of that request.
     */
    init {
        if (request.title.length > 50)
            request.title = request.title.substring(0, 50)
        if (request.summary.length > 100)
            request.summary = request.summary.substring(0, 100)
    }

    val listener: IUiListener = QqUiListener(this)

    override fun isAvailable(context: Context): Boolean {
        return QqApiHolder.get().isQQInstalled(context)
    }

    override fun launch(activity: Activity) {
        val bundle = Bundle()
        bundle.putInt(
            "req_type", 1
        )
        bundle.putString("title", request.title)
        bundle.putString("summary", request.summary)
        bundle.putString("targetUrl", request.url)
        bundle.putString("appName", request.appName)


        val remoteUrl = request.thumb.remoteUrl
        val localPath = request.thumb.getImgPath()
        // With USE_REMOTE_URL and no remote URL, or with USE_LOCAL_PATH and neither a path nor a
        // URL, no share call is made and no listener fires.
        when (request.thumb.getPriority()) {
            Thumb.ThumbPriority.USE_DEFAULT_RES -> {
                shareWithDefaultRes(activity, bundle)
            }
            Thumb.ThumbPriority.USE_REMOTE_URL -> {
                if (remoteUrl != null) {
                    shareWithUrl(activity, bundle, remoteUrl)
                }
            }
            Thumb.ThumbPriority.USE_LOCAL_PATH -> {
                if (localPath == null) {
                    if (remoteUrl != null) {
                        shareWithUrl(activity, bundle, remoteUrl)
                    }
                } else {
                    shareWithLocalPath(activity, bundle, localPath)
                }
            }
        }
    }

    fun shareWithLocalPath(activity: Activity, bundle: Bundle, localPath: String) {
        request.thumb.getShareLogoPath(activity.applicationContext, QqLocalThumbCallback(activity, bundle, this, localPath))
    }

    fun shareWithUrl(activity: Activity, bundle: Bundle, remoteUrl: String) {
        bundle.putString("imageUrl", remoteUrl)
        QqApiHolder.get().shareToQQ(activity, bundle, listener)
    }



    fun shareWithDefaultRes(activity: Activity, bundle: Bundle) {
        request.thumb.getThumbFilePath(activity.applicationContext, QqThumbCallback(activity, bundle, this))
    }

    interface ShareCallback {
        fun onShareReady(share: QqShareBase)
    }

    companion object
}
