/*
 * A WebView that loads a signed web page picked by style and language, then talks to it over a JS
 * bridge. The page reports image open and close events through one registered handler, which sets
 * a flag that onTouchEvent uses to keep parent views from taking gestures. Parameters stored by
 * setAppParams are handed back when the page asks for them, while callInit, callRefresh and
 * updateNativeAppParamsInfo push data to the page. The style and language setters are read only in
 * loadWeb.
 */
package com.pelrinex.livescenes.feature.pagemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pelrinex.foundationsdk.log.PLVCommonLog;
import com.pelrinex.foundationsdk.sign.PLVSignCreator;
import com.pelrinex.foundationsdk.utils.PLVGsonUtil;
import com.pelrinex.livescenes.feature.interact.vo.PLVInteractNativeAppParams;
import com.pelrinex.livescenes.webview.PLVSocketWebView;
import com.pelrinex.thirdpart.blankj.utilcode.util.LogUtils;

import net.plv.android.jsbridge.BridgeHandler;
import net.plv.android.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图文直播的WebView
 */
public class PLVTuWenWebView2 extends PLVSocketWebView {

    // <editor-fold defaultstate="collapsed" desc="变量">
    private static final String TAG = PLVTuWenWebView2.class.getSimpleName();
    private final static String CALLBACK_DATA = "successfully received web response data：";
    private static final String LOAD_URL_BLACK = "https://websdk.video.example/interactions-receive-sdk-ui-webview/latest/tuwen.html?skin=black";
    private static final String LOAD_URL = "https://websdk.video.example/interactions-receive-sdk-ui-webview/latest/tuwen.html";

    // JS中调用本地Java方法的标识
    private static final String J2N_CALLAPPEVENT = "callAppEvent";

    // JS中调用本地Java方法
    /**
     * 图片显示
     */
    public static final String EVENT_CLICKIMAGE = "clickTuwenImage";
    /**
     * 关闭图片
     */
    public static final String EVENT_IMAGEHIDE = "tuwenImageHide";

    // app调用WebView事件的方法名称
    private static final String EVENT_APP_CALL_WEBVIEW_EVENT = "appCallWebViewEvent";

    // 显示语言，默认中文
    public static final String LANG_ZH = "zh_CN";
    public static final String LANG_EN = "en";
    private String lang = LANG_ZH;
    private boolean isUseBlackStyle = true;
    
    /**
     * Starts false; the bridge handler sets it from page events, and every touch event reads it.
     */
    private boolean isImageShow;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="SDK与JS交互的参数">
    private static final String EVENT_UPDATE_NATIVE_APP_PARAMS_INFO = "updateNativeAppParamsInfo";

    private static final String V2_GET_NATIVE_APP_PARAMS_INFO = "getNativeAppParamsInfo";
    /**
     * Held for the page to pull on request; it is null until setAppParams is called, and while it
     * is null the page's request gets no reply.
     */
    private PLVInteractNativeAppParams appParams;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="SDK调用JS的方法">
    public static class JSConst {
        //前端初始化方法
        private static final String INIT_TUWEN = "INIT_TUWEN";

        private JSConst() {}
    }

    /**
     * app传递html页面初始化数据
     */
    public void callInit(String reqStr) {
        // Sends the request string unchanged; the page's reply is only logged.
        callHandler(JSConst.INIT_TUWEN, reqStr, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtils.dTag(TAG, CALLBACK_DATA + data);
            }
        });
    }

    /**
     * app传递html页面刷新图文数据
     */
    public void callRefresh() {
        // Uses the general app-to-page channel with a fixed REFRESH event body rather than a
        // handler name of its own.
        callHandler(EVENT_APP_CALL_WEBVIEW_EVENT, "{\"event\" : \"REFRESH\"}", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtils.dTag(TAG, CALLBACK_DATA + data);
            }
        });
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="构造器">
    public PLVTuWenWebView2(Context context) {
        // Each shorter constructor passes null attributes and a zero default style down, so all
        // setup runs in the three-argument one.
        this(context, null);
    }

    public PLVTuWenWebView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PLVTuWenWebView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="web">
    @Override
    public void loadWeb() {
        String h5Url;
        // The dark page address already has a query string, so the signing suffix joins it with &,
        // while the plain address has none and starts its query with ?. The lang parameter is then
        // appended with & in both cases.
        if (isUseBlackStyle) {
            h5Url = LOAD_URL_BLACK + PLVSignCreator.getSecurePath("&");
        } else {
            h5Url = LOAD_URL + PLVSignCreator.getSecurePath("?");
        }
        h5Url += "&lang=" + lang;
        loadUrl(h5Url);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This is called on every touch, so once the image closes and the flag is false, parents
        // may intercept again.
        requestDisallowInterceptTouchEvent(isImageShow);//图片显示时，不需要父容器拦截事件，否则无法手动滑动图片
        return super.onTouchEvent(ev);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="注册JS调用本地的全局回调">
    @Override
    public void registerHandler() {
        // JS调用Native
        registerHandler(J2N_CALLAPPEVENT, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PLVCommonLog.d(TAG, "=== " + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing event key gives an empty string, which falls to the default
                    // branch, so the flag is unchanged; other event names are ignored too. This
                    // handler never invokes the callback function.
                    String event = jsonObject.optString("event");
                    switch (event) {
                        case EVENT_CLICKIMAGE:
                            isImageShow = true;
                            break;
                        case EVENT_IMAGEHIDE:
                            isImageShow = false;
                            break;
                        default:
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and isImageShow keeps its last value.
                    e.printStackTrace();
                }
            }
        });

        //调用页面时，页面返回自定义的宣讲页信息的回调
        registerHandler(V2_GET_NATIVE_APP_PARAMS_INFO, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (appParams != null){
                    function.onCallBack(PLVGsonUtil.toJsonSimple(appParams));//初始化到html页面的数据
                }
            }
        });
    }
    // </editor-fold>

    /**
     * 功能：设置提供给页面的信息数据（例如appID，用户id等）
     *
     * @param appParams 自定义的宣讲页信息
     */
    public void setAppParams(PLVInteractNativeAppParams appParams) {
        // Only stores the value for the page's next pull; to send it to a page that is already
        // loaded, use updateNativeAppParamsInfo.
        this.appParams = appParams;
    }

    /**
     * 设置显示语言
     * @param lang 语言，如 {@link #LANG_ZH}、{@link #LANG_EN}
     */
    public void setLang(String lang) {
        // Takes effect on the next loadWeb call, where the value is appended to the address
        // unchanged.
        this.lang = lang;
    }

    /**
     * 使用黑暗样式
     * @param useBlackStyle 是否使用黑暗样式
     */
    public void setUseBlackStyle(boolean useBlackStyle) {
        // Takes effect on the next loadWeb call, which picks between the dark and the plain page
        // address.
        this.isUseBlackStyle = useBlackStyle;
    }

    // <editor-fold defaultstate="collapsed" desc="将数据主动推送给调用页面">
    /**
     * 功能：主动更新宣讲页的信息数据（例如appID，用户id等）
     *
     * @param params 自定义的宣讲页信息
     */
    public void updateNativeAppParamsInfo(PLVInteractNativeAppParams params) {
        // Serialized the same way as the pull reply in registerHandler, so both paths send the
        // same JSON form; the page's answer is only logged.
        callHandler(EVENT_UPDATE_NATIVE_APP_PARAMS_INFO, PLVGsonUtil.toJsonSimple(params), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                PLVCommonLog.d(TAG, "updateNativeAppParamsInfo callback: " + data);
            }
        });
    }
    // </editor-fold>
}
