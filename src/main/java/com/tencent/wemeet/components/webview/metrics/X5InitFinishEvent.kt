/*
 * Event telling listeners whether X5 is enabled once its initialization finishes.
 */
package com.tencent.wemeet.components.webview.metrics

data class X5InitFinishEvent(
    val isX5Enable: Boolean
)
