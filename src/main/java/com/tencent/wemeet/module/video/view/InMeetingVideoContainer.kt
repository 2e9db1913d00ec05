/*
 * A FrameLayout that holds the in-meeting video grid: a recycler of speaker views, a page
 * indicator, and a custom container that is inflated only on request. It implements
 * CollectController. Starting and stopping collection detaches and reattaches the recycler's
 * adapter, and other calls move the page indicator or inflate toolbar buttons and bind them to a
 * ToolbarButtonHost.ButtonView. onFinishInflate must run before any other method, because binding
 * and the recycler field are lateinit. Vertical offsets come from adding child tops up to this
 * container.
 */
package com.tencent.wemeet.module.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.wemeet.ktextensions.offsetToAbove
import com.tencent.wemeet.module.api.CollectController
import com.tencent.wemeet.module.api.ToolbarButtonHost
import com.tencent.wemeet.module.video.R
import com.tencent.wemeet.module.video.binding.VideoContainerBinding
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.util.log.logInfo
import com.tencent.wemeet.sdk.view.visible

@WemeetModule(name = "video")
class InMeetingVideoContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CollectController {

    /**
     * Assigned in onFinishInflate; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: VideoContainerBinding

    private lateinit var inMeetingVideosRecyclerView: InMeetingVideosRecyclerView

    /**
     * Stays null until addCollector inflates the lock button.
     */
    internal var lockButton: LockButton? = null

    /**
     * Stays null until removeCollector inflates it, so setCollectFlags does nothing before then.
     */
    internal var rotateButtonLegacy: RotateButtonLegacy? = null

    internal var rotateButtonUnified: RotateButtonUnified? = null

    internal var customContainer: InMeetingVideosCustomContainer? = null

    /**
     * Starts at 0, is written only by setCollectLeft, and is read back through
     * IndexProviderImpl.getCurrentIndex.
     */
    private var offsetTop = 0

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Binding happens after super so that the inflated children already exist.
        binding = VideoContainerBinding.bind(this)
        inMeetingVideosRecyclerView = binding.videosRecyclerView
        // The recycler view reports pages, speaker visibility and button states back to this
        // container.
        inMeetingVideosRecyclerView.setCallback(VideosRecyclerViewCallback(this))

