/*
 * Provides the album button of the chat input bar. A click goes only to the view model, which
 * starts the flow through startSendPhoto. That method installs a compress listener and opens the
 * gallery. Picked items go into a deque shared by the listener and AlbumPickerListener, and they
 * are compressed and sent strictly one after another: each compression result polls the next item.
 * The compress path bound by the view model is read both when the gallery opens and at every
 * compression step.
 */
package com.tencent.wemeet.module.chat.view.sendbutton

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.view.util.CachedPathProvider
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
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.PictureSelectorBuilder
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.compress.RemoteCommunicateCtrl
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.config.PictureMimeType
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.entity.LocalMedia
import com.tencent.wemeet.sdk.meeting.inmeeting.view.im.ChatSendButtonBase
import com.tencent.wemeet.sdk.util.FeatureSwitches
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.ArrayDeque

@WemeetModule(name = "chat")
class SendImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ChatSendButtonBase(context, attrs, defStyleAttr) {

    override val viewModelMetadata = ViewModelMetadata(63226571)

    private var compressPath: String? = null

    /**
     * One compressor serves all startSendPhoto calls, and each call installs a new compress
     * listener tied to that call's deque.
     */
    private val mediaSender: RemoteCommunicateCtrl = RemoteCommunicateCtrl(context)

    override fun getIconResource(isPortrait: Boolean): Int {
        return R.drawable.wm_icon_more_album
    }

    override fun onSendClick() {
        viewModel.handle(499354147)
    }

    @VMProperty(name = 462819216)
    fun onBindCompressPath(path: String) {
        compressPath = path
    }

    @VMProperty(name = 183518386)
    fun startSendPhoto(data: Variant) {
        // A new deque is made for each picking session. Both the compress listener and
        // AlbumPickerListener capture it, and that is how selected items reach the send chain.
        val imageDeque = ArrayDeque<LocalMedia>()
        mediaSender.setOnCompressedListener { media ->
            LoggerHolder.log(6, LogTag.DEFAULT.name, "media compressPath: ${media.compressPath}", null, "unknown_file", "unknown_method", 0)
            LoggerHolder.log(6, LogTag.DEFAULT.name, "media path: ${media.path}", null, "unknown_file", "unknown_method", 0)
            LoggerHolder.log(6, LogTag.DEFAULT.name, "media androidQPath: ${media.androidQToPath}", null, "unknown_file", "unknown_method", 0)
            LoggerHolder.log(6, LogTag.DEFAULT.name, "media size: ${media.size}", null, "unknown_file", "unknown_method", 0)
            // Returning here also skips sendNextImage, so any items left in the deque stay unsent.
            if (!isViewModelAttached()) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "sendImage after compress view model not attach", null, "unknown_file", "unknown_method", 0)
                return@setOnCompressedListener
            }
            // A null name skips only this image; the chain still continues below.
            val output = ImageNameResolver.resolveName(media)
            if (output != null) {
                viewModel.handle(593194904, Variant.ofMap("ChatInputSendMessageFields_kStringMsgItemMsgImagePath" to output))
            }
            // send next
            sendNextImage(imageDeque, mediaSender, compressPath)
        }
        val selector: PictureSelectorBuilder = PictureSelector.create(this.getActivity()).openGallery(PictureMimeType.ofImage())
            .setEngine(GlideEngine.instance)
            .setThemeStyle(R.style.wemeet_picture_WeChat_style)
            .compressSavePath(compressPath)
            .setMinSelectCount(0);
        if (FeatureSwitches.isCacheEngineFixEnabled()) {
            // Only applied on Android 10 (API 29)
            if (Build.VERSION.SDK_INT == 29) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "add GlideCacheEngine in ${Build.BRAND}, SDK_VERSION:${Build.VERSION.SDK_INT}", null, "unknown_file", "unknown_method", 0)
                selector.setCacheEngine(CachedPathProvider())
            }
        }
        // These calls come after the optional cache engine, so that choice is already on the
        // builder when the picker opens.
        selector.setMaxFileSize(10f)
            .forResult(AlbumPickerListener(imageDeque, this))
    }

    companion object {
        internal fun onImagesSelected(button: SendImageButton, imageDeque: ArrayDeque<LocalMedia>, list: List<LocalMedia>) {
            // Appending before polling keeps the selection order. With an empty list nothing is
            // sent, but a send_num of 0 is still reported if a view model is attached.
            imageDeque.addAll(list)
            // Only the first item is compressed here; the rest wait for each compression result in
            // turn.
            sendNextImage(imageDeque, button.mediaSender, button.compressPath)

            if (button.isViewModelAttached()) {
                // The reported count is the size of this selection as a string, sent right after
                // the first compression has been started.
                button.viewModel.handle(1149459884, Variant.ofMap("send_num" to "${list.size}"))
            }
        }

        // Images are compressed and sent one at a time; each result triggers the next
        private fun sendNextImage(imageDeque: ArrayDeque<LocalMedia>, mediaSender: RemoteCommunicateCtrl, compressPath: String?) {
            // An empty deque ends the chain, and pollFirst removes the item so it is never
            // compressed twice.
            val media = imageDeque.pollFirst() ?: return
            mediaSender.compress(media, compressPath)
        }
    }
}
