/*
 * Turns the current video's JSON metadata from the mediator into a playable URL and publishes the
 * bitrates, routes and output modes that metadata allows. postMediaInfo fills the mediator's
 * supported bitrate and route lists, and selectBitRate and selectRoute look up indices in those
 * lists. currentVideoUrl picks audio-only or one of the video builders from the video type. The
 * HLS and MP4 builders clamp the requested bitrate to the available URLs and write the resolved
 * bitrate and route back to the mediator. Each URL carries a play id that is kept in the mediator
 * and reused once created.
 */
package net.torlevo.android.player.business.scene.vod.viewmodel.usecase

import com.pelrinex.foundationsdk.component.exts.getString
import com.pelrinex.foundationsdk.component.exts.setQueryParameter
import net.torlevo.android.player.business.R
import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodVideoJsonVO
import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodVideoType
import net.torlevo.android.player.business.scene.common.model.api.vo.getCdnTypeList
import net.torlevo.android.player.business.scene.common.model.api.vo.getVideoType
import net.torlevo.android.player.business.scene.common.model.api.vo.isSupportAudioOnlyMode
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaBitRate
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaOutputMode
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaRoute
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessError
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessException
import net.torlevo.android.player.business.scene.vod.model.mediator.PLVVodMediaPlayerDataMediator
import java.net.URL

/**
 * @Describe 点播媒体信息 UseCase
 */
internal class VodMediaInfoUseCase(private val mediator: PLVVodMediaPlayerDataMediator) {
    /**
     * 构建 m3u8 地址
     * @param videoJson 视频 JSON 元数据
     * @return m3u8 地址
     */
    fun buildHlsUrl(videoJson: PLVVodVideoJsonVO): String {
        // 选择码率
        val targetBitRate = (mediator.currentMediaBitRateLiveData?.value ?: PLVMediaBitRate.BITRATE_AUTO)
            .index.coerceAtLeast(0)
            .coerceAtMost((videoJson.hls?.filterNotNull()?.size ?: 1) - 1)
        // 获取 m3u8 播放地址
        val currentM3u8VideoUrl = videoJson.hls?.getOrNull(targetBitRate)
            ?: throw PLVMediaPlayerBusinessException(
                PLVMediaPlayerBusinessError.ERROR_GET_VIDEO_JSON,
                "currentM3u8VideoUrl target bitRate $targetBitRate url is null"
            )
        // 选择线路
        val targetRoute = (mediator.currentMediaRoute?.index ?: 0)
        // An out-of-range route index falls back to an empty route value instead of failing.
        val targetCdnType = videoJson.getCdnTypeList().getOrNull(targetRoute) ?: ""

        // The clamped indices are written back so the published selection matches the URL actually
        // built, e.g. a requested index 2 with two HLS entries becomes 1.
        selectBitRate(targetBitRate)
        selectRoute(targetRoute)

        // A missing token is sent as an empty token parameter.
        return currentM3u8VideoUrl.setQueryParameter(
            // CDN参数
            "route" to targetCdnType,
            // token参数
            "token" to (mediator.currentVideoToken?.tokenData?.token ?: "")
        )
    }

    /**
     * 选择播放码率
     * @param index 码率索引，参见 [PLVMediaBitRate.index]
     */
    fun selectBitRate(index: Int) {
        // While the bitrate is automatic it stays automatic, so the concrete index chosen for the
        // URL never replaces it.
        if (mediator.currentMediaBitRateLiveData?.value == PLVMediaBitRate.BITRATE_AUTO) {
            return
        }
        // Indices absent from the list built by postBitRates are ignored, so nothing is posted
        // before postMediaInfo has run.
        mediator.currentSupportMediaBitRates?.firstOrNull { it.index == index }?.let { mediaBitRate ->
            mediator.currentMediaBitRateLiveData?.postValue(mediaBitRate)
        }
    }

    fun postOutputMode(outputMode: PLVMediaOutputMode) {
        mediator.currentMediaOutputMode?.postValue(outputMode)
    }

