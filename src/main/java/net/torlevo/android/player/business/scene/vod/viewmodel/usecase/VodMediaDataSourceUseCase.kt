/*
 * Builds what the VOD player needs to start a video: a media data source and a list of player
 * options. setupMediaDataSource runs generateMediaDataSource first, passes its result to
 * generatePlayerOption, and posts both results to the caller's LiveData. All three steps read the
 * current video json, token, route and media resource from the shared mediator.
 * generateMediaDataSource also writes the new data source back to the mediator. HTTP-DNS options
 * are added only for encrypted m3u8 videos, and any failure while building them leaves them out.
 */
package net.torlevo.android.player.business.scene.vod.viewmodel.usecase

import androidx.lifecycle.MutableLiveData
import com.pelrinex.foundationsdk.utils.PLVDnsUtil
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodVideoType
import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodVideoJsonVO
import net.torlevo.android.player.business.scene.common.model.api.vo.getTsCdnList
import net.torlevo.android.player.business.scene.common.model.api.vo.getVideoType
import net.torlevo.android.player.business.scene.common.model.api.vo.isNotAllowHttpDns
import net.torlevo.android.player.business.scene.common.model.api.vo.isNotSupportMediaCodec
import net.torlevo.android.player.business.scene.common.model.api.vo.isVrmEncrypted
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessError
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessException
import net.torlevo.android.player.business.scene.vod.model.PLVVodMediaPlayerRepo
import net.torlevo.android.player.business.scene.vod.model.mediator.PLVVodMediaPlayerDataMediator
import net.torlevo.android.player.core.api.option.PLVMediaPlayerOption
import net.torlevo.android.player.core.api.option.PLVMediaPlayerOptionEnum
import net.torlevo.android.player.core.api.vo.PLVMediaDataSource
import net.torlevo.android.player.core.api.vo.PLVVodMediaDataSource

/**
 * Holds no state of its own, so repeated calls rebuild the data source and options from the
 * mediator's current values.
 */
