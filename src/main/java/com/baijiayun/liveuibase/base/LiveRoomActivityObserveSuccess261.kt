/*
 * Custom web page dialog callback that relays open and close events to the global
 * customPageListener, if one is set; on close it also posts an empty string to actionCloseWebpage.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.livebase.widgets.dialog.custom_webpage.CustomWebPageDialogFragment
import com.baijiayun.liveuibase.listeners.CallbackManager
import com.tencent.smtt.sdk.WebView

class LiveRoomActivityObserveSuccess261(private val url: String, private val activity: LiveRoomActivity) : CustomWebPageDialogFragment.Callback
{
  override fun onShow(webView: WebView?, url: String?)
  {
    CallbackManager.getInstance().customPageListener?.onOpenCustomPage(webView,
        url)
  }

  override fun onClose(webView: WebView?)
  {
    // Reports the URL captured when the callback was built, since onClose receives none.
    CallbackManager.getInstance().customPageListener?.onCloseCustomPage(
        webView, url)
    activity.routerViewModel.actionCloseWebpage.value = ""
  }
}
