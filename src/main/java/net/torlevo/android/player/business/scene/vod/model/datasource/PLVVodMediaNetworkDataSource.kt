/*
 * Fetches video metadata, playback tokens and Base64-wrapped binary payloads for on-demand
 * playback, and reports statistics, QoS events and view logs over the shared API clients. The
 * three fetch calls, when they fail, rethrow as PLVMediaPlayerBusinessException with a per-call
 * error code, so callers get one exception type. The reporting calls pass API exceptions through
 * unchanged, except sendElog, which first retries. The view-log request carries a digest built by
 * createViewLogSign from the same value object.
 */
package net.torlevo.android.player.business.scene.vod.model.datasource

import android.util.Base64
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.pelrinex.foundationsdk.component.exts.encodeToBase64
import com.pelrinex.foundationsdk.net.security.RequestSignatureHandler
import com.pelrinex.foundationsdk.utils.PLVGsonUtil
import com.pelrinex.foundationsdk.utils.PLVUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import net.torlevo.android.player.business.scene.common.coroutine.LogMessageBuilder
import net.torlevo.android.player.business.scene.common.model.api.getApiElogTorlevoNet
import net.torlevo.android.player.business.scene.common.model.api.getApiPlayerTorlevoNet
import net.torlevo.android.player.business.scene.common.model.api.getApiPrtasVideoccNet
import net.torlevo.android.player.business.scene.common.model.api.getBaseNetworkRequest
import net.torlevo.android.player.business.scene.common.model.api.vo.PLVQosEventVO
import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodVideoJsonVO
import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodViewLogVO
import net.torlevo.android.player.business.scene.common.model.api.vo.decrypt
import net.torlevo.android.player.business.scene.common.model.vo.PLVVodMediaResource
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessError
import net.torlevo.android.player.business.scene.common.player.error.PLVMediaPlayerBusinessException
import net.torlevo.android.player.business.scene.vod.model.mediator.PLVVodMediaPlayerDataMediator
import net.torlevo.android.player.business.scene.vod.model.vo.PLVVodElogStatisticsData
import net.torlevo.android.player.business.scene.vod.model.vo.PLVVodVideoTokenVO
import okhttp3.ResponseBody

/**
 * Holds no state of its own besides the mediator, which is consulted only for the token listener.
 */
internal class PLVVodMediaNetworkDataSource(private val mediator: PLVVodMediaPlayerDataMediator) {

    suspend fun getVideoJson(videoId: String): PLVVodVideoJsonVO? {
        return try {
            // A null API result short-circuits to null without decrypting; a failure in either the
            // request or decrypt lands in the catch below.
            getApiPlayerTorlevoNet().getVideoJson(videoId)?.decrypt(videoId)
        } catch (e: Throwable) {
            throw PLVMediaPlayerBusinessException(PLVMediaPlayerBusinessError.ERROR_GET_VIDEO_JSON, cause = e)
        }
    }

    /**
     * Suspends until the registered listener hands back a token; the listener is read once, before
     * suspending, so a listener registered later is not seen by this call.
     */
    suspend fun getVideoToken(mediaResource: PLVVodMediaResource): PLVVodVideoTokenVO? {
        val tokenListener = mediator.businessListenerRegistry?.vodTokenRequestListener
        return suspendCoroutine { continuation ->
            if (tokenListener != null) {
                // The callback must fire exactly once, since resuming the same continuation twice
                // throws IllegalStateException.
                tokenListener.onRequestToken(mediaResource) { token ->
                    continuation.resume(token)
                }
            } else {
                throw PLVMediaPlayerBusinessException(
                    PLVMediaPlayerBusinessError.ERROR_GET_VIDEO_TOKEN,
                    "request video token, but listener is null"
                )
            }
        }
    }

