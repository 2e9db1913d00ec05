/*
 * Shows one image chat message inside a host row and turns taps into a preview or a view model
 * action. When content arrives through onUpdateContent, a ChatMessageHost parent gets the header,
 * alignment and status. bindImage then picks a source in turn: local original, downloaded
 * thumbnail, remote thumbnail URL, or a damaged placeholder, and sets clickAction along the way.
 * Only the remote path returns true, and then ImageLoadListener hides the spinner when loading
 * ends; on every other path onUpdateContent drives the progress indicator from the status field.
 * onLayout centres the visible progress icon and text vertically as one stacked block.
 */
package com.tencent.wemeet.module.chat.view.main

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tencent.wemeet.ktextensions.offsetToBelow
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.activity.ChattingImagePreviewActivity
import com.tencent.wemeet.module.chat.binding.MainMessageImageBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.imageloader.ImageLoader2
import com.tencent.wemeet.sdk.meeting.inmeeting.view.im.ChatImageUtil
import com.tencent.wemeet.sdk.meeting.inmeeting.view.im.ImMessageItem
import com.tencent.wemeet.sdk.view.gone
import com.tencent.wemeet.sdk.view.setVisible
import com.tencent.wemeet.sdk.view.visible

/**
 * 显示图片消息的视图。
 */
