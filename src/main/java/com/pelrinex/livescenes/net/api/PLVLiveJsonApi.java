package com.pelrinex.livescenes.net.api;

import com.pelrinex.foundationsdk.log.qos.loading.PLVQosLoadingTraceEventType;
import com.pelrinex.foundationsdk.log.qos.loading.PLVQosLoadingTracer;
import com.pelrinex.foundationsdk.log.qos.loading.QosLoadingTrace;
import com.pelrinex.livescenes.model.PLVLiveRestrictVO;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Tag;

/**
 * 直播JSON API
 */
public interface PLVLiveJsonApi {

    /**
     * 直播json
     * @return json数据
     */
    @QosLoadingTrace(PLVQosLoadingTraceEventType.REQUEST_RESTRICT_JSON)
    @GET("service/v3/restrict_{userId}_{channelId}.json")
    Observable<PLVLiveRestrictVO> getRestrictJson(
            @Tag PLVQosLoadingTracer loadingTracer,
            @Path("userId") String userId,
            @Path("channelId") String channelId
    );

    /**
     * 直播json（加密）
     */
    @QosLoadingTrace(PLVQosLoadingTraceEventType.REQUEST_RESTRICT_JSON)
    @GET("service/v3/encrypted_restrict_{userId}_{channelId}.json")
    Observable<ResponseBody> getEncryptedRestrictJson(
            @Tag PLVQosLoadingTracer loadingTracer,
            @Path("userId") String userId,
            @Path("channelId") String channelId
    );

}
