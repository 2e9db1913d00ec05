/*
 * Subclasses the web page dialog so a Callback hears about each loadUrl call and each confirmed
 * close, both with the web view. It also sizes and places its window from the float arguments
 * "width", "height", "x" and "y", taken as fractions of the screen.
 */
package com.baijiayun.livebase.widgets.dialog.custom_webpage;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.livebase.R;
import com.tencent.smtt.sdk.WebView;

public class CustomWebPageDialogFragment extends BaseWebViewDialogFragment {
  public Callback listener;

  @Override
  public void closeDialogFragment() {
    super.closeDialogFragment();
    if (listener != null){
      // Runs after the user confirms closing in the base class's dialog; the fragment itself is
      // not dismissed here.
      listener.onClose(mWebView);
    }
  }

  @Override
  public void loadUrl(String url) {
    super.loadUrl(url);
    if (listener != null){
      // Fires even for an empty url, which the base class skips loading.
      listener.onShow(mWebView,url);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops the listener so no callback outlives the fragment.
    listener = null;
  }

  public void setListener(Callback listener) {
    this.listener = listener;
  }

  @Override
  public void setWindowParams(WindowManager.LayoutParams params){
    int width, height, x, y;
    if (getArguments() == null) {
      width = ViewGroup.LayoutParams.MATCH_PARENT;
      height = ViewGroup.LayoutParams.MATCH_PARENT;
      x = 0;
      y = 0;
    } else {
      // Only a fraction strictly between 0 and 1 is used, for example 0.5 on a 1080 px wide screen
      // gives 540; a missing key reads as 0 and falls back to MATCH_PARENT, as does 1 or more.
      width = getArguments().getFloat("width")>0 && getArguments().getFloat("width")<1?(int)(DisplayUtils.getScreenWidthPixels(getContext())*getArguments().getFloat("width")):ViewGroup.LayoutParams.MATCH_PARENT;
      height = getArguments().getFloat("height")>0 && getArguments().getFloat("height")<1?(int)(DisplayUtils.getScreenHeightPixels(getContext())*getArguments().getFloat("height")):ViewGroup.LayoutParams.MATCH_PARENT;
      // x and y are not range-checked; with TOP|LEFT gravity, x = 0.25 on a 1080 px screen puts
      // the window 270 px from the left edge.
      x = (int) (DisplayUtils.getScreenWidthPixels(getContext()) * getArguments().getFloat("x"));
      y = (int) (DisplayUtils.getScreenHeightPixels(getContext()) * getArguments().getFloat("y"));
    }
    params.width = width;
    params.height = height;
    params.gravity = Gravity.TOP | Gravity.LEFT;
    params.x = x;
    params.y = y;
    params.windowAnimations = R.style.BJYLiveBaseSendMsgDialogAnim;
  }

  public interface Callback{
    void onClose(WebView webView);
    void onShow(WebView webView,String url);
  }

}
