package com.baijiayun.liveuibase.widgets.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A web page shown inside the room (a product's detail page) under a bar with a close button.
 * resetUrl opens a page from its start; the close button reports to the listener, which decides
 * what closing means (the shop hides the view).
 */
public class ControllerWebView extends FrameLayout {
    public interface OnOptListener {
        void onClose();
    }

    private WebView webView;
    private OnOptListener onOptListener;
    private boolean clearHistoryPending;

    public ControllerWebView(Context context) {
        super(context);
        init(context);
    }

    public ControllerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ControllerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(Context context) {
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);

        FrameLayout bar = new FrameLayout(context);
        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(v -> {
            if (onOptListener != null) onOptListener.onClose();
        });
        bar.addView(close, new FrameLayout.LayoutParams(barHeight, barHeight, Gravity.END | Gravity.CENTER_VERTICAL));
        column.addView(bar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, barHeight));

        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                if (clearHistoryPending) {
                    clearHistoryPending = false;
                    view.clearHistory();
                }
            }
        });
        column.addView(webView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnOptListener(OnOptListener listener) {
        this.onOptListener = listener;
    }

    /** Opens [url] afresh: the previous page's history is dropped. */
    public void resetUrl(String url) {
        webView.stopLoading();
        clearHistoryPending = true;
        webView.loadUrl(url);
    }

    public WebView getWebView() {
        return webView;
    }
}
