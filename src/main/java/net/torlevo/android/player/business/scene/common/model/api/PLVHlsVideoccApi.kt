/*
 * Retrofit service that requests a video token by posting a signed, URL-encoded form to
 * service/v1/token. The caller passes a RequestSignatureHandler as the request tag and a timestamp
 * as ts. The JSON reply is parsed into PLVVodVideoTokenRequestResultVO.
 */
package net.torlevo.android.player.business.scene.common.model.api

import com.pelrinex.foundationsdk.net.security.RequestSignature
import com.pelrinex.foundationsdk.net.security.RequestSignatureHandler
import net.torlevo.android.player.business.scene.common.model.api.vo.PLVVodVideoTokenRequestResultVO
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Tag

/**
 * Only videoId and ts are non-null. Retrofit leaves a null Field value out of the form, so absent
 * viewer or app data simply drops out of the request.
 */
internal interface PLVHlsVideoccApi {

    // 获取视频token
    @RequestSignature
    @POST("service/v1/token")
    @FormUrlEncoded
    suspend fun getToken(
        @Tag
        requestSignatureHandler: RequestSignatureHandler,
        @Field("appId")
        appId: String?,
        @Field("userId")
        userId: String?,
        @Field("videoId")
        videoId: String,
        @Field("viewerId")
        viewerId: String?,
        @Field("viewerName")
        viewerName: String?,
        @Field("extraParams")
        extraParams: String?,
        @Field("ts")
        timestamp: Long
    ): PLVVodVideoTokenRequestResultVO?

}
