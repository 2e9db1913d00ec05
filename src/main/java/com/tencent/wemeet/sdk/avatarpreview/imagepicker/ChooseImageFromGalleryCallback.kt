package com.tencent.wemeet.sdk.avatarpreview.imagepicker

// 选择图片的回调
internal object ChooseImageFromGalleryCallback : Function0<Unit> {

    /**
     * This only hides the loading indicator, and does nothing without a listener.
     */
    override fun invoke() {
        ImagePicker.listener?.dismissLoading()
    }
}
