/*
 * Hosts the warm-up screen, which holds a header bar, a picture viewer, a video/audio player,
 * meeting info and an invite button, all inflated into this layout. The view model drives the
 * screen through the @VMProperty methods, which push media info, texts, copy actions and invite
 * visibility. User actions flow back as handle calls, mostly guarded by isViewModelAttached.
 * Full-screen changes from either media view pass through setFullScreen, and both fullScreen and
 * inviteVisible feed updateVisibility, so neither setter alone decides the invite row.
 * handleBackPressed routes back presses to the player, the picture viewer or the exit event.
 */
package com.tencent.wemeet.module.warmupmedia.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.warmupmedia.R
import com.tencent.wemeet.module.warmupmedia.binding.WarmUpBinding
import com.tencent.wemeet.module.warmupmedia.util.ScreenUtils
import android.webkit.URLUtil as UrlUtil
import com.tencent.wemeet.module.warmupmedia.util.WarmUpModel
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.util.ClipboardHelper
import com.tencent.wemeet.sdk.util.DisplayUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.gone
import com.tencent.wemeet.sdk.view.setVisible
import com.tencent.wemeet.sdk.view.visible
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import java.net.URLDecoder

@WemeetModule(name = "warmup_media")
class WarmUpModeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMStatefulView {

    /**
     * Inflated with this layout as parent, so the child views are available in init and in every
     * later callback.
     */
    private val binding = WarmUpBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Records the model last passed to loadMedia, and stays NONE until setMediaInfo dispatches a
     * supported material type.
     */
    private var mediaModel: WarmUpModel = WarmUpModel.NONE

    /**
     * True while a media view is in full screen; it hides the header and, through
     * updateVisibility, the invite row.
     */
    private var fullScreen: Boolean = false

    /**
     * Last invite visibility pushed by the view model, kept separately so that leaving full screen
     * can restore it.
     */
    private var inviteVisible: Boolean = false

    /**
     * Created on first use in onFinishInflate; the header's right-side text acts as the leave
     * button and sends the exit event.
     */
    private val onWarmUpMediaViewFinishClickListener by lazy {
        View.OnClickListener { sendExitEvent() }
    }

    /**
     * Registers only when the context is an AppCompatActivity; the callback just logs each system
     * UI visibility value.
     */
    init {
        // 监听系统状态变化
        (context as? AppCompatActivity)?.window?.let { window ->
            ScreenUtils.addSystemUiVisibilityListener(window) { visibility ->
                LoggerHolder.log(6, LogTag.DEFAULT.name, "addSystemUIVisibilityListener:$visibility", null, "unknown_file", "unknown_method", 0)
            }
        }
    }

    /**
     * Does nothing when the context is not an AppCompatActivity, because the safe cast yields
     * null.
     */
    @VMProperty(name = 884902)
    fun dismissWarmupView() {
        (context as? AppCompatActivity)?.finish()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Sets up the header with placeholder texts that setUIData may later replace, and shows
        // the default view until setMediaInfo hides it.
        binding.headView.setMiddleTextSize(DisplayUtil.dp2px(R.dimen.wm_warm_up_title_text_size).toFloat())
        binding.headView.setLeftImageVisible(false)
        binding.headView.setMiddleTextColor(Color.parseColor("#FFFFFFFF"))
        binding.headView.setMiddleText(R.string.wm_wemeet_app_name)
        binding.headView.setRightTextImage(0)
        binding.headView.setRightTextColor(Color.parseColor("#FFFF3C33"))
        // The right text starts as the app name and is replaced by the leave title when setUIData
        // supplies one.
        binding.headView.setRightText(R.string.wm_wemeet_app_name)
        binding.headView.setRightTextSize(DisplayUtil.dp2px(R.dimen.wm_warm_up_title_right_text_size).toFloat())
        binding.headView.setRightClickListener(onWarmUpMediaViewFinishClickListener)
        binding.defaultView.visible()
    }

    /**
     * Listeners are registered here rather than at inflation, so the invite click's direct
     * getViewModel call runs only after a view model is attached.
     */
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Video full-screen toggles only update the local layout; unlike the picture viewer below,
        // they send no full-screen event to the view model.
        binding.mediaPlayerView.setFullScreenListener(object : WarmUpTXVodPlayerView.FullScreenListener {
            override fun onFullScreenClick() {
                setFullScreen(true)
            }

            override fun onWithdrawFullScreen() {
                setFullScreen(false)
            }

            override fun onBackPressed() {
                sendExitEvent()
            }
        })

        binding.imageView.setFullScreenListener(object : WarmUpImageView.FullScreenListener {
            override fun onFullScreenClick() {
                // The view model is told first, then the header and invite row are hidden or
                // restored.
                sendFullScreenEvent(true)
                setFullScreen(true)
            }

            override fun onWithdrawFullScreen() {
                sendFullScreenEvent(false)
                setFullScreen(false)
            }

            override fun onBackPressed() {
                sendExitEvent()
            }
        })

