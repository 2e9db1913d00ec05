/*
 * Sealed key type that ViewMapping uses to look up layout resources.
 */
package com.tencent.wemeet.sdk.appcommon.modularization

sealed class LayoutId {
    companion object
}
