/*
 * Selects how a navigator context is stored in a Bundle.
 */
package com.tencent.wemeet.sdk.appcommon.modularization

enum class NavigatorContextParceling {
    BY_BUNDLE, IN_MEMORY
}
