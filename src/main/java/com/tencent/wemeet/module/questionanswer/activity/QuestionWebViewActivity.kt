/*
 * Hosts the question-answer web page in a full-width window that slides up on open and down on
 * close, with its content wrapped so a downward drag or fling dismisses it. onPostCreate moves the
 * decor content into WebViewVerticalScrollLayout, bindViewModel sizes the window and records the
 * screen height, and setupNavBar styles the header and bottom padding. JavaScript callbacks 342,
 * 343 and 345 set the button styles and title, close the page, or switch keyboard handling, and
 * refreshNavBar and resetNavBar turn the stored styles into nav bar buttons. Page loads, load
 * errors, button clicks and finishing are reported through handleExternalAction with fixed action
 * codes.
 */
package com.tencent.wemeet.module.questionanswer.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.tencent.wemeet.components.webview.activity.UIWebViewActivity
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.module.questionanswer.R
import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.util.DensityUtil2
import com.tencent.wemeet.sdk.util.DeviceInfo2
import com.tencent.wemeet.sdk.util.SystemBarHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.websdk.wmwebview.WebErrorInfo
import com.tencent.wemeet.websdk.wmwebview.WmWebView
import kotlin.math.abs

class QuestionWebViewActivity : UIWebViewActivity() {

    /**
     * Consumes every touch it receives, drags its content down with the finger, and on release
     * either snaps back to the top or finishes the host activity; when keyboard resize is off it
     * also sets its own top margin.
     */
    class WebViewVerticalScrollLayout(context: Context) : FrameLayout(context) {
        /**
         * In px/s, four times the system minimum fling speed, to match
         * computeCurrentVelocity(1000); for example a 50 px/s minimum gives 200 px/s.
         */
        private val flingThreshold = ViewConfiguration.get(context).scaledMinimumFlingVelocity * 4
        private var velocityTracker: VelocityTracker? = null
        var mLastY = 0f
        /**
         * Stays true until the first MOVE of a gesture and is reset on UP, so the first MOVE
         * rebases mLastY and scrolls by zero.
         */
        var mFirstTouch = true
        private var mKeyboardResizeConfig = true

        /**
         * Returns the vertical speed in px/s, truncated to Int, positive for a downward finger
         * motion, or 0 when no tracker exists yet.
         */
        private fun getScrollVelocity(): Int {
            velocityTracker?.computeCurrentVelocity(1000) // px/s
            return velocityTracker?.run {
                yVelocity
            }?.toInt() ?: 0
        }

