/*
 * Builds behaviour tracking events for the live scene and hands them to the base tracker's report.
 * Callers pass a TrackLogBaseData whose fields setupBaseParam copies onto each event, and then the
 * event-specific fields are set. checkReport sends the event only when the channel's promotion
 * feature data enables watch-event tracking. Project info and name come from the live SDK client
 * singleton, and everything is reached through getInstance.
 */
package com.pelrinex.livescenes.log;

import com.easefun.polyv.livescenes.config.PolyvLiveSDKClient;
import com.pelrinex.foundationsdk.log.PLVCommonLog;
import com.pelrinex.foundationsdk.log.track.model.PLVTrackBaseEvent;
import com.pelrinex.foundationsdk.log.track.model.PLVTrackClickLiveEvent;
import com.pelrinex.foundationsdk.log.track.model.PLVTrackProductClickEvent;
import com.pelrinex.foundationsdk.log.track.model.PLVTrackReadProductPushEvent;
import com.pelrinex.foundationsdk.log.track.model.PLVTrackReadRedpackEvent;
import com.pelrinex.foundationsdk.model.log.PLVProjectInfo;
import com.pelrinex.livescenes.access.PLVChannelFeature;
import com.pelrinex.livescenes.access.PLVChannelFeatureManager;
import com.pelrinex.livescenes.model.promotion.PLVPromotionDataBean;
import com.pelrinex.socket.event.commodity.PLVProductContentBean;

/**
 * 描述：行为数据日志类
 * 在对应的模块中 extends PLVTrackBaseEvent 进行自定义埋点
 * 定制化的埋点需要添加 api 接口到这里
 */
public class PLVTrackLog extends com.pelrinex.foundationsdk.log.track.PLVTrackLog {

    // 领取红包发送的行为数据需要延迟500毫秒
    public static final int READ_REDPACK_NEED_TIME = 500;
    
    /**
     * Created lazily on the first getInstance call and returned on every later call; the
     * constructor is private, so getInstance is the only way to obtain one.
     */
    private static PLVTrackLog instance;

    private static final String TAG = "PLVTrackLog";

    private PLVTrackLog() {

    }

    public static PLVTrackLog getInstance() {
        if (instance == null) {
            instance = new PLVTrackLog();
        }
        return instance;
    }

    /**
     * Common viewer and session fields, copied as they are onto every event by setupBaseParam;
     * null fields are passed through unchanged.
     */
    public static class TrackLogBaseData {
        public String channelId;
        public String sessionId;
        public String viewerId;
        public String nickName;
        
        public String userType;
    }

    /**
     * Exposure data for a pushed product; all values are already strings and are copied onto the
     * event as they are.
     */
    public static class TrackProductPushData {
        public String name;
        public String productId;
        public String realPrice;
        public String price;
        public String productType;
        public String pushId;
    }
    
    public void reportReadRedpackEvent(TrackLogBaseData baseData, String redpackId) {
        // Uses a fixed default red packet type when the caller gives none.
        reportReadRedpackEvent(baseData, redpackId, "alipay_password_official_normal");
    }

    public void reportReadRedpackEvent(TrackLogBaseData baseData, String redpackId, String repackType) {
        PLVTrackReadRedpackEvent event = new PLVTrackReadRedpackEvent();
        // 设置基础参数
        setupBaseParam(event, baseData);
        // 设置红包相关参数
        event.setRedpackId(redpackId);
        event.setRepackType(repackType);

        //行为数据上报的exposure_time开始时间 发送要比实际时间慢500毫秒
        event.setExposureTime(
                String.valueOf(System.currentTimeMillis() - READ_REDPACK_NEED_TIME));
        // The exposure time set above is the current time minus READ_REDPACK_NEED_TIME, so a call
        // at 1,000,500 ms records 1,000,000. True is passed for useTrackEventId, as for product
        // exposure, while both click reports pass false.
        checkReport(baseData.channelId, event, true);
    }

