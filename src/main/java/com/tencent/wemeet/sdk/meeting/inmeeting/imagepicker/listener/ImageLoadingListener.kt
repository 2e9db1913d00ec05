package com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.listener

/** Told when an image load starts (show a loading sign) and when it ends either way (hide it). */
interface ImageLoadingListener {
    fun onShowLoading()

    fun onHideLoading()
}
