/*
 * Shows one page of a custom video layout as a RecyclerView whose item positions come from
 * rectangles in each item's data, fed by a view model. setPage and setPageActive store the page,
 * register a layout listener and ask the view model for that page's data. The view model answers
 * through onPageInfo, whose items are sorted into empty, web or video entries, diffed against the
 * adapter's list and swapped in. refreshFrameSize reports the measured size to the view model only
 * when it differs from the last size sent. Most view-model calls return early when no view model
 * is attached.
 */
package com.tencent.wemeet.module.video.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import com.tencent.wemeet.module.video.binding.CustomPageBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.event.EmptyMarkerL
import com.tencent.wemeet.sdk.util.log.Logger2
import com.tencent.wemeet.sdk.view.setVisible
import org.greenrobot.eventbus.EventBus

@WemeetModule("video")
class InMeetingVideoCustomPageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), CustomVideoLayoutManager.ItemRectProvider, MVVMView<StatefulViewModel> {
    /**
     * Reads straight through to the adapter's list, so after mAdapter.items is replaced it returns
     * the new list.
     */
    private val mVideoList: MutableList<CustomItemData>
        get() = mAdapter.items
    /**
     * Null until setPage runs; refreshPage dereferences it with !!, so setPage has to come first
     * once a view model is attached.
     */
    private var page: CustomVideoPageData? = null
    private var pageCallback: PageActionListener? = null
    private lateinit var binding: CustomPageBinding

    /**
     * Set whenever the measured size differs from lastFrameSize and cleared once the size has been
     * sent.
     */
    private var needUpdateSize = true
    /**
     * Holds "width:height" of the last size sent, e.g. "1080:720"; empty before the first report.
     */
    private var lastFrameSize = ""
    internal lateinit var mAdapter: ItemListAdapter<CustomItemData>

    override val viewModelType: Int get() {
        return 519728975
    }

    /**
     * Turns left/top/width/height into edges, e.g. left 10, top 20, width 100, height 50 gives
     * Rect(10, 20, 110, 70).
     */
    private fun computeRect(bundle: Variant.Map): Rect {
        val l = bundle.getInt("GridVideoUserListFields_kIntegerUserInfoLeft")
        val t = bundle.getInt("GridVideoUserListFields_kIntegerUserInfoTop")
        val w = bundle.getInt("GridVideoUserListFields_kIntegerUserInfoWidth")
        val h = bundle.getInt("GridVideoUserListFields_kIntegerUserInfoHeight")
        return Rect(l, t, l + w, t + h)
    }

    /**
     * False when no page has been set.
     */
    private val isActive: Boolean
        get() {
            return page?.active ?: false
        }

    /**
     * A first call at 1080x720 stores "1080:720" and sends both values; a later call at the same
     * size sends nothing.
     */
    internal fun refreshFrameSize() {
        if (!isViewModelAttached()) return
        val curFrameSize = "$measuredWidth:$measuredHeight"
        Logger2.logInfo("page = $page , from lastFrameSize = $lastFrameSize to curFrameSize = $curFrameSize")
        if (curFrameSize != lastFrameSize) {
            lastFrameSize = curFrameSize
            needUpdateSize = true
        }
        if (needUpdateSize) {
            val updateSize = Variant.CREATOR.newMap()
            updateSize["GridVideoSetFrameSizeFields_kIntegerFrameSizeWidth"] = measuredWidth
            updateSize["GridVideoSetFrameSizeFields_kIntegerFrameSizeHeight"] = measuredHeight
            Logger2.logInfo("page = $page , updateSize = $updateSize")
            viewModel.handle(839176, updateSize)
            // Cleared so repeated layout passes at an unchanged size do not resend it.
            needUpdateSize = false
        }
    }

    private fun registerLayoutListener() {
        viewTreeObserver.addOnGlobalLayoutListener(PageLayoutListener(this))
    }

