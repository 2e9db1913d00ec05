/*
 * Implements INativeView.ICallback for callers that need a callback but ignore every result.
 */
package com.syvonix.lib.applet.media.video.callback

import com.syvonix.lib.applet.interfaces.INativeView

/**
 *
 * @Description: 空的回调
 */
class EmptyNativeViewCallback : INativeView.ICallback {
    /**
     * Success and failure maps are both discarded.
     */
    override fun onSuccess(result: Map<String, Any>) {

    }

    override fun onFail(result: Map<String, Any>) {

    }


}
