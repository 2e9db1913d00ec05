package com.tencent.wemeet.components.webview.preload

/**
 * How a dynamic resource task (the X5 resource load) ended.
 */
enum class ResTaskState {
    Suc,
    Fail
}