    private fun refreshPage() {
        Logger2.logInfo("isRefreshAble = ${isViewModelAttached()} , page: $page , itemCount = ${mAdapter.itemCount}")
        if (!isViewModelAttached()) return
        // The layout listener is registered before page data is requested.
        registerLayoutListener()
        viewModel.handle(787587, Variant.CREATOR.ofInt(page!!.page))
    }

    /**
     * Position indexes the adapter's current list; the rectangle is rebuilt from that item's
     * fields each time.
     */
    override fun getItemRect(position: Int): Rect {
        return computeRect(mVideoList[position].data)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Registers another layout listener so the layout pass after the configuration change is
        // observed.
        registerLayoutListener()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = CustomPageBinding.bind(this)
        // The layout manager gets this view as its ItemRectProvider, so it places items through
        // getItemRect.
        binding.customLayout.layoutManager = CustomVideoLayoutManager(this)
        mAdapter = CustomPageAdapter(this)
        binding.customLayout.adapter = mAdapter
        // With a cache size of 0 and no item animator, off-screen views go straight to the
        // recycled pool and list changes apply without animation.
        binding.customLayout.setItemViewCacheSize(0)
        binding.customLayout.itemAnimator = null
    }

    @VMProperty(name = 942078)
    fun onLoadingChange(event: Variant.Map) {
        Logger2.logInfo("isRefreshAble = ${isViewModelAttached()}, info = $event")
        if (!isViewModelAttached()) return
        val bundle = event.copy()
        val isVisible = bundle.getBoolean("GridVideoLoadingViewFields_kBooleanVisible")
        val wording = bundle.getString("GridVideoLoadingViewFields_kStringWording")
        // The loading view and the video layout are always shown in opposite states.
        binding.loadingView.setVisible(isVisible)
        binding.customLayout.setVisible(!isVisible)
        binding.loadingTv.setText(wording)
    }

    @SuppressLint("NotifyDataSetChanged")
    @VMProperty(name = 325921)
    fun onPageInfo(event: Variant.Map) {
        Logger2.logInfo("isRefreshAble = ${isViewModelAttached()}, page = $page , onPageInfo = $event")
        val bundle = event.copy()
        val pageId = bundle["page"].asInt()
        // Events for any other page, or any event before setPage, are dropped.
        if (pageId == page?.page) {
            val source = bundle["items"].copy().asList()
            val items = ArrayList<CustomItemData>(source.size)
            source.forEach { value ->
                val item = value.asMap()
                val userId = item.getString("GridVideoUserListFields_kStringUserInfoUserId")

                // An empty user id gives Empty; otherwise a non-empty web URL gives Web, else
                // Video, e.g. user "u1" with no URL gives Video.
                val viewType = if (userId.isEmpty()) {
                    CustomVideoViewType.Empty
                } else {
                    if (item.getString("GridVideoUserListFields_kStringUserInfoWebUrl").isNotEmpty()) {
                        CustomVideoViewType.Web
                    } else {
                        CustomVideoViewType.Video
                    }
                }
                // Copies the long-named fields to the short keys user_id, stream_id, width and
                // height in the same map.
                item["user_id"] = item["GridVideoUserListFields_kStringUserInfoUserId"]
                item["stream_id"] = item["GridVideoUserListFields_kStringUserInfoStreamId"]
                item["width"] = item.getInt("GridVideoUserListFields_kIntegerUserInfoWidth")
                item["height"] = item.getInt("GridVideoUserListFields_kIntegerUserInfoHeight")
                // Each item keeps its own copy of the map.
                items.add(CustomItemData(viewType, item.copy()))
            }
            val newItems = items.toMutableList()

            // The diff runs against the adapter's current items, so it has to be computed before
            // the new list is swapped in.
            val result = calculateDiff(mVideoList, newItems)

            mAdapter.items = newItems
            result.dispatchUpdatesTo(mAdapter)
            // Only an active page sends the view model a true flag after its list has been
            // updated.
            if (isActive && isViewModelAttached()) {
                viewModel.handle(839749, Variant.CREATOR.ofBoolean(true))
            }
        }
    }

