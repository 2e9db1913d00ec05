/*
 * Declares one Retrofit GET that fetches a channel's chat token as an RxJava Observable. The
 * caller supplies the signature handler as the request's tag, which travels on the OkHttp request
 * along with the appId, timestamp, userId, channelId and role query values.
 */
package com.pelrinex.socket.net;

import com.pelrinex.foundationsdk.net.security.RequestSignature;
import com.pelrinex.foundationsdk.net.security.RequestSignatureHandler;
import com.pelrinex.foundationsdk.net.security.SignMethod;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Tag;

/**
 * The chat server's requests of the socket layer.
 */
public interface PLVSocketApi {
    /**
     * The signing settings come from this annotation: MD5, with appendSignatureMethod set to
     * false.
     */
    @RequestSignature(appendSignatureMethod = false, signMethod = SignMethod.MD5)
    @GET("live/v3/channel/common/get-chat-token")
    Observable<PLVChatTokenVO> getChatToken(@Tag RequestSignatureHandler requestSignatureHandler,
                                            @Query("appId") String appId,
                                            @Query("timestamp") long timestamp,
                                            @Query("userId") String userId,
                                            @Query("channelId") String channelId,
                                            @Query("role") String role);
}
