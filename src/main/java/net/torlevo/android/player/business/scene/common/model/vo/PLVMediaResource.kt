package net.torlevo.android.player.business.scene.common.model.vo

import android.os.Parcelable

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * <p>
 * 该类用于标记一个可播放的媒体资源
 */
sealed class PLVMediaResource : Parcelable {

    /**
     * Zero means no file descriptors, and subclasses inherit this unless they override it.
     */
    override fun describeContents(): Int = 0

    companion object {

        /**
         * 构建一个URL类型的视频源
         *
         * @return url类型的媒体资源
         * @see PLVUrlMediaResource.url > `https://example.com/video/example-video.mp4`
         * @see PLVUrlMediaResource.headers > `{"Cookie" to "token:<token>;verify:true"}`
         */
        @JvmStatic
        @JvmOverloads
        fun url(url: String, headers: Map<String, String>? = null): PLVUrlMediaResource {
            // Null headers are allowed here and mean no extra request headers.
            return PLVUrlMediaResource(url, headers)
        }

        /**
         * 通过 [DSL构造器][PLVVodMediaResource.Builder] 构建一个 [PLVVodMediaResource] 对象
         *
         * @param block lambda代码块
         */
        fun vod(block: PLVVodMediaResource.Builder.() -> Unit): PLVVodMediaResource {
            // This is a Kotlin DSL entry point. It has no @JvmStatic, so Java callers use the
            // overload below.
            return PLVVodMediaResource.build(block)
        }

        /**
         * 构建一个VOD类型的视频源
         *
         * @param videoId 视频ID
         * @param authentication 鉴权信息
         * @param viewerParam 观看者用户数据
         * @param localVideoSearchPaths 本地视频文件的搜索路径
         */
        @JvmStatic
        @JvmOverloads
        fun vod(
            videoId: String,
            authentication: PLVVodAuthentication,
            viewerParam: PLVViewerParam,
            localVideoSearchPaths: List<String> = emptyList()
        ): PLVVodMediaResource {
            // @JvmOverloads gives Java a three-argument form where the search paths default to an
            // empty list.
            return PLVVodMediaResource(videoId, authentication, viewerParam, localVideoSearchPaths)
        }
    }
}
