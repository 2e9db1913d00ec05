/*
 * Long-press menu listener for the profile header. Action 1 copies "copy_content" from the
 * header's "longpress_action" map. Any other action, a null header, or a missing map does nothing.
 */
package com.tencent.wemeet.module.account.view

import com.tencent.wemeet.sdk.meeting.inmeeting.view.ViewLongClickHelper
import com.tencent.wemeet.sdk.util.ClipboardHelper

class ProfileCopyListener(private val profileView: ProfileView):ViewLongClickHelper.MessageMenuListener{
    override fun onActionSelected(action: Int) {
        if(action == 1 ){
            val map = profileView.header
            map?.getMap("longpress_action")?.let {
                ClipboardHelper.copyToClipboard(profileView.context,it.getString("copy_content"))
            }
        }
    }

}
