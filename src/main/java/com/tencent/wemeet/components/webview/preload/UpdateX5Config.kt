/*
 * Disables the X5 core path. It logs through X5ConfigHelper and sets the flag to remove
 * unsupported-device X5 sharing. Then it posts X5InitFinishEvent(false) on the default EventBus.
 */
package com.tencent.wemeet.components.webview.preload

import com.tencent.wemeet.app.x5.X5ConfigHelper
import com.tencent.wemeet.components.webview.metrics.X5InitFinishEvent
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import org.greenrobot.eventbus.EventBus

internal fun fetchX5Config() {
    val curArea = AppContextHolder.getContext()
    val config = X5ConfigHelper
    config.logNothingToDo(curArea)
    ReuseWebViewFactory.setRemoveUnsupportedDeviceX5Share(true)
    LoggerHolder.log(6, LogTag.DEFAULT.name, "IsOverSeasVersion x5core disable", null, "unknown_file", "unknown_method", 0)
    // Subscribers receive false, so they proceed without X5.
    EventBus.getDefault().post(X5InitFinishEvent(false))
}