        binding.pageCircleIndicator.setCurrentPageDrawable(R.drawable.wm_indi_se)
        binding.pageCircleIndicator.setOtherPageDrawable(R.drawable.wm_indi_unse)
    }

    internal fun updatePages(total: Int, page: Int) {
        binding.pageCircleIndicator.setPages(total, page)
        // With a single page (total 1) the indicator is hidden; with total 3 it is shown.
        binding.pageCircleIndicator.visible = total > 1
    }

    private fun showCustomContainer() {
        logInfo("")

        // Clearing first keeps repeated show calls from stacking several containers inside the
        // wrap.
        hideCustomContainer()

        // attachToRoot is false because the view is added on the next statement with match-parent
        // params.
        customContainer = LayoutInflater.from(context)
            .inflate(R.layout.wm_video_custom_container_inner, binding.customContainerWrap, false) as InMeetingVideosCustomContainer
        binding.customContainerWrap.addView(
            customContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        binding.customContainerWrap.visible = true

        // The custom container reports big-view clicks and pages back through this container.
        customContainer?.setCallback(VideosCustomContainerCallback(this))
    }

    private fun hideCustomContainer() {
        if (customContainer != null) {
            logInfo("")
            customContainer = null
            binding.customContainerWrap.removeAllViews()
        }

        // The wrap is hidden even when no container was ever inflated.
        binding.customContainerWrap.visible = false
    }

    override fun isEnabledAt(pt: Int): Boolean {
        return when {
            // The recycler takes priority: while it is visible, its answer is final, even if the
            // custom container is also visible.
            binding.videosRecyclerView.visible -> binding.videosRecyclerView.isIntercepting(pt)
            customContainer?.visible == true -> customContainer!!.isPageVisible(pt)
            else -> false
        }
    }

    internal fun applyCustomContainerVisible(visible: Boolean) {
        if (visible) {
            showCustomContainer()
        } else {
            hideCustomContainer()
        }
    }

    interface IndexProvider {
        fun getViewIndex(view: View): Int
        fun getCurrentIndex(): Int
    }

    override fun setCollectVisibleVideoCallback(callback: CollectController.CollectCallback?) {
        binding.videosRecyclerView.setCollectVisibleVideoCallback(callback)
    }

    override fun startCollect() {
        // Pairs with stopCollect, which reattaches the adapter.
        inMeetingVideosRecyclerView.detachAdapter()
    }

    override fun setCollectLeft(value: Int) {
        offsetTop = value
    }

    override fun setCollectTop(value: Int) {
        // The value is made relative to this container's top; a value of 300 with top 100 shifts
        // the indicator by 200.
        val offset = value - top
        binding.pageCircleIndicator.offsetToAbove(offset)
    }

    override fun setCollectSize(size: Int) {
        val videos: ViewGroup = binding.videosRecyclerView
        for (index in 0 until videos.childCount) {
            // Children that are not SpeakerContainerView are skipped.
            val speakerView = (videos.getChildAt(index) as? SpeakerContainerView)?.inMeetingSpeakerView
            // Each speaker gets size minus its top offset within this container; size 500 with an
            // offset of 120 gives 380, and an unreachable view gives an offset of 0, so it
            // receives the full size.
            speakerView?.setCurrentSpeaker(size - getView(speakerView as? View))
        }
    }

    override fun getTapCallback(): Runnable {
        return Runnable {
            binding.videosRecyclerView.onSmallVideoClick()
        }
    }

    override fun stopCollect() {
        inMeetingVideosRecyclerView.attachAdapter()
    }

    /**
     * Returns the same button so that callers can assign it in one expression.
     */
    private fun <T : RotateButtonBase> attachClickListener(button: T): T = button.apply {
        setOnClickListener {
            binding.videosRecyclerView.resetPlayback()
        }
    }

    override fun bindCollector(buttonView: ToolbarButtonHost.ButtonView) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.wm_video_layout_rotate_toggle_button_unified, null)
        // Host binding runs only when the inflated root is a ToolbarButtonHost, but the casts
        // below run either way.
        if (view is ToolbarButtonHost) {
            buttonView.attachView(view)
            view.attachButton(buttonView)
        }
        rotateButtonUnified = attachClickListener(view as RotateButtonBase) as RotateButtonUnified
    }

    override fun moveCollector(translationX: Float, translationY: Float) {
        binding.pageCircleIndicator.setTranslationY(translationY)
    }

    override fun setCollectFlags(flipped: Boolean, isMini: Boolean) {
        // In mini mode the legacy rotate button keeps its current immersive state.
        if (!isMini) {
            rotateButtonLegacy?.setImmersiveState(flipped)
        }
    }

    override fun addCollector(buttonView: ToolbarButtonHost.ButtonView) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.wm_video_layout_rotate_lock_button, null)
        if (view is ToolbarButtonHost) {
            buttonView.attachView(view)
            view.attachButton(buttonView)
        }

        lockButton = view as LockButton
    }

    override fun removeCollector(buttonView: ToolbarButtonHost.ButtonView) {
        // Inflates the legacy rotate toggle, binds it to the host like the other buttons, and
        // stores it with the playback-reset click listener.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.wm_video_layout_rotate_toggle_button_legacy, null)
        if (view is ToolbarButtonHost) {
            buttonView.attachView(view)
            view.attachButton(buttonView)
        }

        rotateButtonLegacy = attachClickListener(view as RotateButtonBase) as RotateButtonLegacy
    }

    /**
     * The view index is the summed top offset from getView, and the current index is whatever
     * setCollectLeft stored last.
     */
    inner class IndexProviderImpl : IndexProvider {
        override fun getViewIndex(view: View): Int {
            return getView(view)
        }

        override fun getCurrentIndex(): Int {
            return offsetTop
        }
    }

    // Sums the top offsets of the view and its parents up to this container
    private fun getView(view: View?): Int {
        var total = 0
        var cursor = view
        while (cursor != null) {
            // The direct child's own top is added before the loop stops, so a view at top 20
            // inside a parent at top 100 under this container gives 120.
            total += cursor.top
            val parent = cursor.parent
            if (parent == this) {
                break
            }
            cursor = parent as? View
        }
        // A null cursor means the walk ran out of parents without meeting this container, or view
        // was null, so the result is 0.
        if (cursor == null) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, null, null, "unknown_file", "unknown_method", 0)
            return 0
        }
        return total
    }

    /**
     * Created once per container and shared by every caller of indexProvider.
     */
    internal val indexProvider: IndexProviderImpl = IndexProviderImpl()
}
