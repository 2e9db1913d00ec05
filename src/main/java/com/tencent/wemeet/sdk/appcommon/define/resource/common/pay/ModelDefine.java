/*
 * Collects the int ids for pay call functions, pay events, H5 pay types, and pay-plan events and
 * call functions, each group with its own annotation type. The annotations use SOURCE retention,
 * so they are absent from compiled classes, and nothing at runtime ties a value to its group.
 */
package com.tencent.wemeet.sdk.appcommon.define.resource.common.pay;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>memberShipVm: 付费信息管理
 * <p>payPlanVm: 付费计划信息管理
 */
public class ModelDefine {

    /**
     * Pay call ids run without gaps from 0 to 21; blank lines separate URL getters, token and auth
     * calls, parameter and limit getters, Midas config, and UI or payment actions.
     */
    public static final int Pay_kCallFuncGetPayPageUrl = 0;                       // string/Pay/getPayPageUrl
    public static final int Pay_kCallFuncGetPayJumpUrl = 1;                      // string/Pay/getPayJumpUrl
    public static final int Pay_kCallFuncGetPayMonthlyExplainUrl = 2;            // string/Pay/getPayMonthlyExplainUrl

    public static final int Pay_kCallFuncRefreshToken = 3;                        // object/Pay/refreshToken
    public static final int Pay_kCallFuncGetAccessToken = 4;                      // object/Pay/getAccessToken
    public static final int Pay_kCallFuncWxAuth = 5;                              // object/Pay/wxAuth

    public static final int Pay_kCallFuncGetPayParams = 6;                        // object/Pay/getPayParams
    public static final int Pay_kCallFuncGetMaxMemberCountLimit = 7;              // number/Pay/getMaxMemberCountLimit
    public static final int Pay_kCallFuncGetCloudRecordStorage = 8;               // number/Pay/getCloudRecordStorage
    public static final int Pay_kCallFuncGetCloudRecordPtLoginUrl = 9;            // string/Pay/getCloudRecordPtLoginUrl
    public static final int Pay_kCallFuncGetLargeRoomMaxCapacity = 10;
    public static final int Pay_kCallFuncGetCropContinuePayUrl = 11;

    public static final int Pay_kCallFuncGetMidasOfferId = 12;                        // number/Pay/getMidasOfferId
    public static final int Pay_kCallFuncGetMidasMidasSDKConfigParams = 13;           // object/Pay/getMidasMidasSDKConfigParams
    public static final int Pay_kCallFuncGetMidasProductIdList = 14;                      // object/Pay/getMidasProductIdList

    public static final int Pay_kCallFuncLaunchPay = 15;                      // object/Pay/launchPay
    public static final int Pay_kCallFuncIOSJumpAutoMonthService = 16;                      // object/Pay/iOSJumpAutoMonthService
    public static final int Pay_kCallFuncShowAlert = 17;            // object/Pay/showAlert
    public static final int Pay_kCallFuncShowToast = 18;                      // object/Pay/showToast
    public static final int Pay_kCallFuncPayFinish = 19;

    public static final int Pay_kCallFuncGetPayBenefitUrl = 20;
    public static final int Pay_kCallFuncGetPayPriceUrl = 21;


    /**
     * Pay event ids restart at 0 and run to 8, overlapping the call ids, so a value alone does not
     * show whether it is a call or an event.
     */
    public static final int Pay_kEventPaySigRefresh = 0;                    // PaySigState 监听Sig状态的变化
    /**
     * Events 1 to 3 share names with calls 4 to 6, offset by 3; for example, GetAccessToken is
     * call 4 and event 1.
     */
    public static final int Pay_kEventGetAccessToken = 1;                    // AccessTokenState 获取AccessToken的结果变化回调
    public static final int Pay_kEventWxAuth = 2;                            // WxAuthInfo 微信授权结果回调
    public static final int Pay_kEventGetPayParams = 3;                      // PayInitInfo 获取支付参数回调
    public static final int Pay_kEventLaunchPay = 4;                         // PayResultInfo 支付结果回调
    /**
     * Events 4 to 8 share names with calls 15 to 19, offset by 11; LaunchPay is call 15 and event
     * 4.
     */
    public static final int Pay_kEventIOSJumpAutoMonthService = 5;
    public static final int Pay_kEventShowAlert = 6;
    public static final int Pay_kEventShowToast = 7;
    public static final int Pay_kEventPayFinish = 8;


    /**
     * H5 pay types 0 to 3 cover first purchase and renewal, each with or without expansion, and 0
     * is a first purchase.
     */
    public static final int PayInfo_kNewPurchase = 0;                        // 首次开通
    public static final int PayInfo_kNewPurchaseAndExpansion = 1;            // 首次开通时扩容
    public static final int PayInfo_kRenewal = 2;                            // 续费相同的计费类型
    public static final int PayInfo_kExpansion = 3;                          // 续费时扩容
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPayInfoH5PayType {}

    /**
     * Pay-plan event ids start at 1, not 0, and the only pay-plan call id is also 1.
     */
    public static final int PayPlan_kEventPayPlanChanged = 1;
    public static final int PayPlan_kEventMeetingPayInfoLimited = 2;
    public static final int PayPlan_kEventQueryMeetingPayInfo = 3;
    public static final int PayPlan_kEventQueryMeetingPayInfoP2P = 4;
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPayPlanPayPlanEvent {}

    public static final int PayPlan_kCallFuncQueryMeetingPayInfo = 1;
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPayPlanPayPlanCallFunc {}

    /**
     * The annotation types for the Pay call and event groups come last, but declaration order
     * inside a class has no effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface wemeetPayPayEvent {}

    @Retention(RetentionPolicy.SOURCE)
    public  @interface wemeetPayPayCallFunc {}


}
