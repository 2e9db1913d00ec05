/*
 * Shows meeting audio members in a paged fixed grid backed by a member list that the view model
 * replaces wholesale. Each list update sets a pending flag that the global layout listener
 * consumes to scroll back to the current page and refresh the indicator; the same listener
 * re-sizes visible items when the width changes. The layout manager and paging callback record the
 * visible range here and send visible members to the view model, while configuration changes
 * reload rows and columns and report the grid size. Visibility follows a layout-type state flow
 * collected once the view model is created.
 */
package com.tencent.wemeet.module.audio.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.module.api.IndexValidator
import com.tencent.wemeet.module.audio.R
import com.tencent.wemeet.module.audio.binding.InMeetingAudiosBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.coroutines.viewModelScope
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.FixedGridLayoutManager
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.base.widget.list.PageLayoutManager
import com.tencent.wemeet.sdk.base.widget.list.RecyclerViewPagingScrollHelper
import com.tencent.wemeet.sdk.meeting.inmeeting.exported.AudioLayoutTypeController
import com.tencent.wemeet.sdk.provider.ProviderRegistry
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.visible
import kotlinx.coroutines.launch

@WemeetModule(name = "audio")
class InMeetingAudiosView(ctx: Context, attrs: AttributeSet) : FrameLayout(ctx, attrs),
    IndexValidator, MVVMView<StatefulViewModel> {

    private val binding = InMeetingAudiosBinding.inflate(LayoutInflater.from(context), this)

    /**
     * One list instance is shared by the adapter, the layout manager and the paging callback, so
     * replaceMembers refills it in place rather than reassigning it.
     */
    internal val members = Variant.CREATOR.newList()
    /**
     * Last width the layout listener saw; -1 makes the first layout pass count as a width change.
     */
    private var mWidth = -1
    private var mAdapter =
        ListAdapter({ AudioMemberViewHolder(it) }, R.layout.wm_in_meeting_audios_item, members)
    private val pagingHelper: RecyclerViewPagingScrollHelper

    // Re-lays out items when the width changes and restores the page after a list update
    private val layoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            // Example: a width going from 1080 to 2340 re-sizes every visible item and requests a
            // new layout, while a list-only update at the same width skips this.
            if (mWidth != width) {
                refreshItemOrientation()
                layoutManager.requestLayout()
            }
            // Set by onAudioVmUserList, so the scroll and indicator update run on the first layout
            // after the new list is applied.
            if (pendingPageRestore) {
                val page = layoutManager.getCurrentPage()
                pagingHelper.scrollToPosition(page)
                updateIndicator(page)
                pendingPageRestore = false
            }
            // Stored last so the next pass compares against this width.
            mWidth = width
        }

    /**
     * The listener reads this only when it runs, which is after construction has initialized it.
     */
    private var pendingPageRestore = false

    /**
     * Inclusive range of on-screen member indices, written by AudioMemberLayoutManager after each
     * layout pass.
     */
    internal var visibleStart = 0
    internal var visibleEnd = 0

    /**
     * Latest orientation from onConfigurationChanged; each holder compares its own copy against it
     * on bind.
     */
    private var mOrientation = Configuration.ORIENTATION_UNDEFINED

    init {
        binding.audiosRecyclerView.apply {
            itemAnimator = null
            adapter = mAdapter
            layoutManager = AudioMemberLayoutManager(
                this@InMeetingAudiosView,
                this,
                resources.getInteger(R.integer.wm_in_meeting_audio_members_rows),
                resources.getInteger(R.integer.wm_in_meeting_audio_members_columns)
            )
            // Keeps up to 12 recycled holders of view type 0 for moving between grid pages.
            setRecycledViewPoolMaxSize(0, 12)
        }
        // Created after the recycler view has its adapter and layout manager; its listener reports
        // visible members when scrolling settles.
        pagingHelper = RecyclerViewPagingScrollHelper(binding.audiosRecyclerView)
        pagingHelper.setPageListener(AudioPagingCallback(this))
        // Removed again in onDestroy.
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        binding.pageIndicator.setCurrentPageDrawable(R.drawable.wm_indi_se)
        binding.pageIndicator.setOtherPageDrawable(R.drawable.wm_indi_unse)
    }

    internal fun updateIndicator(page: Int) {
        val pageCount = layoutManager.pageCount
        // With pageCount 3 and page 1, the indicator gets (3, 1); a pageCount of 0 also takes the
        // else branch.
        if (pageCount == 1) {
            // A single page shows no indicator
            binding.pageIndicator.setPages(0, 0)
        } else {
            binding.pageIndicator.setPages(pageCount, page)
        }
    }

    /**
     * Read from the recycler view on each access rather than cached.
     */
    private val layoutManager: PageLayoutManager
        get() = binding.audiosRecyclerView.layoutManager as PageLayoutManager

    internal fun reportGridSize() {
        // Sends nothing while hidden or before a view model is attached. Rows and columns go out
        // as doubles, for example 2 and 4 become 2.0 and 4.0.
        if (!visible || !isViewModelAttached()) return
        viewModel.handle(
            EVENT_REPORT_GRID_SIZE, Variant.ofMap(
                "rows" to layoutManager.rows.toDouble(), "columns" to layoutManager.columns.toDouble()
            )
        )
    }

    /**
     * Walks only attached children; holders bound later pick up the orientation in onBind instead.
     */
    private fun refreshItemOrientation() {
        val childCount: Int = binding.audiosRecyclerView.childCount
        for (i in 0 until childCount) {
            val childAt: View = binding.audiosRecyclerView.getChildAt(i)
            if (!(childAt.visibility != View.VISIBLE)) {
                val holder: RecyclerView.ViewHolder =
                    binding.audiosRecyclerView.getChildViewHolder(childAt)
                (holder as AudioMemberViewHolder).apply {
                    (holder.itemView as AudioItemView).updateSize()
                    this.setOrientation(this@InMeetingAudiosView.mOrientation)
                }
            }
        }
    }

    override val viewModelType: Int get() {
        return 181237408
    }

    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        super.onActivityLifecycleEvent(event)
        when (event) {
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_STOP -> onStop()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            else -> {}
        }
    }

    private fun onDestroy() {
        // Undoes both registrations made in init.
        pagingHelper.detach()
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    @VMProperty(name = 1144440150)
    fun setMaxPagePointCount(infos: Variant.Map) {
        binding.pageIndicator.setIndicatorInfo(infos)
    }

    @VMProperty(name = 697308895)
    fun onRequestFirstPageSize(value: Boolean) {
        // reportGridSize repeats the visibility check and also requires an attached view model.
        if (!visible) return
        reportGridSize()
    }

    @VMProperty(name = 1103456440)
    fun onAudioVmUserList(newValue: Variant.List, oldValue: Variant.List) {
        // Set before the data change so that the following global layout restores the page.
        pendingPageRestore = true
        replaceMembers(newValue)
    }

    private fun replaceMembers(list: Variant.List) {
        // Refills the adapter's own list, then a full refresh rebinds every holder.
        members.clear()
        members.addAll(list)
        mAdapter.notifyDataSetChanged()
    }

    private fun onResume() {
        if (isViewModelAttached()) {
            // Only runs when a view model is attached; onStop mirrors this with false.
            viewModel.setVisible(true)
        }
    }

    private fun onStop() {
        if (isViewModelAttached()) {
            viewModel.setVisible(false)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Stored first so the rebinds from notifyDataSetChanged compare against the new
        // orientation and re-size their items.
        mOrientation = newConfig.orientation
        val recyclerView = binding.audiosRecyclerView
        val layoutManager = recyclerView.layoutManager as FixedGridLayoutManager
        // Rows and columns are re-read because the resources may resolve to different values after
        // the configuration change.
        layoutManager.rows = resources.getInteger(R.integer.wm_in_meeting_audio_members_rows)
        layoutManager.columns = resources.getInteger(R.integer.wm_in_meeting_audio_members_columns)
        if (visible) {
            reportGridSize()
        }
        layoutManager.requestLayout()
        mAdapter.notifyDataSetChanged()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Drops the first three stack frames when more than three exist; with three or fewer, the
        // trace prints as null.
        val message = "setVisibility = $visibility, trace = ${Thread.currentThread().stackTrace.toList().takeIf { it.size > 3 }?.let { it.subList(3, it.size) }}"
        LoggerHolder.log(6, LogTag.DEFAULT.name, message, null, "unknown_file", "unknown_method", 0)
    }

    override fun onViewModelCreated(vm: StatefulViewModel) {
        super.onViewModelCreated(vm)
        // Resolves the layout-type controller for the hosting activity and collects its state in
        // the view model scope, so that state drives visibility while the scope lasts.
        val inMeetingProvider = ProviderRegistry.ServiceLookup(AudioLayoutTypeController::class.java)
        val activity = MVVMViewHelper.getBaseActivity(this)
        val meetingVm = inMeetingProvider.resolve(activity)
        viewModelScope.launch {
            meetingVm.stateFlow().collect(
                AudioVisibilityCollector(this@InMeetingAudiosView)
            )
        }
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Covers a view that became visible before its view model attached, when reportGridSize
        // would have returned early.
        if (!visible) return
        reportGridSize()
    }

    override fun isIndexValid(index: Int): Boolean {
        // An index is valid exactly when the recycler view's shouldInterceptScroll returns true
        // for it.
        return binding.audiosRecyclerView.shouldInterceptScroll(index)
    }

    inner class AudioMemberViewHolder(itemView: View) : BaseViewHolder<Variant>(itemView) {

        /**
         * Matches the view's initial mOrientation, so no re-size happens on bind until
         * onConfigurationChanged sets a different one.
         */
        private var orientation = Configuration.ORIENTATION_UNDEFINED

        /**
         * Items ignore clicks.
         */
        override fun isItemClickable(): Boolean {
            return false
        }

        fun setOrientation(orientation: Int) {
            this.orientation = orientation
        }

        override fun onBind(index: Int, data: Variant) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "AudioViewOnBind $index $data", null, "unknown_file", "unknown_method", 0)
            if (itemView is AudioItemView) {
                (itemView as AudioItemView).setUserId(data)
                // Example: a holder last sized in portrait, bound after a switch to landscape,
                // re-sizes once and records landscape, so later binds skip this.
                if (this.orientation != mOrientation) {
                    (itemView as AudioItemView).updateSize()
                    setOrientation(mOrientation)
                }
            }
        }
    }

    companion object {
        /**
         * Ids passed to viewModel.handle: 0 carries the visible member sublist, and 1 carries the
         * rows and columns map.
         */
        const val EVENT_MEMBER_RECT_CHANGED = 0
        const val EVENT_REPORT_GRID_SIZE = 1
    }
}
