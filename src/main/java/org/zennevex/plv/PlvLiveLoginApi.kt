package org.zennevex.plv

import com.pelrinex.foundationsdk.net.security.RequestSignature
import com.pelrinex.foundationsdk.net.security.RequestSignatureHandler
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Tag

/**
 * The live-class server's viewer log-in, signed with the app secret by the SDK's security
 * interceptor (the signature and its method are added to the query).
 */
internal interface PlvLiveLoginApi {

    @RequestSignature
    @GET("live/v3/channel/login")
    suspend fun login(
        @Tag signatureHandler: RequestSignatureHandler,
        @Query("appId") appId: String,
        @Query("timestamp") timestamp: Long,
        @Query("userId") userId: String,
        @Query("channelId") channelId: String,
        @Query("viewerId") viewerId: String,
        @Query("viewerName") viewerName: String,
        @Query("viewerAvatar") viewerAvatar: String,
    ): Response<ResponseBody>
}
