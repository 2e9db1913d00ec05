/*
 * Declares the Retrofit calls the runtime makes to the applet store; each method only builds a
 * Call, and nothing is sent until that Call is executed or enqueued, which Retrofit allows once
 * per Call. Several endpoints come in plain and encrypted pairs on the same path, differing only
 * in whether data is read directly or as an EncryptInfo that the caller decrypts. Retrofit leaves
 * out any @Header or @Query whose argument is null, so the nullable ids, hashes and paging values
 * are optional on the wire.
 */
package com.syvonix.lib.applet.request.provider

import com.syvonix.lib.applet.modules.favorite.req.AppletFavoriteStateChangeReq
import com.syvonix.lib.applet.modules.favorite.resp.AppletFavoriteStateChangeResp
import com.syvonix.lib.applet.modules.favorite.resp.AppletFavoriteStateResp
import com.syvonix.lib.applet.modules.favorite.resp.FavoriteAppletListResp
import com.syvonix.lib.applet.netdisk.NetDiskOldUploadResponse
import com.syvonix.lib.applet.netdisk.NetDiskUploadResponse
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.DomainCrtReq
import com.syvonix.lib.applet.rest.model.AppletInfoReq
import com.syvonix.lib.applet.rest.model.AppletInfoVersionReq
import com.syvonix.lib.applet.rest.model.EncryptInfo
import com.syvonix.lib.applet.rest.model.FeedbackReq
import com.syvonix.lib.applet.rest.model.FinStoreApp
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.rest.model.GrayAppletVersionReq
import com.syvonix.lib.applet.rest.model.PrivateReportReq
import com.syvonix.lib.applet.rest.model.ReportConfig
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The store's APIs (relative to .../api/v1|v2/mop/). The first header carries the store's config
 * as JSON; StoreConfigInterceptor turns it into the store's url and SDK headers.
 */
interface ApiServiceHolder {

    /**
     * The applet comes back in clear, and hashcode is the value a previous ApiResponse returned.
     * It shares its path and arguments with getEncryptedAppletInfo, so only the declared response
     * type decides how the body's data is parsed.
     */
    @POST("runtime/applet/info")
    fun getAppletInfo(
        @Header(STORE_CONFIG) storeConfig: String, @Header(DEVICE_ID) deviceId: String?,
        @Header(HASHCODE) hashcode: String?, @Header(SIGN_KEY) signKey: String?, @Body req: AppletInfoReq
    ): Call<ApiResponse<FinStoreApp>>

    /**
     * Its data arrives as EncryptInfo, which the caller opens with decryptInfo; the decrypted uuid
     * is to be checked against req.uuid, the random value made when the request object was built.
     */
    @POST("runtime/applet/info")
    fun getEncryptedAppletInfo(
        @Header(STORE_CONFIG) storeConfig: String, @Header(DEVICE_ID) deviceId: String?,
        @Header(HASHCODE) hashcode: String?, @Header(SIGN_KEY) signKey: String?, @Body req: AppletInfoReq
    ): Call<ApiResponse<EncryptInfo<FinStoreApp>>>

    /**
     * Fetches one sequence with no body, so nothing is signed; Retrofit fills appId into the path
     * and URL-encodes it, e.g. appId "a1" and sequence 3 give
     * runtime/applet/a1/version?sequence=3.
     */
    @GET("runtime/applet/{appId}/version")
    fun getAppletInfoByVersion(
        @Header(STORE_CONFIG) storeConfig: String, @Header(DEVICE_ID) deviceId: String?,
        @Path("appId") appId: String, @Query("sequence") sequence: Int
    ): Call<ApiResponse<FinStoreApp>>

    /**
     * Unlike the plain form, this is a POST with appId and sequence in a signed
     * AppletInfoVersionReq body, where sequence may be null.
     */
    @POST("runtime/applet/version")
    fun getEncryptedAppletInfoByVersion(
        @Header(STORE_CONFIG) storeConfig: String, @Header(DEVICE_ID) deviceId: String?, @Body req: AppletInfoVersionReq
    ): Call<ApiResponse<EncryptInfo<FinStoreApp>>>

    /**
     * Asks which release the GrayAppletVersionReq conditions select; it passes a hashcode as
     * getAppletInfo does, but no sign-key header.
     */
    @POST("runtime/applet/gray-version")
    fun getGrayAppletVersion(
        @Header(STORE_CONFIG) storeConfig: String, @Header(DEVICE_ID) deviceId: String?,
        @Header(HASHCODE) hashcode: String?, @Body req: GrayAppletVersionReq
    ): Call<ApiResponse<FinStoreApp>>

    /**
     * Same request as getGrayAppletVersion, with data wrapped in EncryptInfo.
     */
    @POST("runtime/applet/gray-version")
    fun getEncryptedGrayAppletVersion(
        @Header(STORE_CONFIG) storeConfig: String, @Header(DEVICE_ID) deviceId: String?,
        @Header(HASHCODE) hashcode: String?, @Body req: GrayAppletVersionReq
    ): Call<ApiResponse<EncryptInfo<FinStoreApp>>>

    /**
     * Reads the reporting settings with a GET that carries only the two headers.
     */
    @GET("runtime/data-report/apm/config")
    fun getReportConfig(@Header(STORE_CONFIG) storeConfig: String, @Header(DEVICE_ID) deviceId: String?): Call<ApiResponse<ReportConfig>>

    /** Sends events; [compression] "gzip" has GzipRequestInterceptor compress the body. */
    @POST("runtime/data-report/apm/private")
    fun privateReport(
        @Header(STORE_CONFIG) storeConfig: String, @Body req: PrivateReportReq, @Header("Content-Encoding") compression: String
    ): Call<ApiResponse<ReportConfig>>

