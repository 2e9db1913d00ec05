/*
 * Shows a web page inside a titled live-room window and keeps every client on the page a teacher
 * publishes. Teachers and assistants type a URL, then publish or take back the page through the
 * toolbox view model. Each client reacts to the web-page-info stream by opening or closing the
 * page and by updating the student-operate permission. In iframe mode the view loads a partner
 * template page instead. URLs and room broadcasts are passed into it through a JavaScript bridge
 * and queued until the template reports it has loaded.
 */
package com.baijiayun.liveuibase.toolbox.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.bjyutils.keyboard.KeyboardUtils;
import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl;
import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.livecore.models.LPWebPageInfoModel;
import com.baijiayun.livecore.models.animppt.LPAnimPPTBaseModel;
import com.baijiayun.livecore.utils.CommonUtils;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BaseTitleWindow2;
import com.baijiayun.liveuibase.base.BaseWindow;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class BrowserWindow extends BaseTitleWindow2 {

    /**
     * Broadcast key for the template page's state; clearBroadcastCache sends an empty object under
     * it, and incoming broadcasts under it are forwarded to the template.
     */
    public static final String PAGE_INFO_NAME = "bjy_explorer_page_info";
    public static final String WEB_PAGE_INFO_KEY = "web_page_info";
    /**
     * Values of the "name" field in bridge messages from the template, dispatched in
     * handleBridgeMessage.
     */
    public static final String TEMPLATE_LOAD_SUCCESS = "template_load_success";
    public static final String BROADCAST_SEND = "broadcast_send";
    public static final String BROADCAST_CACHE_REQ = "broadcast_cache_req";

    public final String logTag = BrowserWindow.class.getCanonicalName();
    public BJWebViewImpl webView;
    public ImageView refreshIv;
    public LinearLayout searchLayout;
    public EditText urlEt;
    public Button publishBtn;
    public CheckBox operateCb;
    public TextView tipsTv;
    public CompositeDisposable disposables;
    /**
     * True while this teacher's page is published; decides whether the publish button publishes or
     * takes back and what the close button asks the listener to do.
     */
    public boolean pageOpened;
    /**
     * Set once in initViews and never changed afterwards, so the broadcast subscription is
     * installed or skipped for the window's whole life.
     */
    public boolean iframeEnabled;
    /**
     * Stays false until the template sends template_load_success; while false, openUrl stores
     * pendingUrl and dispatchToWebPage queues instead of sending.
     */
    public boolean templateLoaded;
    /**
     * Holds only the latest URL asked for before the template loaded; an empty string means
     * nothing is waiting.
     */
    public String pendingUrl = "";
    // messages queued until the template page reports it has loaded
    public final Map<String, LPKVModel> pendingKvs = new ConcurrentHashMap<>();
    /**
     * Set true on publish and false on take-back in the publish handler.
     */
    public boolean isAdd;

    public BrowserWindow(Context context) {
        super(context);
        // Views must be looked up before the listeners and subscriptions that use them are
        // attached, so this call order is required.
        initViews(context);
        initListeners(context);
        initSubscriptions(context);
    }

    /**
     * Used as the web view's touch-listener result, so true consumes the touch. A student is
     * blocked only while a published model has allowOperate other than 1; with no model, no one is
     * blocked.
     */
    private boolean isStudentRestricted() {
        LPWebPageInfoModel model = routerListener.getLiveRoom().getToolBoxVM().getWebPageInfo();
        return model != null && model.allowOperate != 1 && routerListener.getLiveRoom().getCurrentUser().getType() == LPConstants.LPUserType.Student;
    }

    /**
     * Returns null when the window listener is some other WindowChangeListener; every caller here
     * checks for null.
     */
    public final BrowserChangeListener getBrowserListener() {
        if (windowChangeListener instanceof BrowserChangeListener) {
            return ((BrowserChangeListener) windowChangeListener);
        }
        return null;
    }

    public final void initListeners(Context context) {
        // Reposition forwarding is installed only for teachers and assistants, so student windows
        // never report moves or resizes.
        if (hasTeacherOrAssistantAuth()) {
            setOnWindowRepositionListener(new BaseWindow.OnWindowRepositionListener() {
                @Override
                public void OnWindowScale(int w, int h) {
                    // Events while maximized to full screen are skipped; otherwise a Tuple of the
                    // action name, the getId window id and the two ints goes to the listener.
                    if (!isMaxInFull) {
                        if (hasTeacherOrAssistantAuth()) {
                            BrowserChangeListener listener = getBrowserListener();
                            if (listener != null) {
                                listener.onRepositionWebpage(new Tuple("scale", getId(), w, h));
                            }
                        }
                    }
                }

                @Override
                public void onWindowMove(int left, int top) {
                    if (!isMaxInFull) {
                        if (hasTeacherOrAssistantAuth()) {
                            BrowserChangeListener listener = getBrowserListener();
                            if (listener != null) {
                                listener.onRepositionWebpage(new Tuple("move", getId(), left, top));
                            }
                        }
                    }
                }
            });
        }

        // Students get no action here. For a teacher, a published page asks to close the browser,
        // while an unpublished one calls onOpenBrowser(false).
        ivClose.setOnClickListener(v -> {
            BrowserChangeListener listener = getBrowserListener();
            if (hasTeacherOrAssistantAuth() && listener != null) {
                if (pageOpened) {
                    listener.onCloseBrowser();
                } else {
                    listener.onOpenBrowser(false);
                }
            }
        });

        refreshIv.setOnClickListener(v -> openUrl(urlEt.getText().toString().trim()));

        urlEt.addTextChangedListener(new SimpleTextWatcher());
        urlEt.setOnEditorActionListener((v1, actionId, event) -> {
            // Only the Go key is consumed; returning false for other actions leaves them to the
            // default editor handling.
            if (actionId == EditorInfo.IME_ACTION_GO) {
                openUrl(v1.getText().toString().trim());
                KeyboardUtils.hideSoftInput(urlEt);

                refreshIv.setEnabled(true);
                publishBtn.setEnabled(true);
                return true;
            }
            return false;
        });

        // Reuses the room's current model, or a new one, so the page id stays the same across
        // toggles; a missing id falls back to the user number, the same fallback getId uses.
        publishBtn.setOnClickListener(v -> {
            LPWebPageInfoModel model = routerListener.getLiveRoom().getToolBoxVM().getWebPageInfo();
            if (model == null) model = new LPWebPageInfoModel();
            model.allowOperate = operateCb.isChecked() ? 1 : 0;
            if (TextUtils.isEmpty(model.id)) {
                model.id = routerListener.getLiveRoom().getCurrentUser().getNumber();
            }
            if (pageOpened) {
                model.status = 0;
                pageOpened = false;
                isAdd = false;
            } else {
                model.status = 1;
                String url = urlEt.getText().toString().trim();
                model.url = (url.startsWith("http://") || url.startsWith("https://")) ? url : "https://" + url;
                pageOpened = true;
                isAdd = true;
            }
            // actionType 0 marks an open or close; the web-page-info subscription treats any other
            // value as a permission change only.
            model.actionType = 0;
            routerListener.getLiveRoom().getToolBoxVM().requestOpenWebPage(model);
            BrowserChangeListener listener = getBrowserListener();
            if (listener != null) {
                listener.onOpenWebpage(this);
            }

            LPLogger.d(logTag, "requestOpen : " + model.url);
        });
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    public final void initViews(Context context) {
        templateLoaded = false;
        // Iframe mode needs both the partner flag and a non-empty template URL.
        iframeEnabled = routerListener.getLiveRoom().getPartnerConfig().enableOpenWebPageWithIframe
                && !TextUtils.isEmpty(routerListener.getLiveRoom().getPartnerConfig().toolboxOpenUrlTemplateWebpage);

        refreshIv = $.id(R.id.window_publish_browser_iv_refresh).view();
        searchLayout = $.id(R.id.window_publish_browser_layout_search).view();
        webView = $.id(R.id.window_publish_browser_web_view).view();
        publishBtn = $.id(R.id.window_publish_browser_btn_publish).view();
        tipsTv = $.id(R.id.window_publish_browser_tv_tips).view();
        urlEt = $.id(R.id.window_publish_browser_et_url).view();
        operateCb = $.id(R.id.window_publish_browser_cb).view();
        $.id(R.id.window_publish_browser_clear).clicked(v -> urlEt.setText(""));

        webView.clearCache(true);
        webView.clearHistory();
        // Exposes this object to page scripts under the name bridge; only the @JavascriptInterface
        // method send is callable from them.
        webView.enableJavaScript(this, "bridge");
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // When the user agent lacks "Mobile", "Safari" is rewritten to "Mobile Safari" so sites
        // serve their mobile layout.
        String str = webView.getSettings().getUserAgentString();
        if (!str.contains("Mobile")) {
            str = str.replace("Safari", "Mobile Safari");
            webView.getSettings().setUserAgentString(str);
        }

        // In iframe mode the template is loaded once here; the published page is later handed to
        // it as a message rather than loaded directly.
        if (iframeEnabled) {
            webView.loadUrl(routerListener.getLiveRoom().getPartnerConfig().toolboxOpenUrlTemplateWebpage);
        }

        operateCb.setVisibility(routerListener.getLiveRoom().getPartnerConfig().enableStudentOperateWebpage ? View.VISIBLE : View.GONE);
        // The listener calls isStudentRestricted on each touch, so a permission change takes
        // effect without reinstalling it.
        webView.setOnTouchListener((v, event) -> isStudentRestricted());
        webView.setWebViewClient(new BJWebViewImpl.BJWebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                try {
                    // In iframe mode the loaded URL is the template itself, so the URL box keeps
                    // the page URL that openUrl wrote.
                    if (iframeEnabled) {
                        return;
                    }
                    urlEt.setText(url);
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getLocalizedMessage();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest url) {

                try {
                    // URLs whose scheme does not start with "http" are also handed to another app
                    // through a browsable ACTION_VIEW intent with component and selector cleared.
                    // Every URL is then loaded in this view, and returning true keeps the default
                    // loader out.
                    if (!url.getUrl().toString().startsWith("http")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.getUrl().toString()));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        context.startActivity(intent);
                    }
                    BrowserWindow.this.webView.loadUrl(url.getUrl().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    e.getLocalizedMessage();
                }
                return true;
            }
        });

        // Restores the state for a window created while a page is already published.
        LPWebPageInfoModel model = routerListener.getLiveRoom().getToolBoxVM().getWebPageInfo();
        if (hasTeacherOrAssistantAuth()) {
            searchLayout.setVisibility(View.VISIBLE);
            if (model != null) {
                publishBtn.setText(context.getString(model.isOpenStatus() ? R.string.bjy_base_browser_take_back : R.string.bjy_base_browser_publish));
                if (model.isOpenStatus()) {
                    pageOpened = true;
                    openUrl(model.url);
                    publishBtn.setEnabled(true);
                    searchLayout.setVisibility(View.GONE);
                    tipsTv.setVisibility(View.GONE);
                }
            }
        } else {
            // Students get no footer, sync, full-screen or close controls; they only follow the
            // published page.
            rlFooterContainer.setVisibility(View.GONE);
            showSync(false);
            showFull(false);
            showClose(false);
            if (model != null && model.isOpenStatus()) {
                openUrl(model.url);
            }
        }

        title(context.getString(R.string.bjy_base_browser_title));
        // Shows the loading text in iframe mode when a page is expected, meaning a teacher with a
        // published page or any student; otherwise it shows the not-open tip.
        $.id(R.id.window_publish_browser_tips).text((pageOpened || !hasTeacherOrAssistantAuth()) && iframeEnabled ? R.string.string_gc_user_loading : R.string.bjy_base_browser_not_open_tips);
    }

    /**
     * Empty input is ignored. Without iframe the URL loads directly. In iframe mode it goes to the
     * template as a web_page_info message, or waits in pendingUrl until the template loads.
     */
    public final void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "https://" + url;
            }
            if (iframeEnabled) {
                if (!templateLoaded) {
                    pendingUrl = url;
                    return;
                }
                urlEt.setText(url);
                IUserModel user = routerListener.getLiveRoom().getCurrentUser();
                StringBuilder str = new StringBuilder(url);
                if (url.contains("?")) {
                    str.append("&");
                } else {
                    str.append("?");
                }
                url = str.append("userNumber=").append(user.getNumber())
                        .append("&userName=").append(CommonUtils.encodeUTF8(user.getName()))
                        .append("&classId=").append(routerListener.getLiveRoom().getRoomInfo().roomId)
                        .append("&userType=").append(user.getType().getType()).toString();
                url = CommonUtils.encodeUTF8(url);
                JsonObject data = new JsonObject();
                data.addProperty("url", url);
                LPKVModel model = new LPKVModel();
                model.key = WEB_PAGE_INFO_KEY;
                model.value = data;
                dispatchToWebPage(model);
            } else {
                webView.loadUrl(url);
            }
            // Reveals the web view on the first page opened if it is hidden.
            if (webView.getVisibility() == View.GONE) {
                webView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void clearBroadcastCache() {
        // The empty object has no currentPage, so receivers drop it and the cached value under
        // PAGE_INFO_NAME no longer restores a page.
        routerListener.getLiveRoom().sendBroadcast(PAGE_INFO_NAME, new Object(), true);
    }

    public void closeWebPage() {

    }

    @Override
    public String getId() {
        // The published model's id when it has one, else the current user's number; reposition
        // tuples carry this id.
        LPWebPageInfoModel model = routerListener.getLiveRoom().getToolBoxVM().getWebPageInfo();
        if (model != null && !TextUtils.isEmpty(model.id)) {
            return model.id;
        }
        return routerListener.getLiveRoom().getCurrentUser().getNumber();
    }

    @Override
    public void onCreateContentView(Context context) {
        // The content and footer layouts are inflated into the base window's containers; initViews
        // looks its views up in them.
        LayoutInflater.from(context).inflate(R.layout.window_publish_browser, rlContentContainer);
    }

    @Override
    public void onCreateFooterView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bjy_base_broswer_fotter, rlFooterContainer);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initSubscriptions(Context context) {
        disposables = new CompositeDisposable();
        // Checkbox clicks are throttled to one per 500 ms. They only change the permission on an
        // existing model, with actionType 1, so with no published model nothing is sent.
        disposables.add(RxUtils.clicks(operateCb)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(integer -> {
                    LPWebPageInfoModel model = routerListener.getLiveRoom().getToolBoxVM().getWebPageInfo();
                    if (model == null) return;
                    model.allowOperate = operateCb.isChecked() ? 1 : 0;
                    model.actionType = 1;
                    routerListener.getLiveRoom().getToolBoxVM().requestOpenWebPage(model);
                })
        );

        disposables.add(
                routerListener.getLiveRoom().getToolBoxVM().getObservableOfWebPageInfo()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(model -> {
                            // Open and close echoes only change the teacher's controls here. Any
                            // other actionType syncs the checkbox and reinstalls the touch
                            // listener.
                            if (model.actionType == 0) {
                                if (hasTeacherOrAssistantAuth()) {
                                    publishBtn.setText(context.getString(model.isOpenStatus() ? R.string.bjy_base_browser_take_back : R.string.bjy_base_browser_publish));
                                    publishBtn.setEnabled(true);
                                    if (model.isOpenStatus()) {
                                        openUrl(model.url);
                                        searchLayout.setVisibility(View.GONE);
                                        tipsTv.setVisibility(View.GONE);
                                    } else {
                                        // A take-back stops loading and brings back the URL bar
                                        // and tips so a new page can be entered.
                                        webView.stopLoading();
                                        pageOpened = false;
                                        searchLayout.setVisibility(View.VISIBLE);
                                        tipsTv.setVisibility(View.VISIBLE);
                                        closeWebPage();
                                    }
                                }
                            } else {
                                operateCb.setChecked(model.allowOperate == 1);
                                webView.setOnTouchListener((v, event) -> isStudentRestricted());
                            }
                        }));
        // Live broadcasts and replies to requestBroadcastCache are merged into one handler,
        // subscribed only in iframe mode.
        if (iframeEnabled) {
            disposables.add(routerListener.getLiveRoom().getObservableOfBroadcast()
                    .mergeWith(routerListener.getLiveRoom().getObservableOfBroadcastCache())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(lpKVModel -> {
                        if (PAGE_INFO_NAME.equals(lpKVModel.key)) {
                            // A value that arrives as a JSON string is parsed into an object
                            // first, so the currentPage check below can read it.
                            if (lpKVModel.value instanceof JsonPrimitive) {
                                lpKVModel.value = LPJsonUtils.parseString(((JsonPrimitive) lpKVModel.value).getAsString(), Object.class);
                            }
                            // Only values with a currentPage field reach the template; the empty
                            // object from clearBroadcastCache is dropped here.
                            if (lpKVModel.value != null && LPJsonUtils.toJsonObject(lpKVModel.value).has("currentPage")) {
                                dispatchToWebPage(lpKVModel);
                            }
                        }
                    }));
        }
    }

    /**
     * The queue is keyed by message key, so before load a later message with the same key replaces
     * the earlier one. Once loaded, each message is wrapped as an rs_receive event and passed to
     * bridge.receive in the page.
     */
    public final void dispatchToWebPage(LPKVModel model) {
        if (webView == null) return;
        if (!templateLoaded) {
            pendingKvs.put(model.key, model);
            return;
        }
        // webView is checked again inside the runnable because onDestroy may null it before the
        // posted call runs.
        webView.post(() -> {
            if (webView != null) {
                LPAnimPPTBaseModel animPPTBaseModel = new LPAnimPPTBaseModel();
                animPPTBaseModel.name = "rs_receive";
                animPPTBaseModel.data = LPJsonUtils.toJsonObject(model);
                webView.loadUrl("javascript:bridge.receive(" + LPJsonUtils.toString(animPPTBaseModel) + ")");
            }
        });
    }

    @Override
    public void onDestroy() {
        // Subscriptions are cleared first so no callback reaches the view after it is destroyed.
        // The view is detached from its parent before destroy, and the field is nulled so the
        // bridge and posted calls stop.
        if (disposables != null) {
            disposables.clear();
        }
        if (webView != null) {
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setTag(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void scaleTo(int dx, int dy) {
        super.scaleTo(dx, dy);
    }

    /**
     * Callbacks that carry publish, reposition and close actions from this window to its owner.
     */
    public interface BrowserChangeListener extends WindowChangeListener {
        void onOpenWebpage(BrowserWindow window);

        void onRepositionWebpage(Tuple tuple);

        void onCloseBrowser();

        void onOpenBrowser(boolean close);
    }

    @JavascriptInterface
    public void send(final String json) {
        if (webView == null) {
            return;
        }

        webView.post(() -> {
            // Only the room's template page may use the bridge, never an outside site shown here.
            if (webView != null && iframeEnabled && isTemplatePage(webView.getUrl())) {
                handleBridgeMessage(json);
            }
        });
    }

    private boolean isTemplatePage(String url) {
        Uri page = Uri.parse(url == null ? "" : url);
        Uri template = Uri.parse(routerListener.getLiveRoom().getPartnerConfig().toolboxOpenUrlTemplateWebpage);
        return TextUtils.equals(page.getScheme(), template.getScheme())
                && TextUtils.equals(page.getAuthority(), template.getAuthority());
    }

    /**
     * Messages without a name are ignored. When a name is present, "data" is read as a JSON object
     * before the switch, whatever the name.
     */
    public final void handleBridgeMessage(String json) {
        JsonObject msg = LPJsonUtils.toJsonObject(json);
        if (msg.has("name")) {
            String name = msg.get("name").getAsString();
            LPKVModel model = LPJsonUtils.parseJsonObject(msg.get("data").getAsJsonObject(), LPKVModel.class);
            switch (name) {
                case TEMPLATE_LOAD_SUCCESS:
                    // templateLoaded is set before the flush so that dispatchToWebPage sends the
                    // queued messages instead of queuing them again; the queue is cleared
                    // afterwards and the pending URL is opened last.
                    templateLoaded = true;
                    for (LPKVModel kvModel : pendingKvs.values()) {
                        dispatchToWebPage(kvModel);
                    }
                    pendingKvs.clear();
                    if (!TextUtils.isEmpty(pendingUrl)) {
                        openUrl(pendingUrl);
                        pendingUrl = "";
                    }
                    break;
                case BROADCAST_SEND:
                    // Only teachers and assistants re-broadcast template state. The value goes out
                    // under PAGE_INFO_NAME with the cache flag set, so late joiners can request
                    // it.
                    if (model != null && !TextUtils.isEmpty(model.key) && hasTeacherOrAssistantAuth()) {
                        routerListener.getLiveRoom().sendBroadcast(PAGE_INFO_NAME, model.value, true);
                    }
                    break;
                case BROADCAST_CACHE_REQ:
                    if (iframeEnabled && model != null && !TextUtils.isEmpty(model.key)) {
                        // The cached reply arrives on the broadcast-cache stream merged in
                        // initSubscriptions and is forwarded to the template from there.
                        routerListener.getLiveRoom().requestBroadcastCache(PAGE_INFO_NAME);
                    }
                    break;
            }
        }
    }
}
