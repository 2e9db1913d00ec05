/*
 * Passes each callback map from the doc web view, unchanged, to the in-meeting view's
 * notifyHideLoading; it keeps no state of its own.
 */
package com.tencent.wemeet.module.webshare.view

import com.tencent.wemeet.sdk.appcommon.Variant

class ShareDocWebViewCallbackForwarder(val inmeetingView: WebShareInmeetingView) :
    ShareDocWebView.ShareDocWebViewCallback {

    override fun onCallback(map: Variant.Map) {
        inmeetingView.notifyHideLoading(map)
    }

}
