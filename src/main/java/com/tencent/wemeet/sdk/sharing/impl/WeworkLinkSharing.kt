/*
 * Shares a link to WeCom. The parameters are shortened on construction, then launch fills a
 * WWMediaLink and uses the thumb's priority to choose how the thumbnail is supplied. A remote URL
 * is set on the link and sent at once. The default resource or a local path is instead loaded
 * through the thumb under a size cap and handed to a callback that holds the link and this
 * sharing. Send results come back through WeworkSendCallback.
 */
package com.tencent.wemeet.sdk.sharing.impl

import android.app.Activity
import android.content.Context
import com.tencent.wemeet.sdk.auth.AuthConstants
import com.tencent.wemeet.sdk.auth.R
import com.tencent.wemeet.sdk.base.WeWorkApiHolder
import com.tencent.wemeet.sdk.sharing.Sharing
import com.tencent.wemeet.sdk.sharing.SharingParams
import com.tencent.wemeet.sdk.sharing.thumb.Thumb
import com.tencent.wework.api.model.WWMediaLink

class WeworkLinkSharing(private val sharing: SharingParams) : Sharing() {
    /**
     * Mutates the passed SharingParams in place, so the caller's object also sees the shortened
     * title and summary.
     */
    init {
        truncateFields()
    }
    /**
     * One instance per sharing, passed to WeWorkApiHolder.sendMessage on the remote URL path.
     */
    val callback: WeWorkApiHolder.Callback = WeworkSendCallback(this)

    override fun getRequestCode(): Int {
        return R.string.wm_wework_not_installed
    }

    /**
     * Keeps a prefix of the limit, e.g. a 200-character title keeps characters 0 to 169; fields
     * within the limit are left untouched.
     */
    private fun truncateFields() {
        if (sharing.title.length > MAX_TITLE_LENGTH) {
            sharing.title = sharing.title.substring(0, MAX_TITLE_LENGTH)
        }
        if (sharing.summary.length > MAX_SUMMARY_LENGTH) {
            sharing.summary = sharing.summary.substring(0, MAX_SUMMARY_LENGTH)
        }
    }

    override fun isAvailable(context: Context): Boolean {
        return WeWorkApiHolder.isWeComInstalled()
    }

    override fun launch(activity: Activity) {
        val link = WWMediaLink()
        link.webpageUrl = sharing.url // 所要分享的网页的链接
        link.title = sharing.title // 分享的消息标题
        link.description = sharing.summary // 消息的描述
        link.appPkg = sharing.packageName // 第三方应用的包名
        link.appName = sharing.appName // 第三方应用名称
        link.appId = AuthConstants.corpId // corpId
        val remoteUrl = sharing.thumb.remoteUrl
        val thumbPriority = sharing.thumb.getPriority()

        when (thumbPriority) {
            Thumb.ThumbPriority.USE_REMOTE_URL -> {
                // With a remote-URL priority but no URL, nothing is sent and no handler fires.
                if (remoteUrl != null) {
                    sendLinkWithThumbUrl(link, remoteUrl)
                }
            }

            Thumb.ThumbPriority.USE_DEFAULT_RES -> {
                sendLinkWithDefaultThumb(activity, link)
            }

            Thumb.ThumbPriority.USE_LOCAL_PATH -> {
                sendLinkWithLocalThumb(link)
            }
        }
    }

    fun sendLinkWithLocalThumb(link: WWMediaLink) {
        sharing.thumb.getThumbDataViaPath(WEWORK_THUMB_MAX_SIZE, WeWorkNullableThumbCallback(link, this))
    }

    fun sendLinkWithThumbUrl(link: WWMediaLink, thumbUrl: String) {
        link.thumbUrl = thumbUrl
        WeWorkApiHolder.sendMessage(link, callback)
    }

    fun sendLinkWithDefaultThumb(activity: Activity, link: WWMediaLink) {
        sharing.thumb.getThumbData(activity, WEWORK_THUMB_MAX_SIZE, WeWorkThumbCallback(link, this))
    }

    companion object {
        private const val MAX_TITLE_LENGTH = 170
        private const val MAX_SUMMARY_LENGTH = 340
        /**
         * Size bound handed to both thumb loaders; 32768 is 32 KiB.
         */
        private const val WEWORK_THUMB_MAX_SIZE = 32768
    }
}
