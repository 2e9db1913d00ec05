/*
 * Avatar preview screen. Gallery and camera requests from the view go through
 * AvatarPreviewCallback, which records requestMethod and starts ImagePickerHelper. A picked image
 * reaches ImagePickerCallback, which opens CropActivity with request code 1000. onActivityResult
 * handles the crop outcome: OK loads the cropped path into the view, cancel reopens the same
 * source, and result codes 100 and 101 show toasts. requestMethod survives recreation through the
 * saved state. Both callbacks are set in onLayoutCreated and released in onDestroy.
 */
package com.tencent.wemeet.sdk.avatarpreview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.avatarpreview.imagepicker.ImagePickerHelper
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class AvatarPreviewActivity(private val layoutId: Int = R.layout.wm_activity_avatar_preview) : BaseActivity() {

    // 请求类型
    // 用来恢复现场
    internal var requestMethod = 1

    private var previewView: AvatarPreviewView? = null

    override val layoutResId: Int get() = layoutId

    val isFullscreenEnabled: Boolean get() = true

    val isImmersiveEnabled: Boolean get() = true

    val isSwipeBackEnabled: Boolean get() = false

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)

        if (savedInstanceState != null) {
            // Restores the picking source after recreation. Without this, requestMethod falls back
            // to 1, and a cancelled crop would reopen the gallery even after a camera pick.
            requestMethod = savedInstanceState.getInt(LAST_METHOD, 1)
        }

        previewView = findViewById(R.id.previewView)
        // Both callbacks hold this activity. The preview callback writes requestMethod, and the
        // picker callback reads it when starting the crop.
        previewView?.setPreviewRequestCallback(AvatarPreviewCallback(this))
        ImagePickerHelper.setCallback(ImagePickerCallback(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(LAST_METHOD, requestMethod)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // ImagePickerHelper gets every result first; only the crop request code is handled below.
        ImagePickerHelper.handleActivityResult(this, requestCode, resultCode, data)

        // 1000: 裁剪页面的请求码
        if (requestCode != 1000) {
            return
        }

        // Besides the standard OK and CANCELED, this branch handles custom codes 100 and 101
        // returned for request 1000. Any other code is ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                // 裁剪完成后需要预览结果图
                if (data != null) {
                    val imagePath = data.getStringExtra("output_image_path")
                    // A missing output_image_path extra is skipped without a log or toast.
                    imagePath?.let { path ->
                        // 加载头像
                        previewView?.post {
                            showPreviewImage(path)
                        }
                    }
                } else {
                    // An OK result with no Intent is only logged, and the current preview stays as
                    // it is.
                    LoggerHolder.log(1, LogTag.DEFAULT.name, "error data result", null, "unknown_file", "unknown_method", 0)
                }
            }
            Activity.RESULT_CANCELED -> {
                // 返回上一个界面
                if (requestMethod == 1) {
                    ImagePickerHelper.chooseImageFromGallery(this)
                } else {
                    ImagePickerHelper.takeImageWithCamera(this)
                }
            }
            100 -> {
                // Shown for custom result code 100.
                showToastRes(R.string.wm_save_image_failed_retry)
            }
            101 -> {
                // Shown for custom result code 101.
                showToastRes(R.string.wm_load_image_failed_retry)
            }
        }
    }

    override fun onDestroy() {
        // Releases the view and the shared picker before super, dropping the listener set in
        // onLayoutCreated.
        previewView?.release()
        ImagePickerHelper.clearCallback()
        super.onDestroy()
    }

    private fun showPreviewImage(imagePath: String) {
        previewView?.loadImage(imagePath)
    }

    private companion object {
        /**
         * Bundle key for requestMethod, written in onSaveInstanceState and read in
         * onLayoutCreated.
         */
        private const val LAST_METHOD = "last_request_method"
    }
}
