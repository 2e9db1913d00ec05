/*
 * Passes the container's URL load result, the success flag and the path, on to the preview
 * activity.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.photoview

class ImagePreviewLoadCallback(
    private val activity: ImagePreviewActivity
) : WebImageViewContainer.ImageLoadCallback {
    override fun onLoadResult(success: Boolean, path: String) {
        activity.handleUrlResult(success, path)
    }
}
