package com.tencent.wemeet.sdk.avatarpreview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.imageloader.ImageLoader2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * The avatar preview (view model 2): shows the current avatar and its title, offers the "more"
 * sheet (album, camera, cancel), and asks its listener to open the album or the camera when the
 * view model enters those states. A cropped image handed to loadImage is shown and uploaded.
 */
@WemeetModule(name = "app")
class AvatarPreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), MVVMView<StatefulViewModel> {

    interface AvatarPreviewListener {
        fun onGalleryRequested()
        fun onCameraRequested()
    }

    private var listener: AvatarPreviewListener? = null
    private lateinit var avatarImage: ImageView
    private lateinit var titleText: TextView
    private lateinit var moreButton: ImageView
    private lateinit var loading: ProgressBar

    override val viewModelType: Int
        get() = 2

    fun setPreviewRequestCallback(listener: AvatarPreviewListener?) {
        this.listener = listener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        avatarImage = findViewById(R.id.ivAvatar)
        titleText = findViewById(R.id.tvTitle)
        moreButton = findViewById(R.id.ivMore)
        loading = findViewById(R.id.pbLoading)
        findViewById<View>(R.id.ivBack).setOnClickListener {
            // 8: back. Without a view model the page just closes.
            if (isViewModelAttached()) viewModel.handle(8) else activity.finish()
        }
        moreButton.setOnClickListener {
            // 7: the "more" button; the view model answers with the show-sheet state.
            if (isViewModelAttached()) viewModel.handle(7)
        }
    }

    override fun onStateChange(value: StatefulData) {
        super.onStateChange(value)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "avatar preview state: ${value.state}", null, "unknown_file", "unknown_method", 0)
        when (value.state) {
            1 -> showMenuSheet()
            2 -> listener?.onCameraRequested()
            3 -> listener?.onGalleryRequested()
            4 -> ActionSheetManager.getForActivity(activity)?.dismissAnimated()
            5 -> loading.visibility = View.VISIBLE
            6 -> loading.visibility = View.GONE
        }
    }

    // The sheet's choices go back to the view model: 2 album, 3 camera, 1 cancel.
    private fun showMenuSheet() {
        val sheet = ActionSheetManager.getForActivity(activity) ?: return
        sheet.addButton(context.getString(R.string.wm_web_choose_photos_str), 0) { _, _, _ ->
            viewModel.handle(2)
            sheet.dismissAnimated()
        }
        sheet.addButton(context.getString(R.string.wm_web_take_photos_str), 0) { _, _, _ ->
            viewModel.handle(3)
            sheet.dismissAnimated()
        }
        sheet.addCancelButton(R.string.wm_cancel)
        sheet.setOnCancelClickListener { viewModel.handle(1) }
        sheet.showAnimated()
    }

    @VMProperty(name = 20100)
    fun onAvatarImage(image: String) {
        if (image.isEmpty()) return
        ImageLoader2.with(this).load(image).into(avatarImage)
    }

    @VMProperty(name = 20101)
    fun onTitleText(title: String) {
        titleText.text = title
    }

    @VMProperty(name = 20102)
    fun onMenuMoreVisible(visible: Boolean) {
        moreButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows the cropped image at once and asks the view model (6) to upload it. */
    fun loadImage(path: String) {
        ImageLoader2.with(this).load(path).into(avatarImage)
        if (isViewModelAttached()) {
            viewModel.handle(6, Variant.ofMap("path" to path))
        }
    }

    fun release() {
        listener = null
        ImageLoader2.with(this).clear(avatarImage)
    }
}