    /**
     * 构建当前视频的播放 Url
     * @return 播放 Url
     */
    fun currentVideoUrl(): String? {
        // Requires the mediator to already hold the video JSON, as postMediaInfo does.
        val videoJson = mediator.currentVideoJson
            ?: throw PLVMediaPlayerBusinessException(
                PLVMediaPlayerBusinessError.ERROR_GET_VIDEO_JSON,
                "currentVideoUrl require video json, but current video json is null"
            )

        // Audio-only is used only if it was requested and the metadata supports it; otherwise the
        // mode is reset to AUDIO_VIDEO below, even when AUDIO_ONLY was requested.
        if (mediator.currentMediaOutputMode?.value == PLVMediaOutputMode.AUDIO_ONLY
            && videoJson.isSupportAudioOnlyMode()) {
            postOutputMode(PLVMediaOutputMode.AUDIO_ONLY)
            // Reuses the stored play id so every URL of the same playback carries the same pid.
            return videoJson.aac_link!!.setQueryParameter(
                "pid" to (mediator.currentPlayId ?: generateNewPlayId())
            )
        }
        postOutputMode(PLVMediaOutputMode.AUDIO_VIDEO)

        val currentVideoPlayUrl = when (videoJson.getVideoType()) {
            // 源文件视频 - 无需加密，直接播放
            PLVVodVideoType.SOURCE -> {
                // This URL may be null, and then currentVideoUrl returns null.
                videoJson.play_source_url
            }
            // 标准 MP4 视频文件 - 无需加密，可直接播放
            PLVVodVideoType.MP4 -> {
                buildMp4Url(videoJson)
            }
            // 非加密 M3U8 - 无需解密，可直接播放
            PLVVodVideoType.UNENCRYPTED_M3U8 -> {
                buildHlsUrl(videoJson)
            }
            // 加密 M3U8
            PLVVodVideoType.ENCRYPTED_M3U8 -> {
                buildHlsUrl(videoJson)
            }
        }
        // The safe call passes a null source URL through without adding a pid.
        return currentVideoPlayUrl?.setQueryParameter(
            "pid" to (mediator.currentPlayId ?: generateNewPlayId())
        )
    }

    /**
     * 构建 MP4 格式视频文件的播放 URL
     * @param videoJson 播放器 JSON
     * @return MP4 视频文件播放 URL
     */
    fun buildMp4Url(videoJson: PLVVodVideoJsonVO): String {
        // Same clamping as buildHlsUrl: negative indices become 0 and large ones the last non-null
        // MP4 entry; an empty list gives -1, which makes the lookup below fail.
        val targetBitRate = (mediator.currentMediaBitRateLiveData?.value ?: PLVMediaBitRate.BITRATE_AUTO).index.coerceAtLeast(
            0
        ).coerceAtMost((videoJson.mp4?.filterNotNull()?.size ?: 1) - 1)
        // 获取 mp4 播放地址
        var currentMp4VideoUrl = videoJson.mp4?.getOrNull(targetBitRate)
            ?: throw PLVMediaPlayerBusinessException(
                PLVMediaPlayerBusinessError.ERROR_GET_VIDEO_JSON,
                "currentMp4VideoUrl target bitRate $targetBitRate url is null"
            )
        // 选择线路
        val targetRoute = (mediator.currentMediaRoute?.index ?: 0)
        // Only route index 1 selects the second host; 0 or any other index selects the first,
        // matching the two MP4 routes from postRoutes.
        val cdnType = if (targetRoute == 1) {
            "route-b.cdn.example"
        } else {
            "route-a.cdn.example"
        }

        selectBitRate(targetBitRate)
        selectRoute(targetRoute)

        // URL() throws for a malformed address; the first literal occurrence of the parsed host is
        // swapped for the chosen CDN host, leaving path and query intact.
        return currentMp4VideoUrl.replaceFirst(URL(currentMp4VideoUrl).host, cdnType)
    }

    /**
     * 选择播放线路
     * @param index 线路索引，参见 [PLVMediaRoute.index]
     */
    fun selectRoute(index: Int) {
        // The route must be one published by postRoutes; unknown indices change nothing.
        mediator.currentSupportMediaRoutes?.firstOrNull { it.index == index }?.let {
            mediator.currentMediaRouteLiveData?.postValue(it)
            // The field is set directly because postValue is applied later, and the URL builders
            // read this field.
            mediator.currentMediaRoute = it
        }
    }

