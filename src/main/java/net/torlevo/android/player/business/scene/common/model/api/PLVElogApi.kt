/*
 * Retrofit service that posts one event-log entry to v4/vod/save-elog as a URL-encoded form. The
 * caller supplies a RequestSignatureHandler, which travels as a request tag rather than as a form
 * field. The annotations ask for an MD5 signature and guard against repeated requests. The SDK
 * version goes in a header, and the response body comes back unparsed.
 */
package net.torlevo.android.player.business.scene.common.model.api

import com.pelrinex.foundationsdk.net.security.AntiRepeatRequest
import com.pelrinex.foundationsdk.net.security.RequestSignature
import com.pelrinex.foundationsdk.net.security.RequestSignatureHandler
import com.pelrinex.foundationsdk.net.security.SignExclude
import com.pelrinex.foundationsdk.net.security.SignMethod
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Tag

internal interface PLVElogApi {

    /**
     * log is the only field marked SignExclude. PLVElogApiKt defines ELOG_LTYPE constants, 2 and
     * 52, whose names match the ltype field.
     */
    @AntiRepeatRequest
    @RequestSignature(appendSignatureMethod = false, signMethod = SignMethod.MD5)
    @POST("v4/vod/save-elog")
    @FormUrlEncoded
    suspend fun sendVodElog(
        @Tag
        requestSignatureHandler: RequestSignatureHandler,
        @Header("Sdk-Version")
        sdkVersion: String,
        @Field("userId")
        userId: String,
        @SignExclude
        @Field("log")
        log: String,
        @Field("ltype")
        ltype: Int,
        @Field("timestamp")
        timestamp: Long,
    ): ResponseBody?

}
