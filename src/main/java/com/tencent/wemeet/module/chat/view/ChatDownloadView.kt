/*
 * Shows a bottom-sheet panel for a chat file download and keeps it in step with a view model. The
 * host passes message data to setVariantExtra. That method forwards the data to the view model and
 * reads the title and path from its file_info map. The view model then pushes state back through
 * the @VMProperty methods, which fill in the name, icon, buttons, progress and tips. Button taps
 * go back to the view model as actions, and completion, revocation or an open request lead to the
 * preview page, the DownloadCallback, or both. The layout switches between two ConstraintSet
 * variants by orientation, set up in onFinishInflate and rebuilt on rotation.
 */
package com.tencent.wemeet.module.chat.view

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle

import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.binding.ChattingDownloadViewBinding
import com.tencent.wemeet.module.chat.modules.navigate
import com.tencent.wemeet.module.chat.view.util.FileIconProvider
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetPanel
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible

/**
 * Serves three roles: an MVVM view bound to the view model selected by viewModelType, the click
 * listener for its two buttons, and a bottom-sheet panel whose back and close buttons come from
 * the binding.
 */
@WemeetModule(name = "chat")
class ChatDownloadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel>,
    View.OnClickListener, BottomSheetPanel {

    override val viewModelType: Int = 526786622

    /**
     * Called when the download completes and also when the file message is revoked, so a host can
     * react to both through one method.
     */
    interface DownloadCallback {
        fun onDownloadFinished()
    }

    /**
     * Either direct assignment or setCallback sets this; while it is null, completion and
     * revocation only update the view.
     */
    internal var callback: DownloadCallback? = null
    /**
     * Inflated and attached in the constructor, so every child view exists before any other method
     * runs.
     */
    private val binding: ChattingDownloadViewBinding =
        ChattingDownloadViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts empty and is filled from file_info.path in setVariantExtra or from the view model's
     * file path key, whichever arrives later; it is sent to the preview page as file_path.
     */
    private var filePath: String = ""
    private var fileTitle: String = ""
    /**
     * Last orientation the constraints were built for; onConfigurationChanged compares against it
     * to skip rebuilding when other configuration fields change.
     */
    private var orientation: Int = resources.configuration.orientation
    /**
     * Each set is refilled from the current root layout before its margins are reapplied, so it
     * carries no state left over from the other orientation.
     */
    private var landscapeConstraints: ConstraintSet? = ConstraintSet()
    private var portraitConstraints: ConstraintSet? = ConstraintSet()

    fun setCallback(callback: DownloadCallback) {
        this.callback = callback
    }

    /**
     * Takes a View visibility constant such as View.GONE and applies it to the title header only.
     */
    fun setHeaderVisibility(visibility: Int) {
        binding.titleHeader.visibility = visibility
    }

    // 启动下载任务，并根据 file_info 中的 title/path 更新标题和文件路径
    fun setVariantExtra(data: Variant.Map) {
        // The view model receives the full map first. The title and path below are read locally
        // from its file_info entry, and onFileUIData may later replace the path.
        viewModel.handle(791389, data)
        applyTitle(data)
        applyFilePath(data)
    }

    @VMProperty(
        name = 602664
    )
    /**
     * Rebuilds the panel from one state map each time the view model pushes it. Each optional
     * control is shown or hidden from its boolean flag, and its text is written only when it is
     * shown, so a hidden control keeps its last text.
     */
    fun onFileUIData(data: Variant.Map) {
        binding.tvChattingFileName.text = data.getString("FilePreviewUIDataFields_kStringFileTitle")
        fileTitle = data.getString("FilePreviewUIDataFields_kStringFileTitle")
        binding.tvChattingFileSize.text = data.getString("FilePreviewUIDataFields_kStringFileSize")
        binding.btnMain.visibility =
            if (data.getBoolean("FilePreviewUIDataFields_kBooleanMainButtonVisible")) View.VISIBLE else View.GONE
        if (binding.btnMain.visibility == View.VISIBLE) {
            binding.btnMain.text = data.getString("FilePreviewUIDataFields_kStringMainButtonText")
        }
        // When the icon type key is absent, the icon is hidden entirely rather than given a
        // default image.
        if (data.has("FilePreviewUIDataFields_kIntegerFileIconType")) {
            binding.ivChattingFile.visibility = View.VISIBLE
            binding.ivChattingFile.background = FileIconProvider.getFileIcon(context, data.getInt("FilePreviewUIDataFields_kIntegerFileIconType"))
        } else {
            binding.ivChattingFile.visibility = View.GONE
        }
        // The path is only overwritten when the key is present, so a state map without it keeps
        // the path from setVariantExtra.
        if (data.has("FilePreviewUIDataFields_kStringFilePath")) {
            filePath = data.getString("FilePreviewUIDataFields_kStringFilePath")
        }
        binding.btnCancel.visibility =
            if (data.getBoolean("FilePreviewUIDataFields_kBooleanCancelButtonVisible")) View.VISIBLE else View.GONE
        if (binding.btnCancel.visibility == View.VISIBLE) {
            binding.btnCancel.text = data.getString("FilePreviewUIDataFields_kStringCancelButtonText")
        }
        binding.chattingProgress.visibility =
            if (data.getBoolean("FilePreviewUIDataFields_kBooleanFileProcessVisible")) View.VISIBLE else View.GONE
        if (binding.chattingProgress.visibility == View.VISIBLE) {
            // The value is a fraction scaled to a percent and truncated: 0.456 becomes 45.6 and
            // then 45.
            binding.chattingProgress.progress = (data.getDouble("FilePreviewUIDataFields_kDoubleFileProcessValue") * 100).toInt()
            // The progress caption follows the progress bar's visibility, not a flag of its own.
            binding.tvFileProcessTitle.visibility = View.VISIBLE
            binding.tvFileProcessTitle.text =
                data.getString("FilePreviewUIDataFields_kStringFileProcessText")
        } else {
            binding.tvFileProcessTitle.visibility = View.GONE
        }
        binding.tvChattingDownloadFileTips.visibility =
            if (data.getBoolean("FilePreviewUIDataFields_kBooleanStateTextVisible")) View.VISIBLE else View.GONE
        if (binding.tvChattingDownloadFileTips.visibility == View.VISIBLE) {
            binding.tvChattingDownloadFileTips.text = data.getString("FilePreviewUIDataFields_kStringStateText")
        }
    }

    // 下载完成：隐藏进度相关控件，打开文件预览并通知回调
    @VMProperty(name = 609413)
    fun updateDownloadCompleteUI() {
        // Only the progress controls and the cancel button are hidden; the main button and the
        // tips stay as the last state map left them.
        binding.tvFileProcessTitle.visibility = View.GONE
        binding.chattingProgress.visibility = View.GONE
        binding.btnCancel.visibility = View.GONE
        // The preview opens with whatever filePath holds at this moment, and the host callback
        // runs only after navigation has been requested.
        openFilePreview()
        callback?.onDownloadFinished()
    }

    /**
     * Clicks arrive through the listeners set in onFinishInflate; each button id maps to one view
     * model action, and any other id is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnMain -> {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "chat_download click btnMain", null, "unknown_file", "unknown_method", 0)
                viewModel.handle(709171)
            }
            R.id.btnCancel -> {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "chat_download click btnCancel", null, "unknown_file", "unknown_method", 0)
                viewModel.handle(739004)
            }
        }
    }

    @VMProperty(name = 558477)
    fun onFileMessageRevoke() {
        // Ends the flow through the same callback as a finished download, but without opening a
        // preview.
        callback?.onDownloadFinished()
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a real orientation change rebuilds constraints: a portrait-to-landscape rotation
        // stores the new value and applies the landscape set, while other configuration changes
        // return here.
        if (newConfig.orientation == orientation) return
        orientation = newConfig.orientation
        applyOrientationLayout()
    }

    private fun openFilePreview() {
        val bundle = Bundle().apply {
            putString("file_path", filePath)
        }
        // Navigates by page URI with the path as the only extra; an empty path is passed
        // unchanged.
        navigate(context, "wemeet://page/chat_file_preview", bundle, Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    // 按当前横竖屏切换文件大小的显示，并应用对应的约束
    private fun applyOrientationLayout() {
        // Any other orientation value, such as undefined, leaves the current layout and file-size
        // visibility untouched.
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.tvChattingFileSize.setVisible(true)
                // Cloning copies every constraint already on the root layout, so the connects that
                // follow only change top anchors and margins.
                portraitConstraints?.clone(binding.rootLayout)
                applyPortraitConstraints()
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.tvChattingFileSize.setVisible(false)
                landscapeConstraints?.clone(binding.rootLayout)
                applyLandscapeConstraints()
            }
            else -> {}
        }
    }

    /**
     * Chains the views top to bottom; portrait places the progress bar under the file size and the
     * cancel button under the progress bar.
     */
    private fun applyPortraitConstraints() {
        val cs = portraitConstraints ?: return
        cs.connect(R.id.ivChattingFile, ConstraintSet.TOP, R.id.titleHeader, ConstraintSet.BOTTOM, DensityUtil.dp2px(R.dimen.wm_chatting_download_portrait_margin_chatting_file))
        cs.connect(R.id.tvChattingFileName, ConstraintSet.TOP, R.id.ivChattingFile, ConstraintSet.BOTTOM, DensityUtil.dp2px(R.dimen.wm_chatting_download_portrait_margin_tv_chatting_file_name))
        cs.connect(R.id.tvChattingFileSize, ConstraintSet.TOP, R.id.tvChattingFileName, ConstraintSet.BOTTOM, DensityUtil.dp2px(R.dimen.wm_chatting_download_portrait_margin_tv_chatting_file_size))
        cs.connect(R.id.btnMain, ConstraintSet.TOP, R.id.tvChattingFileSize, ConstraintSet.BOTTOM, DensityUtil.dp2px(R.dimen.wm_chatting_download_portrait_margin_btn_main))
        cs.connect(R.id.tvFileProcessTitle, ConstraintSet.TOP, R.id.tvChattingFileSize, ConstraintSet.BOTTOM, DensityUtil.dp2px(R.dimen.wm_chatting_download_portrait_margin_tv_file_process_title))
        cs.connect(R.id.chattingProgress, ConstraintSet.TOP, R.id.tvChattingFileSize, ConstraintSet.BOTTOM, DensityUtil.dp2px(R.dimen.wm_chatting_download_portrait_margin_chatting_progress))
        cs.connect(R.id.btnCancel, ConstraintSet.TOP, R.id.chattingProgress, ConstraintSet.BOTTOM, DensityUtil.dp2px(R.dimen.wm_chatting_download_portrait_margin_btn_cancel))
        cs.connect(R.id.tvChattingDownloadFileTips, ConstraintSet.TOP, R.id.tvChattingFileSize, ConstraintSet.BOTTOM, DensityUtil.dp2px(R.dimen.wm_chatting_download_portrait_margin_file_tips))
        cs.applyTo(binding.rootLayout)
    }

    /**
     * Unlike portrait, the progress bar hangs under the progress caption and the cancel button
     * under the file size view, which is hidden in this orientation.
     */
    private fun applyLandscapeConstraints() {
        val cs = landscapeConstraints ?: return
        cs.connect(R.id.ivChattingFile, ConstraintSet.TOP, R.id.titleHeader, ConstraintSet.BOTTOM, DensityUtil.dp2px(R.dimen.wm_chatting_download_landscape_margin_chatting_file))
        cs.connect(R.id.tvChattingFileName, ConstraintSet.TOP, R.id.ivChattingFile, ConstraintSet.BOTTOM, DensityUtil.dp2px(R.dimen.wm_chatting_download_landscape_margin_tv_chatting_file_name))
        cs.connect(R.id.tvChattingFileSize, ConstraintSet.TOP, R.id.tvChattingFileName, ConstraintSet.BOTTOM, DensityUtil.dp2px(R.dimen.wm_chatting_download_landscape_margin_tv_chatting_file_size))
        cs.connect(R.id.btnMain, ConstraintSet.TOP, R.id.tvChattingFileSize, ConstraintSet.BOTTOM, DensityUtil.dp2px(R.dimen.wm_chatting_download_landscape_margin_btn_main))
        cs.connect(R.id.tvFileProcessTitle, ConstraintSet.TOP, R.id.tvChattingFileSize, ConstraintSet.BOTTOM, DensityUtil.dp2px(R.dimen.wm_chatting_download_landscape_margin_tv_file_process_title))
        cs.connect(R.id.chattingProgress, ConstraintSet.TOP, R.id.tvFileProcessTitle, ConstraintSet.BOTTOM, DensityUtil.dp2px(R.dimen.wm_chatting_download_landscape_margin_chatting_progress))
        cs.connect(R.id.btnCancel, ConstraintSet.TOP, R.id.tvChattingFileSize, ConstraintSet.BOTTOM, DensityUtil.dp2px(R.dimen.wm_chatting_download_landscape_margin_btn_cancel))
        cs.connect(R.id.tvChattingDownloadFileTips, ConstraintSet.TOP, R.id.tvChattingFileSize, ConstraintSet.BOTTOM, DensityUtil.dp2px(R.dimen.wm_chatting_download_landscape_margin_file_tips))
        cs.applyTo(binding.rootLayout)
    }

    /**
     * Sets the header title only when file_info carries one; otherwise the existing title text
     * stays.
     */
    private fun applyTitle(map: Variant.Map) {
        val fileInfo = map.get("file_info").asMap()
        if (fileInfo.has("title")) {
            binding.tvTitle.setText(fileInfo.getString("title"))
        }
    }

    private fun applyFilePath(map: Variant.Map) {
        val fileInfo = map.get("file_info").asMap()
        if (fileInfo.has("path")) {
            filePath = fileInfo.getString("path")
        }
    }

    override fun getPanelBackButton(): View = binding.ivBack

    override fun getPanelCloseButton(): View = binding.ivClose

    override val viewParams: Variant
        get() = super<MVVMView>.viewParams

    /**
     * Both panel hooks run BottomSheetPanel's own behavior, while viewParams and lifecycle events
     * go to MVVMView's.
     */
    override fun onPanelStop() = super<BottomSheetPanel>.onPanelStop()

    override fun onPanelStart() = super<BottomSheetPanel>.onPanelStart()

    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        super<MVVMView>.onActivityLifecycleEvent(event)
    }

    @VMProperty(name = 1064773)
    fun openWithOtherApp() {
        openFilePreview()
    }

    /**
     * Reads the orientation again, connects both buttons to onClick, then builds the constraints
     * for the current orientation; later rebuilds happen only in onConfigurationChanged.
     */
    public override fun onFinishInflate() {
        super.onFinishInflate()
        orientation = context.resources.configuration.orientation
        binding.btnMain.setOnThrottleClickListener(this)
        binding.btnCancel.setOnThrottleClickListener(this)
        applyOrientationLayout()
    }
}
