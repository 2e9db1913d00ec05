/*
 * Provides the camera button of the chat input bar. A click first notifies the enclosing
 * SendButtonContainer's callback and then tells the view model. The view model answers through the
 * property handled by onShowCameraPreview, and only a true value opens the camera picker. The
 * picker saves compressed output under the path the view model bound earlier, and
 * CameraPickerListener passes the result back through the companion to sendImages.
 */
package com.tencent.wemeet.module.chat.view.sendbutton

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.view.util.GlideEngine
import com.tencent.wemeet.module.chat.view.util.ImageNameResolver
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.PictureSelector
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.config.PictureMimeType
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.entity.LocalMedia
import com.tencent.wemeet.sdk.meeting.inmeeting.view.im.ChatSendButtonBase
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "chat")
class SendCameraPhotoButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ChatSendButtonBase(context, attrs, defStyleAttr) {

    override val viewModelMetadata = ViewModelMetadata(357747625)

    /**
     * Stays null until the view model binds it; openCameraPicker uses whatever value is held at
     * the moment it runs.
     */
    private var compressPath: String? = null

    override fun getIconResource(isPortrait: Boolean): Int {
        return R.drawable.wm_icon_more_camera
    }

    override fun onSendClick() {
        // The container's callback runs before the view model is told about the click.
        SendButtonContainer.notifyCallback(this)
        viewModel.handle(242085274)
    }

    private fun openCameraPicker() {
        // The listener keeps a reference to this button, so the result returns to this same
        // instance.
        PictureSelector.create(this.getActivity())
            .openCamera(PictureMimeType.ofImage())
            .setEngine(GlideEngine.instance)
            .useCustomCamera(true)
            .compressSavePath(compressPath)
            .forResult(CameraPickerListener(this))
    }

    private fun sendImages(list: List<LocalMedia>) {
        // If no view model is attached, the whole picked list is dropped without being sent.
        if (isViewModelAttached()) {
            for (i in list) {
                // The MIME type is reported for every item, even for ones skipped below because
                // their name does not resolve.
                viewModel.handle(857969532, Variant.ofString(i.mimeType))
                val output = ImageNameResolver.resolveName(i)
                if (output == null) {
                    continue
                }
                viewModel.handle(92359849, Variant.ofMap("ChatInputSendMessageFields_kStringMsgItemMsgImagePath" to output))
            }
        }
    }

    @VMProperty(name = 606784437)
    fun onBindCompressPath(path: String) {
        compressPath = path
    }

    @VMProperty(name = 968974957)
    fun onShowCameraPreview(isPushVideo: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "isPushVideo:${isPushVideo}", null, "unknown_file", "unknown_method", 0)
        if (isPushVideo) {
            openCameraPicker()
        }
    }

    companion object {
        /**
         * Gives CameraPickerListener access to the private sendImages.
         */
        internal fun onImagesPicked(button: SendCameraPhotoButton, list: List<LocalMedia>) {
            button.sendImages(list)
        }
    }
}
