/*
 * Save-button click handler that starts the whiteboard view's storage-permission check, passing
 * true.
 */
package com.tencent.wemeet.module.screenshare.view.whiteboard

import android.view.View

internal class SaveClickListener(private val view: InMeetingWhiteBoardView) : Function1<View, Unit> {
    override fun invoke(v: View) {
        view.checkStoragePermission(true)
    }
}