    /** The user's key for an applet's sensitive-data crypto (CryptoApi); the path is mine, no file names it. */
    @POST("runtime/applet/user-crypto-key")
    fun fetchUserCryptoKey(
        @Header(STORE_CONFIG) storeConfig: String, @Body req: com.syvonix.lib.applet.rest.model.UserCryptoKeyReq
    ): Call<ApiResponse<com.syvonix.lib.applet.rest.model.UserCryptoKeyResp>>

    /** The newest framework (base library) of the store for [organId]. */
    @GET("runtime/latest-basic-pack")
    fun postFrameworkInfo(
        @Header(STORE_CONFIG) storeConfig: String, @Header(DEVICE_ID) deviceId: String?,
        @Query("organId") organId: String?, @Query("clientVersion") clientVersion: String
    ): Call<ApiResponse<FrameworkInfo>>

    /**
     * Adds a uuid query because a GET has no BaseReq body to carry one; the decrypted answer's
     * uuid is matched against it.
     */
    @GET("runtime/latest-basic-pack")
    fun postEncryptedFrameworkInfo(
        @Header(STORE_CONFIG) storeConfig: String, @Header(DEVICE_ID) deviceId: String?,
        @Query("organId") organId: String?, @Query("clientVersion") clientVersion: String, @Query("uuid") uuid: String
    ): Call<ApiResponse<EncryptInfo<FrameworkInfo>>>

    companion object {
        const val STORE_CONFIG = "fin-applet-store-config-json"
        // Sent only by the applet-info, version, gray-version, report-config and framework calls;
        // the favourite, net-disk, feedback, report and key calls omit it.
        const val DEVICE_ID = "mop-device-id"
        // Sent only by the two applet-info and the two gray-version calls.
        const val HASHCODE = "mop-hashcode"
        // Sent only by getAppletInfo and getEncryptedAppletInfo.
        const val SIGN_KEY = "mop-sign-key"
    }

    // The user's favourite applets, and an applet's domain certificates.

    @GET("runtime/applet/favorite/state")
    fun getFavoriteState(
        @Header(STORE_CONFIG) storeConfig: String, @Query("appId") appId: String,
        @Query("userId") userId: String?, @Query("encryptedUserId") encryptedUserId: String?
    ): Call<ApiResponse<AppletFavoriteStateResp>>

    /**
     * Add, remove, the fallback remove and change all take and return the same request and
     * response types.
     */
    @POST("runtime/applet/favorite/add")
    fun addFavorite(@Header(STORE_CONFIG) storeConfig: String, @Body req: AppletFavoriteStateChangeReq): Call<ApiResponse<AppletFavoriteStateChangeResp>>

    @POST("runtime/applet/favorite/remove")
    fun removeFavorite(@Header(STORE_CONFIG) storeConfig: String, @Body req: AppletFavoriteStateChangeReq): Call<ApiResponse<AppletFavoriteStateChangeResp>>

    /** The older remove, tried when [removeFavorite] fails. */
    @POST("runtime/applet/favorite/delete")
    fun removeFavoriteFallback(@Header(STORE_CONFIG) storeConfig: String, @Body req: AppletFavoriteStateChangeReq): Call<ApiResponse<AppletFavoriteStateChangeResp>>

    @POST("runtime/applet/favorite/change")
    fun changeFavoriteState(@Header(STORE_CONFIG) storeConfig: String, @Body req: AppletFavoriteStateChangeReq): Call<ApiResponse<AppletFavoriteStateChangeResp>>

    /**
     * userId and encryptedUserId are both optional queries, and page and pageSize are dropped from
     * the URL when null, so a call may pass only some of them.
     */
    @GET("runtime/applet/favorite/list")
    fun getFavoriteList(
        @Header(STORE_CONFIG) storeConfig: String, @Query("userId") userId: String?,
        @Query("encryptedUserId") encryptedUserId: String?, @Query("page") page: Int?, @Query("pageSize") pageSize: Int?
    ): Call<ApiResponse<FavoriteAppletListResp>>

    /** The certificates, encrypted (CryptoUtil.decodeKey gives a DomainCrtListResp's JSON). */
    @POST("runtime/applet/domain-crt")
    fun getDomainCerts(@Header(STORE_CONFIG) storeConfig: String, @Body req: DomainCrtReq): Call<ApiResponse<String>>

    // The net disk (files a user sends with feedback) and the feedback itself.

    /** One slice ([seq] of [sliceCount], 1-based) of the file [originId] names; the last slice's answer has the stored path. */
    @Multipart
    @POST("runtime/netdisk/slice-upload")
    fun uploadFile(
        @Header(STORE_CONFIG) storeConfig: String, @Query("sliceCount") sliceCount: Int, @Query("seq") seq: Int,
        @Query("originId") originId: String, @Part file: MultipartBody.Part
    ): Call<ApiResponse<NetDiskUploadResponse>>

    /** The older whole-file upload, tried when the sliced one is not found (404). */
    @Multipart
    @POST("runtime/netdisk/upload")
    fun uploadFile(@Header(STORE_CONFIG) storeConfig: String, @Part file: MultipartBody.Part): Call<ApiResponse<NetDiskOldUploadResponse>>

    /**
     * The data is typed Any, so Gson yields generic maps, lists or primitives rather than a model
     * class.
     */
    @POST("runtime/feedback")
    fun submitFeedback(@Header(STORE_CONFIG) storeConfig: String, @Body req: FeedbackReq): Call<ApiResponse<Any>>
}
