/*
 * Describes a video-on-demand resource as a Parcelable value made of a video ID, account
 * authentication, viewer parameters and local search paths. Builder collects these through a DSL.
 * Its mainAccount, childAccount and viewerParam helpers only return built objects, and the caller
 * must assign them to authentication or viewerParam before build(). Parceling nests authentication
 * and viewerParam with writeParcelable, so the read side needs class loaders that can resolve
 * their concrete types.
 */
package net.torlevo.android.player.business.scene.common.model.vo

import android.os.Parcel
import android.os.Parcelable

import javax.annotation.CheckReturnValue

/**
 * 点播媒体资源（本地或在线）
 * @param videoId 视频 ID
 * @param authentication 点播账号鉴权信息
 * @param viewerParam 观看参数
 * @param localVideoSearchPaths 本地视频文件的路径（如果有），每个元素是一个文件路径
 */
data class PLVVodMediaResource(
    val videoId: String,
    val authentication: PLVVodAuthentication,
    val viewerParam: PLVViewerParam,
    val localVideoSearchPaths: List<String> = listOf(),
) : PLVMediaResource() {

    companion object {
        fun build(block: Builder.() -> Unit): PLVVodMediaResource = Builder().apply(block).build()

        @JvmField
        val CREATOR: Parcelable.Creator<PLVVodMediaResource> = object : Parcelable.Creator<PLVVodMediaResource> {
            override fun createFromParcel(parcel: Parcel): PLVVodMediaResource {
                return PLVVodMediaResource(parcel)
            }

            override fun newArray(size: Int): Array<PLVVodMediaResource?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor(parcel: Parcel) : this(
        videoId = parcel.readString()!!,
        authentication = parcel.readParcelable(PLVVodAuthentication::class.java.classLoader)!!,
        viewerParam = parcel.readParcelable(PLVViewerParam::class.java.classLoader)!!,
        localVideoSearchPaths = parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoId)
        parcel.writeParcelable(authentication, flags)
        parcel.writeParcelable(viewerParam, flags)
        parcel.writeStringList(localVideoSearchPaths)
    }

    class Builder {

        var videoId: String? = null
        var authentication: PLVVodAuthentication? = null
        var viewerParam: PLVViewerParam? = null
        var localVideoSearchPaths: List<String>? = null

        /**
         * These helpers do not set any field themselves; for example, authentication =
         * childAccount { appId = a; secretKey = k } is what stores the result.
         */
        @CheckReturnValue
        fun mainAccount(block: PLVVodMainAccountAuthentication.Builder.() -> Unit): PLVVodMainAccountAuthentication {
            return PLVVodMainAccountAuthentication.build(block)
        }

        @CheckReturnValue
        fun childAccount(block: PLVVodChildAccountAuthentication.Builder.() -> Unit): PLVVodChildAccountAuthentication {
            return PLVVodChildAccountAuthentication.build(block)
        }

        @CheckReturnValue
        fun viewerParam(block: PLVViewerParam.Builder.() -> Unit): PLVViewerParam {
            return PLVViewerParam.build(block)
        }

        fun build(): PLVVodMediaResource {
            return PLVVodMediaResource(
                videoId = requireNotNull(videoId) { "videoId must not be null" },
                authentication = requireNotNull(authentication) { "authentication must not be null" },
                viewerParam = requireNotNull(viewerParam) { "viewerParam must not be null" },
                localVideoSearchPaths = localVideoSearchPaths ?: listOf()
            )
        }
    }
}
