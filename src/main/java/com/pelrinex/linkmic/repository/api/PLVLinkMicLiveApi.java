package com.pelrinex.linkmic.repository.api;

import com.pelrinex.linkmic.model.PLVLinkMicJoinStatusVO;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Signed requests to the live API about link-mic.
 */
public interface PLVLinkMicLiveApi {
    /** A channel's link-mic status in a session, signed over its parameters. */
    @GET("live/channel/{channelId}/interact-status")
    Observable<PLVLinkMicJoinStatusVO> getInteractStatus2(@Path("channelId") String channelId,
                                                         @Query("sessionId") String sessionId,
                                                         @Query("getStatus") boolean getStatus,
                                                         @Query("toGetSubRooms") String toGetSubRooms,
                                                         @Query("appId") String appId,
                                                         @Query("timestamp") String timestamp,
                                                         @Query("sign") String sign,
                                                         @Query("signatureMethod") String signatureMethod,
                                                         @Query("signatureNonce") String signatureNonce,
                                                         @Query("signatureTime") String signatureTime);
}