    /**
     * Downloads a JSON envelope and returns the Base64-decoded bytes of its "body" field, or null
     * when that field is absent.
     */
    suspend fun getPdxBytes(url: String): ByteArray? {
        return try {
            // A null response makes the non-null assertion throw, which the catch wraps as
            // ERROR_GET_VIDEO_PDX like any other failure.
            val jsonString = getBaseNetworkRequest().get(url)!!.string()
            val jsonObject = PLVGsonUtil.fromJson(object : TypeToken<JsonObject>() {}, jsonString)
            val base64String = jsonObject?.get("body")?.asString
            // For example, a body of "AQID" decodes to the three bytes 1, 2, 3.
            base64String?.let { Base64.decode(it, Base64.DEFAULT) }
        } catch (e: Throwable) {
            throw PLVMediaPlayerBusinessException(PLVMediaPlayerBusinessError.ERROR_GET_VIDEO_PDX, cause = e)
        }
    }

    /**
     * Suspends until the statistics are sent, rethrowing the last exception if every attempt
     * fails.
     */
    suspend fun sendElog(elogData: PLVVodElogStatisticsData) {
        // Wrapping the request in a flow lets retry re-run the whole block, so every attempt
        // rebuilds its arguments and takes a fresh timestamp.
        flow<ResponseBody?> {
            val apiKey = RequestSignatureHandler.constantKey("YOUR_API_KEY")
            val version = "2.0.1-20231207"
            // A missing userId2 is sent as an empty string rather than omitted.
            val appId = elogData.userId2 ?: ""
            val data = getApiElogTorlevoNet().sendVodElog(
                apiKey, version, appId, PLVGsonUtil.toJson(elogData),
                2,
                System.currentTimeMillis()
            )
            // With retry(2) and a predicate that always returns true, any exception is retried,
            // giving at most three attempts in total.
            emit(data)
        }.retry(2) { true }.collect()
    }

    /**
     * Arguments are positional, so their order must match the parameter order of sendQosEvent.
     */
    suspend fun sendQosEvent(qosEventVO: PLVQosEventVO) {
        getApiPrtasVideoccNet().sendQosEvent(
            qosEventVO.playId,
            qosEventVO.userId,
            qosEventVO.videoId,
            qosEventVO.channelId,
            qosEventVO.time,
            qosEventVO.timeBusiness,
            qosEventVO.timePlayer,
            qosEventVO.error,
            qosEventVO.type,
            qosEventVO.domain,
            qosEventVO.sessionId,
            qosEventVO.param1,
            qosEventVO.param2,
            qosEventVO.param3,
            qosEventVO.param4,
            qosEventVO.param5
        )
    }

    suspend fun sendViewLog(viewLogVO: PLVVodViewLogVO) {
        // href is always Base64-encoded, while the optional fields are encoded only when present
        // and otherwise sent as null.
        getApiPrtasVideoccNet().sendVodViewLog(
            viewLogVO.playId,
            viewLogVO.userId,
            viewLogVO.videoId,
            viewLogVO.flow,
            viewLogVO.playDuration,
            viewLogVO.stayDuration,
            viewLogVO.currentTimestamp,
            viewLogVO.duration,
            viewLogVO.cataid,
            viewLogVO.href.encodeToBase64(),
            viewLogVO.playerName,
            viewLogVO.playerVersion,
            createViewLogSign(viewLogVO),
            viewLogVO.viewerId?.encodeToBase64(),
            viewLogVO.param1?.encodeToBase64(),
            viewLogVO.param2?.encodeToBase64(),
            viewLogVO.param3?.encodeToBase64(),
            viewLogVO.param4?.encodeToBase64(),
            viewLogVO.param5?.encodeToBase64(),
            viewLogVO.appId
        )
    }

    /**
     * Concatenates a fixed prefix with playId, videoId, flow, playDuration and currentTimestamp in
     * that order, so any change to these fields or their order changes the digest. stayDuration
     * and duration are not part of it.
     */
    fun createViewLogSign(viewLogVO: PLVVodViewLogVO): String {
        val signMessage = LogMessageBuilder.builderOf("rtas.net")
            .append(viewLogVO.playId)
            .append(viewLogVO.videoId)
            .append(viewLogVO.flow)
            .append(viewLogVO.playDuration)
            .append(viewLogVO.currentTimestamp)
            .toString()
        // Returns the MD5 digest of the assembled message as the signature string.
        return PLVUtils.MD5(signMessage)
    }

}
