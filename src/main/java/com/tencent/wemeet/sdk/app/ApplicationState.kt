/*
 * Enum with two states and no fields or methods.
 */
package com.tencent.wemeet.sdk.app

/**
 *
 *  功能：apk 前后台标记
 */
enum class ApplicationState {
    FOREGROUND,
    BACKGROUND
}
