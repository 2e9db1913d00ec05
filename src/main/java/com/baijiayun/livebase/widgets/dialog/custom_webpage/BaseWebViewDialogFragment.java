/*
 * Shows a web page inside a dialog fragment. When the fragment has arguments, init sets up the web
 * view first and then loads the "url" argument. Setup attaches a JavaScript bridge named
 * JS_BRIDGE_NAME, turns on caching, adds a title-bar close button, and sets clients that drive a
 * progress bar and the dialog title from page events. The close button opens a confirm dialog, and
 * confirming calls closeDialogFragment, which is empty here and overridden by
 * CustomWebPageDialogFragment. onDestroy tears down the web view and any open confirm dialog, then
 * sets destroyed so later page-finished callbacks leave the views alone.
 */
package com.baijiayun.livebase.widgets.dialog.custom_webpage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.baijiayun.livebase.R;
import com.baijiayun.livebase.base.BaseDialogFragment;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class BaseWebViewDialogFragment extends BaseDialogFragment {

  public static final String JS_BRIDGE_NAME = "bjlapp";
  protected BJWebViewImpl mWebView;
  public AlertDialog dialog;
  public boolean destroyed = false;

  @Override
  public int getLayoutId() {
    return R.layout.bjy_base_fragment_webpage;
  }

  @Override
  public void init(Bundle saveInstance, Bundle arguments) {
    // Without arguments, neither setup nor loading runs, and mWebView stays null; onDestroy checks
    // for that.
    if (getArguments() != null) {
      initWebView();
      loadUrl(getArguments().getString("url"));
    }
    // Back presses and outside touches don't dismiss the dialog, so the confirm path is the
    // intended way to close it.
    setCancelable(false);
  }

  public void closeDialogFragment(){

  }

  public void loadUrl(String url){
    // TextUtils.isEmpty covers both null and "", so a missing "url" argument loads nothing.
    if (!TextUtils.isEmpty(url)) {
      ((WebView) $.id(R.id.base_webview).view()).loadUrl(url);
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  public final void initWebView() {
    mWebView = (BJWebViewImpl) $.id(R.id.base_webview).view();
    mWebView.enableJavaScript(this, JS_BRIDGE_NAME);
    mWebView.enableCache();
    // Adds the close button before any page loads; if isQueryPlusNull returns true, no button is
    // set up.
    setCloseBtnStatus(true);
    mWebView.setWebChromeClient(new WebChromeClient(){
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        ((ProgressBar) $.id(R.id.pb_web_view_quiz).view()).setProgress(newProgress);
        super.onProgressChanged(view, newProgress);
      }

      @Override
      public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
        // Each page title the web view reports replaces the dialog's title text.
        title(s);
      }
    });


    mWebView.setWebViewClient(new BJWebViewImpl.BJWebViewClient() {

      @Override
      public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        // A page can finish loading after onDestroy, so this check keeps it from touching the
        // progress bar.
        if (destroyed){
          return;
        }
        $.id(R.id.pb_web_view_quiz).gone();
      }

      @Override
      public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        $.id(R.id.pb_web_view_quiz).visible();
      }

      @TargetApi(23)
      @Override
      public void onReceivedError(WebView webView, WebResourceRequest req, WebResourceError rerr) {
        super.onReceivedError(webView, req, rerr);
        // Any error code other than -11 hides the progress bar; -11 leaves it as it is.
        if (rerr.getErrorCode() != -11) {
          $.id(R.id.pb_web_view_quiz).gone();
        }
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (errorCode != -11){
          $.id(R.id.pb_web_view_quiz).gone();
        }
      }
    });
  }

  public final void showConfirmDialog() {
    // The dialog is kept in a field so onDestroy can dismiss it if it is still showing.
    dialog =
        new AlertDialog.Builder(getActivity()).setMessage(R.string.live_quiz_dialog_tip)
            .setPositiveButton(R.string.live_quiz_dialog_confirm, (dialogInterface, i) -> {
              dialogInterface.dismiss();
              closeDialogFragment();
            }).setNegativeButton(R.string.live_quiz_dialog_cancel,
                (dialogInterface, i) -> dialogInterface.dismiss()).create();
    dialog.show();
    // Button colours are set after show() because AlertDialog only has its buttons once it is
    // shown.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_live_product_color));
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(), R.attr.base_theme_live_product_color));
  }

  @Override
  public void onDestroy() {
    if (mWebView != null) {
      mWebView.destroy();
    }
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
      dialog = null;
    }
    super.onDestroy();
    // Set after super.onDestroy, so it covers web view callbacks that arrive after destroy has
    // run.
    destroyed = true;
  }

  /**
   * true sets up a "close" action that asks for confirmation; false just turns the edit action
   * off.
   */
  public void setCloseBtnStatus(boolean status) {

    if (status) {
      if (isQueryPlusNull()) {
        return;
      }
      editable(true);
      editText(getString(R.string.live_quiz_close));
      editClick(view -> showConfirmDialog());
    } else {
      editable(false);
    }
  }
}
