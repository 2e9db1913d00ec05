/*
 * Plays a video in a three-pane layout: the player fills the left container, a PPT page image sits
 * top-right, and a PPT fragment fills the bottom-right. parseSerializableExtra reads the video id
 * and token and wires up the sign-in and visitor dialogs. onCreate inflates the binding, then
 * initView builds the player view, its components and the video source, and subscribeObservers
 * hooks the player's status and playing-time streams. Numeric custom events are exchanged with the
 * left container to block seeking, close the page and toggle picture-in-picture. Playing time
 * drives the quiz popup, the background-audio time update and which PPT page image is loaded.
 */
package com.baijiayun.videoplayer.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider

import com.baijiayun.bjyutils.kt.removeViewFromParent
import com.baijiayun.download.DownloadModel
import com.baijiayun.glide.Glide
import com.baijiayun.glide.request.RequestOptions
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.widgets.dialog.CustomUserDialog
import com.baijiayun.videoplayer.event.BundlePool
import com.baijiayun.videoplayer.player.PlayerStatus
import com.baijiayun.videoplayer.render.AspectRatio
import com.baijiayun.videoplayer.ui.bean.SignModel
import com.baijiayun.videoplayer.ui.bean.VisitorModel
import com.baijiayun.videoplayer.ui.component.HorseLampComponent
import com.baijiayun.videoplayer.ui.databinding.BjyPbAcitivityVideoPlayTripleBinding
import com.baijiayun.videoplayer.ui.listener.CallbackManager
import com.baijiayun.videoplayer.ui.playback.ppt.PPTTripleFragment
import com.baijiayun.videoplayer.ui.utils.findIndexWithTimes
import com.baijiayun.videoplayer.ui.utils.PiPHelper
import com.baijiayun.videoplayer.ui.viewmodel.VideoPlayViewModel
import com.baijiayun.videoplayer.ui.widget.BJYVideoView
import com.baijiayun.videoplayer.ui.widget.DragControllerDialog
import com.baijiayun.videoplayer.ui.widget.SignDialogFragment
import com.baijiayun.videoplayer.ui.widget.VideoQuizDialogFragment

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 三分屏播放的页面
 */
class VideoPlayTripleActivity : BaseActivity() {

    /**
     * Assigned only in initView; onDestroy calls into it without a check, while the audio-cover
     * observer checks isInitialized first.
     */
    private lateinit var videoView: BJYVideoView
    private var visitorDialog: CustomUserDialog? = null
    private var dragControllerDialog: DragControllerDialog? = null
    /**
     * Set in onCreate and cleared in onDestroy, so any access through binding after onDestroy
     * fails in requireNotNull.
     */
    private var _binding: BjyPbAcitivityVideoPlayTripleBinding? = null
    private val binding: BjyPbAcitivityVideoPlayTripleBinding
        get() = requireNotNull(_binding)

    private var videoId: Long = 0
    /**
     * Shows the current PPT page as a PNG and moves between the top-right and left containers when
     * the panes are swapped.
     */
    private val pptImageView by lazy { AppCompatImageView(this) }

    private var pipHelper: PiPHelper? = null

    /**
     * 问答弹窗
     */
    var quizDialog: VideoQuizDialogFragment? = null

    /**
     * 是否视频和ppt交换了
     */
    private var isVideoSwapped = false

    /**
     * 打卡弹窗
     */
    private var signDialog: SignDialogFragment? = null

    /**
     * Read from the intent extras, defaulting to empty, and sent with both the quiz list request
     * and the online video setup.
     */
    var token: String = ""

