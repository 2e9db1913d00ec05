/*
 * Creates a fresh, empty LinkedBlockingQueue of uploading images on each call, so separate
 * invocations never share one queue.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.liveuibase.widgets.courseware.models.UploadingImageModel
import java.util.concurrent.LinkedBlockingQueue

object ImageMessageUploadingQueueProvider : () -> LinkedBlockingQueue<UploadingImageModel> {
    override fun invoke(): LinkedBlockingQueue<UploadingImageModel> {
        return LinkedBlockingQueue()
    }
}
