/*
 * Retrofit service that fetches a video's JSON description from the player host, parsing it into
 * PLVVodVideoJsonRequestResultVO.
 */
package net.torlevo.android.player.business.scene.common.model.api

import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodVideoJsonRequestResultVO
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * videoId becomes a path segment, so a value "abc" requests videojson/abc.json.
 */
internal interface PLVPlayerApi {

    //获取视频json信息
    @GET("videojson/{videoId}.json")
    suspend fun getVideoJson(
        @Path("videoId")
        videoId: String
    ): PLVVodVideoJsonRequestResultVO?

}
