/*
 * Runs a live-stream player screen with two layouts: a portrait layout with the video above a
 * tabbed pager, and a full-screen landscape layout with title and bottom bars, a chat list and a
 * chat input laid over the video. Setup happens once in onLayoutCreated. After that,
 * toggleOrientation changes requestedOrientation, and onConfigurationChanged turns the reported
 * orientation into setLayoutMode(0 or 1) and notifies the edit controller and the player view.
 * Keyboard height changes come in through onSoftKeyboardHeightChanged and adjustForKeyboard. These
 * set keyboardShown, which stops updateControlBar from animating the bars. mLivePlayerView must be
 * injected before onLayoutCreated runs.
 */
package com.tencent.wemeet.module.meetinglive.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.ktextensions.OnSoftInputChangedListener
import com.tencent.wemeet.ktextensions.addSoftInputKeyboardListener
import com.tencent.wemeet.ktextensions.contentViewInvisibleHeight
import com.tencent.wemeet.ktextensions.removeSoftInputKeyboardListener
import com.tencent.wemeet.ktextensions.setStatusBarColor
import com.tencent.wemeet.module.meetinglive.R
import com.tencent.wemeet.module.meetinglive.binding.LivePlayerBinding
import com.tencent.wemeet.module.meetinglive.player.LiveRoomController
import com.tencent.wemeet.module.meetinglive.view.LandChatAdapter
import com.tencent.wemeet.module.meetinglive.view.LivePlayerView
import com.tencent.wemeet.module.meetinglive.view.ViewFadeAnimator
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.intro.ChatManager
import com.tencent.wemeet.sdk.meeting.premeeting.orientation.AutoRotateManager
import com.tencent.wemeet.sdk.util.DensityUtil2
import com.tencent.wemeet.sdk.util.DeviceInfo2
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.SystemBarHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.MaxCharInputFilter
import java.lang.ref.WeakReference

/**
 * Every primary-constructor parameter has a default, so Kotlin also generates a no-argument
 * constructor, which the platform can use to create the activity. The screen listens to three
 * sources at once: soft-keyboard height changes, ChatManager chat events and AutoRotateManager
 * rotation callbacks.
 */