    /**
     * 发布可用的码率列表
     * @param videoJson 视频 JSON 元数据
     */
    private fun postBitRates(videoJson: PLVVodVideoJsonVO) {
        // A source file always offers one bitrate; otherwise df_num decides, defaulting to 1 when
        // absent.
        val bitRateNum = if (videoJson.getVideoType() == PLVVodVideoType.SOURCE) {
            1
        } else {
            videoJson.df_num ?: 1
        }
        val supportMediaBitRateList = mutableListOf<PLVMediaBitRate>()
        // At most three bitrates with indices 0 to 2; df_num 2 gives fluency and high, while 0 or
        // less gives an empty list.
        if (bitRateNum >= 1) {
            supportMediaBitRateList.add(PLVMediaBitRate(getString(R.string.plv_media_player_bitrate_fluency), 0))
        }
        if (bitRateNum >= 2) {
            supportMediaBitRateList.add(PLVMediaBitRate(getString(R.string.plv_media_player_bitrate_high), 1))
        }
        if (bitRateNum >= 3) {
            supportMediaBitRateList.add(PLVMediaBitRate(getString(R.string.plv_media_player_bitrate_super), 2))
        }

        // The list is stored before posting so selectBitRate can match indices against it right
        // away.
        mediator.currentSupportMediaBitRates = supportMediaBitRateList
        mediator.supportMediaBitRatesLiveData?.postValue(supportMediaBitRateList)
    }

    private fun postOutputModes(videoJson: PLVVodVideoJsonVO) {
        val supportOutputModes = mutableListOf<PLVMediaOutputMode>()
        // AUDIO_VIDEO is always offered, and AUDIO_ONLY only when the metadata supports it.
        supportOutputModes.add(PLVMediaOutputMode.AUDIO_VIDEO)
        if (videoJson.isSupportAudioOnlyMode()) {
            supportOutputModes.add(PLVMediaOutputMode.AUDIO_ONLY)
        }
        mediator.supportMediaOutputMode?.postValue(supportOutputModes)
    }

    fun generateNewPlayId(): String {
        // The id is the current milliseconds, an X, then a random seven-digit number from 1000000
        // to 1999999; it is stored so later URLs reuse it.
        return "${System.currentTimeMillis()}X${(1000000..1999999).random()}".also {
            mediator.currentPlayId = it
        }
    }

    /**
     * 发布可用的线路列表
     * @param videoJson 视频 JSON 元数据
     */
    private fun postRoutes(videoJson: PLVVodVideoJsonVO) {
        val supportMediaRoutes = when (videoJson.getVideoType()) {
            PLVVodVideoType.SOURCE -> listOf(
                PLVMediaRoute(getString(R.string.plv_media_player_route_1), 0)
            )
            // Two MP4 routes, because buildMp4Url only tells index 1 apart from the rest.
            PLVVodVideoType.MP4 -> listOf(
                PLVMediaRoute(getString(R.string.plv_media_player_route_1), 0),
                PLVMediaRoute(getString(R.string.plv_media_player_route_2), 1)
            )
            PLVVodVideoType.UNENCRYPTED_M3U8, PLVVodVideoType.ENCRYPTED_M3U8 -> {
                val supportRoutes = mutableListOf<PLVMediaRoute>()
                // HLS routes follow the CDN type list used by buildHlsUrl, capped at three with
                // indices 0 to 2.
                val cdnTypeSize = videoJson.getCdnTypeList().size
                if (cdnTypeSize >= 1) {
                    supportRoutes.add(
                        PLVMediaRoute(getString(R.string.plv_media_player_route_1), 0)
                    )
                }
                if (cdnTypeSize >= 2) {
                    supportRoutes.add(
                        PLVMediaRoute(getString(R.string.plv_media_player_route_2), 1)
                    )
                }
                if (cdnTypeSize >= 3) {
                    supportRoutes.add(
                        PLVMediaRoute(getString(R.string.plv_media_player_route_3), 2)
                    )
                }
                supportRoutes
            }
        }
        mediator.currentSupportMediaRoutes = supportMediaRoutes
        mediator.supportMediaRoutesLiveData?.postValue(supportMediaRoutes)
    }

    /**
     * 发布当前视频的相关信息
     */
    fun postMediaInfo() {
        // Throws the same business error as currentVideoUrl when no video JSON is loaded.
        val videoJson = mediator.currentVideoJson
            ?: throw PLVMediaPlayerBusinessException(
                PLVMediaPlayerBusinessError.ERROR_GET_VIDEO_JSON,
                "postMediaInfo require video json, but current video json is null"
            )

        mediator.mediaResourceLiveData?.postValue(mediator.currentMediaResource)
        mediator.videoJsonLiveData?.postValue(videoJson)
        // Bitrates and routes are stored here, and selectBitRate and selectRoute depend on them.
        postBitRates(videoJson)
        postRoutes(videoJson)
        postOutputModes(videoJson)
    }

}
