package com.pelrinex.linkmic.repository.api;

import com.pelrinex.linkmic.model.PLVLinkMicJoinStatus;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Requests to the chat server about link-mic.
 */
public interface PLVLinkMicChatApi {
    /** A channel's link-mic status in a session. */
    @GET("front/interact-status/{channelId}")
    Observable<PLVLinkMicJoinStatus> getInteractStatus(@Path("channelId") String channelId,
                                                      @Query("sessionId") String sessionId,
                                                      @Query("getStatus") boolean getStatus,
                                                      @Query("toGetSubRooms") String toGetSubRooms);
}
