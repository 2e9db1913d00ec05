/*
 * Data class, so equal view-type strings give equal, equally hashed keys.
 */
package com.tencent.wemeet.sdk.appcommon.modularization

internal data class LayoutIdImpl(val viewType: String) : LayoutId()
