/*
 * Retrofit service that reports playback statistics to the statistics host as GET query strings.
 * sendQosEvent sends quality-of-service events to /qos, and sendVodViewLog sends on-demand viewing
 * records to /v2/view. Both functions return Unit, so any response body is discarded. Retrofit
 * leaves out each Query whose value is null, which keeps unused param1 to param5 slots off the
 * URL.
 */
package net.torlevo.android.player.business.scene.common.model.api

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The leading slash in each path resolves it from the host root. sendVodViewLog carries its own
 * caller-computed sign value instead of a signature annotation. Its trailing optional parameters
 * default to null, so callers may name only the ones they fill in.
 */
internal interface PLVPrtasApi {

    //发送qos事件
    @GET("/qos")
    suspend fun sendQosEvent(
        @Query("pid")
        playId: String,
        @Query("uid")
        userId: String,
        @Query("vid")
        videoId: String?,
        @Query("cid")
        channelId: String?,
        @Query("time")
        time: Long?,
        @Query("time_business")
        timeBusiness: Long?,
        @Query("time_player")
        timePlayer: Long?,
        @Query("error")
        error: String?,
        @Query("type")
        type: String,
        @Query("domain")
        domain: String,
        @Query("session_id")
        sessionId: String,
        @Query("param1")
        param1: String?,
        @Query("param2")
        param2: String?,
        @Query("param3")
        param3: String?,
        @Query("param4")
        param4: String?,
        @Query("param5")
        param5: String?,
    )

    //发送点播打点事件
    @GET("/v2/view")
    suspend fun sendVodViewLog(
        @Query("pid")
        playId: String,
        @Query("uid")
        userId: String,
        @Query("vid")
        videoId: String,
        @Query("flow")
        flow: Long,
        @Query("pd")
        playDuration: Long,
        @Query("sd")
        stayDuration: Long,
        @Query("cts")
        currentTimestamp: Long,
        @Query("duration")
        duration: Long,
        @Query("cataid")
        cataid: Long,
        @Query("href")
        href: String,
        @Query("pn")
        playerName: String,
        @Query("pv")
        playerVersion: String,
        @Query("sign")
        sign: String,
        @Query("sid")
        viewerId: String? = null,
        @Query("param1")
        param1: String? = null,
        @Query("param2")
        param2: String? = null,
        @Query("param3")
        param3: String? = null,
        @Query("param4")
        param4: String? = null,
        @Query("param5")
        param5: String? = null,
        @Query("appId")
        appId: String? = null,
    )

}