    /**
     * The callback is replaced on every call and may be null, in which case item actions go
     * nowhere.
     */
    fun setPage(page: CustomVideoPageData, callback: PageActionListener? = null) {
        this.page = page
        this.pageCallback = callback
        refreshPage()
    }

    fun setPageActive(active: Boolean) {
        // Updates the flag only when a page is set, then requests the page data again.
        this.page?.active = active
        refreshPage()
    }

    private fun calculateDiff(
        oldItems: List<CustomItemData>,
        newItems: MutableList<CustomItemData>
    ): DiffUtil.DiffResult {
        // Passing false turns off move detection, so items that change position show up as
        // removals and inserts.
        return DiffUtil.calculateDiff(
            CustomPageDiffCallback(
                oldItems, newItems, this
            ), false
        )
    }

    internal fun readStreamId(item: CustomItemData): String {
        return item.data.getString("GridVideoUserListFields_kStringUserInfoStreamId")
    }

    internal fun readUserId(item: CustomItemData): String {
        return item.data.getString("GridVideoUserListFields_kStringUserInfoUserId")
    }

    /**
     * onBind hands over the full item variant; a payload bind only moves the view to a new
     * rectangle.
     */
    inner class VideoItemViewHolder(itemView: View) : VideoItemHolder(itemView) {
        override fun onBind(position: Int, item: CustomItemData) {
            if (itemView is VideoCustomItemView) {
                (itemView as VideoCustomItemView).setVideoItem(item.data.variant)
            }
        }

        override fun onBindWithPayloads(
            position: Int, item: CustomItemData, payloads: MutableList<Any>
        ) {
            if (itemView is VideoCustomItemView) {
                // Expects a non-empty payload list whose first entry is a Rect.
                val payload = payloads[0] as Rect
                (itemView as VideoCustomItemView).onRectChanged(payload)
            }
        }
    }

    inner class WebItemViewHolder(itemView: View) : VideoItemHolder(itemView) {
        override fun onBind(position: Int, item: CustomItemData) {
            if (itemView is VideoCustomWebItemView) {
                val webView = itemView as VideoCustomWebItemView
                // The web view gets a copy of the item data, so its changes do not reach the
                // adapter's item.
                webView.loadUserInfoWebPage(item.data.copy())
                // The gesture detector is attached only once per view, even when the view is bound
                // again at another position.
                if (!webView.bindTouch) {
                    webView.attachTouchDetector(
                            GestureDetector(context, CustomPageGestureListener(this, position, this@InMeetingVideoCustomPageView))
                    )
                }
            }
        }
    }

    inner class EmptyItemViewHolder(itemView: View) : VideoItemHolder(itemView)

    abstract inner class VideoItemHolder(itemView: View) : BaseViewHolder<CustomItemData>(itemView) {
        override fun onBind(position: Int, item: CustomItemData) {
        }

        /**
         * A video tile is forwarded only while its video is displayed, with the view's current
         * user and stream ids written into the item first; web tiles are always forwarded and
         * empty tiles never are.
         */
        override fun onDoubleClick(position: Int, item: CustomItemData) {
            var isVideo = false
            if (itemView is VideoCustomItemView) {
                val v = itemView as VideoCustomItemView
                isVideo = v.isVideoDisplayed()
                if (isVideo) {
                    item.data["GridVideoUserListFields_kStringUserInfoUserId"] = v.mUserId
                    item.data["GridVideoUserListFields_kStringUserInfoStreamId"] = v.mStreamId
                }
            }
            if (item.itemType == CustomVideoViewType.Web || isVideo) {
                pageCallback?.onItemAction(item, itemView, page)
            }
        }

        override fun onClick2(position: Int, item: CustomItemData) {
            // A single click on any tile posts an EmptyMarkerL event on the default EventBus.
            EventBus.getDefault().post(EmptyMarkerL())
        }
    }
}
