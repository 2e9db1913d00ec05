/*
 * Shows a chat file message as a selectable, clickable item driven by a view model. Content
 * updates fill the icon, title, subtitle and an optional progress bar, and let a ChatMessageHost
 * parent set the header and alignment. A click goes to the view model. The navigate property
 * either forwards to the host or opens the preview page with the file path. Measure and layout
 * stretch the progress bar over the whole item and vertically center the visible texts.
 */
package com.tencent.wemeet.module.chat.view.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.tencent.wemeet.ktextensions.offsetToBelow
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.binding.MainMessageFileBinding
import com.tencent.wemeet.module.chat.modules.navigate
import com.tencent.wemeet.module.chat.view.util.FileIconProvider
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.meeting.inmeeting.view.im.ImMessageItem
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "chat")
class ChatMessageFile @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    RelativeLayout(context, attrs, defStyle),
    View.OnClickListener,
    MVVMStatefulView,
    ImMessageItem {

    /**
     * Inflated with this as parent in a property initializer that runs before init, so all
     * children exist from then on.
     */
    private val binding: MainMessageFileBinding = MainMessageFileBinding.inflate(
        LayoutInflater.from(context), this
    )

    override val viewModelMetadata: ViewModelMetadata = ViewModelMetadata(1064356176)

    init {
        clipToPadding = false
        setOnClickListener(this)
    }

    override fun onSelectStateChanged(isSelected: Boolean) {
        // Selection only swaps the root background drawable.
        binding.root.setBackgroundResource(
            if (isSelected)
                R.drawable.wm_chat_message_file_select_bg
            else
                R.drawable.wm_chat_message_file_bg
        )
    }

    @VMProperty(name = 798421)
    fun onUpdateContent(info: Variant.Map) {
        (parent as? ImMessageItem.ChatMessageHost)?.let {
            it.setHeader(info)
            it.setAlignment(info)
        }
        val iconType = info.getInt("ChatFileMessageInfoFields_kIntegerInfoIconType")
        binding.msgFileIcon.background = FileIconProvider.getFileIcon(context, iconType)
        binding.msgFileName.text = info.getString("ChatFileMessageInfoFields_kStringInfoTitle")
        binding.msgFileSize.text = info.getString("ChatFileMessageInfoFields_kStringInfoSubTitle")
        val progressVisible = info.getBoolean("ChatFileMessageInfoFields_kBooleanInfoProgressVisible")
        // The fraction is scaled to a percent and truncated, so 0.426 gives 42. A missing key
        // counts as 0.0, and a hidden bar is reset to 0 so it never keeps an earlier value.
        val progress = if (progressVisible)
            (getDoubleOrZero(info, "ChatFileMessageInfoFields_kDoubleInfoProgress") * 100).toInt()
        else
            0
        binding.msgFileProgress.setVisible(progressVisible)
        binding.msgFileProgress.progress = progress
    }

    @VMProperty(name = 883938)
    fun onPreviewNavigate(info: Variant.Map) {
        val action = info.getInt("action")
        // Action 1 hands the whole map to a ChatMessageHost parent, action 2 opens the preview
        // page here, and any other action does nothing.
        when (action) {
            1 -> {
                (parent as? ImMessageItem.ChatMessageHost)?.onPreviewNavigate(info)
            }

            2 -> {
                val fileInfo = info.getMap("file_info")
                // Without a file_info map the call is logged and returns before any extras are
                // built, so no page opens.
                if (fileInfo == null) {
                    val tag = LogTag.DEFAULT
                    LoggerHolder.log(1, tag.name, null, null, "unknown_file", "unknown_method", 0)
                    return
                }
                val extras = Bundle()
                extras.putString("file_path", fileInfo.getString("path"))
                navigate(context, "wemeet://page/chat_file_preview", extras, Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }

    override fun onClick(v: View?) {
        // Only clicks on the item itself reach the view model; the listener was registered on this
        // in init.
        if (v == this) {
            getViewModel().handle(1061769)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (binding.msgFileProgress.visibility != View.GONE) {
            // The bar is measured again after the normal pass, using the specs given to this
            // layout rather than its own layout rules.
            binding.msgFileProgress.measure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val parentHeight = b - t
        centerTextParts(parentHeight)
        if (binding.msgFileProgress.visibility != View.GONE) {
            // The bar is laid out from 0,0 to the full width and height, so it covers the icon and
            // text. A gone bar is skipped in both measure and layout.
            binding.msgFileProgress.layout(0, 0, r - l, parentHeight)
        }
    }

    // Vertically centers the visible title and subtitle within the given height.
    private fun centerTextParts(parentHeight: Int) {
        // Example: height 100 with padding 10 top and bottom, and a title of 24 plus a subtitle of
        // 16 with no margins, gives textHeight 40, contentHeight 40 and a start of 10 + 20 = 30.
        var positionY = paddingTop
        val textHeight = run {
            // Gone views add nothing, so a lone visible text is centered by itself.
            var height = 0
            getVisibleOrNull(binding.msgFileName)?.let {
                val lp = it.layoutParams as LayoutParams
                height = it.measuredHeight + lp.topMargin + lp.bottomMargin
            }
            getVisibleOrNull(binding.msgFileSize)?.let {
                val lp = it.layoutParams as LayoutParams
                height += it.measuredHeight + lp.topMargin + lp.bottomMargin
            }
            height
        }
        val contentHeight = parentHeight - textHeight - paddingTop - paddingBottom
        positionY += contentHeight / 2
        getVisibleOrNull(binding.msgFileName)?.let {
            // Each offsetToBelow result becomes the start for the next visible text, so the
            // subtitle follows the title.
            positionY = it.offsetToBelow(positionY)
        }
        getVisibleOrNull(binding.msgFileSize)?.let {
            positionY = it.offsetToBelow(positionY)
        }
    }

    private fun getDoubleOrZero(map: Variant.Map, key: String): Double {
        return if (map.has(key)) map.getDouble(key) else 0.0
    }

    private fun getVisibleOrNull(v: View): View? =
        if (v.visibility == View.GONE) null else v

}
