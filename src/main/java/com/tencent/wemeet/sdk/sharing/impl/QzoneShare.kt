/*
 * Shares a link card to Qzone, reusing QqShareBase's clamped title and summary and its listener
 * but replacing launch: only the remote thumbnail URL is used, and no local or default thumbnail
 * is looked up.
 */
package com.tencent.wemeet.sdk.sharing.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.tencent.wemeet.sdk.base.QqApiHolder
import com.tencent.wemeet.sdk.sharing.SharingParams

class QzoneShare(private val request: SharingParams): QqShareBase(request) {
    override fun isAvailable(context: Context): Boolean {
        return QqApiHolder.get().isQQInstalled(context)
    }

    override fun launch(activity: Activity) {
        val bundle = Bundle()
        bundle.putInt("req_type", 1)
        bundle.putString("title", request.title)
        bundle.putString("summary", request.summary)
        bundle.putString("targetUrl", request.url)
        bundle.putString("appName", request.appName)

        val remoteUrl = request.thumb.remoteUrl
        // Qzone takes imageUrl as a string list; a null or blank URL means no image is sent.
        if (!remoteUrl.isNullOrBlank()) {
            val imageUrls: ArrayList<String> = ArrayList(listOf(remoteUrl))
            bundle.putStringArrayList("imageUrl", imageUrls)
        }
        QqApiHolder.get().shareToQzone(activity, bundle, listener)
    }
}
