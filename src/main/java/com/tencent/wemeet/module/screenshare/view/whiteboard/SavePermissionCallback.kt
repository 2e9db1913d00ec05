/*
 * Permission callback used when saving the current board from a cooperation view.
 */
package com.tencent.wemeet.module.screenshare.view.whiteboard

import android.annotation.SuppressLint
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper
import com.tencent.wemeet.sdk.meeting.inmeeting.exported.InMeetingVideosProvider
import com.tencent.wemeet.sdk.provider.ProviderRegistry
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class SavePermissionCallback(private val view: InMeetingCooperationView) : BaseActivity.PermissionCallback {
    @SuppressLint("MissingPermission")
    override fun onPermissionDenied(permission: String) {
        // Resolves the videos provider for the activity that hosts the view. If that provider has
        // a watermarked video bitmap, the bitmap is handed back to the view to save. A null bitmap
        // skips saving.
        ProviderRegistry.ServiceLookup(InMeetingVideosProvider::class.java)
            .resolve(MVVMViewHelper.getBaseActivity(view))
            .waterMarkVideoBitmap?.let { bitmap ->
                view.saveVideoBitmap(bitmap, view)
            }
    }

    override fun onPermissionResult(permission: String, isPermanent: Boolean) {
        // Writes a fixed message at log level 3, with placeholder file and method names.
        LoggerHolder.log(
            3, LogTag.DEFAULT.name, "save current board permission onDenied", null,
            "unknown_file", "unknown_method", 0
        )
    }
}
