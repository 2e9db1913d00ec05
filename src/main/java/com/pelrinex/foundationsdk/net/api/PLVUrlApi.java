package com.pelrinex.foundationsdk.net.api;

import com.pelrinex.foundationsdk.log.track.model.PLVTrackReqData;
import com.pelrinex.foundationsdk.sign.PLVEncryptRequestTag;
import com.pelrinex.foundationsdk.sign.PLVKeyTag;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Tag;
import retrofit2.http.Url;

/**
 * Requests sent to a full address rather than one under the SDK's server.
 */
public interface PLVUrlApi {

    /** Sends a behaviour report, signed over its app, time and project. */
    @PLVEncryptRequestTag
    @POST
    Observable<ResponseBody> requestTrackUrl(@Url String url,
                                             @Tag PLVKeyTag keyTag,
                                             @Query("sign") String sign,
                                             @Query("signatureMethod") String signatureMethod,
                                             @Query("signatureNonce") String signatureNonce,
                                             @Body PLVTrackReqData reqData);
}
