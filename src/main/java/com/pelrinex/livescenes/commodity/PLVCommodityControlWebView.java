/*
 * A web view that loads a fixed product page with a security value appended and passes two events
 * between the page's JavaScript and Java. When the page asks for native app parameters, the bridge
 * handler added in registerHandler forwards the request to the handler installed through
 * setOnNeedUpdateNativeAppParamsInfoHandler, or logs a warning if none is installed. In the other
 * direction, updateNativeAppParamsInfo turns a parameters object into JSON, pushes it to the page
 * and only logs the page's reply. The stored handler is the only state, and it is read when a
 * request arrives rather than when it is registered.
 */
package com.pelrinex.livescenes.commodity;

import android.content.Context;
import android.util.AttributeSet;

import com.pelrinex.foundationsdk.log.PLVCommonLog;
import com.pelrinex.foundationsdk.sign.PLVSignCreator;
import com.pelrinex.foundationsdk.utils.PLVGsonUtil;
import com.pelrinex.livescenes.feature.interact.vo.PLVInteractNativeAppParams;
import com.pelrinex.livescenes.webview.PLVSocketWebView;

import net.plv.android.jsbridge.BridgeHandler;
import net.plv.android.jsbridge.CallBackFunction;

/**
 * 商品控制网页。
 * <p>
 * 主要功能：
 * - 响应H5获取原生应用参数的请求。
 * - 向H5更新原生应用参数。
 */
public class PLVCommodityControlWebView extends PLVSocketWebView {

    // <editor-fold defaultstate="collapsed" desc="常量">

    private static final String LOAD_URL = "https://websdk.videocc.net/interactions-launch-sdk-ui-webview/latest/product.html";
    /**
     * Tag shared by the warning and debug logs in this class.
     */
    private static final String TAG = PLVCommodityControlWebView.class.getSimpleName();
    /**
     * H5请求获取原生应用参数的事件名
     */
    private static final String EVENT_ON_NEED_UPDATE_NATIVE_APP_PARAMS_INFO = "getNativeAppParamsInfo";//js -> java
    // </editor-fold>

    /**
     * 向H5更新原生应用参数的事件名
     */
    private static final String EVENT_UPDATE_NATIVE_APP_PARAMS_INFO = "updateNativeAppParamsInfo";//java -> js

    // <editor-fold defaultstate="collapsed" desc="变量">

    /**
     * H5请求原生应用参数时的处理器
     */
    private BridgeHandler onNeedUpdateNativeAppParamsInfoHandler;

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="构造器">

    public PLVCommodityControlWebView(Context context) {
        super(context);
    }

    public PLVCommodityControlWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVCommodityControlWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="重写">

    /**
     * H5请求原生应用参数时，交给外部设置的处理器处理
     */
    private void onNeedUpdateNativeAppParamsInfo(String data, CallBackFunction function) {
        // With no handler set, the callback function is never invoked, so the page gets no reply
        // to its request.
        if (onNeedUpdateNativeAppParamsInfoHandler != null) {
            onNeedUpdateNativeAppParamsInfoHandler.handler(data, function);
        } else {
            PLVCommonLog.w(TAG, "onNeedUpdateNativeAppParamsInfoHandler is null");
        }
    }

    /**
     * 加载网页
     */
    @Override
    public void loadWeb() {
        //加载html地址
        loadUrl(LOAD_URL + "?security=" + PLVSignCreator.getSecurity());
    }

    /**
     * 注册Handler
     */
    @Override
    public void registerHandler() {
        //注册H5获取原生应用参数的事件（js -> java）
        registerHandler(EVENT_ON_NEED_UPDATE_NATIVE_APP_PARAMS_INFO, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Delegating here, instead of capturing the handler, means a handler set or
                // replaced after registration still receives later requests.
                PLVCommodityControlWebView.this.onNeedUpdateNativeAppParamsInfo(data, function);
            }
        });
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="公开方法">

    /**
     * 设置H5请求原生应用参数时的处理器
     */
    public PLVCommodityControlWebView setOnNeedUpdateNativeAppParamsInfoHandler(BridgeHandler onNeedUpdateNativeAppParamsInfoHandler) {
        this.onNeedUpdateNativeAppParamsInfoHandler = onNeedUpdateNativeAppParamsInfoHandler;
        // Returns this so the setter can be chained with other calls on the view.
        return this;
    }

    /**
     * 向H5更新原生应用参数
     */
    public void updateNativeAppParamsInfo(PLVInteractNativeAppParams nativeAppParamsInfo) {
        //java -> js
        callHandler(EVENT_UPDATE_NATIVE_APP_PARAMS_INFO, PLVGsonUtil.toJsonSimple(nativeAppParamsInfo), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                //接收回调
                PLVCommonLog.d(TAG, EVENT_UPDATE_NATIVE_APP_PARAMS_INFO + " callback: " + data);
            }
        });
    }
    // </editor-fold>

}
