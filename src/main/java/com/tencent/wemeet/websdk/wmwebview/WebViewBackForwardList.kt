/*
 * Reads back/forward history from either an X5 or a system list held as `Any`, dispatching on its
 * runtime type. Any other type acts as an empty history: index 0, size 0, no items.
 */
package com.tencent.wemeet.websdk.wmwebview

import com.tencent.smtt.sdk.WebBackForwardList as X5WebBackForwardList
import android.webkit.WebBackForwardList as SystemWebBackForwardList

class WebViewBackForwardList(private val rawList: Any) {
    fun getCurrentIndex(): Int {
        return when (rawList) {
            is X5WebBackForwardList -> {
                rawList.currentIndex
            }
            is SystemWebBackForwardList -> {
                rawList.currentIndex
            }
            else -> {
                0
            }
        }
    }

    /**
     * The system branch returns null when the list has no current item, for example when there is
     * no history, instead of indexing into it. The X5 branch always wraps what `getItemAtIndex`
     * returns.
     */
    fun getItemAt(i: Int) : WebHistoryItemWrapper? {
        return when(rawList) {
            is X5WebBackForwardList -> {
                WebHistoryItemWrapper(rawList.getItemAtIndex(i))
            }
            is SystemWebBackForwardList -> {
                if (rawList.currentItem == null) {
                    null
                } else {
                    WebHistoryItemWrapper(rawList.getItemAtIndex(i))
                }
            }
            else -> {
                null
            }
        }
    }

    fun getSize(): Int {
        return when (rawList) {
            is X5WebBackForwardList -> {
                rawList.size
            }
            is SystemWebBackForwardList -> {
                rawList.size
            }
            else -> {
                0
            }
        }
    }
}
