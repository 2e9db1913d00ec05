/*
 * Builds on the Tencent X5 WebView so each instance starts with JavaScript, DOM storage and
 * database storage turned on, and with the vertical scrollbar not drawn over the content. The
 * nested client handles two navigation events. On an SSL error it logs the URL and lets the user
 * choose to continue or cancel. It also keeps the view from loading any URL whose scheme is not
 * http or https.
 */
package com.baijiayun.livebase.widgets.view.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.baijiayun.livebase.network.alilog.AliYunLogHelper;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.jetbrains.annotations.NotNull;

public class BJWebViewImpl extends WebView {

    public BJWebViewImpl(@NotNull Context context) {
        this(context, null);
    }

    public BJWebViewImpl(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors pass null attributes and style 0 to this one, so init runs once
     * whichever constructor is used.
     */
    public BJWebViewImpl(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVerticalScrollbarOverlay(false);
        enableCache();
        this.getSettings().setJavaScriptEnabled(true);
        // This is a static call, so it is not tied to this instance, and it runs again each time a
        // view is constructed.
        WebView.setWebContentsDebuggingEnabled(false);
    }

    public void enableCache() {
        // -1: default cache mode
        this.getSettings().setCacheMode(-1);
        this.getSettings().setDomStorageEnabled(true);
        this.getSettings().setDatabaseEnabled(true);
    }

    /**
     * Page scripts reach obj under the given name, which relies on JavaScript having been enabled
     * in init.
     */
    public void enableJavaScript(Object obj, String name) {
        addJavascriptInterface(obj, name);
    }


    public static class BJWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            AliYunLogHelper.getInstance().addDebugLog("onReceivedSslError " + sslError.getUrl());
            AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
            String message = "SSL认证失败，是否继续访问？";
            //设置提示对话框
            builder.setMessage(message)
                    .setPositiveButton("确定", (dialog, which) -> sslErrorHandler.proceed())
                    .setNegativeButton("取消", (dialog, which) -> sslErrorHandler.cancel());
            AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //拦截地址
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                return true;
            }
            return false;
        }

    }

}