        /**
         * The tracker is obtained lazily on the first event of a gesture and then fed every event,
         * including the UP used for the final velocity.
         */
        private fun recordVelocity(event: MotionEvent) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain()
            }
            velocityTracker?.addMovement(event)
        }

        private fun resetVelocityTracker() {
            // A recycled tracker must not be touched again, so the field is cleared and
            // recordVelocity obtains a new one for the next gesture.
            velocityTracker?.recycle()
            velocityTracker = null
        }

        fun setKeyboardResizeConfig(keyboardResizeConfig: Boolean) {
            mKeyboardResizeConfig = keyboardResizeConfig
        }

        /**
         * Drag limit and dismiss distance in px; it stays 0 until setTouchMaxHeight, and while it
         * is 0 no MOVE scrolls at all.
         */
        var mHeight = 0
        fun setTouchMaxHeight(height: Int) {
            mHeight = height
        }

        /**
         * Always returns true, so once DOWN reaches this view it keeps the rest of the gesture.
         */
        override fun onTouchEvent(event: MotionEvent): Boolean {
            val y = event.y
            val action = event.action
            recordVelocity(event)
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    mLastY = y
                }
                MotionEvent.ACTION_UP -> {
                    val vy = getScrollVelocity()
                    // Snaps back only when the drag is under half of mHeight and the speed is
                    // under the threshold: with mHeight 2000, scrollY -600 and vy 100 below a 200
                    // threshold it returns to 0, while vy 300 dismisses. An upward fling has
                    // negative vy and never meets the dismiss condition through speed.
                    if (abs(scrollY) < mHeight / 2 && vy < flingThreshold) {
                        scrollTo(0, 0)
                    } else {
                        scrollTo(0, mHeight)
                        // asActivity may give null, in which case nothing finishes; when it
                        // resolves to this activity, the overridden finish reports the close and
                        // plays the slide-down animation.
                        this.context.asActivity()?.finish()
                    }
                    mFirstTouch = true
                    resetVelocityTracker()
                }
                MotionEvent.ACTION_MOVE -> {
                    if (mFirstTouch) {
                        mLastY = y
                        mFirstTouch = false
                    }
                    // Dragging the finger down makes dy negative, which scrolls the content
                    // downward (negative scrollY).
                    val dy = mLastY - y
                    // A single step as large as mHeight is ignored, which also blocks every move
                    // while mHeight is 0.
                    if (abs(dy) < mHeight) {
                        // Scrolls only while the result stays below 0, skipping the whole step
                        // rather than clamping it: scrollY 0 with dy -40 moves to -40, but scrollY
                        // -30 with dy 50 would reach 20, so the content stays at -30; an upward
                        // drag from rest does nothing.
                        if (scrollY <= 0 && Math.min(scrollY + dy, 0F) != 0F) {
                            scrollBy(0, dy.toInt())
                        }
                    }
                }
            }
            // Runs for every action, so each MOVE measures its delta from the previous event.
            mLastY = y
            return true
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // With keyboard resize off, the top margin is 48dp (scaled by width) minus the status
            // bar height when that is positive, else 16dp: 144px minus a 96px bar gives 48px,
            // while a 150px bar falls back to 16dp.
            if (!mKeyboardResizeConfig) {
                val statusHeight = SystemBarHelper.instance.getStatusBarHeight()
                val topMargin =
                    if (DensityUtil2.dpToPxByWidth(48f) - statusHeight > 0) DensityUtil2.dpToPxByWidth(
                        48f
                    ) - statusHeight else DensityUtil2.dpToPxByWidth(
                        16f
                    )
                (layoutParams as LayoutParams).also {
                    it.topMargin = topMargin
                }
            }
        }
    }

    /**
     * Compared in onConfigurationChanged so the window is relaid out only when the orientation
     * really changes.
     */
    private var lastOrientation: Int = 0
    /**
     * Screen height captured by applyWindowLayout; the swipe layout receives whatever value it
     * holds when attachSwipeLayout runs and is not updated afterwards.
     */
    private var mHeight: Int = 0
    private var titleText: String = ""
    /**
     * Backing value for rightBtnImageRes, written only through setRightBtnImageRes.
     */
    private var closeBtnImageRes: Int = R.drawable.wm_webview_close_normal
    private var rightBtnShown = true
    /**
     * Set by callback 342: 1 shows the settings icon, 2 the back icon, 3 the sort icon, and any
     * other value hides the close button; any nonzero value also routes that button to
     * onBackClick.
     */
    private var buttonStyle = 0
    /**
     * Set by callback 342; only 3 shows the left button, with the sort icon, and any nonzero value
     * routes it to onLeftClick.
     */
    private var leftSecondButtonStyle = 0
    /**
     * Set by callback 345 and pushed to the swipe layout by applyKeyboardResizeConfig.
     */
    private var mKeyboardResizeConfig = true

    private lateinit var mSwipeBackLayout: WebViewVerticalScrollLayout
    /**
     * Read from the intent; together with the API level it picks the web container's bottom
     * padding.
     */
    private var navbarVisible = false

    /**
     * Moves the decor view's first child into the swipe layout, so all content scrolls with it;
     * the child must be removed first, because a view that already has a parent cannot be added
     * again.
     */
    private fun attachSwipeLayout() {
        val decorView = window.decorView as ViewGroup
        val rootView = decorView.getChildAt(0)
        mSwipeBackLayout = WebViewVerticalScrollLayout(this)
        decorView.removeView(rootView)
        mSwipeBackLayout.addView(rootView)
        decorView.addView(mSwipeBackLayout)
        mSwipeBackLayout.setTouchMaxHeight(mHeight)
    }

    /**
     * Records the orientation, makes the window full screen width and MATCH_PARENT tall, and picks
     * the enter/exit animation style by orientation.
     */
    fun applyWindowLayout() {
        lastOrientation = resources.configuration.orientation

        // window params
        window.attributes = window.attributes.also {
            mHeight = DeviceInfo2.getScreenHeight()
            it.height = WindowManager.LayoutParams.MATCH_PARENT
            it.width = DeviceInfo2.getScreenWidth()
            it.x = 0
            it.y = DeviceInfo2.getScreenHeight()
        }

        // animation
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            window.setWindowAnimations(R.style.WMvertical_animate_dialog)
        } else {
            window.setWindowAnimations(R.style.WMhorizontal_animate_dialog)
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * Applies the stored button styles, click handlers and title to the nav bar; unlike
     * resetNavBar it also wires listeners and the title.
     */
    fun refreshNavBar() {
        navBar?.apply {
            if (buttonStyle == 1) {
                setCloseBtnImageRes(
                    R.drawable.wm_selector_panel_icon_setting_normal,
                    R.string.wm_abt_common_settings
                )
                setCloseBtnVisible(true)
            } else if (buttonStyle == 2) {
                setCloseBtnImageRes(R.drawable.wm_btn_selector_webview_bottom_btn_back)
                setCloseBtnVisible(true)
            } else if (buttonStyle == 3) {
                setCloseBtnImageRes(R.drawable.wm_selector_sort_settings)
                setCloseBtnVisible(true)
            } else {
                setCloseBtnVisible(false)
            }
            if (buttonStyle != 0) {
                setCloseBtnClickListener { v -> onBackClick(v) }
            }
            if (leftSecondButtonStyle == 3) {
                setLeftBtnImageRes(R.drawable.wm_selector_sort_settings)
                setLeftBtnVisible(true)
            } else {
                setLeftBtnVisible(false)
            }
            if (leftSecondButtonStyle != 0) {
                setLeftBtnClickListener { v -> onLeftClick(v) }
            }
            // The right button always closes the page through finish, whatever the styles are.
            setRightBtnClickLister { v -> onCloseClick(v) }
            setRefreshBtnVisible(false)
            updateNavBarTitle()
        }
        // An empty title leaves the current title in place, for example the URL set by
        // onNavigateUrl.
        if (titleText.isNotEmpty()) {
            navBar?.setTitleText(titleText)
        }
    }

    /**
     * Needs mSwipeBackLayout to be initialised, so it must run after onPostCreate. When the flag
     * is true the content view is handed to QuestionAnswerLayoutAdjuster; when false, the swipe
     * layout sets its top margin on its next measure.
     */
    fun applyKeyboardResizeConfig() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "mKeyboardResizeConfig = $mKeyboardResizeConfig", null, "unknown_file", "unknown_method", 0)
        mSwipeBackLayout.setKeyboardResizeConfig(mKeyboardResizeConfig)
        if (mKeyboardResizeConfig) {
            QuestionAnswerLayoutAdjuster.installer.onGlobalLayout(findViewById<FrameLayout>(android.R.id.content))
        }
    }

    /**
     * The left button and the close-as-back button report codes 184 and 183 to the plugin instead
     * of closing the page themselves.
     */
    private fun onLeftClick(view: View) {
        handleExternalAction("QuestionAnswerWebviewPulgin", 184)
    }

    private fun onBackClick(view: View) {
        handleExternalAction("QuestionAnswerWebviewPulgin", 183)
    }

    // region UIWebViewActivity

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        // Locks the screen to portrait once the layout exists.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Right button visibility and icon are kept in this activity's own fields rather than handed
     * to the base class.
     */
    override val rightBtnVisible: Boolean get() {
        return rightBtnShown
    }

    override val rightBtnImageRes: Int get() {
        return closeBtnImageRes
    }

    override fun setRightBtnVisible(visible: Boolean) {
        rightBtnShown = visible
    }

    override fun setRightBtnImageRes(resId: Int) {
        closeBtnImageRes = resId
    }

    /**
     * Reapplies only the icons and visibility for the stored styles; listeners and the title are
     * left as they are. The early return guards the null case, and the later !! calls assume
     * navBar does not become null in between.
     */
    override fun resetNavBar() {
        navBar ?: return
        when (buttonStyle) {
            1 -> {
                navBar!!.setCloseBtnImageRes(
                    R.drawable.wm_selector_panel_icon_setting_normal,
                    R.string.wm_abt_common_settings
                )
                navBar!!.setCloseBtnVisible(true)
            }
            2 -> {
                navBar!!.setCloseBtnImageRes(R.drawable.wm_btn_selector_webview_bottom_btn_back)
                navBar!!.setCloseBtnVisible(true)
            }
            3 -> {
                navBar!!.setCloseBtnImageRes(R.drawable.wm_selector_sort_settings)
                navBar!!.setCloseBtnVisible(true)
            }
            else -> navBar!!.setCloseBtnVisible(false)
        }

        when (leftSecondButtonStyle) {
            3 -> {
                navBar!!.setLeftBtnImageRes(R.drawable.wm_selector_sort_settings)
                navBar!!.setLeftBtnVisible(true)
            }
            else -> navBar!!.setLeftBtnVisible(false)
        }
        navBar!!.setRefreshBtnVisible(false)
    }

    /**
     * Every navigation shows the URL as the title until refreshNavBar next applies a non-empty
     * titleText.
     */
    override fun onNavigateUrl(url: String) {
        super.onNavigateUrl(url)
        navBar?.setTitleText(url)
    }

    override fun readIntentExtras() {
        // A missing url becomes an empty string, and a missing navbar_visible counts as false.
        loadingUrl = intent.getStringExtra("url") ?: ""
        navbarVisible = intent.getBooleanExtra("navbar_visible", false)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "visible = $navbarVisible", null, "unknown_file", "unknown_method", 0)
    }

    /**
     * Makes the root and nav bar transparent, gives the header symmetric horizontal padding, sets
     * the web container background, turns off fitsSystemWindows, applies the button styles, then
     * sets the bottom padding.
     */
    override fun setupNavBar() {
        logTrace("QuestionWebViewActivity:initialHeaderView")

        val color = ContextCompat.getColor(this, android.R.color.transparent)
        binding.root.setBackgroundColor(color)

        navBar?.apply {
            setBackgroundColor(color)
            val padding =
                resources.getDimensionPixelSize(R.dimen.wm_question_answer_web_head_horizontal_padding)
            setPadding(
                padding,
                paddingTop,
                padding,
                paddingBottom
            )
        }

        webViewContainer?.apply {
            background = ResourcesCompat.getDrawable(
                this@QuestionWebViewActivity.resources,
                R.drawable.wm_question_answer_webview_bg,
                theme
            )
        }

        binding.root.setFitsSystemWindows(false)

        refreshNavBar()

        // 设置webview container的paddingBottom，适配手机导航栏
        webViewContainer?.apply {
            val paddingLeft = paddingLeft
            val paddingRight = paddingRight
            val paddingTop = paddingTop
            LoggerHolder.log(6, LogTag.DEFAULT.name, "navbarVisible = $navbarVisible", null, "unknown_file", "unknown_method", 0)
            // The navigation bar height is used only when navbar_visible was true and the API
            // level is at most Q; otherwise a fixed dimension is used. The other three paddings
            // are kept.
            val paddingBottom = if (navbarVisible && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                SystemBarHelper.instance.getNavigationBarHeight()
            } else {
                this@QuestionWebViewActivity.resources.getDimensionPixelSize(R.dimen.wm_question_answer_web_padding_bottom)
            }
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
    }

    /**
     * Every close path comes through here (swipe dismiss, right button, callback 343), so code 185
     * is sent before the activity finishes and the slide-down exit plays.
     */
    override fun finish() {
        handleExternalAction("QuestionAnswerWebviewPulgin", 185)
        super.finish()
        overridePendingTransition(0, R.anim.wm_slide_down)
    }

    override fun onEarlyCreate(savedInstanceState: Bundle?) {
        super.onEarlyCreate(savedInstanceState)
        // Pairs with the slide-down exit in finish.
        overridePendingTransition(R.anim.wm_slide_up, 0)
    }

    override fun bindViewModel(viewModel: RemoteViewModel) {
        super.bindViewModel(viewModel)
        // Sizes the window once the view model is bound, then sends code 28.
        applyWindowLayout()
        handleExternalAction("QuestionAnswerWebviewPulgin", 28)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // A configuration change that keeps the same orientation leaves the window as it is.
        if (newConfig.orientation != lastOrientation) {
            applyWindowLayout()
        }
    }

    override fun onDestroy() {
        logTrace("QuestionWebViewActivity:onDestroy")
        super.onDestroy()
    }

    override fun onPageFinished(view: WmWebView?, url: String) {
        super.onPageFinished(view, url)
        // A finished page is reported as code 186 with status 1 and error code 0.
        handleExternalAction("QuestionAnswerWebviewPulgin", 186, mapOf(
            "url" to url,
            "error_code" to 0,
            "error_msg" to "",
            "status" to 1
        ))
    }

    override fun onWebResourceRequest(view: WmWebView, request: WebResourceRequest, error: WebErrorInfo) {
        super.onWebResourceRequest(view, request, error)

        // A failed resource request is also reported as code 186, but with status 2 and the
        // request URL and error code.
        handleExternalAction("QuestionAnswerWebviewPulgin", 186, mapOf(
            "url" to request.url.toString(),
            "error_code" to error.errorCode,
            "error_msg" to error.errorCode,
            "status" to 2
        ))
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after super.onPostCreate so the decor view already holds the content to wrap.
        attachSwipeLayout()
    }

    override fun handleJsCallbackAction(json: Map<String, Any>) {
        super.handleJsCallbackAction(json)
        // The base class handles the callback first; callback_action must be a Long, otherwise the
        // cast throws.
        when ((json["callback_action"] as Long).toInt()) {
            342 -> {
                val paramMap = (json["param"] as Map<*, *>)

                // Values go through toString().toInt(), so any boxed number works, but a missing
                // key becomes "null" and throws NumberFormatException; a missing or non-string
                // title fails its cast.
                buttonStyle = paramMap["QuestionAnswerPluginUIInfoFields_kIntegerLeftButtonStyle"].toString().toInt()
                leftSecondButtonStyle = paramMap["QuestionAnswerPluginUIInfoFields_kIntegerLeftSecondButtonStyle"].toString().toInt()
                titleText = paramMap["QuestionAnswerPluginUIInfoFields_kStringTitle"] as String

                LoggerHolder.log(6, LogTag.DEFAULT.name, "mBtnStyle = $buttonStyle mStringTitle = $titleText", null, "unknown_file", "unknown_method", 0)

                refreshNavBar()
            }
            343 -> {
                finish()
            }
            345 -> {
                val paramMap = (json["param"] as Map<*, *>)
                // Only the value 1 turns keyboard resize on; any other number turns it off.
                mKeyboardResizeConfig = paramMap["keyboard"].toString().toInt() == 1
                applyKeyboardResizeConfig()
            }
        }
    }

    // endregion UIWebViewActivity

    companion object
}