    private val viewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { VideoPlayViewModel() }).get(VideoPlayViewModel::class.java)
    }

    /**
     * Returns true when dragging is disabled and the target is past cacheTime, and the caller then
     * rewrites the seek. For example, with cacheTime 120 a seek to 300 opens the dialog and
     * returns true, while a seek to 100 returns false and goes ahead.
     */
    private fun showDragControllerIfNeeded(seekPosition: Int): Boolean {
        if (!videoPlayerConfig.enableDragController && seekPosition > viewModel.cacheTime) {
            // Builds one dialog on first use and reuses it afterwards.
            val dialog = dragControllerDialog ?: DragControllerDialog().also { dragControllerDialog = it }

            dialog.arguments = BundlePool.obtain(
                CustomUserDialog::class.java.simpleName,
                videoPlayerConfig.dragControllerModel,
            )

            dialog.show(supportFragmentManager, "DragControllerDialog")
            // Confirming closes the dialog and hands the drag model to the global drag consumer,
            // if one is registered.
            dialog.setOnPositiveClickListener {
                dialog.dismissAllowingStateLoss()
                CallbackManager.getInstance().dragConsumer?.accept(videoPlayerConfig.dragControllerModel)
            }
            return true
        }
        return false
    }

    private fun initDataModel() {
        // Falls back to an empty visitor model and an empty sign list when the config has none.
        viewModel.visitorModel = videoPlayerConfig.visitorModel ?: VisitorModel()
        viewModel.setSignModelList(videoPlayerConfig.signModelList ?: ArrayList())

        // 打卡框
        viewModel.showSignDialog.observe(this) { signModel: SignModel? ->
            signModel ?: return@observe
            // Created once and reused for every later sign point.
            if (signDialog == null) {
                signDialog = SignDialogFragment()
            }
            // Sends the sign point's seconds to the left container under the same event code that
            // the component listener treats as a seek request.
            binding.leftContainer.sendCustomEvent(
                -80002,
                BundlePool.obtain("int_data", signModel.seconds)
            )
            showDialogFragment(signDialog)
        }

        // 游客弹框
        viewModel.showVisitorDialog.observe(this) { visitorModel: VisitorModel? ->
            visitorModel ?: return@observe
            if (visitorDialog == null) {
                visitorDialog = CustomUserDialog()
            }
            binding.leftContainer.sendCustomEvent(
                -80002,
                BundlePool.obtain("int_data", visitorModel.seconds)
            )
            // The dialog's arguments are refreshed from the config each time before it is shown.
            visitorDialog?.run {
                arguments = BundlePool.obtain(
                    CustomUserDialog::class.java.simpleName,
                    videoPlayerConfig.visitorModel,
                )

                // Both buttons pass the dialog and the player to the global visitor listener, and
                // nothing happens if no listener is set.
                setOnNegativeClickListener {
                    CallbackManager.getInstance().visitorListener?.onNavigateClick(
                        visitorDialog, bjyVideoPlayer
                    )
                }
                setOnPositiveClickListener {
                    CallbackManager.getInstance().visitorListener?.onPositiveClick(
                        visitorDialog, bjyVideoPlayer
                    )
                }
                show(supportFragmentManager, "CustomUserDialog")
            }
        }
    }

    /**
     * 在onCreate方法中调用，初始化播放器所需要的View和控件
     */
    private fun initView() {
        // The view is also stored as baseVideoView so that the base class can reach it.
        videoView = BJYVideoView(this)
        baseVideoView = videoView
        val parentContainer = binding.leftContainer

        parentContainer.attachVideoPlayer(bjyVideoPlayer)
        parentContainer.addDefaultComponent()
        // Both -1 values mean MATCH_PARENT, so the video fills the left pane.
        parentContainer.addPPTView(videoView, FrameLayout.LayoutParams(-1, -1))
        parentContainer.setComponentEventListener { event, bundle ->
            when (event) {
                -80002 -> {
                    // A cacheTime of -1 means no position has been recorded yet, so the first seek
                    // event stores the player's current position. When the drag dialog blocks the
                    // seek, int_data is replaced with that stored position, so the seek lands
                    // there and not at the requested time.
                    val scrollTime = bundle?.getInt("int_data") ?: 0
                    if (viewModel.cacheTime == -1) {
                        viewModel.cacheTime = bjyVideoPlayer.currentPosition
                    }
                    if (showDragControllerIfNeeded(scrollTime)) {
                        bundle?.putInt("int_data", viewModel.cacheTime)
                    }
                }
                -80007 -> {
                    finish()
                }
                -80048 -> {
                    // A missing bundle or flag reads as false and dismisses picture-in-picture.
                    val enablePip = bundle?.getBoolean("bool_data") == true
                    if (enablePip) {
                        showPictureInPicture()
                    } else {
                        pipHelper?.dismiss()
                    }
                }
                else -> {

                }
            }
        }
        parentContainer.addCubChangeListener()
        val title = this.videoPlayerConfig.videoTitle
        // The title event is sent only when a non-empty title is configured.
        if (!TextUtils.isEmpty(title)) {
            binding.leftContainer.sendCustomEvent(
                -80050,
                BundlePool.obtain(title)
            )
        }

        videoView.setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT)
        videoView.setRenderType(1)
        rootContainer = binding.videoRootContainer

        videoView.initPlayer(bjyVideoPlayer, false)

        addHorseLampComponent()

        // Fetches the quiz list asynchronously. The dialog is created only when the list is
        // non-empty; otherwise quizDialog stays null and the playing-time check does nothing.
        bjyVideoPlayer.getVideoQuizList(
            videoId.toString(),
            videoPlayerConfig.userId,
            token
        ) { list ->
            if (list.isNotEmpty()) {
                if (quizDialog == null) {
                    quizDialog = VideoQuizDialogFragment(VideoQuizSubmitListener(this))
                }
                quizDialog?.initQuizMap(list)
            }
        }

        // The offline flag selects the source: a downloaded model for local playback, otherwise
        // the video id and token for online playback.
        val isOffline = intent.getBooleanExtra("isOffline", false)
        if (isOffline) {
            val downloadModel =
                intent.getSerializableExtra("videoDownloadModel") as DownloadModel?
            videoView.setupLocalVideoWithDownloadModel(downloadModel)
        } else {
            videoView.setupOnlineVideoWithId(
                videoId, token
            )
        }

        // The PPT image starts in the top-right pane.
        binding.rightTopContainer.addView(pptImageView, FrameLayout.LayoutParams(-1, -1))

        // Dismisses picture-in-picture, flips the flag and detaches both views before re-adding
        // them. When swapped, the PPT image goes left and the video goes top-right.
        binding.switchIv.setOnClickListener {
            pipHelper?.dismiss()
            isVideoSwapped = !isVideoSwapped
            removeViewFromParent(pptImageView)
            removeViewFromParent(videoView)
            val leftView = if (isVideoSwapped) pptImageView else videoView
            val rightView = if (isVideoSwapped) videoView else pptImageView
            binding.leftContainer.addPPTView(
                leftView, FrameLayout.LayoutParams(
                    -1, -1
                )
            )
            binding.rightTopContainer.addView(
                rightView,
                FrameLayout.LayoutParams(-1, -1),
            )
        }
        // commitAllowingStateLoss lets the transaction go through even after state has been saved.
        supportFragmentManager.beginTransaction().replace(
            binding.rightBottomContainer.id, PPTTripleFragment.newInstance()
        ).commitAllowingStateLoss()

        binding.leftContainer.sendCustomEvent(
            -80006,
            BundlePool.obtain(true)
        )

        setToggleScreenEnable(false)
    }

    /**
     * Creates the helper on first use and reuses it, always showing the video view.
     */
    private fun showPictureInPicture() {
        if (pipHelper == null) {
            pipHelper = PiPHelper(this, bjyVideoPlayer!!)
        }
        pipHelper?.show(videoView)
    }

    private fun addHorseLampComponent() {
        val component = HorseLampComponent(this)
        // Registers the component under a fixed key, then sends it the whole serialized player
        // config.
        binding.leftContainer.addComponent("horse_lamp_component", component)
        binding.leftContainer.sendCustomEvent(
            -80049, BundlePool.obtain().apply {
                this.putSerializable("videoConfig", videoPlayerConfig)
            }
        )
    }

    /**
     * 在onCreate方法中调用，订阅播放器回调事件，分别为播放器状态、播放时间、视频切换回调
     * 会调用播放器的subscribe
     */
    private fun subscribeObservers() {
        // The base class subscriptions run first, then the video view streams, which are delivered
        // on the main thread.
        subscribe()
        compositeDisposable.add(videoView.observableVideoStatus.observeOn(AndroidSchedulers.mainThread())
            .subscribe { status: PlayerStatus? ->
                if (status == PlayerStatus.STATE_PREPARED) {
                    // On every prepared state, screen capture is blocked if the player requests
                    // it, and the view model subscribes to the player.
                    if (bjyVideoPlayer.isEnablePreventScreenCapture()) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    }
                    viewModel.subscribe(this, bjyVideoPlayer, true)
                }
            })

        compositeDisposable.add(videoView.observablePlayingTime.observeOn(AndroidSchedulers.mainThread())
            .subscribe { playingTime ->
                // 检查是否命中问答框
                val playTime = playingTime.toInt()
                // isShowTime returns -1 when no quiz is due. Otherwise the player pauses, seeks to
                // the quiz time and shows the refreshed dialog.
                quizDialog?.isShowTime(playTime)?.let { time ->
                    if (time != -1) {
                        bjyVideoPlayer.pause()
                        bjyVideoPlayer.seek(time)
                        quizDialog?.updateViewBeforeShow()
                        showDialogFragment(quizDialog)
                    }
                }

                // 支持后台音频时更新播放时间
                if (!videoPlayerConfig.supportBackgroundAudio) {
                    return@subscribe
                }
                // Converts seconds to milliseconds for the update. For example, 45 s of a 600 s
                // video reports (45000, 600000), and reaching 600 reports (0, 600000), which
                // resets the position at the end.
                if (playTime == bjyVideoPlayer.duration) {
                    updatePlayTime(0L, bjyVideoPlayer.duration.toLong() * 1000)
                } else {
                    updatePlayTime(
                        playTime.toLong() * 1000,
                        bjyVideoPlayer.duration.toLong() * 1000
                    )
                }
            })

        viewModel.playingTimeLiveData.observe(this) {
            it ?: return@observe
            // Skips the update while no transcript timeline is loaded, which keeps the later
            // non-null assertion from failing.
            if (viewModel.tripartiteScreenLiveData.value?.txt?.content.isNullOrEmpty()) {
                return@observe
            }
            val screen = viewModel.tripartiteScreenLiveData.value!!
            val position = screen.txt.content.findIndexWithTimes(it)
            // The image is reloaded only when the page index changes. The URL is built from the
            // base URL, fid, sn and the page number, and the image is scaled to the left
            // container's size.
            if (position != currentPptIndex) {
                currentPptIndex = position
                Glide.with(this@VideoPlayTripleActivity)
                    .load(screen.ppt.url.baseUrl + "/${screen.ppt.fid}_${screen.ppt.sn}_${screen.txt.content[currentPptIndex].page}.png")
                    .apply(RequestOptions().override(binding.leftContainer.width, binding.leftContainer.height))
                    .into(pptImageView)
            }
        }

        viewModel.videoItemLiveData.observe(this) {
            // Sets an audio-mode cover only when one is provided and the video view exists.
            if (!TextUtils.isEmpty(it.audioModeCover) && this::videoView.isInitialized) {
                videoView.setAudioCover(it.audioModeCover)
            }
        }
    }

    override fun setSeekEnable(isEnable: Boolean, maxWatchTime: Int) {
        // Tells the controller whether seeking is allowed, together with the maximum watched time
        // it is limited to.
        binding.leftContainer.sendCustomEvent(
            -80035,
            Bundle().apply {
                putBoolean("bool_data", isEnable)
                putInt("int_data", maxWatchTime)
            }
        )
    }

    override fun setToggleScreenEnable(isEnable: Boolean) {
        binding.leftContainer.sendCustomEvent(
            -80036,
            Bundle().apply {
                putBoolean("bool_data", false)
            }
        )
    }

    override fun setVideoRateEnable(isEnable: Boolean) {
        binding.leftContainer.sendCustomEvent(
            -80038,
            Bundle().apply {
                putBoolean("bool_data", isEnable)
            }
        )
    }

    /**
     * Converts milliseconds to whole seconds by integer division, so 125900 becomes 125.
     */
    override fun notificationSeekTo(pos: Long) {
        bjyVideoPlayer.seek(pos.toInt() / 1000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the activity result so that the helper can handle it.
        pipHelper?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The binding must be inflated before initView, which uses it throughout, and initView
        // must run before subscribeObservers, which reads videoView.
        _binding = BjyPbAcitivityVideoPlayTripleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        subscribeObservers()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the video view and the container before binding is cleared at the end.
        videoView.onDestroy()
        binding.leftContainer.onDestroy()
        // The quiz fragment is removed only if it is currently attached.
        if (quizDialog?.isAdded == true) {
            removeFragment(quizDialog)
        }
        quizDialog = null
        _binding = null
    }

    override fun parseSerializableExtra() {
        super.parseSerializableExtra()
        // A missing id reads as 0, and the sign and visitor observers are registered here rather
        // than in onCreate.
        videoId = intent.getLongExtra("videoId", 0L)
        token = intent.getStringExtra("token") ?: ""
        initDataModel()
    }

    /**
     * -1 means no page has been shown yet, so the first valid index always loads an image.
     */
    private var currentPptIndex = -1
}
