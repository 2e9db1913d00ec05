/*
 * Declares the Retrofit endpoints for reading a channel's SIP settings and its dial-line member
 * list. Each call is an HTTP GET whose query carries appId, channelId and a timestamp, and each
 * returns an RxJava Observable of the parsed response. The RequestSignatureHandler goes with the
 * request as a Retrofit tag, next to the MD5 RequestSignature annotation.
 */
package com.pelrinex.livescenes.linkmic.sip.api;

import com.pelrinex.foundationsdk.net.security.RequestSignature;
import com.pelrinex.foundationsdk.net.security.RequestSignatureHandler;
import com.pelrinex.foundationsdk.net.security.SignMethod;
import com.pelrinex.livescenes.linkmic.sip.vo.PLVSipChannelInfoVO;
import com.pelrinex.livescenes.linkmic.sip.vo.PLVSipMemberListVO;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Tag;

public interface PLVChannelSipApi {
    /**
     * Requests MD5 signing with appendSignatureMethod turned off.
     */
    @RequestSignature(appendSignatureMethod = false, signMethod = SignMethod.MD5)
    @GET("/live/v4/channel/sip/get-info")
    Observable<PLVSipChannelInfoVO> getSipChannelInfo(@Tag RequestSignatureHandler requestSignatureHandler,
                                                      @Query("appId") String appId,
                                                      @Query("channelId") String channelId,
                                                      @Query("timestamp") long timestamp);

    /**
     * Same signing settings and query parameters as the channel-info call; only the path and
     * response type differ.
     */
    @RequestSignature(appendSignatureMethod = false, signMethod = SignMethod.MD5)
    @GET("/live/v4/channel/sip/dial-lines/list")
    Observable<PLVSipMemberListVO> getSipMemberList(@Tag RequestSignatureHandler requestSignatureHandler,
                                                    @Query("appId") String appId,
                                                    @Query("channelId") String channelId,
                                                    @Query("timestamp") long timestamp);
}
