/*
 * Opens a URL from a context; by default, history is saved.
 */
package com.tencent.wemeet.sdk.base.router

import android.content.Context

interface UrlOpener {
  fun openUrl(activity: Context, url: String, saveHistory : Boolean = true, source: String = "", forceBuiltInBrowser : Boolean = false)
}
