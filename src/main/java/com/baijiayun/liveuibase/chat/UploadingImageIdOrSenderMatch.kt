/*
 * Matches an uploading image whose id is in ids or whose sender number is in numbers.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.liveuibase.widgets.courseware.models.UploadingImageModel

class UploadingImageIdOrSenderMatch(
    private val ids: ArrayList<String>,
    private val numbers: ArrayList<String>
) : (UploadingImageModel) -> Boolean {
    override fun invoke(
        it: UploadingImageModel
    ): Boolean {
        // Either match is enough, and empty lists match nothing.
        return ids.contains(it.id) || numbers.contains(it.from.number)
    }
}
