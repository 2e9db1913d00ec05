/*
 * Hosts a background-picture settings screen: a camera preview plus a list of background items
 * that the view model fills and reacts to. The view model pushes data in through the @VMProperty
 * methods (camera id, item list, mirror state, upload ability, bubble), and the view sends events
 * back with getViewModel(this).handle. In landscape the list is a one-row horizontal strip, and in
 * portrait it is a four-column grid; the layout is re-applied on each configuration change. Scroll
 * tracking records when each index appears, queues indices that stay visible for over a second,
 * and sends them in batches of five or when flushed. binding is only set in onFinishInflate, so
 * every method that uses binding needs inflation to have happened first.
 */
package com.tencent.wemeet.module.mediaprocess.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.tencent.wemeet.components.reddot.CommonRedDotView
import com.tencent.wemeet.module.mediaprocess.R
import com.tencent.wemeet.module.mediaprocess.binding.VbgPicSettingBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.imageloader.ImageLoader2
import com.tencent.wemeet.sdk.util.DensityUtil2
import com.tencent.wemeet.sdk.util.DeviceInfo2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible
import com.tencent.wemeet.uikit.widget.popup.BalloonPopup
import com.tencent.xcast.XCRootView

@WemeetModule(name = "media_process")
class VbgPicSettingView @JvmOverloads constructor(
    context: Context? = null, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {
    companion object {
        /**
         * Preview view id for which the mirror switch panel is shown; any other id hides it.
         */
        private const val PREVIEW_FRONT = "front"
    }

    /**
     * Created in onFinishInflate; reading it earlier throws UninitializedPropertyAccessException,
     * so the preview, layout and list methods all depend on inflation having happened.
     */
    lateinit var binding: VbgPicSettingBinding

    /**
     * Wraps the same items list instance, so edits to items followed by a notify are what the list
     * shows.
     */
    private var adapter: ListAdapter<VbgPicItem>? = null

    /**
     * Position sent as index by sendItemSelected. It is set by item taps and the delete icon, and
     * by bkgListUpdate to the last item flagged selected. It is reset to 0 after each selected
     * event.
     */
    private var selectedIndex = 0

    /**
     * Receives upload-ability changes and refresh taps on type 8 items; while it is null, both are
     * ignored.
     */
    private var vbgPicSettingListener: ScheduledPreviewCallback? = null
    /**
     * Size of the last list from bkgListUpdate; the exposure helpers ignore indices outside
     * 0..itemCount-1, so nothing is tracked until the first list arrives.
     */
    private var itemCount = 0
    /**
     * Visible range from the previous trackVisibleItems pass; lastLastVisible of -1 means no pass
     * has run yet.
     */
    private var lastFirstVisible = 0
    private var lastLastVisible = -1
    private var mCameraId: String = ""

    /**
     * item进入曝光判定的开始时间
     * 再次检测时若其停留时间大于1s则记录曝光事件
     * 若不足1s即滑出屏幕则不会记录
     */
    private val mItemEnterTime = HashMap<Int, Long>()
    /**
     * Indices currently treated as on screen. An index in this set is not re-stamped by
     * trackVisibleItems, so its enter time keeps counting from when it first appeared.
     */
    private val mExposedIndices = HashSet<Int>()

    /**
     * Balloon text taken from the item flagged is_current_meeting_custom; empty means no balloon
     * text is set.
     */
    private var ballonTips = ""
    private var balloonPopup: BalloonPopup? = null

    private val items = ArrayList<VbgPicItem>()
    /**
     * Indices waiting to be reported. The queue is sent at five entries or by flushAllPending, and
     * it can hold the same index more than once if that index is queued again.
     */
    private val pendingVisible = mutableListOf<Int>()

    /**
     * Stamps the current time as the index's enter time and counts the index as on screen;
     * out-of-range indices are ignored. Calling it again restarts the one-second clock.
     */
    private fun markExposed(index: Int) {
        if (index < 0 || index > itemCount - 1) return
        mItemEnterTime[index] = System.currentTimeMillis()
        mExposedIndices.add(index)
    }

    /**
     * Queues the index once its stamp is more than 1000 ms old, then drops the stamp so the same
     * stamp can't queue it twice. For example, an index stamped at t=0 and checked at t=1500 is
     * queued; checked at t=800 it is not, and the stamp stays. markHidden also removes it from the
     * on-screen set.
     */
    private fun checkExposure(index: Int, markHidden: Boolean) {
        if (index < 0 || index > itemCount - 1) return
        val enterAt = mItemEnterTime[index]
        if (enterAt != null && System.currentTimeMillis() - enterAt > 1000) {
            addPending(index)
            mItemEnterTime.remove(index)
        }
        if (markHidden) {
            mExposedIndices.remove(index)
        }
    }

    /**
     * The fifth queued index triggers an immediate send, which empties the queue.
     */
    private fun addPending(index: Int) {
        pendingVisible.add(index)
        if (pendingVisible.size >= 5) {
            sendPendingVisible()
        }
    }

    /**
     * Queues every on-screen index however long it has been visible, then clears all enter times;
     * trackVisibleItems uses it on its first pass.
     */
    fun collectExposedIndices() {
        for (index in mExposedIndices) {
            addPending(index)
        }
        mItemEnterTime.clear()
    }

    /**
     * Copies the keys first because checkExposure removes map entries during the loop, which would
     * otherwise break HashMap iteration. Indices visible for under a second are not queued and so
     * are not sent.
     */
    fun flushAllPending() {
        for (index in mItemEnterTime.keys.toTypedArray()) {
            checkExposure(index, false)
        }
        sendPendingVisible()
    }

    /**
     * An empty queue sends nothing; otherwise the indices are copied into a Variant list in queue
     * order before the queue is cleared.
     */
    private fun sendPendingVisible() {
        if (pendingVisible.isEmpty()) return
        val list = Variant.CREATOR.newList()
        for (index in pendingVisible) {
            list.add(index)
        }
        sendVisibleList(list)
        pendingVisible.clear()
    }

    private fun sendVisibleList(list: Variant.List) {
        getViewModel(this).handle(
            231969138, list
        )
    }

    fun setVbgPicSettingListener(listener: ScheduledPreviewCallback?) {
        this.vbgPicSettingListener = listener
    }

    @VMProperty(name = 1069458885)
    fun handleCameraUpdate(cameraID: String) {
        // The id is written to the preview view and then read back for the front check, so the
        // switch panel is visible only when the id equals PREVIEW_FRONT.
        if (cameraID != mCameraId) {
            mCameraId = cameraID
        }
        binding.vbgSettingVideoView.viewId = cameraID
        if (binding.vbgSettingVideoView.viewId == PREVIEW_FRONT) {
            binding.vbgSettingControlSwitchLayout.visibility = View.VISIBLE
        } else {
            binding.vbgSettingControlSwitchLayout.visibility = View.GONE
        }
    }

    /**
     * Sends index as items.size, the position just past the current last item, with is_selected
     * true, is_video false and empty text.
     */
    fun sendItemEvent(type: Int, path: String) {
        getViewModel(this).handle(754415160, Variant.ofMap(
            "is_video" to false,
            "is_selected" to true,
            "type" to type,
            "text" to "",
            "path" to path,
            "index" to items.size,
        ))
    }

    /** Pauses / resumes the camera preview's rendering with the activity. */
    fun pausePreview() = binding.vbgSettingVideoView.onPause()

    fun resumePreview() = binding.vbgSettingVideoView.onResume()

    fun requestRefresh() {
        getViewModel(this).handle(120991195)
    }

    fun notifyViewAttached() {
        if (isViewModelAttached()) {
            // 直接通过 getViewModel 来调用 ViewModel
            getViewModel(this).handle(215490312)
        }
    }

    override val viewModelType: Int get() = 244376079

    override fun onViewModelCreated(model: StatefulViewModel) {
        super.onViewModelCreated(model)
    }

    /**
     * The binding is created first because everything below uses it. The adapter is set before
     * updateLayoutForOrientation picks the layout manager, and the scroll listener is added last.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = VbgPicSettingBinding.bind(this)

        // Casts context to Activity, so this view must be inflated with an Activity context.
        binding.backIcon.setOnClickListener {
            (context as Activity).onBackPressed()
        }
        binding.vbgSettingVideoView.setVideoViewScale(XCRootView.ScaleType.XC_SCALE_TYPE_CENTER_CROP)

        // User toggles of the switch are forwarded to the view model as switch_enable.
        binding.userSelectPannelSwitch.setOnCheckedChangeListener { button, isChecked ->
            getViewModel(this).handle(1042671091, Variant.ofMap(
                "switch_enable" to isChecked
            ))
        }

        // Each row is a VbgPicHolder over the item layout, bound from items.
        adapter = ListAdapter({ itemView -> VbgPicHolder(itemView) }, R.layout.wm_dialog_wemeet_select_virtual_background_item, items)
        adapter?.items = items
        binding.virtualBackgroundList.adapter = adapter
        updateLayoutForOrientation()

        binding.virtualBackgroundList.addOnScrollListener(VbgPicScrollListener(this))
    }

    /**
     * Re-applies the panel layout so that rotation swaps between the strip and the grid.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutForOrientation()
    }

    /**
     * 屏幕处于宽度大于高度时底部展示模式采取横屏模式，否则采取竖屏模式
     */
    private fun isLandscape(): Boolean {
        // Either a wider screen or a landscape configuration counts; for example, a 2400x1080
        // screen returns true without reading the configuration.
        if (DeviceInfo2.getScreenWidth() > DeviceInfo2.getScreenHeight()) {
            return true
        }
        return context != null && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    private fun updateLayoutForOrientation() {
        if (isLandscape()) applyLandscapeLayout() else applyPortraitLayout()
    }

    /**
     * Builds a horizontal single-row strip in a 97dp panel with a semi-transparent black
     * background. The back icon and the switch get 45dp side margins, and the list gets 12dp
     * padding at both ends.
     */
    private fun applyLandscapeLayout() {
        val panelPadding = DensityUtil2.dpToPxByDensity(12F)
        val screenMargins = DensityUtil2.dpToPxByDensity(45F)

        val backLp = binding.backIcon.layoutParams as MarginLayoutParams
        backLp.topMargin = DensityUtil2.dpToPxByDensity(10F)
        backLp.leftMargin = screenMargins
        binding.backIcon.layoutParams = backLp

        val mirrorLp = binding.vbgSettingControlSwitchLayout.layoutParams as MarginLayoutParams
        mirrorLp.rightMargin = screenMargins
        binding.virtualBackgroundList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.selectLayout.layoutParams.height = DensityUtil2.dpToPxByDensity(97F)
        binding.selectLayout.setBackgroundColor(Color.parseColor("#DB000000"))
        binding.virtualBackgroundList.setPadding(panelPadding, 0, panelPadding, 0)
    }

    /**
     * Builds a four-column vertical grid in a 205dp panel with a drawable background. The back
     * icon sits 45dp from the top with no left margin, and the switch gets a 16dp right margin.
     */
    private fun applyPortraitLayout() {
        val backLp = binding.backIcon.layoutParams as MarginLayoutParams
        backLp.topMargin = DensityUtil2.dpToPxByDensity(45F)
        backLp.leftMargin = 0
        binding.backIcon.layoutParams = backLp

        val mirrorMargin = DensityUtil2.dpToPxByDensity(16F)
        val panelPadding = DensityUtil2.dpToPxByDensity(12F)

        val mirrorLp = binding.vbgSettingControlSwitchLayout.layoutParams as MarginLayoutParams
        mirrorLp.rightMargin = mirrorMargin
        binding.virtualBackgroundList.layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        binding.selectLayout.layoutParams.height = DensityUtil2.dpToPxByDensity(205F)
        binding.selectLayout.setBackgroundResource(R.drawable.wm_bg_virtual_background_panel)
        binding.virtualBackgroundList.setPadding(panelPadding, 0, panelPadding, 0)
    }

    @VMProperty(name = 917170418)
    fun showScheduledBackgroundBubble(uiData: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "showScheduledBackgroundBubble", null, "unknown_file", "unknown_method", 0)
        // Acts only when is_need_show_ballon_tips is present and true and ballonTips is non-empty.
        // The popup gets the text, a close icon and a 10 s dismiss delay, is kept in balloonPopup,
        // and dismissBalloon is posted one second later.
        if (uiData.has("is_need_show_ballon_tips") && uiData.getBoolean("is_need_show_ballon_tips")) {
            val popup = BalloonPopup(
                getActivity(this), Gravity.TOP, false, true
            )
            if (ballonTips != "") {
                popup.setText(ballonTips);
                popup.setShowCloseIcon(true);
                popup.setDismissDelay(10000)
                balloonPopup = popup
                postDelayed({
                    dismissBalloon()
                }, 1000L)
            }
        }
    }

    @VMProperty(name = 100408)
    fun mirrorHorizSwitch(isChecked: Boolean) {
        // The preview mirror follows the switch state once it is set, and the panel visibility is
        // re-derived from the current view id, as in handleCameraUpdate.
        binding.userSelectPannelSwitch.isChecked = isChecked
        binding.vbgSettingVideoView.setVideoViewMirrored(binding.userSelectPannelSwitch.isChecked)
        when (binding.vbgSettingVideoView.viewId) {
            PREVIEW_FRONT -> {
                binding.vbgSettingControlSwitchLayout.visibility = View.VISIBLE
            }
            else -> {
                binding.vbgSettingControlSwitchLayout.visibility = View.GONE
            }
        }
    }

    @VMProperty(name = 293522697)
    @SuppressLint("NotifyDataSetChanged")
    fun bkgListUpdate(value: Variant.List) {
        // Works on a copy of the incoming list and builds a fresh model for each entry.
        val bkgList = value.copy()
        val tempList = mutableListOf<VbgPicItem>()
        var index = 0
        for (p in bkgList) {
            val item = p.asMap()
            val itemModel = VbgPicItem()
            // is_enable defaults to true when absent, while is_video, is_new and is_enterprise
            // default to false; is_selected, type and path are read without a presence check.
            itemModel.is_enable = if (item.has("is_enable")) item.getBoolean("is_enable") else true
            itemModel.is_video = item.has("is_video") && item.getBoolean("is_video")
            itemModel.is_selected = item.getBoolean("is_selected")
            itemModel.is_new = item.has("is_new") && item.getBoolean("is_new")
            itemModel.is_enterprise = item.has("is_enterprise") && item.getBoolean("is_enterprise")
            itemModel.type = item.getInt("type")
            itemModel.text = if (item.has("text")) item.getString("text") else ""
            itemModel.path = item.getString("path")
            // ballonTips is rewritten only by an item flagged as current-meeting custom; a list
            // without such an item keeps the previous text.
            if (item.has("is_current_meeting_custom") && item.getBoolean("is_current_meeting_custom")) {
                ballonTips = if (item.has("tips_ballon_text")) item.getString("tips_ballon_text") else ""
            }
            if (item.has("app_id")) {
                itemModel.from_app_id = item.getString("app_id")
            }
            if (item.has("app_name")) {
                itemModel.from_app_name = item.getString("app_name")
            }
            if (item.has("red_dot_path")) {
                itemModel.red_dot_path = item.getString("red_dot_path")
            }
            // With several flagged items the last one wins; with none, selectedIndex keeps its
            // earlier value.
            if (itemModel.is_selected) {
                selectedIndex = index
            }
            tempList.add(itemModel)
            ++index
        }
        val imgList = tempList.toList()
        // items is cleared and refilled in place because the adapter holds this same list.
        // itemCount is updated after the notify so the exposure bounds match the new size.
        items.clear()
        items.addAll(imgList)
        adapter?.notifyDataSetChanged()
        itemCount = imgList.size
    }

    @VMProperty(name = 737408788)
    fun handleUploadBkgAblity(map: Variant.Map) {
        val ability = map.copy()
        // Missing enable_pic or enable_video keys count as false; nothing happens when no listener
        // is set.
        val enablePic = ability.has("enable_pic") && ability.getBoolean("enable_pic")
        val enableVideo = ability.has("enable_video") && ability.getBoolean("enable_video")
        vbgPicSettingListener?.onStateChanged(enablePic, enableVideo)
    }

    /**
     * Carries the tapped position plus the item's app id, app name and enable flag, which
     * sendItemSelected does not send.
     */
    private fun sendItemClick(index: Int, item: VbgPicItem) {
        getViewModel(this).handle(
            462362898, Variant.ofMap(
                "is_video" to item.is_video,
                "is_selected" to item.is_selected,
                "type" to item.type,
                "text" to item.text,
                "path" to item.path,
                "index" to index,
                "app_id" to item.from_app_id,
                "app_name" to item.from_app_name,
                "is_enable" to item.is_enable,
            )
        )
    }

    private fun sendItemSelected(item: VbgPicItem) {
        // Flushes pending exposures first, so queued indices reach the view model ahead of the
        // selection event. The event uses selectedIndex, which the caller sets, as its index, and
        // selectedIndex is then reset to 0.
        flushAllPending()
        getViewModel(this).handle(
            497827054, Variant.ofMap(
                "is_video" to item.is_video,
                "is_selected" to item.is_selected,
                "type" to item.type,
                "text" to item.text,
                "path" to item.path,
                "index" to selectedIndex,
            )
        )
        selectedIndex = 0
    }

    internal fun trackVisibleItems() {
        // The cast holds for both layouts set here because GridLayoutManager extends
        // LinearLayoutManager. When nothing is visible both positions are -1, and the helpers
        // ignore that index.
        val layoutManager = binding.virtualBackgroundList.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        // Phase A: Clean entries that are no longer visible
        for (key in mItemEnterTime.keys.toTypedArray()) {
            // An index that left the range after more than a second is queued here and removed
            // from the on-screen set.
            if (key < firstVisible || key > lastVisible) {
                checkExposure(key, true)
            }
        }

        // Phase B: Drop entries outside the current visible range and track newly visible items
        mItemEnterTime.keys.retainAll { it in firstVisible..lastVisible }
        mExposedIndices.retainAll { it in firstVisible..lastVisible }
        // Only indices not already on screen get a new stamp. For example, scrolling from 0..7 to
        // 2..9 stamps 8 and 9, while 2..7 keep their original times.
        for (i in firstVisible..lastVisible) {
            if (i !in mExposedIndices) markExposed(i)
        }

        // Phase C: Boundary diff
        if (lastLastVisible == -1) {
            // First pass: no previous visible range yet
            collectExposedIndices()
            lastFirstVisible = firstVisible
            lastLastVisible = lastVisible
            return
        }

        // At the top edge, a smaller first index re-stamps the new first item, and a larger one
        // checks the item just before it and removes it from the on-screen set.
        if (firstVisible != lastFirstVisible) {
            if (firstVisible < lastFirstVisible) {
                markExposed(firstVisible)
            } else {
                checkExposure(firstVisible - 1, true)
            }
            lastFirstVisible = firstVisible
        }

        // The bottom edge mirrors this: a shrinking range checks the item after the new last one,
        // and a growing range re-stamps the new last item.
        if (lastVisible != lastLastVisible) {
            if (lastVisible < lastLastVisible) {
                checkExposure(lastVisible + 1, true)
            } else {
                markExposed(lastVisible)
            }
            lastLastVisible = lastVisible
        }
    }

    override fun onViewModelAttached(model: StatefulViewModel) {
        super.onViewModelAttached(model)
    }

    override fun onViewModelVisibilityChanged(visibility: Boolean) {
        super.onViewModelVisibilityChanged(visibility)
    }

    override fun onStateChange(map: Variant.Map) {
        super.onStateChange(map)
    }

    override fun onStateChange(data: StatefulData) {
        super.onStateChange(data)
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
    }

    override fun onStatelessInit(map: Variant.Map) {
        super.onStatelessInit(map)
    }

    override fun onViewTreeInflated() {
        super.onViewTreeInflated()
    }

    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        super.onActivityLifecycleEvent(event)
    }

    /**
     * Binds one background item and routes its taps; as an inner class it reads and writes the
     * outer view's selectedIndex and listener.
     */
    inner class VbgPicHolder(itemView: View) : BaseViewHolder<VbgPicItem>(itemView) {
        override fun onBind(adapterPosition: Int, item: VbgPicItem) {
            renderItem(adapterPosition, item)
        }

        fun renderItem(adapterPosition: Int, item: VbgPicItem) {
            // Views are looked up on every bind, and each conditional view gets a value on both
            // branches, because holders are reused for different items.
            val itemLayout = itemView.findViewById<View>(R.id.itemlayout)
            val itemSelector = itemView.findViewById<View>(R.id.itemSelector)
            val itemImage = itemView.findViewById<ImageView>(R.id.itemImage)
            val itemImageCover = itemView.findViewById<ImageView>(R.id.itemImageCover)
            val itemImageIcon = itemView.findViewById<ImageView>(R.id.itemImageIcon)
            val itemImageTxt = itemView.findViewById<TextView>(R.id.itemImageTxt)
            val itemEnterpriseTag = itemView.findViewById<ImageView>(R.id.itemEnterpriseTag)
            val itemNewHint = itemView.findViewById<ImageView>(R.id.itemNewHint)
            val itemTypeTag = itemView.findViewById<ImageView>(R.id.itemTypeTag)
            val itemDel = itemView.findViewById<ImageView>(R.id.itemDel)
            val itemRedDot = itemView.findViewById<CommonRedDotView>(R.id.itemRedDot)
            val landscape = isLandscape()
            // Landscape items are a fixed 49dp high and size their width to content; portrait
            // items fill their grid cell.
            if (landscape) {
                itemLayout.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                itemLayout.layoutParams.height = DensityUtil2.dpToPxByDensity(49F)
                itemSelector.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                itemSelector.layoutParams.height = DensityUtil2.dpToPxByDensity(49F)
            } else {
                itemLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                itemLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                itemSelector.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                itemSelector.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // A disabled item gets the cover overlay.
            itemImageCover.setVisible(!item.is_enable)
            bindTitle(itemImageIcon, itemImageTxt, item)
            loadImage(itemImage, item)
            if (item.is_selected) {
                // A selected item gets a rounded 2dp blue stroke with a radius of 4 × density +
                // 0.5, for example 12.5px at density 3; other items have their background removed.
                val drawable = GradientDrawable().apply {
                    val radius = 4 * DensityUtil2.getDesity() + 0.5f
                    cornerRadius = radius
                    setStroke(DensityUtil2.dpToPxByDensity(2F), Color.parseColor("#006FFF"))
                }
                itemSelector.background = drawable
            } else {
                itemSelector.setBackgroundResource(0)
            }
            itemEnterpriseTag.visibility = if (item.is_enterprise) View.VISIBLE else View.GONE
            // Type 5 shows the type tag; types 4 and 5 show the delete icon in place of the new
            // hint.
            itemTypeTag.visibility = if (item.type == 5) View.VISIBLE else View.GONE
            if (item.type == 4 || item.type == 5) {
                itemDel.visibility = View.VISIBLE
                itemNewHint.visibility = View.GONE
            } else {
                itemDel.visibility = View.GONE
                itemNewHint.visibility = if (item.is_new) View.VISIBLE else View.GONE
            }
            // Only type 8 shows a red dot, and only when its path is non-blank; other types clear
            // the path so a reused holder doesn't keep an old one.
            if (item.type == 8) {
                itemRedDot.setVisible(item.red_dot_path.isNotBlank())
                itemRedDot.setRedDotPath(item.red_dot_path)
            } else {
                itemRedDot.visibility = View.GONE
                itemRedDot.setRedDotPath("")
            }

            // The delete icon records this position and sends a selected event, not a click event.
            itemDel.setOnClickListener {
                selectedIndex = adapterPosition
                sendItemSelected(item)
            }

        }

        override fun onClick2(adapterPosition: Int, item: VbgPicItem) {
            onItemClick(adapterPosition, item)
        }

        /**
         * Type 8 asks the listener to refresh and does nothing if no listener is set; every other
         * type is reported through sendItemClick. selectedIndex is updated in both cases.
         */
        fun onItemClick(adapterPosition: Int, item: VbgPicItem) {
            selectedIndex = adapterPosition
            when (item.type) {
                8 -> {
                    vbgPicSettingListener ?: return
                    vbgPicSettingListener!!.onRefresh()
                }
                else -> {
                    sendItemClick(adapterPosition, item)
                }
            }
        }

        private fun bindTitle(itemImageIcon: ImageView, itemImageTxt: TextView, item: VbgPicItem) {
            // Type 0 shows only the none icon, type 1 only its text, and type 8 the add icon with
            // text; other types show neither.
            when (item.type) {
                0 -> {
                    itemImageIcon.visibility = View.VISIBLE
                    itemImageTxt.visibility = View.GONE
                    itemImageIcon.setImageResource(R.drawable.wm_ic_virtual_none)
                }
                1 -> {
                    itemImageIcon.visibility = View.GONE
                    itemImageTxt.visibility = View.VISIBLE
                    itemImageTxt.text = item.text
                }
                8 -> {
                    itemImageIcon.visibility = View.VISIBLE
                    itemImageTxt.visibility = View.VISIBLE
                    itemImageIcon.setImageResource(R.drawable.wm_ic_virtual_add)
                    itemImageTxt.text = item.text
                }
                else -> {
                    itemImageTxt.visibility = View.GONE
                    itemImageIcon.visibility = View.GONE
                }
            }
        }

        private fun loadImage(itemImage: ImageView, item: VbgPicItem) {
            // Types 0 and 8 show a fixed drawable; clearing the loader first stops an earlier load
            // on this recycled view from replacing it.
            if (item.type == 0 || item.type == 8) {
                ImageLoader2.with(this@VbgPicSettingView.context).clear(itemImage)
                itemImage.setImageResource(R.drawable.wm_bg_virtual_background_item)
                return
            }
            // Other types load path center-cropped with 4dp rounded corners, using the same
            // drawable as both placeholder and error image.
            val corner: Float = DensityUtil2.dpToPxByDensity(4F).toFloat()
            val cornerMask = GranularRoundedCorners(corner, corner, corner, corner)
            val transform = MultiTransformation<Bitmap>(CenterCrop(), cornerMask)
            ImageLoader2.with(this@VbgPicSettingView.context).load(item.path).placeholder(R.drawable.wm_bg_virtual_background_item).error(R.drawable.wm_bg_virtual_background_item).transform(transform).into(itemImage)
        }
    }

    private fun dismissBalloon() {
        // Dismisses any stored popup and drops the reference; when no popup is stored, only the
        // field is cleared.
        balloonPopup?.let { it.dismiss() }
        balloonPopup = null
    }

}
