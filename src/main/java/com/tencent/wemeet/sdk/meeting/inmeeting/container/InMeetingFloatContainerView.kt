/*
 * Hosts the floating overlay items of the in-meeting screen in a FrameLayout and positions the
 * top-area items itself. Plugin views arrive through the MVVM child-change callbacks:
 * onChildViewsChangedStart clears the previous set, then handleChildView runs for each item and
 * either links it to a toolbar button fetched in bindCategoryController or adds it as a child with
 * prepared layout params. After the normal FrameLayout pass, onLayout moves the preparation-mode,
 * tips and record-status views into a row in landscape or a column otherwise, and stores each
 * one's top in its FloatLayoutParams. updateTopOffset, setTranslationYAll and updateOffsetY later
 * shift those same three views from the stored tops, while showFloatContainer collapses the
 * tracked children to zero size when the container is hidden.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.container

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.tencent.wemeet.ktextensions.offsetToBelow
import com.tencent.wemeet.module.api.BulletController
import com.tencent.wemeet.module.api.ToolbarButtonHost
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.ExtensionViewItem
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMViewGroup
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.meeting.inmeeting.view.InMeetingTipsView
import com.tencent.wemeet.sdk.util.DeviceInfo2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.LikeAnimPlayer

@WemeetModule(name = "app")
class InMeetingFloatContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), MVVMViewGroup<InMeetingFloatContainerView> {
    /**
     * Layout params that every child of this container ends up with, since checkLayoutParams
     * accepts no other type and the generate methods always build this one.
     */
    @WemeetModule(name = "app")
    class FloatLayoutParams : FrameLayout.LayoutParams {
        /**
         * 在 onLayout 中记录的顶部位置, 供[updateTopOffset]计算顶部offset
         */
        var offset: Int = 0

        constructor() : super(WRAP_CONTENT, WRAP_CONTENT)

        constructor(p: ViewGroup.LayoutParams) : super(p)

        constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs)
    }

    private var likeAnimPlayer: LikeAnimPlayer? = null

    private var preparationModeView: View? = null
    private var guideVideoPlayerView: View? = null
    private var recordStatusView: View? = null
    private var globalWatermarkView: View? = null
    /**
     * Last newHeight given to updateTopOffset; while it is non-zero, setTranslationYAll keeps the
     * top items at translationY 0.
     */
    private var topOffset: Int = 0

    private var giveLikeFeature: ToolbarButtonHost.ButtonView? = null
    private var breakoutRoomFeature: ToolbarButtonHost.ButtonView? = null
    private var webshareFeature: ToolbarButtonHost.ButtonView? = null
    private var switchToToolboxFeature: ToolbarButtonHost.ButtonView? = null
    private var translatorFeature: ToolbarButtonHost.ButtonView? = null

    /**
     * Set only when a bullet extension view is handled and cleared by resetChildViews, so it is
     * null between a reset and the next bullet item.
     */
    var bulletProvider: BulletController? = null
        private set

    private val sideMargin = resources.getDimensionPixelOffset(R.dimen.wm_inmeeting_float_container_top_area_margin_h)
    private val gapHorizontal = resources.getDimensionPixelOffset(R.dimen.wm_inmeeting_float_container_top_area_gap_horizontal)
    private val gapVertical = resources.getDimensionPixelOffset(R.dimen.wm_inmeeting_float_container_top_area_gap_vertical)
    private var categoryController: ToolbarButtonHost.CategoryHost? = null

    /**
     * When false, the views in childViews are measured at 0x0 on the next layout pass.
     */
    private var containerVisible: Boolean = true
    /**
     * Starts from the same dimension as sideMargin until setReservedMargins replaces it; onLayout
     * places the first top item at this y.
     */
    private var topMargin = resources.getDimensionPixelOffset(R.dimen.wm_inmeeting_float_container_top_area_margin_h)

    private var reservedLeft = 0
    /**
     * Zero means no limit; updateOffsetY only clamps when this is positive.
     */
    private var bottomLimit = 0

    /**
     * Views that collapse to zero size while the container is hidden; entries leave this list
     * through onViewRemoved whenever removeView runs.
     */
    private val childViews = arrayListOf<View>()
    /**
     * Comes from the inflated layout rather than from a plugin, so it survives resetChildViews and
     * is never removed.
     */
    private val tipsView: View?
    private fun createTopFullWidthParams(): FloatLayoutParams {
        val lp = FloatLayoutParams()
        lp.width = LayoutParams.MATCH_PARENT
        lp.height = LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER_HORIZONTAL
        return lp
    }

    private fun createWrapContentParams(): FloatLayoutParams {
        val lp = FloatLayoutParams()
        lp.width = LayoutParams.WRAP_CONTENT
        lp.height = LayoutParams.WRAP_CONTENT
        return lp
    }

    private fun createMatchParentParams(): FloatLayoutParams {
        val lp = FloatLayoutParams()
        lp.width = LayoutParams.MATCH_PARENT
        lp.height = LayoutParams.MATCH_PARENT
        return lp
    }

    private fun createCenteredParams(): FloatLayoutParams {
        val lp = FloatLayoutParams()
        lp.width = LayoutParams.WRAP_CONTENT
        lp.height = LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        return lp
    }

    /**
     * Inflates the layout before tipsView is read; the gaps are passed to the tips view so its
     * items use the same spacing as the floating items around it.
     */
    init {
        inflate(context, R.layout.wm_inmeeting_float_container, this)
        tipsView = findViewById<InMeetingTipsView>(R.id.rvInMeetingTips)?.also {
            it.setItemMargin(gapHorizontal, gapVertical)
        }
    }

    fun setLikeAnimPlayer(player: LikeAnimPlayer?) {
        likeAnimPlayer = player
    }

    /**
     * Unlinks the button-backed features and removes the plugin views this container added; each
     * removeView also drops the view from childViews through onViewRemoved.
     */
    private fun resetChildViews() {
        giveLikeFeature?.reset()
        breakoutRoomFeature?.reset()
        webshareFeature?.reset()
        switchToToolboxFeature?.reset()
        translatorFeature?.reset()
        preparationModeView?.let { removeView(it) }
        guideVideoPlayerView?.let { removeView(it) }
        recordStatusView?.let { removeView(it) }
        globalWatermarkView?.let { removeView(it) }
        (bulletProvider as? View)?.let { removeView(it) }
        preparationModeView = null
        guideVideoPlayerView = null
        recordStatusView = null
        globalWatermarkView = null
        bulletProvider = null
    }

    /**
     * The view must implement BulletController or the cast throws. Unlike the other added views it
     * gets default layout params from addView(view).
     */
    private fun addBulletView(view: View): BulletController {
        val bullet = view as BulletController
        bullet.setBulletSpeed(resources.getDimensionPixelOffset(R.dimen.wm_core_corner_button_group_margin_bottom))
        addView(view)
        childViews.add(view)
        return bullet
    }

    /**
     * Links button and view in both directions, but only when the view implements
     * ToolbarButtonHost; otherwise nothing is attached.
     */
    private fun attachFeatureView(button: ToolbarButtonHost.ButtonView, view: View) {
        (view as? ToolbarButtonHost)?.also {
            button.attachView(view)
            it.attachButton(button)
        }
    }

    /**
     * Routes one extension by its id. Button-backed features are only linked when
     * bindCategoryController has already fetched the button, otherwise they are skipped without
     * error. Views added with custom params keep a fixed layout, while the top items are moved
     * later in onLayout.
     */
    fun handleChildView(view: ExtensionViewItem, parent: InMeetingFloatContainerView) {
        when (view.properties.extensionId()) {
            "extension:inmeeting.floating_switch_to_toolbox_app" -> {
                // 切换到更多应用按钮
                switchToToolboxFeature?.also {
                    attachFeatureView(it, view.view)
                }
            }
            "extension:sim_interpret.translator_setting" -> {
                // 同声传译按钮
                translatorFeature?.also {
                    attachFeatureView(it, view.view)
                }
            }
            "extension:breakout_room_icon" -> {
                // 小组讨论按钮
                breakoutRoomFeature?.also {
                    attachFeatureView(it, view.view)
                }
            }
            "extension:webshare.unfold" -> {
                // 共享按钮
                webshareFeature?.also {
                    attachFeatureView(it, view.view)
                }
            }
            "extension:webinar.give_like" -> {
                // 点赞动画
                view.view.z = z + 1
                giveLikeFeature?.also { button ->
                    attachFeatureView(button, view.view)
                }
                likeAnimPlayer?.also {
                    (view.view as LikeAnimPlayer.OnAnimEventListener).onAnimEvent(it)
                }
            }
            "extension:chat.bullet" -> {
                // 弹幕
                bulletProvider = addBulletView(view.view)
            }
            "extension:webinar.preparation_mode" -> {
                // 准备模式
                addView(view.view, createTopFullWidthParams())
                childViews.add(view.view)
                preparationModeView = view.view
            }
            "extension:record.record_status" -> {
                // 录制按钮
                addView(view.view, createWrapContentParams())
                recordStatusView = view.view
            }
            "extension:setting.inmeeting_global_watermark" -> {
                // 全局水印
                addView(view.view, createMatchParentParams())
                childViews.add(view.view)
                globalWatermarkView = view.view
            }
            "extension:webinar.guide_video_player" -> {
                // 视频播放器
                addView(view.view, createCenteredParams())
                childViews.add(view.view)
                // After addView, the video view's parent is this container, so the like player is
                // raised one elevation level above the container.
                likeAnimPlayer?.also {
                    val parentView = view.view.parent as View
                    val targetElevation = ViewCompat.getElevation(parentView)
                    ViewCompat.setElevation(it, targetElevation + 1)
                }
                guideVideoPlayerView = view.view
            }
            else -> {
                // 未支持的插件不应该抛异常
                LoggerHolder.log(1, LogTag.DEFAULT.name, null, null, "unknown_file", "unknown_method", 0)
            }
        }
    }

    /**
     * 检查当前布局参数是否是预期的
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean {
        // Returning false makes addView convert other params through generateLayoutParams(p), so
        // offset can always be stored on them.
        return p is FloatLayoutParams
    }

    // 容器隐藏时, 受控子View按0尺寸测量
    override fun measureChildWithMargins(child: View?, parentWidthMeasureSpec: Int, widthUsed: Int, parentHeightMeasureSpec: Int, heightUsed: Int) {
        // Zero-sized EXACTLY specs keep hidden plugin views at 0x0 without changing their
        // visibility, so showing the container again only needs a new layout pass.
        if (childViews.contains(child) && !containerVisible) {
            val zeroSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
            if (child == null) {
                return
            }
            child.measure(zeroSpec, zeroSpec)
            return
        }
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed)
    }

    val inMeetingGlobalWatermarkView: View?
        get() = globalWatermarkView

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(224)

    override fun onChildViewsChangedIterate(child: ExtensionViewItem, newParent: InMeetingFloatContainerView) {
        handleChildView(child, newParent)
    }

    /**
     * 插件子树有更新, 增量更新开始
     */
    override fun onChildViewsChangedStart() {
        // Runs before the onChildViewsChangedIterate calls, so each update rebuilds the plugin
        // views from an empty state.
        resetChildViews()
    }

    fun onInsetChanged(inset: Int) {
    }

    @VMProperty(name = 986109)
    fun showFloatContainer(needShowContainer: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "ShowFloatContainer:$needShowContainer", null, "unknown_file", "unknown_method", 0)
        // Repeating the current state does nothing; a real change remeasures through
        // measureChildWithMargins and toggles the two button categories to match.
        if (containerVisible != needShowContainer) {
            containerVisible = needShowContainer
            requestLayout()
            categoryController?.setCategoryVisible(2048, needShowContainer)
            categoryController?.setCategoryVisible(512, needShowContainer)
        }
    }

    /**
     * Turns gone views into null so that offsetToBelow receives a null receiver for them.
     */
    private fun visibleOrNull(view: View?): View? {
        if (view == null) {
            return null
        }
        if (isGone(view)) {
            return null
        }
        return view
    }

    /**
     * Moves the view sideways to the requested left and returns its new right edge, so the next
     * item can start after it. Example: left 30, requestLeft 16 gives delta -14 and the view now
     * starts at x 16.
     */
    private fun offsetToLeftAndGetRight(view: View, requestLeft: Int): Int {
        val delta = requestLeft - view.left
        if (delta != 0) {
            ViewCompat.offsetLeftAndRight(view, delta)
        }
        return view.right
    }

    private fun isLandscape(): Boolean {
        // Either test is enough: the screen being wider than tall, or the configuration reporting
        // landscape.
        return DeviceInfo2.getScreenWidth() > DeviceInfo2.getScreenHeight() || resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }
    private fun isGone(view: View): Boolean {
        return view.visibility == GONE
    }
    /**
     * Runs after FrameLayout has placed every child, then shifts the top items. Both cursors start
     * one gap before the first slot. Example: reservedLeft 0, sideMargin 16, gapHorizontal 8 gives
     * right 8, so the first landscape item starts at x 16 and the next at its right plus 8.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        var right = reservedLeft + sideMargin - gapHorizontal
        var top = topMargin - gapVertical

        if (isLandscape()) {
            visibleOrNull(preparationModeView).offsetToBelow(top + gapVertical)
            preparationModeView?.also { view ->
                // layout的时候是ltrb是固定的, 需要手动加一下当前的偏移量
                if (view != preparationModeView && !isGone(view)) {
                    view.offsetToBelow(top + gapVertical)
                    right = offsetToLeftAndGetRight(view, right + gapHorizontal)
                }
            }

            // In landscape, tips and record status sit on the same row at top + gapVertical and
            // are placed left to right.
            tipsView?.also { view ->
                // layout的时候是ltrb是固定的, 需要手动加一下当前的偏移量
                if (view != preparationModeView && !isGone(view)) {
                    view.offsetToBelow(top + gapVertical)
                    right = offsetToLeftAndGetRight(view, right + gapHorizontal)
                }
            }

            recordStatusView?.also { view ->
                // layout的时候是ltrb是固定的, 需要手动加一下当前的偏移量
                if (view != preparationModeView && !isGone(view)) {
                    view.offsetToBelow(top + gapVertical)
                    right = offsetToLeftAndGetRight(view, right + gapHorizontal)
                }
            }
        } else {
            // In portrait, each result of offsetToBelow becomes the top for the next item, so the
            // items stack downward starting at topMargin.
            preparationModeView?.also {
                top = visibleOrNull(it).offsetToBelow(top + gapVertical)
                if (it != preparationModeView) {
                    ViewCompat.offsetLeftAndRight(it, sideMargin - it.left)
                }
            }

            tipsView?.also {
                top = visibleOrNull(it).offsetToBelow(top + gapVertical)
                // Pins the item's left edge to sideMargin whatever FrameLayout gravity gave it.
                if (it != preparationModeView) {
                    ViewCompat.offsetLeftAndRight(it, sideMargin - it.left)
                }
            }

            recordStatusView?.also {
                top = visibleOrNull(it).offsetToBelow(top + gapVertical)
                if (it != preparationModeView) {
                    ViewCompat.offsetLeftAndRight(it, sideMargin - it.left)
                }
            }
        }
        // Stores the final tops so that updateTopOffset can move the items from the laid-out
        // position instead of from an earlier shift.
        preparationModeView?.also {
            val lp = it.layoutParams as? FloatLayoutParams
            lp?.offset = it.top
        }
        tipsView?.also {
            val lp = it.layoutParams as? FloatLayoutParams
            lp?.offset = it.top
        }
        recordStatusView?.also {
            val lp = it.layoutParams as? FloatLayoutParams
            lp?.offset = it.top
        }
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        // Keeps childViews in step with the real children, whoever removes the view.
        childViews.remove(child)
    }

    /**
     * Moves the top items down from their stored tops by the larger of max and newHeight minus
     * this container's top. Example: max 100, newHeight 120, top 20 gives delta 100, so an item
     * stored at 40 goes to 140. Gone items go through visibleOrNull as null.
     */
    fun updateTopOffset(max: Int, newHeight: Int) {
        val delta = max.coerceAtLeast(newHeight) - top
        preparationModeView?.also {
            val preparationModeViewLp = it.layoutParams as? FloatLayoutParams
            visibleOrNull(it).offsetToBelow((preparationModeViewLp?.offset ?: 0) + delta)
        }
        tipsView?.also {
            val tipsViewLp = it.layoutParams as? FloatLayoutParams
            visibleOrNull(it).offsetToBelow((tipsViewLp?.offset ?: 0) + delta)
        }
        recordStatusView?.also {
            val recordStatusViewLp = it.layoutParams as? FloatLayoutParams
            visibleOrNull(it).offsetToBelow((recordStatusViewLp?.offset ?: 0) + delta)
        }
        topOffset = newHeight
    }

    fun setTranslationYAll(y: Float) {
        // A non-zero topOffset pins the items at translationY 0 and ignores y.
        val newY = if (topOffset != 0) {
            0f
        } else {
            y
        }
        preparationModeView?.also {
            it.translationY = newY
        }
        tipsView?.also {
            it.translationY = newY
        }
        recordStatusView?.also {
            it.translationY = newY
        }
    }

    /**
     * Space kept free at the left and top of the floating items; a change lays them out again.
     */
    fun setReservedMargins(left: Int, top: Int) {
        // Only a real change triggers requestLayout; onLayout reads both values as its starting
        // cursors.
        if (reservedLeft != left || topMargin != top) {
            reservedLeft = left
            topMargin = top
            requestLayout()
        }
    }

    /**
     * The lowest y the floating items may be moved to by updateOffsetY.
     */
    fun setBottomLimit(limit: Int) {
        bottomLimit = limit
    }

    /**
     * Follows a drag of the meeting content: the floating items move with it, but never past the
     * bottom limit.
     */
    fun updateOffsetY(y: Float) {
        // Uses the lowest bottom among the three items whether or not they are gone; it is 0 when
        // all are null.
        val lowest = listOfNotNull(preparationModeView, tipsView, recordStatusView).maxOfOrNull { it.bottom } ?: 0
        // Example: lowest 300, y 80, bottomLimit 350 gives 380 > 350, so newY is 50 and the lowest
        // item stops exactly at 350.
        val newY = if (bottomLimit > 0 && lowest + y > bottomLimit) (bottomLimit - lowest).toFloat() else y
        setTranslationYAll(newY)
    }

    /**
     * Call this before plugin views are handled: the five feature buttons are read here once, and
     * handleChildView only links features whose button is already set.
     */
    fun bindCategoryController(categoryController: ToolbarButtonHost.CategoryHost) {
        this.categoryController = categoryController
        categoryController.setCategoryVisible(2048, true)
        this.giveLikeFeature = categoryController.getButton(2048)
        this.breakoutRoomFeature = categoryController.getButton(2049)
        this.webshareFeature = categoryController.getButton(4614)
        this.switchToToolboxFeature = categoryController.getButton(264)
        this.translatorFeature = categoryController.getButton(2057)
    }

    /**
     * Default params built this way are WRAP_CONTENT by WRAP_CONTENT with offset 0.
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        return FloatLayoutParams()
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return FloatLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return FloatLayoutParams(p)
    }
}