internal class VodMediaDataSourceUseCase (
    private val repo: PLVVodMediaPlayerRepo,
    private val mediaInfoUseCase: VodMediaInfoUseCase,
    private val rememberPlayProgressUseCase: VodRememberPlayProgressUseCase,
    private val mediator: PLVVodMediaPlayerDataMediator,
){


    /** 刷新数据源
     * dataSourceLiveData 数据源
     * playerOptionsLiveData 播放参数
     * */
    suspend fun setupMediaDataSource(
        dataSourceLiveData: MutableLiveData<PLVMediaDataSource>,
        playerOptionsLiveData: MutableLiveData<List<PLVMediaPlayerOption>>
    ) {
        // The data source must come first, because the DNS options read its final url.
        val mediaDataSource = generateMediaDataSource()
        val playerOptions = generatePlayerOption(mediaDataSource)
        // postValue can be called from a background coroutine. The options are posted before the
        // data source.
        playerOptionsLiveData.postValue(playerOptions)//播放参数
        dataSourceLiveData.postValue(mediaDataSource)//数据源
    }

    /**
     * Fails with ERROR_GET_VIDEO_JSON when either the video json or the current url is missing.
     */
    suspend fun generateMediaDataSource() = coroutineScope {
        val videoJson = mediator.currentVideoJson
            ?: throw PLVMediaPlayerBusinessException(
                PLVMediaPlayerBusinessError.ERROR_GET_VIDEO_JSON,
                "generateMediaDataSource require video json, but current video json is null"
            )
        val item = mediaInfoUseCase.currentVideoUrl()
            ?: throw PLVMediaPlayerBusinessException(
                PLVMediaPlayerBusinessError.ERROR_GET_VIDEO_JSON,
                "video url is null"
            )
        //处理 vrm 加密 视频 pdx 数据 和 最终的播放网址
        var videoUrl = item
        // 处理vrm加密视频
        var pdxBytes: ByteArray? = null
        if (videoJson.isVrmEncrypted() && videoUrl.substringBefore("?").endsWith(".pdx")) {
            pdxBytes = withContext(Dispatchers.IO) {
                repo.getPdxBytes(videoUrl)
            } ?: throw PLVMediaPlayerBusinessException(
                PLVMediaPlayerBusinessError.ERROR_GET_VIDEO_PDX,
                "video pdx is null"
            )
            //後面個網址就是請求 ts 的 網址
            videoUrl = videoUrl.substringBeforeLast('/')
        }
        // The mediator keeps this data source as the current one for the rest of the player.
        PLVVodMediaDataSource(videoUrl, pdxBytes).also {
            mediator.currentDataSource = it
        }
    }

    /**
     * 生成播放参数
     */
    suspend fun generatePlayerOption(dataSource: PLVVodMediaDataSource) =
        (mediator.currentVideoJson
            ?: throw PLVMediaPlayerBusinessException(
                PLVMediaPlayerBusinessError.ERROR_GET_VIDEO_JSON,
                "generatePlayerOption require video json, but current video json is null"
            )).let { videoJson ->
            val token = mediator.currentVideoToken
            // A json field or token that is null is passed to value as null rather than being
            // skipped.
            mutableListOf<PLVMediaPlayerOption>().apply {
                add(PLVMediaPlayerOptionEnum.Internal.KEY_SEED.value(videoJson.seed_const?.toString()))
                add(PLVMediaPlayerOptionEnum.Internal.KEY_TOKEN.value(token?.tokenData?.token))
                add(PLVMediaPlayerOptionEnum.Internal.FF_CONST.value(videoJson.nkv?.toString()))
                add(PLVMediaPlayerOptionEnum.Internal.HLS_PRIVATE.value(videoJson.hlsPrivate?.toString()))
                add(PLVMediaPlayerOptionEnum.Internal.VIEWER_ID.value(token?.tokenData?.viewerId))

                // "0" turns hardware decoding off only for videos the json marks as unsupported.
                if (videoJson.isNotSupportMediaCodec()) {
                    add(PLVMediaPlayerOptionEnum.USE_MEDIA_CODEC.value("0"))
                }

                // isAutoContinueEnable is invoked on each build. When it is false, or there is no
                // current media, no start position is set.
                if(mediator.isAutoContinueEnable.invoke()){//自动续播
                    mediator.currentMediaResource?.let {currentMedia->
                        val record = rememberPlayProgressUseCase.getLastPlayProgress(currentMedia)//播放记录
                        // The last saved progress is passed to SEEK_AT_START as a string.
                        val seekTime = record
                        add(PLVMediaPlayerOptionEnum.SEEK_AT_START.value(seekTime.toString()))
                    }
                }

                // This may add nothing. See generateDnsOptions.
                addAll(generateDnsOptions(videoJson, dataSource))

                val playerName =
                    "torlevo-android-media-player-sdk2.0.1-20231207 " + System.getProperty("http.agent")
                add(PLVMediaPlayerOptionEnum.Internal.USER_AGENT.value(playerName))
            }
        }

    /**
     * DNS：Domain Name System（域名系统），直接连接ip地址而不是域名（一般服务器都是域名来访问）
     * firstIpList：视频网址的ip，secondIpList：tsCdn的ip
     */
    fun generateDnsOptions(
        videoJsonVO: PLVVodVideoJsonVO,
        dataSource: PLVVodMediaDataSource
    ): List<PLVMediaPlayerOption> {
        // Only encrypted m3u8 videos whose json allows HTTP-DNS get IP options.
        if (videoJsonVO.getVideoType() != PLVVodVideoType.ENCRYPTED_M3U8
            || videoJsonVO.isNotAllowHttpDns()
        ) {
            return emptyList()
        }
        // Any exception inside, including a failed URL parse, a DNS lookup error or a blank value,
        // yields an empty list instead of an error.
        return runCatching {//捕捉异常
            val url = dataSource.url
            val host = URL(url).host//网址的域名
            val tsCdnList = videoJsonVO.getTsCdnList()
            // With no current route the index is Int.MAX_VALUE, so the lookup below throws and no
            // DNS options are produced.
            val currentRouteIndex = mediator.currentMediaRoute?.index ?: Int.MAX_VALUE
            val tsCdn = tsCdnList[currentRouteIndex]//选择ts的下载地址
            val firstIpList = PLVDnsUtil.getIP(url)//根据网址获取ip
            val secondIpList = PLVDnsUtil.getIP(tsCdn)
            // Checks both IP results plus the host and the ts CDN address, so a partial option set
            // is never built.
            requireNonBlank(firstIpList, host, secondIpList, tsCdn)
            // The ts CDN IP is given for both the plain and SSL addresses, while the key options
            // use the video url's IP and host.
            listOf(//构建参数
                PLVMediaPlayerOptionEnum.Internal.IP_ADDR.value(secondIpList),
                PLVMediaPlayerOptionEnum.Internal.IP_HOST.value(tsCdn),
                PLVMediaPlayerOptionEnum.Internal.IP_ADDR_SSL.value(secondIpList),
                PLVMediaPlayerOptionEnum.Internal.IP_HOST_SSL.value(tsCdn),
                PLVMediaPlayerOptionEnum.Internal.IP_ADDR_KEY.value(firstIpList),
                PLVMediaPlayerOptionEnum.Internal.IP_HOST_KEY.value(host)
            )
        }.getOrDefault(emptyList())
    }

    /**
     * 任一参数为 null 或空白时抛出 IllegalArgumentException
     */
    fun requireNonBlank(vararg str: String?) {
        // The first null or blank argument stops the check, and the IllegalArgumentException it
        // raises is what runCatching above catches.
        str.forEach { require(!it.isNullOrBlank()) }
    }

}