        binding.imageView.setOnDataReportingListener(object : WarmUpImageView.OnDataReportingListener {
            // Forwards the swipe flag unchanged; sendBooleanEvent drops it if no view model is
            // attached.
            override fun onSwipePictureInteractive(value: Boolean) {
                sendBooleanEvent(value)
            }
        })

        binding.inviteButton.setOnThrottleClickListener {
            getViewModel().handle(818024)
        }
    }

    override fun onStateChange(value: Variant.Map) {
        super.onStateChange(value)
        // State 1 puts the invite button into progress and disables it, and state 2 restores it;
        // any other value leaves the button as it was.
        val state = value.getInt("state")
        if (state == 1) {
            binding.inviteButton.setProgressEnable(true)
            binding.inviteButton.isEnabled = false
        }
        if (state == 2) {
            binding.inviteButton.setProgressEnable(false)
            binding.inviteButton.isEnabled = true
        }
    }

    @VMProperty(name = 660614)
    fun onInviteButtonVisible(visible: Boolean) {
        // Stored rather than applied directly, so full screen still wins: visible=true while
        // fullScreen is true keeps the row hidden until setFullScreen(false).
        inviteVisible = visible
        updateVisibility()
    }

    @VMProperty(name = 825677)
    fun onCopyMeetingCode(msg: String) {
        ClipboardHelper.copyToClipboard(context, msg)
    }

    @VMProperty(name = 492139)
    fun onCopyMeetingCodeButtonVisible(visible: Boolean) {
        binding.meetingInfoView.setCopyMeetingCodeButtonVisible(visible)
    }

    /**
     * 设置资料图信息
     *
     * @param data 资料图及资料视频信息，包含以下字段
     * - streamUrl：视频地址
     * - imageUrl：图片地址
     * - webUrl：网页地址
     * - materialType：资料图类型，0-图片 1-视频 2-音频
     * - musicUrl: 音频地址
     */
    @VMProperty(name = 264515)
    fun setMediaInfo(data: Variant.Map) {
        val streamUrl = data.getString("WarmupMediaMediaInfoFields_kStringStreamUrl")
        val imageUrl = data.getString("WarmupMediaMediaInfoFields_kStringImageUrl")
        val webUrl = data.getString("WarmupMediaMediaInfoFields_kStringWebUrl")
        // Types 0, 1 and 2 map to picture, video and music; any other value matches no branch.
        val materialType = data.getInteger("WarmupMediaMediaInfoFields_kIntegerMaterialType").toInt()
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "streamUrl: ${UrlUtil.isValidUrl(streamUrl)} ${UrlUtil.isHttpUrl(streamUrl)} webUrl:$webUrl ${UrlUtil.isValidUrl(webUrl)} ${UrlUtil.isHttpUrl(webUrl)}" +
                    "imageUrl:$imageUrl ${UrlUtil.isValidUrl(imageUrl)} ${UrlUtil.isFileUrl(imageUrl)}" +
                    "materialType:$materialType",
            null, "unknown_file", "unknown_method", 0
        )
        // Hidden before the type switch, so an unsupported material type leaves the default view
        // hidden with no new media loaded.
        binding.defaultView.gone()
        when (materialType) {
            0 -> {
                // The stream URL is passed, but loadMedia ignores the media path for pictures.
                loadMedia(webUrl, streamUrl, imageUrl, WarmUpModel.PICTURE)
            }
            1 -> {
                loadMedia(webUrl, streamUrl, imageUrl, WarmUpModel.VIDEO)
            }
            2 -> {
                // For audio the music URL replaces the stream URL as the media path.
                val musicUrl = data.getString("WarmupMediaMediaInfoFields_kStringMusicUrl")
                loadMedia(webUrl, musicUrl, imageUrl, WarmUpModel.MUSIC)
            }
        }
    }

    private fun loadMedia(webUrl: String, mediaPath: String, imageUrl: String, model: WarmUpModel) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "media path:$mediaPath", null, "unknown_file", "unknown_method", 0)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "image path:$imageUrl", null, "unknown_file", "unknown_method", 0)
        // Assigned before the switch, so it holds the model even when the else branch is taken.
        mediaModel = model
        when (model) {
            WarmUpModel.PICTURE -> {
                binding.imageView.setUrl(imageUrl)
                // The player is reset when switching to a picture, before the player view is
                // hidden.
                binding.mediaPlayerView.resetPlayer()
                binding.imageView.visible()
                binding.mediaPlayerView.gone()
            }
            WarmUpModel.VIDEO -> {
                // The path arrives URL-encoded; for example a%2Fb.mp4 decodes to a/b.mp4, and any
                // '+' becomes a space.
                val decodePath = URLDecoder.decode(mediaPath, "UTF-8")
                binding.mediaPlayerView.setUrl(webUrl, decodePath)
                binding.imageView.gone()
                binding.mediaPlayerView.visible()
            }
            WarmUpModel.MUSIC -> {
                val decodePath = URLDecoder.decode(mediaPath, "UTF-8")
                // Music reuses the player view and also receives the image URL and the isMusic
                // flag, while the picture view stays hidden.
                binding.mediaPlayerView.setUrl(webUrl, decodePath, imageUrl, isMusic = true)
                binding.imageView.gone()
                binding.mediaPlayerView.visible()
            }
            else -> {
                // Reached for models other than the three above, such as NONE, and leaves
                // visibility unchanged.
                LoggerHolder.log(6, LogTag.DEFAULT.name, "not support", null, "unknown_file", "unknown_method", 0)
            }
        }
    }

    @VMProperty(name = 1026451)
    fun setUIData(data: Variant.Map) {
        // Each text is applied only when its key is present, so a partial map keeps the earlier
        // texts.
        if (data.has("WarmupMediaUiDataFields_kStringLeaveTitle")) {
            binding.headView.setRightText(data.getString("WarmupMediaUiDataFields_kStringLeaveTitle"))
        }
        if (data.has("WarmupMediaUiDataFields_kStringWarmupTitle")) {
            binding.tipsText.text = data.getString("WarmupMediaUiDataFields_kStringWarmupTitle")
        }
        if (data.has("WarmupMediaUiDataFields_kStringNavHeaderTitle")) {
            binding.headView.setMiddleText(data.getString("WarmupMediaUiDataFields_kStringNavHeaderTitle"))
        }
        if (data.has("WarmupMediaUiDataFields_kStringInviteBtnText")) {
            binding.inviteButton.setText(data.getString("WarmupMediaUiDataFields_kStringInviteBtnText"))
        }
        binding.meetingInfoView.setUIData(data.copy())
        // The listener is replaced on every call and sends the clicked string to the view model.
        binding.meetingInfoView.setCopyMeetingCodeClickListener {
            getViewModel().handle(549802, Variant.ofString(it))
        }
    }

    private fun updateVisibility() {
        // Both conditions must hold: with inviteVisible=true and fullScreen=false the bottom line
        // and button show, and entering full screen hides both.
        val visible = !fullScreen && inviteVisible
        binding.infoBottomLine.setVisible(visible)
        binding.inviteButton.setVisible(visible)
    }

    /**
     * A new metadata object is built on each read.
     */
    override val viewModelMetadata: ViewModelMetadata get() =
        ViewModelMetadata(377810521)

    /**
     * Always returns true, so the back press is consumed in every case.
     */
    fun handleBackPressed(): Boolean {
        return when {
            // Order matters here. isFullScreenMode is also true when the host is full screen, so
            // this branch must come first, and the next branch is reached only when the picture
            // viewer alone is full screen.
            isHostFullScreen() -> {
                onVideoBackPressed()
                true
            }
            isFullScreenMode() -> {
                onPictureBackPressed()
                true
            }
            else -> {
                // 发送事件到vm
                sendExitEvent()
                true
            }
        }
    }

    private fun isHostFullScreen(): Boolean {
        return ScreenUtils.isFullScreen(this)
    }

    private fun isFullScreenMode(): Boolean {
        return ScreenUtils.isFullScreen(this) || binding.imageView.mFullScreen
    }

    private fun onVideoBackPressed() {
        binding.mediaPlayerView.onBackPressed()
    }

    private fun onPictureBackPressed() {
        binding.imageView.onBackPressed()
    }

    internal fun setFullScreen(isFullScreen: Boolean) {
        fullScreen = isFullScreen

        // The header is hidden in full screen and shown again on leaving it.
        binding.headView.setVisible(!isFullScreen)

        updateVisibility()
    }

    internal fun sendBooleanEvent(value: Boolean) {
        // The event is dropped when no view model is attached; the other two senders use the same
        // guard.
        if (isViewModelAttached()) {
            getViewModel().handle(554738, Variant.ofBoolean(value))
        }
    }

    internal fun sendFullScreenEvent(isFullScreen: Boolean) {
        if (isViewModelAttached()) {
            // The flag is wrapped in a map under the full-screen key rather than sent as a bare
            // boolean.
            getViewModel().handle(640156, Variant.newMap().apply {
                set("WarmupMediaImageSizeAdjustFields_kBooleanFullScreen", isFullScreen)
            })
        }
    }

    private fun sendExitEvent() {
        if (isViewModelAttached()) {
            // Triggered by the header's leave button, the media views' back callbacks and
            // handleBackPressed's default branch.
            getViewModel().handle(1025399)
        }
    }
}
