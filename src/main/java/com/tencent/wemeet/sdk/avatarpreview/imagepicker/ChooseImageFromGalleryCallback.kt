package com.tencent.wemeet.sdk.avatarpreview.imagepicker

// 选择图片的回调
internal object ChooseImageFromGalleryCallback : Function0<Unit> {

    /**
     * This only reports the failed pick to the listener, and does nothing without one.
     */
    override fun invoke() {
        ImagePickerHelper.getCallback()?.onPickCancelled()
    }
}
