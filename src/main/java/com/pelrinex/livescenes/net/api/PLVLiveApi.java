package com.pelrinex.livescenes.net.api;

import com.pelrinex.foundationsdk.log.qos.loading.PLVQosLoadingTraceEventType;
import com.pelrinex.foundationsdk.log.qos.loading.PLVQosLoadingTracer;
import com.pelrinex.foundationsdk.log.qos.loading.QosLoadingTrace;
import com.pelrinex.foundationsdk.net.PLVResponseBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Tag;

/**
 * 直播API
 */
public interface PLVLiveApi {

    /**
     * 获取视频URL备份接口数据【加密】
     * @param userId 用户id
     * @param channelId 频道id
     * @return json数据
     */
    @QosLoadingTrace(PLVQosLoadingTraceEventType.REQUEST_CHANNEL_JSON_BACKUP_API)
    @GET("service/lts3/enc_{userId}_{channelId}.json")
    Observable<PLVResponseBean> getChannelJsonEncrypt(
            @Tag PLVQosLoadingTracer loadingTracer,
            @Path("userId") String userId,
            @Path("channelId") String channelId
    );

}
