/*
 * Holds one report event's extra data as a parcelable record that can be turned into JSON: a
 * hashed user id, page and referrer info, network type, duration, scene, share details and
 * clicked-element details. Companion factories fill it from a PageCore, from the applet
 * environment, or from caller arguments, and leave fields an event does not use as null. The
 * parcel constructor and writeToParcel must list the fields in the same order. toJson shares one
 * lazily built Gson.
 */
package com.syvonix.lib.applet.modules.report.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.common.NetworkStatus
import com.syvonix.lib.applet.modules.ext.stripQuery
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.utils.HashUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder

data class ExtDataEventInfo(
    val distinct_id: String,    // 用户id md5
    val referrer: String?,      // 上一页, 启动参数
    val referrer_title: String?,    // 上一页标题
    val title: String?,         // 当前页标题
    val url: String?,           // 当前页
    val url_path: String?,      // 当前页, 不带query参数
    val network_type : String,  // 网络状态
    val event_duration: Float?,
    // 进入页面时的位置，如果是一跳的页面为首页（这个进入页面的位置不会一直沿用，比如一跳页面到二跳页面，为二跳页面）
    val latest_scene: String?,
    // 进入小程序的场景
    val scene: String?,
    // 分享的深度
    val share_depth: Int?,
    val share_method: String?,   // 通过哪种方式分享
    val element_id: String?,        // 元素id
    val element_name: String?,      // 元素名
    val element_content: String?,   // 元素区域
    val element_type: String?       // 元素类型
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The !! on distinct_id and
     * network_type makes a parcel with null in those slots throw. The `as?` casts turn a written
     * null back into null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtDataEventInfo> = object : Parcelable.Creator<ExtDataEventInfo> {
            override fun createFromParcel(parcel: Parcel): ExtDataEventInfo {
                return ExtDataEventInfo(parcel)
            }

            // Android uses this to allocate arrays of the parcelable type, so the slots start as
            // null.
            override fun newArray(size: Int): Array<ExtDataEventInfo?> {
                return arrayOfNulls(size)
            }
        }

        // HTML escaping is off, so characters such as '=' and '&' in URLs stay literal in the
        // JSON. This builder keeps Gson's default of leaving null fields out.
        internal val extGSon: Gson by lazy {
            GsonBuilder().disableHtmlEscaping().create()
        }

        // Shared builder for page events. The user id hash and network type always come from the
        // environment, and latest_scene, share_method and the element fields are always null.
        private fun create(
            context: Context?,
            referrer: String?,
            referrerTitle: String?,
            title: String?,
            url: String?,
            urlPath: String?,
            eventDuration: Float?,
            scene: String?,
            shareDepth: Int?
        ): ExtDataEventInfo {
            return ExtDataEventInfo(
                distinct_id = getDistinctId(),
                referrer = referrer,
                referrer_title = referrerTitle,
                title = title,
                url = url,
                url_path = urlPath,
                network_type = getNetTypeByContext(context = context),
                event_duration = eventDuration,
                latest_scene = null,
                scene = scene,
                share_depth = shareDepth,
                share_method = null,
                element_id = null,
                element_name = null,
                element_content = null,
                element_type = null
            )
        }

        // When pageCore is given, the context argument is ignored and pageCore's own context is
        // used instead. After stripQuery, removePrefix drops one leading slash, so "/pages/a"
        // gives url_path "pages/a". A path without a leading slash is left unchanged.
        fun createExtInfo(
            context: Context? = null,
            pageCore: PageCore? = null,
            eventDuration: Float? = null,
            scene: String? = null,
            shareDepth: Int? = null
        ): ExtDataEventInfo {
            // create never returns null, so the elvis branch runs only when pageCore is null.
            return pageCore?.let {
                pageCore.pageView.let { page ->
                    create(
                        context = it.context,
                        referrer = page.referrer?.pagePath.stripQuery(),
                        referrerTitle = page.referrer?.title,
                        title = page.getNavigationBarTitle(it.path),
                        url = it.path,
                        urlPath = it.path.stripQuery().removePrefix("/"),
                        eventDuration = eventDuration,
                        scene = scene,
                        shareDepth = shareDepth
                    )
                }
            } ?: empty(
                context = context,
                eventDuration = eventDuration,
                scene = scene, shareDepth = shareDepth
            )
        }

        // Used when there is no page, so all referrer, title and URL fields are null.
        private fun empty(
            context: Context? = null,
            eventDuration: Float? = null,
            scene: String? = null,
            shareDepth: Int? = null
        ): ExtDataEventInfo {
            return create(
                context = context,
                referrer = null,
                referrerTitle = null,
                title = null,
                url = null,
                urlPath = null,
                eventDuration = eventDuration,
                scene = scene,
                shareDepth = shareDepth
            )
        }

        // In the applet process this is the applet activity; otherwise it is the client
        // application. Either one may be null.
        private fun getContext(): Context? {
            return if (FinAppEnv.isAppletProcess) {
                FinAppEnv.getAppletActivity()
            } else {
                FinAppClient.application
            }
        }

        // The config is read from the side that matches the current process. A null or empty
        // userId skips hashing and yields "". A null md5 result also becomes "".
        private fun getDistinctId(): String {
            val userId = if (FinAppEnv.isAppletProcess) {
                FinAppEnv.finAppConfig.userId
            } else {
                FinAppClient.getFinAppConfig()?.userId
            }
            return if (!userId.isNullOrEmpty()) {
                HashUtils.md5(userId).orEmpty()
            } else {
                ""
            }
        }

        // Maps NetworkStatus's lowercase names to display labels, so "4g" becomes "4G". Any other
        // value, or having no context at all, leaves the empty string.
        private fun getNetTypeByContext(context: Context?): String {
            var networkType = ""
            // Falls back to the process-wide context when the caller passes null.
            val curContext = context ?: getContext()
            curContext?.let {
                networkType = when (NetworkStatus.getNetworkType(it)) {
                    "wifi" -> "WiFi"
                    "5g" -> "5G"
                    "4g" -> "4G"
                    "3g" -> "3G"
                    "2g" -> "2G"
                    else -> ""
                }
            }
            return networkType
        }

        /**
         * 元素点击事件
         */
        fun createExtElementClickInfo(
            context: Context,
            latestScene: String,
            scene: String,
            elementId: String,
            elementName: String,
            elementContent: String,
            elementType: String
        ): ExtDataEventInfo {
            // Page, duration and share fields stay null, so only the id, network, both scenes and
            // the element data reach the JSON.
            return ExtDataEventInfo(
                distinct_id = getDistinctId(),
                referrer = null,
                referrer_title = null,
                title = null,
                url = null,
                url_path = null,
                network_type = getNetTypeByContext(context = context),
                event_duration = null,
                latest_scene = latestScene,
                scene = scene,
                share_depth = null,
                share_method = null,
                element_id = elementId,
                element_name = elementName,
                element_content = elementContent,
                element_type = elementType
            )
        }

        /**
         * 分享事件
         */
        fun createExtShareInfo(context: Context, scene: String, shareDepth: Int): ExtDataEventInfo {
            // latest_scene is "" rather than null, so it still shows up in the JSON, where null
            // fields are dropped. share_method is a fixed label.
            return ExtDataEventInfo(
                distinct_id = getDistinctId(),
                referrer = null,
                referrer_title = null,
                title = null,
                url = null,
                url_path = null,
                network_type = getNetTypeByContext(context = context),
                event_duration = null,
                latest_scene = "",
                scene = scene,
                share_depth = shareDepth,
                share_method = "转发消息卡片",
                element_id = null,
                element_name = null,
                element_content = null,
                element_type = null
            )
        }
    }

    /**
     * Property names such as distinct_id become the JSON keys as written, and null properties are
     * omitted.
     */
    fun toJson(): String {
        return extGSon.toJson(this)
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match the parcel constructor. writeValue is used for the nullable Float
     * and Int so that a null survives the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(distinct_id)
        parcel.writeString(referrer)
        parcel.writeString(referrer_title)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(url_path)
        parcel.writeString(network_type)
        // A null duration is written as a null value, and the constructor's readValue cast turns
        // it back into null.
        parcel.writeValue(event_duration)
        parcel.writeString(latest_scene)
        parcel.writeString(scene)
        parcel.writeValue(share_depth)
        parcel.writeString(share_method)
        parcel.writeString(element_id)
        parcel.writeString(element_name)
        parcel.writeString(element_content)
        parcel.writeString(element_type)
    }
}
