/*
 * On upload failure, sets the image model's status to 1 and posts a refresh signal through the
 * view model; the throwable is not inspected.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.liveuibase.widgets.courseware.models.UploadingImageModel

class UploadQueueFailureHandler(
    private val model: UploadingImageModel,
    private val viewModel: ChatViewModel
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        model.status = 1
        viewModel.notifyDataSetChange.postValue(Unit)
    }
}