class LivePlayerActivity(
    @LayoutRes private val layoutId: Int = R.layout.wm_meeting_live_activity
) : BaseActivity(),
    OnSoftInputChangedListener,
    ChatManager.MeetingListener,
    AutoRotateManager.AutoRotateListener {

    override val layoutResId: Int get() {
        return layoutId
    }

    private var danmakuAdapter: LandChatAdapter? = null
    /**
     * Binds the first child of the content frame, so it must not be read before the layout has
     * been inflated. If android.R.id.content is not found, the !! throws.
     */
    private val binding: LivePlayerBinding by lazy {
        LivePlayerBinding.bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
    }
    /**
     * Set and cleared only by adjustForKeyboard and resetOrientationOnPause. While it is true,
     * updateControlBar returns without touching the bars.
     */
    private var keyboardShown = false
    private var screenChanged = false
    /**
     * Set via setLivePlayerView. Any access before that throws
     * UninitializedPropertyAccessException, and onLayoutCreated reads it several times.
     */
    internal lateinit var mLivePlayerView: LivePlayerView
    /**
     * Checked by the delayed task in onOrientationLocked so it does nothing once onDestroy has
     * run. onStart sets it back to false.
     */
    private var destroyed = false
    private val offsetPx: Int = DensityUtil2.dpToPxByDensity(60f)
    /**
     * Height for the portrait video area at a 16:9 ratio, using integer arithmetic. For example, a
     * 1080 px screen width gives 1080 * 9 / 16 = 9720 / 16 = 607 px, because the division
     * truncates.
     */
    private val videoHeight = DeviceInfo2.getScreenWidth() * 9 / 16
    private var meetingId: String? = null
    /**
     * Starts as portrait and is overwritten by the AutoRotateManager onModeChanged(mode) callback.
     * toggleOrientation and isOrientationMatched both branch on it.
     */
    internal var orientationMode = AutoRotateManager.modePortrait
    /**
     * True only after setLayoutMode(1) and false after setLayoutMode(0). Back handling, touch
     * handling, sharing and bar animation all branch on it.
     */
    private var fullScreen = false
    private var pendingText = ""

    // 隐藏或显示横屏底部控件
    // Hide or display landscape layout bottom controls
    private fun setPlayerBarVisible(visible: Boolean) {
        // The title bar, the bottom bar and its background image fade together, so they stay in
        // step.
        ViewFadeAnimator.animateViews(
            binding.landLayout.landTitleLayout,
            binding.landLayout.landBottomLayout,
            binding.landLayout.landBottomBgImg,
            visible
        )
    }

    // 聊天键盘弹出时的处理
    // Chat keyboard handling
    private fun adjustForKeyboard(newOrientation: Int) {
        // A positive hidden height means the keyboard is covering part of the content view.
        if (contentViewInvisibleHeight > 0) {
            keyboardShown = true
            // 2 is Configuration.ORIENTATION_LANDSCAPE. In landscape, the bottom bar is padded up
            // by the keyboard height so the input stays above it, and the title bar is hidden. In
            // portrait, the height is passed to ChatManager instead.
            if (newOrientation == 2) {
                binding.landLayout.landBottomLayout.setPadding(0, 0, 0, contentViewInvisibleHeight)
                binding.landLayout.landTitleLayout.visibility = View.GONE
            } else {
                ChatManager.notifyModeChanged(true, contentViewInvisibleHeight)
            }
        } else {
            // The keyboard has closed: the title is restored, the padding is cleared and
            // ChatManager is told the keyboard is gone with a height of 0.
            binding.landLayout.landTitleLayout.visibility = View.VISIBLE
            ChatManager.hidePanel()
            keyboardShown = false
            binding.landLayout.landBottomLayout.setPadding(0, 0, 0, 0)
            ChatManager.notifyModeChanged(false, 0)
        }
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    fun setLayoutMode(mode: Int) {
        val switchScreen: View = findViewById(R.id.switchScreen)
        val landLayout: View = findViewById(R.id.landLayout)
        when (mode) {
            0 -> {
                SystemBarHelper.instance.setStatusBarVisibleForActivity(this, true)
                fullScreen = false
                binding.viewPager.visibility = View.VISIBLE
                binding.statusBarText.visibility = View.VISIBLE
                binding.tabLayout.visibility = View.VISIBLE
                binding.livePlayStateLayout.visibility = View.VISIBLE
                switchScreen.visibility = View.VISIBLE
                binding.livePlayerTitleLayout.visibility = View.VISIBLE
                binding.leavePlayerButton.visibility = View.VISIBLE
                landLayout.visibility = View.GONE
                binding.bgPortVideoBottomLayout.visibility = View.VISIBLE
                // Copies the landscape draft into the edit controller so text typed in landscape
                // is carried into the portrait input.
                ChatManager.getEditController()?.setEditInputText(binding.landLayout.landChatEdt.text.toString())
                binding.videoView.setOnClickListener {
                    if (ViewFadeAnimator.isNotAnimating()) {
                        mLivePlayerView.resetUiState()
                    }
                }
                // Portrait mode puts back the fixed 16:9 height computed in videoHeight.
                binding.videoViewLayout.layoutParams.height = videoHeight
                binding.videoView.layoutParams.height = videoHeight
            }

            1 -> {
                SystemBarHelper.instance.setStatusBarVisibleForActivity(this, true)
                fullScreen = true
                binding.viewPager.visibility = View.GONE
                binding.tabLayout.visibility = View.GONE
                binding.livePlayStateLayout.visibility = View.GONE
                binding.switchScreenButton.visibility = View.GONE
                landLayout.visibility = View.VISIBLE
                binding.landLayout.landTitleLayout.visibility = View.VISIBLE
                binding.landLayout.landSendBtn.visibility = View.VISIBLE
                binding.landLayout.landChatEdt.visibility = View.VISIBLE
                binding.landLayout.landSwitchScreen.visibility = View.VISIBLE
                binding.landLayout.landEditFrameLayout.visibility = View.VISIBLE
                binding.landLayout.danmakuBtn.visibility = View.VISIBLE
                binding.livePlayerTitleLayout.visibility = View.GONE
                binding.leavePlayerButton.visibility = View.GONE
                binding.bgPortVideoBottomLayout.visibility = View.GONE
                binding.statusBarText.visibility = View.GONE
                // Mirror of the portrait branch: pulls the controller's text into the landscape
                // edit box.
                ChatManager.getEditController()?.let { controller ->
                    binding.landLayout.landChatEdt.setText(controller.getEditInputText())
                }
                binding.videoView.setOnClickListener {
                    if (ViewFadeAnimator.isNotAnimating()) {
                        mLivePlayerView.resetUiState()
                    }
                }
                // In landscape, the video container and the video view fill the parent.
                binding.videoViewLayout.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                binding.videoView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            2, 3 -> {
                binding.readyLayout.visibility = View.VISIBLE
                binding.livePeopleText.visibility = View.GONE
                binding.landLayout.landLivePeopleTxt.visibility = View.GONE
                binding.livePlayingLayout.visibility = View.GONE
                if (mode == 2) {
                    binding.livePlayerStateImage.setImageDrawable(resources.getDrawable(R.drawable.wm_icon_live_ready))
                } else {
                    binding.livePlayerStateImage.setImageDrawable(resources.getDrawable(R.drawable.wm_icon_live_end))
                }
                // Also hides the chat list, the send button and the input frame, because the
                // stream is not playing in these modes.
                hideDanmaku()
            }

            4 -> {
                binding.errorLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun pausePlayer() {
        mLivePlayerView.showLiveTab()
    }

    private fun shareLive() {
        // Does nothing when no meeting id is known, or when the id is empty or "0". Otherwise it
        // sends a map like {is_live_share: true, meeting_item: {meeting_id: id}, is_land_screen:
        // fullScreen} to the player view.
        meetingId?.let { id ->
            if (id.isEmpty() || id == "0") return@let
            val params = Variant.newMap()
            val meetingItem = Variant.newMap()
            params.set("is_live_share", true)
            meetingItem.set("meeting_id", id)
            params.set("meeting_item", meetingItem)
            params.set("is_land_screen", fullScreen)
            mLivePlayerView.dispatchLiveEvent(params)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initDanmaku() {
        danmakuAdapter = LandChatAdapter(ChatManager.items, this)
        // reverseLayout is true, so adapter position 0 is drawn at the bottom of the list.
        // onRefresh relies on this when it scrolls to 0.
        val layoutManager: LinearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
        binding.landLayout.landChatList.setLayoutManager(layoutManager)
        binding.landLayout.landChatList.setAdapter(danmakuAdapter)
        binding.landLayout.landChatList.setClickable(false)
        // Any touch on the chat list resets the player UI (unless a fade is running). The listener
        // then returns the list's own onTouchEvent result, so scrolling still works.
        binding.landLayout.landChatList.setOnTouchListener { _, event ->
            if (ViewFadeAnimator.isNotAnimating()) {
                mLivePlayerView.resetUiState()
            }
            binding.landLayout.landChatList.onTouchEvent(event)
        }
        // Hides the keyboard, passes the trimmed input to the edit controller through setEditHint,
        // then empties the field.
        binding.landLayout.landSendBtn.setOnClickListener {
            ChatManager.hideKeyboard(this)
            ChatManager.getEditController()?.setEditHint(binding.landLayout.landChatEdt.text.toString().trim())
            binding.landLayout.landChatEdt.setText("")
        }
        binding.landLayout.landChatTxt.movementMethod = LinkMovementMethod.getInstance()
        // Toggles based on the list's current visibility: if the list is hidden, this enables
        // input and shows chat; if it is shown, this disables input and hides chat.
        binding.landLayout.danmakuBtn.setOnClickListener {
            val enabled = binding.landLayout.landChatList.visibility != View.VISIBLE
            ChatManager.getEditController()?.setEditEnabled(enabled)
            setDanmakuVisible(enabled)
        }
    }

    /**
     * Returns true only when requestedOrientation equals the fixed orientation that matches
     * orientationMode. Any other mode value returns false.
     */
    private fun isOrientationMatched(): Boolean {
        return if (orientationMode == AutoRotateManager.modePortrait) {
            requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else if (orientationMode == AutoRotateManager.modeLandscape) {
            requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else if (orientationMode == AutoRotateManager.modeLandscapeReverse) {
            requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        } else {
            false
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun hideDanmaku() {
        binding.landLayout.landChatList.visibility = View.GONE
        binding.landLayout.danmakuBtn.setImageDrawable(resources.getDrawable(R.drawable.wm_icon_danmaku_disable))
        binding.landLayout.landSendBtn.visibility = View.GONE
        binding.landLayout.landEditFrameLayout.visibility = View.GONE
    }

    internal fun isAutoRotateEnabled(): Boolean {
        // A read failure in getAutoRotateSetting returns 0, so it counts as auto-rotate off.
        return getAutoRotateSetting() != 0
    }

    private fun isLandscapeAllowed(): Boolean {
        // When auto-rotate is off, landscape is not allowed. When the orientation is currently
        // LOCKED, the answer comes from AutoRotateManager.rotateListener(). Otherwise it is
        // allowed.
        return if (!isAutoRotateEnabled()) {
            false
        } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LOCKED) {
            AutoRotateManager.rotateListener()
        } else {
            true
        }
    }

    private fun registerOrientationListener() {
        // Only a weak reference is handed to the manager, so it does not keep this activity alive.
        val activityRef = WeakReference<android.app.Activity>(this)
        AutoRotateManager.bindActivity(activityRef)
        AutoRotateManager.callback = this
    }

    private fun resetOrientationOnPause() {
        // Only runs when the current configuration is portrait. It closes the keyboard and chat
        // panel and resets keyboardShown, so the screen comes back without stale keyboard padding.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            KeyboardHelper.hideKeyboard(this)
            ChatManager.hidePanel()
            keyboardShown = false
            ChatManager.notifyModeChanged(false, 0)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setDanmakuVisible(visible: Boolean) {
        // Both branches end by calling ChatManager.showPanel(), whether chat was turned on or off.
        if (visible) {
            binding.landLayout.danmakuBtn.setImageDrawable(resources.getDrawable(R.drawable.wm_icon_danmaku_enable))
            binding.landLayout.landChatList.visibility = View.VISIBLE
            binding.landLayout.landSendBtn.visibility = View.VISIBLE
            binding.landLayout.landEditFrameLayout.visibility = View.VISIBLE
        } else {
            binding.landLayout.danmakuBtn.setImageDrawable(resources.getDrawable(R.drawable.wm_icon_danmaku_disable))
            binding.landLayout.landChatList.visibility = View.GONE
            binding.landLayout.landSendBtn.visibility = View.GONE
            binding.landLayout.landEditFrameLayout.visibility = View.GONE
        }
        ChatManager.showPanel()
    }

    override fun onOrientationLocked(locked: Boolean) {
        // Stores the lock flag. Nothing else in this class reads screenChanged.
        screenChanged = locked
        if (isLandscapeAllowed()) {
            // The reset runs 500 ms later. By then the activity may have been destroyed or
            // auto-rotate switched off, so both are checked again inside the task.
            AppContextHolder.postDelayed(500) {
                if (!destroyed && isAutoRotateEnabled()) {
                    mLivePlayerView.resetUiState()
                }
            }
        }
    }

    fun updateControlBar(visible: Boolean) {
        // Returns early while the keyboard is open, so the bars are not animated over the input.
        if (keyboardShown) return
        // In full screen, the landscape title and bottom bars are animated. Otherwise the portrait
        // title and video bottom layouts are animated.
        if (fullScreen) {
            val controlsHidden = binding.landLayout.landTitleLayout.visibility == View.GONE
            if (if (controlsHidden) !visible else visible) {
                setPlayerBarVisible(visible)
            }
        } else {
            val titleHidden = binding.livePlayerTitleLayout.visibility == View.GONE
            if (if (titleHidden) !visible else visible) {
                ViewFadeAnimator.animateLayouts(
                    binding.livePlayerTitleLayout,
                    binding.bgPortVideoBottomLayout,
                    visible
                )
            }
        }
    }

    override fun onModeChanged(mode: Int) {
        orientationMode = mode
    }

    fun setCurrentPage(index: Int) {
        // Index into the portrait view pager. Its range depends on the pager's adapter.
        binding.viewPager.currentItem = index
    }

    fun setLoadingVisibility(visibility: Int) {
        binding.readyLayout.visibility = visibility
    }

    override fun onMeetingChanged(text: String) {
        binding.landLayout.landChatEdt.setText(text)
    }

    fun setTitle(title: String) {
        binding.subjectTitleText.text = title
        binding.allSubTitleText.text = title
        binding.landLayout.landSubTitle.text = title
    }

    fun setSubtitle(subtitle: String) {
        binding.livePlayingText.text = subtitle
        binding.livePlayerStateText.text = subtitle
        // Setting a subtitle also makes the playing layout visible, the reverse of what modes 2
        // and 3 of setLayoutMode do.
        binding.livePlayingLayout.visibility = View.VISIBLE
    }

    fun setDescription(description: String) {
        binding.livePeopleText.text = description
        binding.landLayout.landLivePeopleTxt.text = description
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // In full screen, the keyboard is hidden when the tap is outside the landscape input
        // frame. In portrait, the edit controller's layout is used instead. If that layout is
        // null, isTouchOutside returns false and nothing is hidden.
        if (fullScreen) {
            if (isTouchOutside(binding.landLayout.landEditFrameLayout, event)
                && KeyboardHelper.isKeyboardShown(this)
            ) {
                KeyboardHelper.hideKeyboard(this)
            }
        } else {
            val editController = ChatManager.getEditController()
            if (isTouchOutside(editController?.getEditLayout(), event)
                && KeyboardHelper.isKeyboardShown(this)
            ) {
                KeyboardHelper.hideKeyboard(this)
            }
        }
        // The event is always passed on, so a tap that closes the keyboard still reaches the view
        // under it.
        return super.dispatchTouchEvent(event)
    }

    override fun onRefresh() {
        danmakuAdapter?.reloadItems()
        // Scrolls to adapter position 0, which the reversed layout manager draws at the bottom.
        binding.landLayout.landChatList.scrollToPosition(0)
    }

    override fun onBackPressed() {
        // In full screen, back rotates to portrait instead of leaving. In portrait, it runs the
        // leave button's click listener, which calls showPlayerTab.
        if (fullScreen) {
            toggleOrientation()
        } else {
            binding.leavePlayerButton.performClick()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // All setup and teardown in this class is skipped while isAppCommonLoaded() is false, and
        // the same guard is used in onPause, onStop, onDestroy and onLayoutCreated.
        if (!isAppCommonLoaded()) return
        // Running fades and the keyboard are stopped before the layout is rebuilt, so no animation
        // or keyboard padding from the old orientation is left over.
        ViewFadeAnimator.cancelAnimations()
        KeyboardHelper.hideKeyboard(this)
        // Landscape maps to layout 1 with edit mode and player orientation 2. Every other
        // orientation maps to layout 0 with edit mode and player orientation 1.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLayoutMode(1)
            ChatManager.getEditController()?.setEditMode(2)
            mLivePlayerView.setOrientation(2)
        } else {
            setLayoutMode(0)
            ChatManager.getEditController()?.setEditMode(1)
            mLivePlayerView.setOrientation(1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!isAppCommonLoaded()) return
        // Set before the listeners are torn down, so a delayed reset already posted by
        // onOrientationLocked finds it and does nothing.
        destroyed = true
        AutoRotateManager.stopListening()
        ViewFadeAnimator.cancelAnimations()
        // Chat items are cleared before this listener is removed and ChatManager is reset.
        ChatManager.clearItems()
        ChatManager.removeListener(this)
        ChatManager.reset()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        if (!isAppCommonLoaded()) return
        resetOrientationOnPause()
    }

    override fun onSoftKeyboardHeightChanged(height: Int) {
        // The reported height is not used. adjustForKeyboard measures the hidden content height
        // itself and branches on the current orientation.
        adjustForKeyboard(resources.configuration.orientation)
    }

    override fun onStart() {
        super.onStart()
        // Clears the flag again when the activity is restarted. Unlike onStop, this runs without
        // the isAppCommonLoaded guard.
        destroyed = false
        this.addSoftInputKeyboardListener(this)
    }

    override fun onStop() {
        super.onStop()
        if (!isAppCommonLoaded()) return
        this.removeSoftInputKeyboardListener(this)
    }

    fun setErrorText(errorText: String?, retryText: String?) {
        binding.errorTextView.text = errorText
        binding.errorRetryText.text = retryText
    }

    fun getAutoRotateSetting(): Int {
        return try {
            // Reads the system auto-rotate switch. Any exception is logged at level 3, and 0 is
            // returned as if auto-rotate were off.
            Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION)
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, e.message, null, "unknown_file", "unknown_method", 0)
            0
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun toggleOrientation() {
        // Switches the player view to its interaction tab before rotating.
        mLivePlayerView.showInteractionTab()
        // With auto-rotate on, the manager is armed and cleared before a new orientation is
        // recorded.
        if (getAutoRotateSetting() != 0) {
            AutoRotateManager.isArmed = true
            AutoRotateManager.clear()
        }
        // Picks the target from orientationMode and fullScreen. For example, with portrait mode
        // and fullScreen false, landscape is recorded and requested. From landscape or reverse
        // landscape while in full screen, portrait is requested. In reverse-landscape mode outside
        // full screen, modeLandscape is recorded but REVERSE_LANDSCAPE is requested.
        if (orientationMode == AutoRotateManager.modePortrait) {
            if (!fullScreen) {
                AutoRotateManager.recordOrientation(AutoRotateManager.modeLandscape)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                AutoRotateManager.recordOrientation(AutoRotateManager.modePortrait)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } else if (orientationMode == AutoRotateManager.modeLandscape) {
            if (fullScreen) {
                AutoRotateManager.recordOrientation(AutoRotateManager.modePortrait)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                AutoRotateManager.recordOrientation(AutoRotateManager.modeLandscape)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        } else if (orientationMode == AutoRotateManager.modeLandscapeReverse) {
            if (fullScreen) {
                AutoRotateManager.recordOrientation(AutoRotateManager.modePortrait)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                AutoRotateManager.recordOrientation(AutoRotateManager.modeLandscape)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            }
        } else if (fullScreen) {
            AutoRotateManager.recordOrientation(AutoRotateManager.modePortrait)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            AutoRotateManager.recordOrientation(AutoRotateManager.modeLandscape)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        // Compares the new request with orientationMode, which is not updated here. For example,
        // in portrait mode with a landscape request, the check fails, so with auto-rotate on the
        // request is replaced by SCREEN_ORIENTATION_LOCKED.
        if (!isOrientationMatched() && isAutoRotateEnabled()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        }
    }

    fun showLoading() {
        // Hides the ready and error overlays before the spinner appears, so only one state view is
        // shown.
        binding.readyLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.GONE
        binding.liveLoadingButton.visibility = View.VISIBLE
        // A linear interpolator keeps the spinner turning at a steady speed. stopLoading must
        // clear the animation before hiding the view.
        val encounterAnim = AnimationUtils.loadAnimation(this, R.anim.wm_live_player_progressbar)
        encounterAnim.interpolator = LinearInterpolator()
        binding.liveLoadingButton.startAnimation(encounterAnim)
    }

    fun showBottomBar() {
        binding.livePeopleText.visibility = View.VISIBLE
        binding.landLayout.landLivePeopleTxt.visibility = View.VISIBLE
    }

    fun stopLoading() {
        binding.liveLoadingButton.clearAnimation()
        binding.liveLoadingButton.visibility = View.GONE
    }

    fun setLivePlayerView(view: LivePlayerView) {
        // Must be called before onLayoutCreated, which reads mLivePlayerView during setup.
        mLivePlayerView = view
    }

    override fun onLayoutCreated(cell: Bundle?) {
        super.onLayoutCreated(cell)
        if (!isAppCommonLoaded()) return

        // When auto-rotate is on, the activity starts by locking the orientation to its current
        // one.
        if (getAutoRotateSetting() != 0) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        }
        setStatusBarColor(android.R.color.transparent)
        registerOrientationListener()
        SystemBarHelper.instance.setFullscreenMode(this, true)
        // The listener is registered before the layout is built, so rotation callbacks update
        // orientationMode from the start.
        AutoRotateManager.startListening()
        setLayoutMode(0)
        LiveRoomController.initPlayer(this, binding.videoView)
        // Requires mLivePlayerView to be set, because it becomes ChatManager's panel callback.
        ChatManager.setPanelCallback(mLivePlayerView)

        ChatManager.addListener(this)
        initDanmaku()

        binding.leavePlayerButton.setOnClickListener { mLivePlayerView.showPlayerTab() }
        // The landscape leave button rotates back to portrait instead of leaving. The portrait
        // switch button and the landscape switch button do the same toggle.
        binding.landLayout.landLeavePlayerBtn.setOnClickListener { toggleOrientation() }
        binding.switchScreenButton.setOnClickListener { toggleOrientation() }
        binding.landLayout.landSwitchScreen.setOnClickListener { toggleOrientation() }
        binding.moreButton.setOnClickListener { pausePlayer() }
        binding.landLayout.landMoreBtn.setOnClickListener { pausePlayer() }
        binding.shareButton.setOnClickListener { shareLive() }
        binding.landLayout.landShareBtn.setOnClickListener { shareLive() }

        // Meeting info from the launch intent is applied after the listeners and chat list exist.
        // onNewIntent reuses the same path for later intents.
        handleIntent(intent)

        binding.subjectTitleText.setOnClickListener { binding.allSubTitleText.visibility = View.VISIBLE }
        binding.allSubTitleText.setOnClickListener { binding.allSubTitleText.visibility = View.GONE }
        binding.liveFrameLayout.setOnClickListener {
            if (ViewFadeAnimator.isNotAnimating()) {
                mLivePlayerView.resetUiState()
            }
        }
        mLivePlayerView.setOrientation(1)
        // Retry from the error view asks the video container to refresh.
        binding.errorRetryText.setOnClickListener { binding.videoViewLayout.requestRefresh() }

        // Limits landscape chat input to the length in the wm_live_player_max_length integer
        // resource.
        val maxLengthFilter = MaxCharInputFilter(resources.getInteger(R.integer.wm_live_player_max_length))
        maxLengthFilter.installFilter(binding.landLayout.landChatEdt)
    }

    fun setMeetingId(id: String, channel: Int) {
        meetingId = id
        // Old chat items are cleared before switching, so messages from two meetings are not mixed
        // in the list.
        ChatManager.clearItems()
        ChatManager.switchMeeting(id, channel)
    }

    private fun handleIntent(intent: Intent) {
        // A missing extra or the id "0" skips all meeting setup, and meetingId keeps that value.
        meetingId = intent.getStringExtra("meeting_id")
        if (meetingId != null && meetingId != "0") {
            // A missing "type" extra becomes the string "null", which toIntOrNull turns into null.
            // A type of "3" gives 3 and takes priority. With no type, a from_type of 5L becomes
            // channel 5. With no type and a from_type of 0, nothing is set.
            val typeValue = intent.extras?.get("type").toString().toIntOrNull()
            val fromType = intent.getLongExtra("from_type", 0L).toInt()
            val channel = fromType
            if (typeValue != null) {
                ChatManager.setMeetingInfo(meetingId!!, typeValue)
                mLivePlayerView.setMeetingInfo(meetingId!!, typeValue)
            } else if (fromType != 0){
                ChatManager.setMeetingInfo(meetingId!!, channel)
                mLivePlayerView.setMeetingInfo(meetingId!!, channel)
            }
        }
    }

    override fun onModeChanged(isKeyboardVisible: Boolean, keyboardHeight: Int) {
        // Skipped when orientationMode equals 2. The pager is anchored below livePlayStateLayout
        // only when the keyboard is visible and taller than the pager height minus offsetPx. For
        // example, with a 900 px pager and a 180 px offset, a 800 px keyboard is over the 720 px
        // threshold.
        if (orientationMode != 2) {
            val layoutParams = binding.viewPager.layoutParams as RelativeLayout.LayoutParams
            val shouldShowKeyboard = keyboardHeight > binding.viewPager.height - offsetPx
            if (isKeyboardVisible && shouldShowKeyboard) {
                layoutParams.addRule(RelativeLayout.BELOW, R.id.livePlayStateLayout)
            } else {
                layoutParams.addRule(RelativeLayout.BELOW, R.id.tableLayout)
            }
            // Assigning the params back makes the new BELOW rule take effect in layout.
            binding.viewPager.layoutParams = layoutParams
        }
    }

    /**
     * Only the vertical position is checked, and both edges are exclusive. For example, with a top
     * of 1000 and a height of 120, a rawY of 1050 is inside, while 1000 or 1120 counts as outside.
     * A null view always returns false.
     */
    private fun isTouchOutside(view: View?, event: MotionEvent): Boolean {
        if (view != null) {
            val location = intArrayOf(0, 0)
            view.getLocationOnScreen(location)
            val top = location[1]
            val bottom = top + view.height
            return !(event.rawY > top && event.rawY < bottom)
        }
        return false
    }

    /**
     * Enabled chat shows the edit box with the text as its hint. Disabled chat hides the edit box
     * and shows the text in the read-only hint view, whose links work through the
     * LinkMovementMethod set in initDanmaku.
     */
    override fun onTextChanged(isEnabled: Boolean, text: SpannableStringBuilder) {
        val editText = binding.landLayout.landChatEdt
        val sendButton = binding.landLayout.landSendBtn
        val hintText = binding.landLayout.landChatTxt

        editText.isEnabled = isEnabled
        sendButton.isEnabled = isEnabled
        if (isEnabled) {
            editText.visibility = View.VISIBLE
            hintText.visibility = View.GONE
            editText.hint = text
        } else {
            hintText.visibility = View.VISIBLE
            editText.visibility = View.GONE
            hintText.text = text
        }
    }
}
