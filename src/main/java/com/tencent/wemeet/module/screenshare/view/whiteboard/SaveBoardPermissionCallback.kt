/*
 * Receives permission callbacks for a whiteboard view; the denial callback triggers one board call
 * chosen by a flag fixed at construction, while the result callback only logs.
 */
package com.tencent.wemeet.module.screenshare.view.whiteboard

import android.annotation.SuppressLint
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class SaveBoardPermissionCallback(
    private val saveAllBoards: Boolean,
    private val boardView: InMeetingWhiteBoardView
) : BaseActivity.PermissionCallback {
    @SuppressLint("MissingPermission")
    override fun onPermissionDenied(permission: String) {
        // The flag picks exactly one call: true calls saveBoard and returns early, so shareBoard
        // runs only when it is false.
        if (saveAllBoards) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "tmboardKP:permission onGranted,try to save all board", null,
                "unknown_file", "unknown_method", 0)
            boardView.saveBoard()
            return
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "tmboardKP:permission onGranted,try to save current board", null,
            "unknown_file", "unknown_method", 0)
        boardView.shareBoard()
    }

    override fun onPermissionResult(permission: String, flag: Boolean) {
        // Logs at level 3 and ignores both the permission and the flag, so no board call happens
        // here.
        LoggerHolder.log(3, LogTag.DEFAULT.name, "tmboardKP:save current board permission onDenied", null,
            "unknown_file", "unknown_method", 0)
    }
}
