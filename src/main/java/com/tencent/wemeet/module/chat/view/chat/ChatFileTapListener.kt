/*
 * Click handler for a file message that passes the message's map to the list's callback, if one is
 * set.
 */
package com.tencent.wemeet.module.chat.view.chat

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant

class ChatFileTapListener(val listView: ChatRecordListView, val map: Variant.Map) : (View) -> Unit {
    override fun invoke(view: View) {
        listView.callback ?: return
        listView.callback?.onFileClick(map)
    }
}
