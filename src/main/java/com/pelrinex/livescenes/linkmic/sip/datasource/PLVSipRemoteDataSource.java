/*
 * Fetches SIP channel info and the dial-line member list for the current channel, but only when
 * that channel has the SIP feature. Both getters read appId, appSecret and channelId from the
 * shared SDK client singleton at call time. They stamp the request with the current time in
 * milliseconds and build a fresh API instance against the fixed base URL.
 */
package com.pelrinex.livescenes.linkmic.sip.datasource;

import com.easefun.polyv.livescenes.config.PolyvLiveSDKClient;
import com.pelrinex.foundationsdk.net.PLVRetrofitHelper;
import com.pelrinex.foundationsdk.net.security.RequestSignatureHandler;
import com.pelrinex.livescenes.access.PLVChannelFeature;
import com.pelrinex.livescenes.access.PLVChannelFeatureManager;
import com.pelrinex.livescenes.linkmic.sip.api.PLVChannelSipApi;
import com.pelrinex.livescenes.linkmic.sip.vo.PLVSipChannelInfoVO;
import com.pelrinex.livescenes.linkmic.sip.vo.PLVSipMemberListVO;

import io.reactivex.Observable;

public class PLVSipRemoteDataSource {

    /**
     * Reads the channel ID anew on each call, so the check follows whichever channel the client
     * currently holds.
     */
    private boolean isChannelSupportSip() {
        String channelId = PolyvLiveSDKClient.getInstance().getChannelId();
        PLVChannelFeatureManager manager = PLVChannelFeatureManager.onChannel(channelId);
        return manager.isFeatureSupport(PLVChannelFeature.STREAMER_CHANNEL_SIP_ENABLED);
    }

    public Observable<PLVSipChannelInfoVO> getSipChannelInfo() {
        if (!isChannelSupportSip()) {
            // An empty Observable completes without emitting, so a subscriber gets onComplete with
            // no value and no error when SIP is off.
            return Observable.empty();
        }
        String appId = PolyvLiveSDKClient.getInstance().getAppId();
        String appSecret = PolyvLiveSDKClient.getInstance().getAppSecret();
        String channelId = PolyvLiveSDKClient.getInstance().getChannelId();
        long timestamp = System.currentTimeMillis();
        // The app secret goes only into the signature handler passed as a tag, not into the query
        // parameters.
        return PLVRetrofitHelper.createApi(PLVChannelSipApi.class, "https://api.service.example/")
                .getSipChannelInfo(RequestSignatureHandler.appSecret(appSecret), appId, channelId, timestamp);
    }

    public Observable<PLVSipMemberListVO> getSipMemberList() {
        if (!isChannelSupportSip()) {
            return Observable.empty();
        }
        String appId = PolyvLiveSDKClient.getInstance().getAppId();
        String appSecret = PolyvLiveSDKClient.getInstance().getAppSecret();
        String channelId = PolyvLiveSDKClient.getInstance().getChannelId();
        long timestamp = System.currentTimeMillis();
        return PLVRetrofitHelper.createApi(PLVChannelSipApi.class, "https://api.service.example/")
                .getSipMemberList(RequestSignatureHandler.appSecret(appSecret), appId, channelId, timestamp);
    }
}