@WemeetModule(name = "chat")
class ChatMessageImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, MVVMStatefulView,
    ImMessageItem {

    override val viewModelMetadata = ViewModelMetadata(725666236)

    // 0: 无操作，1: 打开图片预览，2: 交给 ViewModel 处理点击
    internal var clickAction = 0
    /**
     * The layout is inflated into this view at construction, so binding children exist before any
     * content update or layout pass.
     */
    internal val binding = MainMessageImageBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The whole frame is the click target, and onClick acts only when the clicked view is this
        // one.
        setOnClickListener(this)
    }

    /**
     * A GONE child yields null, so it adds no height and gets no offset; an INVISIBLE child still
     * counts.
     */
    private fun getVisibleChild(view: View): View? = if (view.isGone) null else view

    /**
     * These readers turn a missing key into null, 0 or 0.0, so optional fields need no has check
     * at the call site.
     */
    private fun Variant.Map.getStringOrNull(key: String): String? =
        if (has(key)) getString(key) else null

    private fun Variant.Map.getIntOrZero(key: String): Int =
        if (has(key)) getInt(key) else 0

    private fun Variant.Map.getDoubleOrZero(key: String): Double =
        if (has(key)) getDouble(key) else 0.0

    /**
     * This assumes the child carries FrameLayout.LayoutParams; any other params type makes the
     * cast throw.
     */
    private fun getVerticalMargins(child: View): Int {
        val params = child.layoutParams as FrameLayout.LayoutParams
        return params.topMargin + params.bottomMargin
    }

    private fun dispatchClickAction() {
        viewModel.handle(551322)
    }

    private fun openPreview() {
        // If there is no ChatMessageHost parent, or it has no message id, the tap does nothing.
        val messageId =
            (parent as? ImMessageItem.ChatMessageHost)?.messageId ?: return
        context.startActivity(Intent(context, ChattingImagePreviewActivity::class.java).apply {
            putExtra("messageId", messageId)
            putExtra("situation", 1)
        })
    }

    /**
     * Highlighting is allowed whatever the enter flag is.
     */
    override fun canHighlight(enter: Boolean): Boolean {
        return true
    }

    override fun onClick(v: View?) {
        if (v === this) {
            when (clickAction) {
                1 -> openPreview()
                2 -> dispatchClickAction()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This runs only when this view is inflated from XML; setMaskVisible in onUpdateContent
        // only toggles the mask.
        binding.msgImageContent.maskColor = ContextCompat.getColor(context, R.color.wm_black_trans60)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // This is the stacked height of the visible indicators, margins included: an icon of 40 px
        // with 4+4 margins plus text of 20 px with 2+2 margins gives 72.
        val heightOfIndicators = binding.run {
            (getVisibleChild(msgImageProgressIcon)?.run { height + getVerticalMargins(this) } ?: 0)
                .let { h ->
                    getVisibleChild(msgImageProgressText)
                        ?.let { h + it.height + getVerticalMargins(it) } ?: h
                }
        }
        // This is the top of the centred block: with a height of 200, padding of 10 top and bottom
        // and 72 px of indicators, y = 10 + (200-72-20)/2 = 64.
        var y = paddingTop + (bottom - top - heightOfIndicators - paddingTop - paddingBottom) / 2
        binding.apply {
            // The returned value becomes the start position for the text, so the text is placed
            // after the icon.
            getVisibleChild(msgImageProgressIcon)?.let {
                y = it.offsetToBelow(y)
            }
            getVisibleChild(msgImageProgressText)?.offsetToBelow(y)
        }
    }

    @VMProperty(name = 574345)
    fun onUpdateContent(content: Variant.Map) {
        with(ImMessageItem.ChatMessageUtil) {
            content.isSentBySelf().let { fromSelf ->
                val msgStatus = content.getInt("ChatMsgBaseInfoFields_kIntegerBaseInfoMsgStatus")
                (parent as? ImMessageItem.ChatMessageHost)?.apply {
                    setHeader(content)
                    setAlignment(fromSelf)
                    setMessageStatus(fromSelf, content)
                }
                var showProgress = false
                // A true result means a remote load was started and its listener owns the progress
                // indicator, so it is not touched here.
                val usedOriginal = bindImage(fromSelf, content)
                if (!usedOriginal) {
                    // With status 1, the icon and text show the stored fraction, for example 0.456
                    // shows 45%; any other status hides both.
                    if (msgStatus == 1) {
                        updateProgress(true) {
                            content.getDoubleOrZero("ChatImageMessageInfoFields_kDoubleInfoProgress")
                        }
                    } else {
                        updateProgress(false)
                    }
                }
                // The mask follows status 1 alone, whichever image source was chosen.
                if (msgStatus == 1) {
                    showProgress = true
                }
                binding.msgImageContent.setMaskVisible(showProgress)
            }
        }
    }

    /**
     * The icon follows visible, but the text appears only when a progress supplier is also given,
     * so updateProgress(true) alone shows the icon without a percentage.
     */
    internal fun updateProgress(visible: Boolean, progress: (() -> Double)? = null) {
        binding.msgImageProgressIcon.setVisible(visible)
        if (visible && progress != null) {
            // toInt truncates, so 0.999 shows 99%, not 100%.
            val percentText = (progress() * 100).toInt()
            binding.msgImageProgressText.visible()
            binding.msgImageProgressText.text = String.format("%d%%", percentText)
        } else {
            binding.msgImageProgressText.gone()
        }
    }

    internal fun bindImage(fromSelf: Boolean, content: Variant.Map): Boolean {
        // 优先选择本地图片
        val origPath = content.getStringOrNull("ChatImageMessageInfoFields_kStringInfoSendOrigPath")
        // The local original is used only for the user's own messages; a missing width or height
        // is passed as 0.
        if (fromSelf && !origPath.isNullOrEmpty()) {
            clickAction = 1
            ChatImageUtil.loadImage(
                context,
                binding.msgImageContent,
                origPath,
                content.getIntOrZero("ChatImageMessageInfoFields_kIntegerInfoOrigWidth"),
                content.getIntOrZero("ChatImageMessageInfoFields_kIntegerInfoOrigHeight"),
            )
            // Returning false tells onUpdateContent to manage the progress indicator itself.
            return false
        }
        // 其次选择本地缩略图
        val codeThumb =
            content.getInt("ChatImageMessageInfoFields_kIntegerInfoThumbDownloadStatus")
        val pathThumb =
            content.getStringOrNull("ChatImageMessageInfoFields_kStringInfoThumbPath")
        // The thumbnail file is used when its download status is 2 and a path is present; its
        // sizes are read here without defaults.
        if (codeThumb == 2 && !pathThumb.isNullOrEmpty()) {
            clickAction = 1
            ChatImageUtil.loadImage(
                context,
                binding.msgImageContent,
                pathThumb,
                content.getInt("ChatImageMessageInfoFields_kIntegerInfoThumbWidth"),
                content.getInt("ChatImageMessageInfoFields_kIntegerInfoThumbHeight"),
            )
            return false
        } else {
            // The sizes are captured before the request so that the listener can fit the view once
            // the download finishes.
            val thumbWidth =
                content.getInt("ChatImageMessageInfoFields_kIntegerInfoThumbWidth")
            val thumbHeight =
                content.getInt("ChatImageMessageInfoFields_kIntegerInfoThumbHeight")
            val thumbUrl =
                content.getStringOrNull("ChatImageMessageInfoFields_kStringInfoThumbUrl")

            // 最后从远端下载缩略图
            if (!thumbUrl.isNullOrEmpty()) {
                // Only the icon is shown, with no percentage, while the URL loads.
                updateProgress(true)
                ImageLoader2.with(context)
                    .load(thumbUrl)
                    .addListener(ImageLoadListener(this, thumbWidth, thumbHeight))
                    .into(binding.msgImageContent)
                // clickAction is not set on this path, so it keeps its previous value, 0 on a new
                // view.
                return true
            } else {
                // This placeholder path also leaves clickAction unchanged.
                binding.msgImageContent.setImageResource(R.drawable.wm_ic_thumb_damaged)
                ChatImageUtil.applyPlaceholderSize(binding.msgImageContent)
                return false
            }
        }
    }

    /**
     * The listener holds the view for as long as the request lives, so its callbacks can update
     * the indicator and size.
     */
    private class ImageLoadListener(
        private val view: ChatMessageImage,
        private val thumbWidth: Int,
        private val thumbHeight: Int,
    ) : RequestListener<Drawable> {

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            view.updateProgress(false)
            // The view is sized from the message's thumbnail dimensions, not from the decoded
            // drawable.
            ChatImageUtil.fitViewToImage(
                view.binding.msgImageContent,
                thumbWidth,
                thumbHeight,
            )
            // Returning false lets Glide still set the drawable into the target.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            view.updateProgress(false)
            ChatImageUtil.applyPlaceholderSize(view.binding.msgImageContent)
            // Returning false leaves failure handling to Glide's normal target path after the
            // placeholder size is applied.
            return false
        }
    }
}
