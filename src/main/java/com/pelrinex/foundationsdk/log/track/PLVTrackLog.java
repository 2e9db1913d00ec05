/*
 * Sends tracking events as signed requests, either one event per request or batched over a
 * five-second window. report turns each event into a data_param entry through setupParam and
 * appends it to a request body. With delayPack, the first event of a window creates a shared body
 * and schedules a delayed send, and later events in that window only append to it. The two fields
 * delayTrackLogReqData and delayTrackLogDisposable together mark an open batch. Both are cleared
 * on the main thread just before the batched request is issued, so the next delayed report opens a
 * new batch.
 */
package com.pelrinex.foundationsdk.log.track;

import com.pelrinex.foundationsdk.log.PLVAnalyticsBase;
import com.pelrinex.foundationsdk.log.PLVCommonLog;
import com.pelrinex.foundationsdk.log.track.model.PLVTrackBaseEvent;
import com.pelrinex.foundationsdk.log.track.model.PLVTrackReqData;
import com.pelrinex.foundationsdk.net.api.PLVFoundationApiManager;
import com.pelrinex.foundationsdk.rx.PLVRxBaseTransformer;
import com.pelrinex.foundationsdk.sign.PLVKeyTag;
import com.pelrinex.foundationsdk.sign.PLVSignCreator;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

public abstract class PLVTrackLog extends PLVAnalyticsBase {
    private static final String TAG = "PLVTrackLog";
    private static final String URL = "https://track.example/da/track";
    //延迟打包时间(单位:毫秒)
    private static final long DELAY_PACK_TIME = 5 * 1000L; // 5秒

    /**
     * Body of the open batch: set by the first delayed report and set back to null when the delay
     * fires.
     */
    private PLVTrackReqData delayTrackLogReqData;
    /**
     * Non-null while a delayed send is scheduled; report uses it to decide whether a delayed event
     * should only be appended.
     */
    private Disposable delayTrackLogDisposable;

    /**
     * 设置参数
     */
    private void setupParam(PLVTrackReqData reqData, PLVTrackBaseEvent eventData) {
        // 填充「基础参数」
        reqData.setSdk_version(createProjectInfo().getSDKVersion());
        // Nickname and logon id live on the body, not the entry, so each appended event overwrites
        // them and a batch carries the last event's values.
        reqData.setNickname(eventData.getNickName());
        reqData.setLogon_id(eventData.getViewerId());
        // 一条上报的数据称之为event
        PLVTrackReqData.DataParam dataParam = PLVTrackReqData.DataParam.create();
        // 填充「事件参数」
        dataParam.setOccur_time(String.valueOf(System.currentTimeMillis() / 1000L));
        // occur_time, set just above, is the report time in whole seconds (12345678 ms gives
        // "12345"), not the time the batch is sent.
        dataParam.setEvent_type(eventData.getEvent_type());
        dataParam.setEvent_id(eventData.getEvent_id());
        // 填充「公有属性」
        Map<String, String> comm_attrs = dataParam.getComm_attrs();
        final String userId = createProjectInfo().getSDKUserId();
        // 仅在userId不为空时填充
        if (userId != null) {
            comm_attrs.put("userId", userId);
        }
        // 使用事件自带的公有属性覆盖已有的value
        comm_attrs.putAll(eventData.getComm_attrs());
        // 填充「特有属性」
        Map<String, String> spec_attrs = dataParam.getSpec_attrs();
        // Each call adds one DataParam to the body's list, which is how one batched request
        // carries several events.
        spec_attrs.putAll(eventData.getSpec_attrs());
        // 填充到primary data中
        reqData.getData_param().add(dataParam);
    }

    public void report(PLVTrackBaseEvent eventData) {
        report(eventData, true);
    }

    /**
     * @param delayPack 是否等待延迟打包
     */
    public void report(PLVTrackBaseEvent eventData, boolean delayPack) {
        // A null event is logged and dropped without touching any open batch.
        if (eventData == null) {
            PLVCommonLog.d(TAG, "report eventData is null");
            return;
        }
        // 获取基础数据
        PLVTrackReqData currentReqData = delayPack ? null : PLVTrackReqData.create();
        if (delayTrackLogReqData == null && delayPack) {
            // 全局变量只在create的时候才设置，避免被后来的log覆盖
            // 调整为未来的时间，表明某些log是延时发送的
            delayTrackLogReqData = PLVTrackReqData.create();
            // Only the opening event sets local_ts; a report at 100000 ms gives "105", the second
            // at which the delay fires.
            delayTrackLogReqData.setLocal_ts(String.valueOf((System.currentTimeMillis() + DELAY_PACK_TIME) / 1000L));
        }
        // Immediate reports always get a fresh body, so they never join or flush the open batch.
        PLVTrackReqData reqData = currentReqData == null ? delayTrackLogReqData : currentReqData;
        setupParam(reqData, eventData);
        // 已有延迟任务时，等待其打包发送
        if (delayTrackLogDisposable != null && delayPack) {
            // The event is already in the shared body that the scheduled request was built with,
            // so nothing more is needed here.
            PLVCommonLog.d(TAG, "report delayPack");
            return;
        }
        PLVCommonLog.d(TAG, "report start, delayPack=" + delayPack);
        // The signature covers these four body fields; for a batch, local_ts is the future value
        // set when the batch opened.
        final Map<String, String> map = new HashMap<>();
        map.put("app_id", reqData.getApp_id());
        map.put("local_ts", reqData.getLocal_ts());
        map.put("project_id", reqData.getProject_id());
        map.put("project_name", reqData.getProject_name());
        final String[] token = PLVSignCreator.createSignWithSignatureNonce("torlevo_da_inner", map);
        // The request is built now, with the two values returned by the signer, but on the delayed
        // path it is only subscribed to after the delay.
        final Observable<ResponseBody> finalObservable = PLVFoundationApiManager.getPlvUrlApi().requestTrackUrl(
                URL, PLVKeyTag.defaultKey(), token[0], PLVSignCreator.getSignatureMethod(), token[1], reqData
        );
        // Trace: A at 0 s opens a batch and schedules it; B at 2 s appends and returns early; at 5
        // s both fields clear and one request with A and B goes out on the io scheduler; C at 6 s
        // opens a new batch.
        Observable<ResponseBody> observable = delayPack ?
                Observable.just(1)
                        .delay(DELAY_PACK_TIME, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) {
                                // Clearing before the request is issued means any later event
                                // opens a new batch instead of joining a body already being sent.
                                delayTrackLogReqData = null;
                                delayTrackLogDisposable = null;
                            }
                        })
                        .observeOn(Schedulers.io())
                        .flatMap(new Function<Integer, ObservableSource<ResponseBody>>() {
                            @Override
                            public ObservableSource<ResponseBody> apply(Integer integer) {
                                return finalObservable;
                            }
                        })
                : finalObservable;

        // Both paths share the same transformer; success and failure are only logged, with no
        // retry.
        Disposable disposable = observable.compose(new PLVRxBaseTransformer<ResponseBody>())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        PLVCommonLog.d(TAG, "report success");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        PLVCommonLog.exception(throwable);
                    }
                });
        // Only the delayed subscription is kept, because its presence is what marks an open batch.
        if (delayPack) {
            delayTrackLogDisposable = disposable;
        }
    }
}
