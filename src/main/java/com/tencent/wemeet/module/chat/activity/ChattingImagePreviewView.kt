/*
 * Shows one chat image full screen and lets the user save it to the album. Once the view model
 * attaches, the intent extras supply either a serialized ImageInfo, which is shown at once, or
 * only a message id. For a message id, the view model is asked for the message and answers through
 * onMessageInfoGet. setImageInfo prefers a local file; otherwise it shows the thumbnail with a
 * loading layout and asks for the large image, which onDownloadProgressCallbackInfo swaps in when
 * it arrives. origPath is shared by these paths and saveToAlbum, and holds the file a save would
 * copy.
 */
package com.tencent.wemeet.module.chat.activity

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.chat.binding.ChattingImagePreviewBinding
import com.tencent.wemeet.module.chat.view.im.ImageInfo
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Statistics
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.album.AlbumSaver
import com.tencent.wemeet.sdk.meeting.inmeeting.view.im.ChatImageUtil
import com.tencent.wemeet.sdk.util.DeviceInfo2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@WemeetModule(name = "chat")
class ChattingImagePreviewView : ConstraintLayout, MVVMView<StatefulViewModel> {

    override val viewModelType: Int
        get() = 227745948
    /**
     * Runs the image loads on the main dispatcher; it is cancelled when the view model detaches,
     * which also drops any load still pending.
     */
    private val scope = MainScope()
    private lateinit var binding: ChattingImagePreviewBinding
    /**
     * Stays null until a sender original or a large image is known locally; saveToAlbum does
     * nothing while it is null.
     */
    private var origPath: String? = null
    /**
     * A non-empty value adds meeting_id to the large-image download request in setImageInfo.
     */
    private var meetingId: String? = null
    /**
     * Used only in the save statistic; with no extras it becomes null and is reported as the
     * string "null".
     */
    private var situation: Int? = 0
    /**
     * Lazy, so an AlbumSaver is created only when the user first saves.
     */
    private val albumSaver by lazy { AlbumSaver() }
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This is the only place binding is set, so any method that touches a view relies on the
        // layout having inflated first.
        binding = ChattingImagePreviewBinding.bind(this)
    }

    override fun onStatelessInit(params: Variant.Map) {
        super.onStatelessInit(params)
        // Gives the save button its accessibility label from the stateless init parameters.
        binding.saveLocalIcon.contentDescription = params.getString("abt_save_btn")
    }

    private fun setupViews() {
        binding.photoView.setOnViewTapListener { _, _, _ ->
            finishPreview()
        }
        binding.saveLocalIcon.setOnClickListener {
            saveToAlbum()
        }
        val bundle = MVVMViewHelper.getBaseActivity(this).intent.extras
        meetingId = bundle?.getString("meetingId")
        situation = bundle?.getInt("situation")
        // With an ImageInfo, the message is still requested with get_msg false, the image is shown
        // straight from the passed info, and return skips the id-only path.
        val imageInfo = bundle?.getSerializable("imageInfo") as ImageInfo?
        imageInfo?.let {
            requestMessage(it.msgId)
            setImageInfo(it)
            return
        }
        // Without an ImageInfo, a messageId extra is needed, and get_msg true makes the content
        // arrive in onMessageInfoGet; with neither extra nothing loads.
        val msgId = bundle?.getString("messageId") ?: return
        requestMessage(msgId, true)
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // setupViews runs here rather than at inflation because it calls getViewModel.
        setupViews()
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        scope.cancel()
    }

    private fun loadLocal(pathStr: String) {
        // The screen size is read before launching and passed to loadLargeImage as the target
        // size.
        val screenWidth = DeviceInfo2.getScreenWidth()
        val screenHeight = DeviceInfo2.getScreenHeight()
        scope.launch {
            ChatImageUtil.loadLargeImage(context, binding.photoView, pathStr, screenWidth, screenHeight)
        }
    }

    /**
     * A missing key yields 0, for example an absent thumb_width; getStringOrDefault below yields
     * "" in the same way.
     */
    private fun getIntOrDefault(map: Variant.Map, key: String): Int {
        return if (map.has(key)) map.getInt(key) else 0
    }

    private fun getStringOrDefault(map: Variant.Map, key: String): String {
        return if (map.has(key)) map.getString(key) else ""
    }

    private fun requestMessage(msgId: String, getMsg: Boolean=false) {
        // An empty id sends no request at all.
        if (msgId.isNotEmpty()) {
            getViewModel().handle(1006911571, Variant.CREATOR.newMap().apply {
                    set("msg_id", msgId)
                    set("get_msg", getMsg)
                }
            )
        }
    }

    /**
     * Order of choice: the sender's own original file, then a large file whose status equals
     * getSampleSize(), then the thumbnail plus a download request. Example: a received image whose
     * status matches and whose largePath is "/a.jpg" sets origPath to "/a.jpg", shows the save
     * icon and sends no download.
     */
    private fun setImageInfo(imageInfo: ImageInfo) {
        if (imageInfo.isSender && imageInfo.sendOrigPath.isNotEmpty()) {
            LoggerHolder.i(LogTag.DEFAULT, "loadLocal imageInfo.sendOrigPath: ${imageInfo.sendOrigPath}")
            origPath = imageInfo.sendOrigPath
            binding.saveLocalIcon.visibility = View.VISIBLE
            loadLocal(imageInfo.sendOrigPath)
            return
        }
        if (imageInfo.largeDownloadStatus == ChatImageUtil.getSampleSize() && imageInfo.largePath.isNotEmpty()) {
            LoggerHolder.i(LogTag.DEFAULT, "loadLocal imageInfo.origPath: ${imageInfo.largePath}")
            origPath = imageInfo.largePath
            binding.saveLocalIcon.visibility = View.VISIBLE
            loadLocal(imageInfo.largePath)
            return
        }
        // The loading layout appears only on this fallback path, and the download callback hides
        // it on failure or completion.
        binding.loadingLayout.visibility = View.VISIBLE
        if (imageInfo.thumbDownloadStatus == ChatImageUtil.getSampleSize() && imageInfo.thumbPath.isNotEmpty()) {
            loadLocal(imageInfo.thumbPath)
        } else {
            // With no usable local thumbnail, Glide fetches it from thumbUrl.
            Glide.with(this).load(imageInfo.thumbUrl).into(binding.photoView)
        }
        // The two requests differ only in whether meeting_id is included.
        if (!meetingId.isNullOrEmpty()) {
            LoggerHolder.i(LogTag.DEFAULT, "download image chat record")
            val map = Variant.CREATOR.ofMap(
                "meeting_id" to meetingId,
                "download_type" to "large",
                "url" to imageInfo.largeUrl,
                "uuid" to imageInfo.largeId,
                "msg_id" to imageInfo.msgId
            )
            getViewModel().handle(258530397, map)
        } else {
            LoggerHolder.i(LogTag.DEFAULT, "download image inmeeting")
            val map = Variant.CREATOR.ofMap(
                "download_type" to "large",
                "url" to imageInfo.largeUrl,
                "uuid" to imageInfo.largeId,
                "msg_id" to imageInfo.msgId
            )
            getViewModel().handle(258530397, map)
        }
    }
    private fun saveToAlbum() {
        LoggerHolder.i(LogTag.DEFAULT, "mOrigPath $origPath")
        // With no origPath there is no save, no toast and no statistic.
        origPath?.let { path ->
            albumSaver.saveToAlbum(context, path)
            // The toast and the statistic follow the save call directly, without checking its
            // result.
            Toast.makeText(context, R.string.wm_image_save_to_album, Toast.LENGTH_SHORT).show()
            Statistics.stat(
                "meetingpage_impanel_null_photomessage_save_null_click", mapOf(
                    "situation" to situation.toString()
                )
            )
        }
    }
    private fun finishPreview() {
        getActivity().finish()
        // Called after finish so that the exit animation replaces the default transition.
        getActivity().overridePendingTransition(
            com.tencent.wemeet.module.chat.R.anim.wm_hold,
            com.tencent.wemeet.module.chat.R.anim.wm_image_preview_anim_out
        )
    }
    /**
     * The view model calls this when the previewed message is revoked, which closes the preview.
     */
    @VMProperty(name = 1029362402)
    fun onImgPreviewRevokeMsg(){
        LoggerHolder.i(LogTag.DEFAULT, "onImgPreviewRevokeMsg")
        finishPreview()
    }
    @VMProperty(name = 893468575)
    fun onMessageInfoGet(params: Variant.Map) {
        // A message without msg_content is ignored.
        val map = params.getMap("msg_content")?: return
        // Missing string and int fields fall back to "" and 0 through the helpers, but the three
        // download-status keys are read directly.
        val imageInfo = ImageInfo (
            params.getBoolean("is_from_self"),
            getStringOrDefault(map, "send_orig_path"),
            getStringOrDefault(map, "thumb_id"),
            getStringOrDefault(map, "thumb_url"),
            getIntOrDefault(map, "thumb_width"),
            getIntOrDefault(map, "thumb_height"),
            getStringOrDefault(map, "thumb_path"),
            map.getInt("thumb_download_status"),
            getStringOrDefault(map, "large_id"),
            getStringOrDefault(map, "large_url"),
            getIntOrDefault(map, "large_width"),
            getIntOrDefault(map, "large_height"),
            getStringOrDefault(map, "large_path"),
            map.getInt("large_download_status"),
            "",
            getStringOrDefault(map, "orig_url"),
            getIntOrDefault(map, "orig_width"),
            getIntOrDefault(map, "orig_height"),
            getStringOrDefault(map, "orig_path"),
            map.getInt("orig_download_status"),
            params.getString("msg_id")
        )
        setImageInfo(imageInfo)
    }
    @VMProperty(name = 30730729)
    fun onDownloadProgressCallbackInfo(params: Variant.Map) {
        LoggerHolder.i(LogTag.DEFAULT, "onDownloadProgressCallbackInfo large:${params}")
        val downLoadResult = params.getInt("download_result")
        val type = params["download_type"].asString()
        // A failure closes the loading layout only for large downloads; results for other download
        // types fall through.
        if (downLoadResult != 0 && type == "large" ) {
            LoggerHolder.i(LogTag.DEFAULT, "download failed $downLoadResult")
            binding.loadingLayout.visibility = View.GONE
            return
        }
        val imProgress = params.getDouble("progress")
        // Only a large download at progress exactly 1.0 updates the image, so partial progress is
        // ignored.
        if (type == "large" && imProgress == 1.0) {
            val msgContent = params["msg_content"].asList()
            // Each element overwrites origPath, so the last element's large_path wins, and the
            // save icon is shown even when that path is empty.
            msgContent.forEach { ele ->
                val mediaInfoMap = ele.asMap()
                origPath = mediaInfoMap.getString("large_path")
                binding.saveLocalIcon.visibility = View.VISIBLE
                binding.loadingLayout.visibility = View.GONE
                if (!origPath.isNullOrEmpty()) {
                    LoggerHolder.i(LogTag.DEFAULT, "download succ replace local path ${origPath} ")
                    loadLocal(origPath!!)
                }
            }
        }
    }
    /**
     * Not an override; the hosting activity forwards its permission results here. albumSaver
     * writes through MediaStore and asks for no permission, so no save waits on these results.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                   grantResults: IntArray) {
    }
}
