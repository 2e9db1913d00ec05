/*
 * Scans a JSON array of page entries for the first object whose title equals the given title. For
 * that entry it calls connectToSocket2 on the main thread with "runtime", the title and the
 * entry's id.
 */
package com.syvonix.lib.applet.remotedebug

import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.utils.MainThreadHandler
import org.json.JSONArray

internal class PageSelectCallback(
    private val title: String
) : FinSimpleCallback<String>() {

    override fun onError(code: Int, error: String?) {
    }

    override fun onSuccess(data: String) {
        val array = JSONArray(data)
        for (i in 0 until array.length()) {
            val json = array.optJSONObject(i)
            if (json != null && json.optString("title") == title) {
                RemoteDebugManager.run {
                    MainThreadHandler.runOnMainThread {
                        connectToSocket2("runtime", title, json.optString("id"))
                    }
                }
                // Only the first matching entry connects; if nothing matches, no call is made.
                break
            }
        }
    }
}
