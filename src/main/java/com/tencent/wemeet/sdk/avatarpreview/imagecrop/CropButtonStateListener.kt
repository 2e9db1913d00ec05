/*
 * Listens for image-change callbacks from the crop view and enables the bottom bar's crop button
 * only once the image has been rotated or moved.
 */
package com.tencent.wemeet.sdk.avatarpreview.imagecrop

/**
 * 根据图片状态改变裁剪按钮状态（是否可点击）
 */
class CropButtonStateListener(private val bottomActionBar: BottomActionBar) : WMCropImageView.OnImageChangedListener {

    override fun onImageChanged(rotatedOrTranslatedImage: Boolean) {
        // Acts only when the enabled state actually changes, so repeated identical callbacks leave
        // the button untouched.
        if (bottomActionBar.binding.cropButton.isEnabled != rotatedOrTranslatedImage) {
            bottomActionBar.binding.cropButton.isEnabled = rotatedOrTranslatedImage
            if (!rotatedOrTranslatedImage) {
                // A disabled button is dimmed to 30% opacity.
                bottomActionBar.binding.cropButton.alpha = 0.3F
            } else {
                bottomActionBar.binding.cropButton.alpha = 1F
            }
        }
    }

}
