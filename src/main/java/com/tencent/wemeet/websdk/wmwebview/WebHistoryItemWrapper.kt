/*
 * Reads the URL from a history item of either the SMTT or the system engine, and returns null for
 * any other object.
 */
package com.tencent.wemeet.websdk.wmwebview

import com.tencent.smtt.sdk.WebHistoryItem

class WebHistoryItemWrapper constructor(private val historyItem: Any) {
    fun getUrl(): String? {
        return if (historyItem is WebHistoryItem) historyItem.url
        else if (historyItem is android.webkit.WebHistoryItem) historyItem.url
        else null
    }
}