    /**
     * 进入房间打点
     *
     * @param baseData      基础参数
     * @param clickNumber   累计点击次数
     */
    public void reportClickLiveEvent(TrackLogBaseData baseData, int clickNumber) {
        PLVTrackClickLiveEvent event = new PLVTrackClickLiveEvent();
        setupBaseParam(event, baseData);
        // Click time is the current epoch milliseconds and the click count a decimal string, e.g.
        // 3 becomes "3".
        event.setClickTime(System.currentTimeMillis() + "");
        event.setClickNumber(clickNumber + "");
        checkReport(baseData.channelId, event, false);
    }

    /**
     * 商品卡片点击打点
     *
     * @param baseData   基础参数
     * @param productData   商品数据
     */
    public void reportClickProductPushEvent(TrackLogBaseData baseData, PLVProductContentBean productData) {
        PLVTrackProductClickEvent event = new PLVTrackProductClickEvent();
        setupBaseParam(event, baseData);
        event.setName(productData.getName());
        event.setProductId(productData.getProductId() + "");
        event.setBuyType(productData.getBuyType());
        event.setDeliveryType(productData.getDeliveryType());
        event.setProductType(productData.getProductType());
        event.setProductPushRule(productData.getProductPushRule());
        checkReport(baseData.channelId, event, false);
    }

    /**
     * 商品卡片曝光打点
     *
     * @param baseData 基础参数
     * @param productData 商品数据
     */
    public void reportReadProductPushEvent(TrackLogBaseData baseData, TrackProductPushData productData) {
        PLVTrackReadProductPushEvent event = new PLVTrackReadProductPushEvent();
        setupBaseParam(event, baseData);
        // Exposure time here is the current epoch milliseconds with no offset, unlike the red
        // packet exposure.
        event.setExposureTime(System.currentTimeMillis() + "");
        event.setName(productData.name);
        event.setProductId(productData.productId);
        event.setRealPrice(productData.realPrice);
        event.setPrice(productData.price);
        event.setProductType(productData.productType);
        event.setPushId(productData.pushId);
        checkReport(baseData.channelId, event, true);
    }

    /**
     * Only these five fields are copied; the event's remaining fields are left to each report
     * method.
     */
    private void setupBaseParam(PLVTrackBaseEvent event, TrackLogBaseData data) {
        event.setChannelId(data.channelId);
        event.setSessionId(data.sessionId);
        event.setViewerId(data.viewerId);
        event.setNickName(data.nickName);
        event.setUserType(data.userType);
    }

    /**
     * Reports the live SDK version, SDK name, viewer id and user id as read from the client
     * singleton at call time.
     */
    @Override
    public PLVProjectInfo buildProjectInfo() {
        return new PLVProjectInfo(
                PolyvLiveSDKClient.getInstance().getTorlevoLiveAndroidVersion(),
                PolyvLiveSDKClient.getInstance().getTorlevoLiveAndroidSdkName(),
                PolyvLiveSDKClient.getInstance().getViewerId(),
                PolyvLiveSDKClient.getInstance().getUserId()
        );
    }

    @Override
    public String projectName() {
        return PolyvLiveSDKClient.getInstance().getTorlevoLiveAndroidSdkName();
    }

    /**
     * Looks up the channel's promotion feature value and converts it to a PLVPromotionDataBean.
     * When that is null or watch-event tracking is disabled, the event is dropped and only a debug
     * line naming "null" or "false" is logged; otherwise it goes to report.
     */
    private void checkReport(String channelId, PLVTrackBaseEvent event, boolean useTrackEventId) {
        PLVPromotionDataBean promotionDataBean =
                PLVPromotionDataBean.toPromotionDataBean(PLVChannelFeatureManager.onChannel(channelId).get(PLVChannelFeature.LIVE_PROMOTION_DATA_BEAN));
        if (promotionDataBean == null || !promotionDataBean.isWatchEventTrackEnabled()) {
            PLVCommonLog.d(TAG, "checkReport: " + ((promotionDataBean == null) ? "null" : "false"));
        } else {
            report(event, useTrackEventId);
        }
    }

}
