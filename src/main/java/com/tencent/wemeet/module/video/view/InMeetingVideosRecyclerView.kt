/*
 * Shows in-meeting videos as a paged RecyclerView and keeps a view model, several registry
 * providers and an owner callback in step with what is on screen. Data arrives through @VMProperty
 * setters and provider flows and goes to a VideoListBuilder, while new lists with their diffs
 * reach the adapter through onListUpdated. Layout and scroll activity runs updateVisible, which
 * gathers the visible items into listState, reports page changes to the view model and posts
 * updateCallbackState to refresh the callback. The builder, layout manager and item set come
 * together from a factory chosen by grid33Enabled and are swapped as one in updateLayout, which
 * must run in init before any setter touches mVideoListBuilder. Orientation goes to the view model
 * when the landscape toggle is shown and straight to the speaker controller otherwise, and
 * activity lifecycle events drive foreground state and teardown.
 */
package com.tencent.wemeet.module.video.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.api.CollectController
import com.tencent.wemeet.module.video.R
import com.tencent.wemeet.module.video.view.SpeakerContainerView.InMeetingSpeakerView
import com.tencent.wemeet.module.video.view.VideoViewType.Companion.VideoViewType
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.coroutines.viewModelScope
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.widget.PageIndicatorView
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.base.widget.list.PageLayoutManager
import com.tencent.wemeet.sdk.base.widget.list.RecyclerViewPagingScrollHelper
import com.tencent.wemeet.sdk.event.EmptyMarkerK
import com.tencent.wemeet.sdk.event.EmptyMarkerL
import com.tencent.wemeet.sdk.event.PageIndicatorUpdateEvent
import com.tencent.wemeet.sdk.meeting.inmeeting.exported.InMeetingVideosProvider
import com.tencent.wemeet.sdk.meeting.inmeeting.exported.MoreActionProvider
import com.tencent.wemeet.sdk.meeting.inmeeting.exported.VideoLoadingProvider
import com.tencent.wemeet.sdk.meeting.inmeeting.exported.VideoPageInfoProvider
import com.tencent.wemeet.sdk.meeting.inmeeting.exported.VideoUiStateProvider
import com.tencent.wemeet.sdk.provider.ProviderRegistry
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.PoolSizeableRecyclerView
import com.tencent.wemeet.sdk.view.visible
import com.tencent.xcast.GLSingleVideoView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@WemeetModule(name = "video")
internal class InMeetingVideosRecyclerView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet
) : PoolSizeableRecyclerView(ctx, attrs),
    VideoListData,
    VideoViewCallback,
    PageVisibleListener,
    MVVMView<StatefulViewModel>,
    InMeetingVideosProvider,
    CoroutineScope by MainScope() {
    /**
     * Drives page-wise scrolling for this list; init scrolls it to position 0, and setViewMode and
     * onBigViewDoubleClick jump pages through it.
     */
    internal val pagingScrollHelper = RecyclerViewPagingScrollHelper(this)

    /**
     * Last list of visible items; it is replaced by the listState collector and by nothing else,
     * so it lags behind listState until that coroutine runs.
     */
    internal var visibleList = Variant.newList()
    internal val listState = MutableStateFlow(visibleList)

    /**
     * Last page state sent by reportPageChange; updateVisible compares against it so an unchanged
     * page is not reported again.
     */
    private var pageState = PageIndicatorUpdateEvent(0)

    internal val speakerController = InMeetingScreenOrientationController(context.asActivity(), 2)

    /**
     * Posted by updateVisible when the list is idle, so the callback is refreshed after the
     * current layout pass finishes rather than inside it.
     */
    private val updateVisibleRunnable = Runnable {
        updateCallbackState()
    }

    internal val videoAdapter: ItemListAdapter<Variant> = InMeetingVideosAdapter(this)

    /**
     * Called from onConfigurationChanged: with the landscape toggle shown the view model decides
     * about the new orientation, otherwise the speaker controller is told directly whether it is
     * landscape.
     */
    private fun onOrientationChanged(orientation: Int) {
        if (mShowToggleLandscap) {
            viewModel.handle(
                8,
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) Variant.ofBoolean(
                    true
                ) else Variant.ofBoolean(false)
            )
        } else {
            speakerController.dispatchOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE)
        }
    }

    /**
     * Order matters here: the adapter must be set and updateLayout(true) must assign
     * mVideoListBuilder and the layout manager before the first scroll, and EventBus registration
     * must happen for the sticky EmptyMarkerK subscriber to get the last posted event.
     */
    init {
        adapter = videoAdapter
        updateLayout(true)
        // With no view cache and no item animator, off-screen tiles go straight to the recycled
        // pool, whose size updateLayout sets, and item changes are applied without animation.
        setItemViewCacheSize(0)
        itemAnimator = null
        isHorizontalScrollBarEnabled = true
        pagingScrollHelper.scrollToPosition(0)
        with(speakerController) {
            orientationListener = InMeetingVideosOrientationListener(this@InMeetingVideosRecyclerView)
            start()
        }
        EventBus.getDefault().register(this)

        // The view registers itself as the InMeetingVideosProvider for this activity, so other
        // modules can look it up. A view inflated again in the same activity replaces the old one.
        baseActivity.registry.register(InMeetingVideosProvider::class.java, { this }, true)
    }

    // region MVVM
    override val viewModelType: Int get() = 228253045

    /**
     * Runs once a view model is available: sends the current orientation, hands the speaker
     * controller the view model's coroutine scope and, if shown, reports the grid size.
     */
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        sendOrientation()
        speakerController.scope = viewModelScope
        if (visible) {
            reportGridSize()
        }
    }

    /**
     * Assigned first by updateLayout(true) in init; every setter below relies on that, and
     * updateLayout(false) migrates its state into a replacement.
     */
    private lateinit var mVideoListBuilder: VideoListBuilder

    internal var callback: VideoCallback? = null

    fun setCallback(callback: VideoCallback?) {
        this.callback = callback
    }

    override val currentList: VideoList<Variant>
        get() = mVideoList

    /**
     * Starts one coroutine per provider in viewModelScope; a provider missing from the registry
     * makes its collect call null-safe and that coroutine ends at once.
     */
    override fun onViewModelCreated(vm: StatefulViewModel) {
        super.onViewModelCreated(vm)

        val uiStateProvider = baseActivity.registry.getService(VideoUiStateProvider::class.java)
        viewModelScope.launch {
            uiStateProvider?.listenToUi()?.collect {
                when (it) {
                    VideoUiStateProvider.UiEvent.StartScroll -> {
                        speakerController.onForegroundChanged(true)
                    }
                    VideoUiStateProvider.UiEvent.StopScroll -> {
                        speakerController.onForegroundChanged(false)
                    }
                }
            }
        }

        val loadingProvider = baseActivity.registry.getService(VideoLoadingProvider::class.java)
        viewModelScope.launch {
            loadingProvider?.listenToLoadingResult()?.collect {
                // The loading result is a triple: when its third value is true the second value is
                // taken as the tile list, otherwise the first value is taken as the big view.
                if (it.third) {
                    mVideoListBuilder.setTileViews(it.second)
                } else {
                    mVideoListBuilder.setBigView(it.first)
                }
            }
        }

        val pageInfoProvider = baseActivity.registry.getService(VideoPageInfoProvider::class.java)
        viewModelScope.launch {
            pageInfoProvider?.observePageInfo()?.collect {
                val layoutManager = layoutManager as PageLayoutManager
                // The provider's view mode is applied only when its page count or current page
                // differs from the layout manager's, so a matching page leaves the scroll position
                // alone.
                if (layoutManager.pageCount != it.pageCount ||
                    layoutManager.getCurrentPage() != it.currentPage
                ) {
                    changeViewMode(it.viewMode)
                }
            }
        }

        val moreProvider = baseActivity.registry.getService(MoreActionProvider::class.java)
        viewModelScope.launch {
            moreProvider?.observeMore()?.collect { more ->
                val seg = more ?: return@collect
                loadingProvider?.onMoreAction(seg)
            }
        }

        viewModelScope.launch {
            listState.collect { list ->
                visibleList = list
            }
        }
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        // Resets the shared visible list to an empty one so nothing from the old view model stays
        // published.
        listState.value = Variant.newList()
    }

    override fun onViewModelVisibilityChanged(visibility: Boolean) {
        super.onViewModelVisibilityChanged(visibility)
    }

    override fun onStatelessInit(data: Variant.Map) {
        super.onStatelessInit(data)
    }

    override fun onStateChange(data: Variant.Map) {
        super.onStateChange(data)
    }

    override fun onViewTreeInflated() {
        super.onViewTreeInflated()
    }

    private var isWebinar = false

    /**
     * True only while the landscape toggle is shown and the first page is current; both
     * showToggleLandscapeView and updateCallbackState pass it to the callback.
     */
    private fun getMShowToggleFixed(): Boolean {
        return mShowToggleLandscap && (this.layoutManager as PageLayoutManager).getCurrentPage() == 0
    }
    // endregion

    private fun updateLayout(isInit: Boolean) {
        // Rebuilds the layout as a set from the factory for the current grid33Enabled. On a
        // rebuild the old mode is read before the adapter's items are replaced, because
        // getViewMode reads those items and the current page; the builder's state is migrated
        // first, and the mode is restored only after the new layout manager is in place. Example:
        // rowCount 3 lets the pool keep 6 tile views.
        val factory = VideoItemFactories.createFactory(grid33Enabled)
        val adapter = factory.createAdapter(this)
        val builder = factory.createPresenter(this, this)
        val oldMode = if (!isInit) {
            mVideoListBuilder.migrateTo(builder)
            getViewMode()
        } else {
            1
        }
        videoAdapter.items = builder.interceptFirstPageList()
        videoAdapter.notifyDataSetChanged()
        mVideoListBuilder = builder
        layoutManager = adapter
        setRecycledViewPoolMaxSize(
            VideoViewType.Tile.ordinal, mVideoList.rowCount() * 2
        )
        if(!isInit) {
            setViewMode(oldMode)
        }
        "InMeetingVideosKeyLog updateLayout isInit=$isInit oldMode=$oldMode $mVideoList".loge()
        if (!isInit) {
            viewModel.handle(
                16,
                Variant.ofInt(mVideoList.rowCount())
            )
            if (visible) {
                reportGridSize()
            }
        }
    }

    // region Gesture and Tap
    private var intercepting = false

    /**
     * Returns true only while a nested scroll is running and this list cannot scroll further in
     * the given direction, for example when it is on its last page and the direction is forward.
     */
    fun isIntercepting(direction: Int): Boolean {
        val can = canScrollHorizontally(direction)
        "isIntercepting = $intercepting can = $can".loge()
        return intercepting && !can
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // Two-finger events are never intercepted, so child views get multi-touch gestures; any
        // other pointer count, or a null event, goes to the default handling.
        return if (event?.pointerCount != 2) {
            super.onInterceptTouchEvent(event)
        } else {
            false
        }
    }

    internal var hasPendingTap = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A finger lifted over empty space while the list is idle posts EmptyMarkerL; lifts that
        // end a scroll or land on a child do not.
        if (event?.actionMasked == MotionEvent.ACTION_UP) {
            if (findChildViewUnder(event.x, event.y) == null &&
                scrollState == RecyclerView.SCROLL_STATE_IDLE
            ) {
                EventBus.getDefault().post(EmptyMarkerL())
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        if (child is InMeetingSpeakerView) {
            callback?.addVideoView(child)
        }
    }

    /**
     * Sticky delivery on the main thread means an EmptyMarkerK posted before registration still
     * reaches this view when init registers it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onFreshHidePanelStateEvent(event: EmptyMarkerK) {
        viewModel.handle(4, Variant.ofMap("delay" to true))
    }

    override fun onBigViewDoubleClick() {
        "InMeetingVideosKeyLog onBigViewDoubleClick".loge()
        // Jumps to the first grid position of the current list.
        pagingScrollHelper.scrollToPosition(mVideoList.gridStartIndex())
    }
    // endregion

    // region View process
    private var grid33Enabled = false

    /**
     * Scrolls only when the mode differs from getViewMode: mode 1 goes to position 0, and any
     * other mode goes to the grid start, but only if the list has grid items. Example: mode 2 with
     * gridItemCount 0 leaves the list where it is.
     */
    private fun setViewMode(value: Int) {
        val curMode = getViewMode()
        if (curMode != value) {
            val layoutManager = layoutManager as PageLayoutManager
            "freq_scroll InMeetingChangeViewMode old=$curMode, new=$value, currentPage=${layoutManager.getCurrentPage()}, total=${layoutManager.pageCount} $mVideoList".loge()
            if (value == 1) {
                pagingScrollHelper.scrollToPosition(0)
            } else if (mVideoList.gridItemCount() > 0) {
                pagingScrollHelper.scrollToPosition(mVideoList.gridStartIndex())
            }
            return
        }
    }

    @VMProperty(name = 480983072)
    fun changeViewMode(mode: Int) {
        val inLayout = isComputingLayout
        "InMeetingVideosKeyLog changeViewMode: $mode, inLayout=$inLayout".loge()
        setViewMode(mode)
    }
    // endregion

    @VMProperty(name = 861595356)
    fun showToggleLandscapeView(show: Boolean) {
        // Hiding when already hidden does nothing; every other call updates the toggle flag and
        // the callback.
        if (!mShowToggleLandscap && !show) {
            return
        }
        mShowToggleLandscap = show
        "InMeetingVideosButtons showLandscape=$show".loge()
        callback?.setToggleFixed(getMShowToggleFixed())
        if (mShowToggleLandscap) {
            // With the toggle shown, the view model gets the current orientation; when hiding it,
            // a false is sent only if no screen is shown and the device is in landscape.
            val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            viewModel.handle(8, Variant.ofBoolean(isLandscape))
        } else {
            if (!hasScreen && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                viewModel.handle(8, Variant.ofBoolean(false))
            }
        }
    }

    @VMProperty(name = 883818653)
    fun doToggleLandscape(isLandscape: Boolean) {
        "InMeetingVideosButtons isLandscape=$isLandscape".loge()
        speakerController.dispatchOrientation(isLandscape)
    }

    @VMProperty(name = 400128996)
    fun setBigView(data: Variant.Map) {
        "InMeetingVideosKeyLog bigView: $data".loge()
        // The builder gets the map itself while the callback gets data.copy().
        mVideoListBuilder.setBigView(data)
        callback?.onBigViewChanged(data.copy())
    }

    @VMProperty(name = 63737988)
    fun setTileViews(newValue: Variant.List) {
        "InMeetingVideosKeyLog tileViewsCount: ${newValue.size}".loge()
        mVideoListBuilder.setTileViews(newValue)
    }

    fun setWebinar(isWebinar: Boolean) {
        this.isWebinar = isWebinar
    }

    @VMProperty(name = 466214862)
    fun onGetWebinarState(isWebinar: Boolean) {
        "InMeetingVideosKeyLog isWebinar=$isWebinar".loge()
        this.isWebinar = isWebinar
        // Rebinds every item so bound views see the new webinar state.
        videoAdapter.notifyDataSetChanged()
    }

    @VMProperty(name = 266974022)
    fun setSelfIndex(selfIndex: Int) {
        "InMeetingVideosKeyLog selfIndex: $selfIndex".loge()
        mVideoListBuilder.setSelfIndex(selfIndex)
    }

    @VMProperty(name = 792957762)
    fun setSecondPageType(secondPageType: Int) {
        "InMeetingVideosKeyLog secondPageType: $secondPageType".loge()
        mVideoListBuilder.setSecondPageType(secondPageType)
    }

    @VMProperty(name = 1042700459)
    fun doUseNewRender(useNewRender: Boolean) {
        // Sets a global flag on GLSingleVideoView, so it applies to every such view in the
        // process, and records the choice in the crash report data.
        GLSingleVideoView.forceUseNewView = useNewRender
        BaseModuleConfig.appendCrashReportData(context, "use_new_render", "$useNewRender")
    }

    @VMProperty(name = 284051676)
    fun onRequestFirstPageSize(useSpeaker: Boolean) {
        if (visible) {
            reportGridSize()
        }
    }

    private var hasScreen = false

    @VMProperty(name = 708504164)
    fun setHasScreen(hasScreen: Boolean) {
        this.hasScreen = hasScreen
    }

    /**
     * The list passed in is only logged; the visible set is rebuilt from the current children
     * through updateVisible.
     */
    @VMProperty(name = 1107130175)
    fun setSmallViews(list: Variant.List) {
        "InMeetingVideosKeyLog smallViews: $list".loge()
        val layoutManager = layoutManager as PageLayoutManager
        updateVisible(layoutManager)
    }

    @VMProperty(name = 581123284)
    fun setSmallViewHidden(smallViewHidden: Boolean) {
        "InMeetingVideosKeyLog smallViewHidden: $smallViewHidden".loge()
        val layoutManager = layoutManager as PageLayoutManager
        updateVisible(layoutManager)
    }

    @VMProperty(name = 453165675)
    fun openGrid33(enable: Boolean) {
        // Rebuilds the layout only when the flag actually changes.
        if (grid33Enabled != enable) {
            grid33Enabled = enable
            updateLayout(false)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        newConfig?.let { onOrientationChanged(it.orientation) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a pending updateCallbackState so it does not run after the view leaves the window.
        removeCallbacks(updateVisibleRunnable)
    }

    /**
     * Runs on the activity's ON_DESTROY: cancels this view's MainScope coroutines, stops the
     * speaker controller, detaches the scroll helper, clears the gesture tip flag and unregisters
     * from EventBus.
     */
    private fun onDestroy() {
        this.cancel()
        GLSingleVideoView.onDestroy()
        speakerController.stop()
        pagingScrollHelper.detach()
        InMeetingVideosSpeakerView.markGestureTipShown(false)
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        super.onActivityLifecycleEvent(event)
        when (event) {
            // ON_RESUME passes false and ON_STOP passes true to onForegroundChanged; other events
            // are ignored.
            Lifecycle.Event.ON_RESUME -> {
                speakerController.onForegroundChanged(false)
            }
            Lifecycle.Event.ON_STOP -> {
                speakerController.onForegroundChanged(true)
            }
            Lifecycle.Event.ON_DESTROY -> {
                onDestroy()
            }
            else -> {
            }
        }
    }

    fun resetPlayback() {
        viewModel.handle(7)
        speakerController.toggleOrientation()
    }

    private fun sendOrientation() {
        viewModel.handle(8, Variant.ofBoolean(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE))
    }

    /**
     * Mode 1 when the list is empty or the current page comes before the grid start, otherwise
     * mode 2. Example: gridStartIndex 1 gives mode 1 on page 0 and mode 2 on page 2.
     */
    private fun getViewMode(): Int {
        return if (mVideoList.size == 0 || (layoutManager as PageLayoutManager).getCurrentPage() < mVideoList.gridStartIndex()) {
            1
        } else {
            2
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Once scrolling settles the callback is refreshed for the page that ended up first.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            updateCallbackState()
        }
    }

    /**
     * Both nested-scroll overloads keep the intercepting flag in step, so isIntercepting reports a
     * scroll started through either of them.
     */
    override fun startNestedScroll(axes: Int) = run {
        intercepting = true
        super.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        intercepting = false
        super.stopNestedScroll()
    }

    override fun startNestedScroll(axes: Int, type: Int) = run {
        intercepting = true
        super.startNestedScroll(axes, type)
    }

    override fun stopNestedScroll(type: Int) {
        intercepting = false
        super.stopNestedScroll(type)
    }

    /**
     * Wraps the map in a one-element list; when no view model is attached the data is only logged
     * and dropped.
     */
    fun forwardMapToViewModel(data: Variant.Map) {
        "isViewModelAttached = ${isViewModelAttached()} , data = $data".loge()
        if (isViewModelAttached()) {
            viewModel.handle(2,
                Variant.newList()
                    .apply {
                        add(data)
                    })
        }
    }

    /**
     * Searches this view's descendants for the watermark view; when it is missing a log line is
     * written and null is returned.
     */
    override val waterMarkVideoBitmap: Bitmap? get() {
        return findViewById<GLWaterMarkVideoView>(R.id.inMeetingWatermarkVideoView)?.getBitmap()
            ?: kotlin.run {
                "waterMarkView is null".loge()
                null
            }
    }

    /**
     * Assumes the adapter's items are a VideoList; updateLayout and onListUpdated are where items
     * are assigned.
     */
    @Suppress("UNCHECKED_CAST")
    private val mVideoList: VideoList<Variant>
        get() = videoAdapter.items as VideoList<Variant>

    // region Page process

    fun attachAdapter() {
        // Both attach and detach check the current adapter first, so repeated calls do nothing.
        if (adapter == null) {
            adapter = videoAdapter
            "attachAdapter".loge()
        }
    }

    fun detachAdapter() {
        if (adapter != null) {
            adapter = null
            "detachAdapter".loge()
        }
    }

    override val isLayoutComputing: Boolean get() {
       return isComputingLayout
    }

    override fun onListUpdated(mVideoList: VideoList<Variant>, diffResult: DiffUtil.DiffResult) {
        "InMeetingVideosKeyLog updateList: $mVideoList".loge()
        // The new items must be in place before the diff is dispatched, so the adapter's counts
        // match the updates it is told about.
        videoAdapter.items = mVideoList
        diffResult.dispatchUpdatesTo(videoAdapter)
    }

    /**
     * Sends the row count with columns fixed at 1, and only when the view is visible and a view
     * model is attached.
     */
    private fun reportGridSize() {
        if (visible && isViewModelAttached()) {
            viewModel.handle(
                17,
                Variant.ofMap(
                    "rows" to mVideoList.rowCount().toDouble(),
                    "columns" to 1.0
                )
            )
        }
    }

    private fun reportPageChange(pageState: PageIndicatorUpdateEvent) {
        "freq_scroll InMeetingVideosKeyLog onPageSelected: $pageState".loge()
        viewModel.handle(
            3,
            Variant.ofMap(
                "video_mode" to getViewMode(),
                "page" to pageState.currentPage
            )
        )
        // A single page or none hides the indicator by sending 0 and 0. Example: pageCount 4 with
        // current page 2 sends 4 and 2, while pageCount 1 sends 0 and 0.
        callback?.let { callback ->
            if (pageState.pageCount <= 1) {
                callback.onPageIndicatorChanged(0, 0)
            } else {
                callback.onPageIndicatorChanged(pageState.pageCount, pageState.currentPage)
            }
        }
    }

    override fun onStateChange(data: StatefulData) {
        super.onStateChange(data)
    }

    private var mShowToggleLandscap = false

    private fun updateCallbackState() {
        // Without a callback nothing happens; a first visible index outside the adapter's range,
        // such as -1 with no children, also returns early.
        val callback = callback ?: return
        val layoutManager = (layoutManager as PageLayoutManager)
        val p = layoutManager.firstVisibleIndex
        if (p < 0 || p >= videoAdapter.itemCount) {
            return
        }
        val loc = layoutManager.getCurrentPage() == 0
        // The view type of the first visible item tells the callback what kind of page is now
        // showing.
        val type = videoAdapter.getItemViewType(p).VideoViewType()
        callback.setFirstPage(loc)
        callback.onVideoTypeChanged(type)
        callback.setToggleFixed(getMShowToggleFixed())
    }

    override fun updateVisible(layoutManager: PageLayoutManager) {
        val tempList = Variant.newList()
        // Only an invisible view with an attached view model takes the short path; every other
        // case rebuilds the visible set from the attached children.
        if (!visible && isViewModelAttached()) {
            callback?.onNoVisibleVideos()
        } else {
            // Pair each attached child with its adapter position
            (0 until layoutManager.childCount).asSequence()
                .mapNotNull { layoutManager.getChildAt(it) }
                .map { getChildAdapterPosition(it) to it }
                .forEach { (pos, view) ->
                    if (pos >= 0) {
                        // Each child with a valid adapter position adds its items to tempList
                        // through the collector for its view type; children without a position are
                        // skipped.
                        val variant = mVideoList[pos]
                        VideoViewType.getViewType(variant.asMap())
                            .collectItems(tempList, variant, view)
                    }
                }
            // The same gathered list goes to the collect callback and becomes the new listState
            // value.
            collectVisibleVideoCallback?.onVideoList(tempList)
            listState.value = tempList
            val newPageState = PageIndicatorUpdateEvent(layoutManager.pageCount, getViewMode(), layoutManager.getCurrentPage())
            // The page change is reported, and pageState updated, only when the new state is not
            // equal to the last one.
            if (this.pageState != newPageState) {
                reportPageChange(newPageState)
                this.pageState = newPageState
            }
            // While scrolling, the refresh waits for onScrollStateChanged to reach idle instead of
            // being posted here.
            if (scrollState == SCROLL_STATE_IDLE){
                post(updateVisibleRunnable)
            }

        }
    }

    private var collectVisibleVideoCallback: CollectController.CollectCallback? = null

    fun setCollectVisibleVideoCallback(callback: CollectController.CollectCallback?) {
        this.collectVisibleVideoCallback = callback
    }

    fun onSmallVideoClick() {
        // A gone view ignores the click.
        if (visibility == GONE) {
            "video gone".loge()
            return
        }

        "onSmallVideoClick".loge()
        val layoutManager = layoutManager as PageLayoutManager
        // The item at the position equal to the current page decides the action: a speaker view,
        // or no current page, forwards the visible videos marked with item type 3; a two-member
        // layout handles the click itself.
        val speaker = layoutManager.findViewByPosition(layoutManager.getCurrentPage())
        if (layoutManager.getCurrentPage() == -1 || speaker is InMeetingVideosSpeakerView) {
            var data = collectVisibleVideoCallback?.getVisibleVideos()
            if (data == null) {
                data = Variant.newMap()
            }
            "InMeetingVideosKeyLog onSmallVideoClick $data".loge()
            // An empty or missing map from the collect callback is not sent.
            if (data.isNotEmpty()) {
                data["video_item_type"] = 3
                viewModel.handle(1, data)
            }
        } else if (speaker is InMeetingTwoMemberLayout) {
            speaker.dispatchDefaultEvent()
        }
    }

    fun onTileDoubleTap(data: Variant.Map, viewItemType: Int) {
        "InMeetingVideosKeyLog double tap user $viewItemType $data".loge()
        // The item type is set on a copy so the bound item's map is left unchanged.
        val copy = data.copy()
        copy.set("video_item_type", viewItemType)
        viewModel.handle(1, copy)
    }

    fun onTileDoubleTapSecondary(data: Variant.Map, viewItemType: Int) {
        "InMeetingVideosKeyLog double tap user $viewItemType $data".loge()
        val copy = data.copy()
        copy["video_item_type"] = viewItemType
        viewModel.handle(21, copy)
    }

    @VMProperty(name = 906348655)
    fun setPageIndicatorInfo(map: Variant.Map) {
        // Expects the parent to be a ViewGroup holding the page indicator, and resets both
        // indicator drawables on every update.
        val pageIndicator = (parent as ViewGroup).findViewById<PageIndicatorView>(R.id.pageCircleIndicator)
        pageIndicator.setIndicatorInfo(map)
        pageIndicator.setCurrentPageDrawable(com.tencent.wemeet.module.video.R.drawable.wm_indi_se)
        pageIndicator.setOtherPageDrawable(com.tencent.wemeet.module.video.R.drawable.wm_indi_unse)
    }
    // endregion

    interface VideoCallback {
        fun addVideoView(view: InMeetingSpeakerView)
        fun onBigViewChanged(data: Variant.Map)
        fun onVideoTypeChanged(type: VideoViewType)
        fun onNoVisibleVideos()
        fun setToggleFixed(fixed: Boolean)
        fun setSpeakerVisible(speakerVisible: Boolean)
        fun setFirstPage(firstPage: Boolean)
        fun onPageIndicatorChanged(pageCount: Int, currentPage: Int)
        fun hasPendingTap(): Boolean
    }

    /**
     * Binds tile items; binding only sets the user when the item view is a VideoTileItemView.
     */
    inner class TileViewHolder(view: View) : BaseViewHolder<Variant>(view) {
        /**
         * 绑定数据
         *
         * @param item: Variant
         */
        override fun onBind(pos: Int, item: Variant) {
            "tileViewOnBind pos = $pos, item = $item".loge()
            val realView = itemView
            if (realView is VideoTileItemView) {
                realView.setUser(item)
            }
        }

        /**
         * A single click on a tile posts the same EmptyMarkerL event as a tap on empty space in
         * onTouchEvent.
         */
        override fun onClick2(pos: Int, item: Variant) {
            EventBus.getDefault().post(EmptyMarkerL())
        }

        override fun onDoubleClick(pos: Int, item: Variant) {
            onTileDoubleTap(item.asMap(), (itemView as VideoTileItemView).getViewItemType())
        }
    }

    companion object
}

/**
 * Logs the receiver string through LoggerHolder at level 6 with the default tag and placeholder
 * file and method names.
 */
private fun String.loge() {
    LoggerHolder.log(6, LogTag.DEFAULT.name, this, null, "unknown_file", "unknown_method", 0)
}

/**
 * Casting the context's activity to BaseActivity throws when that activity is not one.
 */
private val View.baseActivity: BaseActivity
    get() = context.asActivity() as BaseActivity
