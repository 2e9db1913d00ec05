/*
 * A ConstraintLayout-based screen that shows stored layout scenes in two switchable lists (all and
 * recent), a preview image of the chosen scene, and a header and bottom bar that a 0..1 animator
 * slides out of view and back. A bound view model feeds it through the @VMProperty methods:
 * onListChanged and onHistoryListChanged fill the two adapters, onImageUpdated and
 * onItemDownloaded refresh images, and onUiDataChanged sets the labels. A tap on an item goes
 * through the holder's onClick2 to selectItem, which records the index in singleSelectPos or
 * recentSelectPos and sends the item id to the view model. onFinishInflate creates binding, so it
 * must run before any of these. Selection indexes, the active tab and the tooltip text are saved
 * across configuration changes, and restoring them resends the id of the restored selection.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.togethermode

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.databinding.TogetherModeSceneBinding
import com.tencent.wemeet.sdk.databinding.SeatItemBinding
import com.tencent.wemeet.sdk.meeting.inmeeting.SavedStateCallbacks
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.ImageLoaderHolder
import com.tencent.wemeet.sdk.util.ImageViewTarget2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.SpaceItemDecoration
import com.tencent.wemeet.sdk.view.visible
import kotlin.jvm.JvmOverloads

@WemeetModule(name = "app")
class MeetingCustomLayoutStoredListView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle), ValueAnimator.AnimatorUpdateListener,
    MVVMStatefulView, SavedStateCallbacks {
    companion object {
        var enabled = false
    }

    /**
     * Index of the selected row in the all-scenes list, or -1 for none. onListChanged sets it from
     * the first row whose state is 1, but only while it is still -1.
     * AllTogetherViewHolder.selectItem and onRestoreInstanceState also set it. backgroundRes
     * compares it with each bound index to choose the pressed background.
     */
    private var singleSelectPos = -1

    /**
     * Counterpart of singleSelectPos for the recent list. onHistoryListChanged,
     * RecentTogetherViewHolder.selectItem and onRestoreInstanceState set it.
     */
    private var recentSelectPos = -1

    /**
     * Assigned in onFinishInflate. Reading it earlier throws UninitializedPropertyAccessException,
     * so every other member depends on inflation having finished.
     */
    lateinit var binding: TogetherModeSceneBinding

    /**
     * Runs from 0 to 1 over 300 ms. Playing it forward hides the bars and reverse() brings them
     * back. Each frame calls onAnimationUpdate through the listener registered here.
     */
    private val animator = ValueAnimator.ofFloat(0F, 1F).apply {
        duration = 300
        addUpdateListener(this@MeetingCustomLayoutStoredListView)
    }

    /**
     * The ids are what onSaveInstanceState stores and onRestoreInstanceState matches.
     * notifySenseType sends the same 0/1 values, but it computes them on its own rather than
     * reading id.
     */
    enum class SenseType(val id: Int) {
        ALL_TOGETHER(0),
        RECENT_TOGETHER(1)
    }

    /**
     * Nothing stores the tab; it is derived from the visibility of the all list. switchSenseType
     * keeps exactly one list visible, and any state where the all list is hidden counts as
     * RECENT_TOGETHER.
     */
    private val currentSenseType: SenseType
        get() = if (binding.allTogetherSceneList.visible) SenseType.ALL_TOGETHER else SenseType.RECENT_TOGETHER

    /**
     * Turns the animated fraction into pixel offsets. The header moves up by value ×
     * headerView.bottom, so at 1 its bottom edge sits at y = 0. The bottom bar moves down by value
     * × (height − its top). For example, with height 1000 and a container top of 880, a value of
     * 0.5 moves the bar 60 px. The container is nullable because not every layout variant has it;
     * in that case the offset is 0 and setBottomTranslation ignores it.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animator.animatedValue as Float
        val topValue = -value * binding.headerView.bottom
        val bottomValue = value * (binding.landControlContainer?.let { height - it.top } ?: 0)
        setTopTranslation(topValue)
        setBottomTranslation(bottomValue)
    }

    /**
     * Stable ids are enabled on both instances, and getItemId simply returns the position. An id
     * therefore follows the slot, not the scene, and stays correct only because every list update
     * calls notifyDataSetChanged.
     */
    inner class TogetherItemAdapter(
        viewHolderCreator: (View) -> BaseViewHolder<Variant.Map>,
        layoutId: Int
    ) : ListAdapter<Variant.Map>(
        viewHolderCreator,
        layoutId
    ) {
        override fun getItemCount(): Int {
            return super.getItemCount()
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }

    open inner class TogetherItemViewHolder(itemView: View) : BaseViewHolder<Variant.Map>(itemView) {
        /**
         * Bound once for each recycled item view and reused across onBind calls.
         */
        val itemBinding = SeatItemBinding.bind(itemView)

        /**
         * Three cases choose the image. A non-empty local path loads that file and hides the
         * progress. Otherwise a non-empty item id shows the progress and loads the remote URL with
         * a StoredListImageListener attached. With neither, the row hides the progress and shows
         * the default drawable. Name, seat count, pay tag and background are then set from the
         * same map.
         */
        override fun onBind(index: Int, data: Variant.Map) {

            val imageDataPath = data.getString("MeetingCustomLayoutStoredListUpdateItemImageFields_kStringImageDataPath")
            if (imageDataPath.isNotEmpty()) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, imageDataPath, null, "unknown_file", "unknown_method", 0)
                itemBinding.loadingProgress.visible = false
                itemBinding.ivImage.let { imageView ->
                    Glide.with(imageView.context)
                        .load(imageDataPath)
                        .placeholder(R.drawable.wm_together_model_item_bg)
                        .error(R.drawable.wm_together_model_item_default)
                        .transform(RoundedCorners(DensityUtil.dpToPx(5F)))
                        .into(imageView)
                }
            } else {
                itemBinding.loadingProgress.visible = true
                val id = data.getString("MeetingCustomLayoutStoredListInitItemDatasFields_kStringItemDataId")
                if (id.isNotEmpty()) {
                    itemBinding.ivImage.let { imageView ->
                        Glide.with(imageView.context)
                            .load(data.getString("MeetingCustomLayoutStoredListInitItemDatasFields_kStringItemDataImageUrl"))
                            .placeholder(R.drawable.wm_together_model_item_bg)
                            .error(R.drawable.wm_together_model_item_default)
                            .transform(RoundedCorners(DensityUtil.dpToPx(5F)))
                            .listener(StoredListImageListener(this))
                            .into(imageView)
                    }
                } else {
                    itemBinding.loadingProgress.visible = false
                    itemBinding.ivImage.setImageResource(R.drawable.wm_together_model_item_default)
                }
            }
            // The subclass chooses the background by comparing index with its own selection index.
            // Rebinding an old row with notifyItemChanged therefore clears its highlight once the
            // selection has moved.
            itemBinding.ivImage.setBackgroundResource(backgroundRes(index))
            itemBinding.tvImageName.text =
                data.getString("MeetingCustomLayoutStoredListInitItemDatasFields_kStringItemDataContent")
            itemBinding.tvSeatNum.text =
                data.getInteger("MeetingCustomLayoutStoredListInitItemDatasFields_kIntegerItemDataSeatNum")
                    .toString()
            // The seat number text shows only when the key is present, while the whole seat row
            // hides when getInt yields 0.
            itemBinding.tvSeatNum.visible =
                data.has("MeetingCustomLayoutStoredListInitItemDatasFields_kIntegerItemDataSeatNum")
            itemBinding.llSeat.visible =
                data.getInt("MeetingCustomLayoutStoredListInitItemDatasFields_kIntegerItemDataSeatNum") != 0
            // A pay type of 0 hides the tag and 1 shows it. Any other value is only logged, so the
            // tag keeps whatever visibility this recycled view had before.
            val payType = data.getInt("MeetingCustomLayoutStoredListInitItemDatasFields_kIntegerItemDataPayType")
            when (payType) {
                0 -> itemBinding.tvPayType.visible = false
                1 -> itemBinding.tvPayType.visible = true
                else -> LoggerHolder.log(
                    1, LogTag.DEFAULT.name, "unknown type $payType", null,
                    "unknown_file", "unknown_method", 0
                )
            }
        }

        /**
         * The base class returns 0, and passing 0 to setBackgroundResource removes the background.
         */
        @DrawableRes
        open fun backgroundRes(index: Int): Int = 0

        /**
         * Updates the tooltip from the item, shows the preview's loading progress, and sets the
         * optional name label (hidden when the id is empty). It then sends the item id to the view
         * model, but only while one is attached; if none is, the selection stays local. Subclasses
         * call this before they record their index.
         */
        open fun selectItem(index: Int, data: Variant.Map) {
            binding.toolTipsText.text =
                data.getString("MeetingCustomLayoutStoredListInitItemDatasFields_kStringItemDataToolTip")
            val id =
                data.getString("MeetingCustomLayoutStoredListInitItemDatasFields_kStringItemDataId")
            val appearAnimView = binding.loadingProgress
            appearAnimView.visible = true
            binding.togetherImageName?.let { text ->
                text.text =
                    data.getString("MeetingCustomLayoutStoredListInitItemDatasFields_kStringItemDataContent")
                text.visible = id.isNotEmpty()
            }
            if (this@MeetingCustomLayoutStoredListView.isViewModelAttached()) {
                getViewModel(this@MeetingCustomLayoutStoredListView).handle(
                    672707,
                    Variant.CREATOR.ofString(id)
                )
            }
        }
    }

    inner class AllTogetherViewHolder(itemView: View) : TogetherItemViewHolder(itemView) {
        override fun onBind(index: Int, data: Variant.Map) {
            super.onBind(index, data)
        }

        /**
         * A repeat tap on the selected row does nothing. Otherwise the old row is queued for
         * rebind before selectItem changes singleSelectPos. The rebind runs on a later layout
         * pass, so backgroundRes then sees the new index and gives the old row its normal
         * background.
         */
        override fun onClick2(index: Int, data: Variant.Map) {
            super.onClick2(index, data)
            if (singleSelectPos == index) {
                return
            }
            allTogetherAdapter.notifyItemChanged(singleSelectPos)
            selectItem(index, data)
        }

        override fun backgroundRes(index: Int): Int {
            return if (singleSelectPos == index) R.drawable.wm_bg_item_together_pressed else R.drawable.wm_bg_item_together
        }

        /**
         * The clicked row gets its pressed background directly instead of through a rebind, so it
         * updates immediately.
         */
        override fun selectItem(index: Int, data: Variant.Map) {
            super.selectItem(index, data)
            singleSelectPos = index
            itemBinding.ivImage.setBackgroundResource(R.drawable.wm_bg_item_together_pressed)
        }
    }

    inner class RecentTogetherViewHolder(itemView: View) : TogetherItemViewHolder(itemView) {
        override fun onBind(index: Int, data: Variant.Map) {
            super.onBind(index, data)
        }

        /**
         * Mirrors AllTogetherViewHolder.onClick2, using recentSelectPos and the recent adapter.
         */
        override fun onClick2(index: Int, data: Variant.Map) {
            super.onClick2(index, data)
            if (recentSelectPos == index) {
                return
            }
            recentTogetherAdapter.notifyItemChanged(recentSelectPos)
            selectItem(index, data)
        }

        override fun backgroundRes(index: Int): Int {
            return if (recentSelectPos == index) R.drawable.wm_bg_item_together_pressed else R.drawable.wm_bg_item_together
        }

        /**
         * Records the index after super.selectItem has sent the id, then highlights the row
         * directly.
         */
        override fun selectItem(index: Int, data: Variant.Map) {
            super.selectItem(index, data)
            recentSelectPos = index
            itemBinding.ivImage.setBackgroundResource(R.drawable.wm_bg_item_together_pressed)
        }
    }

    /**
     * Both adapters share one item layout. They differ only in holder type, which decides which
     * selection index a row reads and writes.
     */
    private val allTogetherAdapter =
        TogetherItemAdapter(this::AllTogetherViewHolder, R.layout.wm_layout_item_together_mode).apply {
            setHasStableIds(true)
        }

    private val recentTogetherAdapter =
        TogetherItemAdapter(this::RecentTogetherViewHolder, R.layout.wm_layout_item_together_mode).apply {
            setHasStableIds(true)
        }

    /**
     * Reads the current configuration each time, so it always reflects the latest rotation.
     */
    private val orientation get() = resources.configuration.orientation

    /**
     * Rotation swaps the layout managers, because the two orientations arrange the lists
     * differently.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayout(newConfig)
    }

    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata.ofApp(126)
    }

    /**
     * The left icon and the apply text play the animation in reverse to bring the bars back, and
     * the default image area plays it forward to hide them. Item animators are removed so
     * notifyItemChanged rebinds rows without a change animation. The recent list starts hidden, so
     * currentSenseType starts as ALL_TOGETHER. The tab row stays hidden until onHistoryListChanged
     * receives a non-empty list.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = TogetherModeSceneBinding.bind(this)
        binding.leftIcon.setOnThrottleClickListener {
            reverseAnimation()
        }
        binding.applyText.setOnThrottleClickListener {
            reverseAnimation()
        }
        binding.defaultImageLayout.setOnThrottleClickListener {
            startAnimation()
        }
        binding.allTogetherSceneList.apply {
            this.itemAnimator = null
            adapter = allTogetherAdapter

        }
        binding.recentTogetherSceneList.apply {
            this.itemAnimator = null
            visible = false
            adapter = recentTogetherAdapter
        }
        // Must follow the binding assignment above, since updateLayout reaches the lists through
        // binding.
        updateLayout(resources.configuration)
        binding.togetherControlTops.visible = false

        binding.allSceneText.setOnThrottleClickListener {
            switchSenseType(SenseType.ALL_TOGETHER)
        }
        binding.recentSceneText.setOnThrottleClickListener {
            switchSenseType(SenseType.RECENT_TOGETHER)
        }
        // These flags lay the activity content out as if fullscreen, behind the status bar, with
        // stable insets.
        getActivity(this).window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /**
     * Only sets label texts; it leaves selection and list contents as they are.
     */
    @VMProperty(name = 632715)
    fun onUiDataChanged(data: Variant.Map) {
        binding.title.text =
            data.getString("MeetingCustomLayoutStoredListInitUIDataFields_kStringUIDataTitle")
        binding.applyText.text =
            data.getString("MeetingCustomLayoutStoredListInitUIDataFields_kStringUIDataApplyText")
        binding.allSceneText.text =
            data.getString("MeetingCustomLayoutStoredListInitUIDataFields_kStringUIDataAllTogetherText")
        binding.recentSceneText.text =
            data.getString("MeetingCustomLayoutStoredListInitUIDataFields_kStringUIDataRecentTogetherText")
        binding.tableLayoutView.text =
            data.getString("MeetingCustomLayoutStoredListInitUIDataFields_kStringUIDataTableLayoutText")
        binding.speakerLayoutView.text =
            data.getString("MeetingCustomLayoutStoredListInitUIDataFields_kStringUIDataSpeakerLayoutText")
    }

    private fun setTopTranslation(value: Float) {
        binding.headerView.translationY = value
    }

    private fun setBottomTranslation(value: Float) {
        val bottomBar = binding.landControlContainer ?: return
        bottomBar.translationY = value
    }

    private fun startAnimation() {
        animator.start()
    }

    /**
     * Clears animator listeners, finishes any running run with end(), and registers the update
     * listener again. reverse() then plays the animation backwards toward 0, which returns the
     * header and bottom bar to their resting positions.
     */
    private fun reverseAnimation() {
        animator.removeAllListeners()
        animator.end()
        animator.addUpdateListener(this)
        animator.reverse()
    }

    /**
     * Rebinds every row of the all-scenes list whose id equals the downloaded image id, so
     * duplicate ids are all refreshed. The recent list is not scanned here.
     */
    @VMProperty(name = 361761)
    fun onItemDownloaded(data: Variant.Map) {
        for ((index, item) in allTogetherAdapter.items.withIndex()) {
            if (item.getString("MeetingCustomLayoutStoredListInitItemDatasFields_kStringItemDataId") ==
                data.getString("MeetingCustomLayoutStoredListUpdateItemImageFields_kStringImageDataId")
            ) {
                allTogetherAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Returns early when the preview's activity is already destroyed, so nothing is loaded into a
     * dead view. Otherwise the path and id decide what shows. Empty path and empty id show the
     * table and speaker labels. Empty path with an id shows the loading progress. A non-empty path
     * hides all three.
     */
    @VMProperty(name = 446486)
    fun onImageUpdated(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, data.toString(), null, "unknown_file", "unknown_method", 0)
        if (binding.togetherImage.context.asActivity()?.isDestroyed == true) {
            LoggerHolder.log(
                1, LogTag.DEFAULT.name, "activity destroyed but VM not detached", null,
                "unknown_file", "unknown_method", 0
            )
            return
        }
        val imageUrl =
            data.getString("MeetingCustomLayoutStoredListUpdateDisplayImageFields_kStringImageDataPath")
        ImageLoaderHolder.defaultInstance.loadImage(
            binding.togetherImage.context,
            imageUrl,
            ImageViewTarget2(binding.togetherImage, R.drawable.wm_ic_together_model_none)
        )
        val imageId = data.getString("MeetingCustomLayoutStoredListUpdateDisplayImageFields_kStringImageDataId")
        binding.tableLayoutView.visible = imageUrl.isEmpty() && imageId.isEmpty()
        binding.speakerLayoutView.visible = imageUrl.isEmpty() && imageId.isEmpty()
        binding.loadingProgress.visible = imageUrl.isEmpty() && imageId.isNotEmpty()
    }

    /**
     * In portrait the pay guide grows to 90 dp when any history exists and shrinks to 40 dp when
     * none does. Items are copied into the adapter, so later changes to the incoming maps do not
     * alter the rows. recentSelectPos is only filled while it is -1, so an existing choice
     * survives every later update.
     */
    @VMProperty(name = 303811)
    fun onHistoryListChanged(data: Variant.List) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.payGuideView.setContentHeight(DensityUtil.dpToPx(if (data.isNotEmpty()) 90F else 40F))
        }
        binding.togetherControlTops.visible = data.isNotEmpty()
        recentTogetherAdapter.items.clear()
        data.forEachIndexed { index, item ->
            recentTogetherAdapter.items.add(item.asMap().copy())
            // The first item in state 1 becomes the initial selection
            if (item.asMap().getInt("MeetingCustomLayoutStoredListInitItemDatasFields_kIntegerItemDataState") == 1 && recentSelectPos == -1) {
                recentSelectPos = index
                binding.toolTipsText.text =
                    item.asMap().getString("MeetingCustomLayoutStoredListInitItemDatasFields_kStringItemDataToolTip")
            }
        }
        // The whole data set is notified, so size changes between updates are handled as well.
        recentTogetherAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the all-scenes rows with copies. It logs every index whose state is 1, but only the
     * first one is used as the initial selection, and only while singleSelectPos is still -1.
     */
    @VMProperty(name = 584108)
    fun onListChanged(data: Variant.List) {
        allTogetherAdapter.items.clear()
        data.forEachIndexed { index, item ->
            allTogetherAdapter.items.add(item.asMap().copy())
            val state = item.asMap().getInt("MeetingCustomLayoutStoredListInitItemDatasFields_kIntegerItemDataState")
            if (state == 1) {
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name, "onListChanged: $index", null,
                    "unknown_file", "unknown_method", 0
                )
                if (singleSelectPos == -1) {
                    singleSelectPos = index
                    binding.toolTipsText.text =
                        item.asMap().getString("MeetingCustomLayoutStoredListInitItemDatasFields_kStringItemDataToolTip")
                }
            }
        }
        allTogetherAdapter.notifyDataSetChanged()
    }

    /**
     * Sends the same command that selectItem uses, so a restored selection reaches the view model
     * the same way a tap does. Nothing is sent without an attached view model.
     */
    private fun sendItemDataId(data: Variant.Map) {
        if (isViewModelAttached()) {
            getViewModel(this).handle(
                672707,
                Variant.CREATOR.ofString(
                    data.getString(
                        "MeetingCustomLayoutStoredListInitItemDatasFields_kStringItemDataId"
                    )
                )
            )
        }
    }

    /**
     * Sends 0 for ALL_TOGETHER and 1 for RECENT_TOGETHER.
     */
    private fun notifySenseType(type: SenseType) {
        if (isViewModelAttached()) {
            getViewModel(this).handle(
                1044692,
                Variant.CREATOR.ofInt(if (type == SenseType.ALL_TOGETHER) 0 else 1)
            )
        }
    }

    /**
     * currentSenseType is read before the visibilities change, so the view model hears only real
     * tab changes. Calling this with the tab already shown, as restore may do, restyles the tabs
     * without sending anything.
     */
    internal fun switchSenseType(type: SenseType) {
        if (type != currentSenseType) {
            notifySenseType(type)
        }
        when (type) {
            SenseType.ALL_TOGETHER -> {
                binding.allTogetherSceneList.visible = true
                binding.recentTogetherSceneList.visible = false
                binding.allSceneText.setTextColor(
                    Color.WHITE
                )
                binding.recentSceneText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.wm_together_mode_normal
                    )
                )
                binding.allSceneBg.setBackgroundResource(R.drawable.wm_bg_together_tab_selected)
                binding.recentSceneBg.setBackgroundResource(0)
            }
            SenseType.RECENT_TOGETHER -> {
                binding.allTogetherSceneList.visible = false
                binding.recentTogetherSceneList.visible = true
                binding.recentSceneText.setTextColor(
                    Color.WHITE
                )
                binding.allSceneText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.wm_together_mode_normal
                    )
                )
                binding.recentSceneBg.setBackgroundResource(R.drawable.wm_bg_together_tab_selected)
                binding.allSceneBg.setBackgroundResource(0)
            }
        }
    }

    /**
     * Portrait uses three-column vertical grids for both lists, and landscape uses horizontal
     * rows. A new layout manager is created on every call.
     */
    private fun updateLayout(configuration: Configuration) {
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.allTogetherSceneList.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            binding.recentTogetherSceneList.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        } else {
            binding.allTogetherSceneList.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // A spacing decoration is added on the first switch to landscape and is never
                // removed, so repeated rotations reuse the same one.
                if (itemDecorationCount == 0) addItemDecoration(SpaceItemDecoration(8, context))
            }
            binding.recentTogetherSceneList.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                if (itemDecorationCount == 0) addItemDecoration(SpaceItemDecoration(8, context))
            }
        }
    }

    /**
     * The tab is saved by its SenseType id, and the tooltip is saved as plain text.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("single_select_pos_on_config_changed", singleSelectPos)
        outState.putInt("recent_select_pos_on_config_changed", recentSelectPos)
        outState.putInt("scene_type_config_changed", currentSenseType.id)
        outState.putString("tool_tips_text", binding.toolTipsText.text.toString())
    }

    /**
     * Bundle.getInt returns 0 for a missing key. A missing tab key therefore restores
     * ALL_TOGETHER, and missing indexes become 0 rather than -1. The tab is switched first, and
     * then only the active tab's selection is resent. An index resends only when it is not -1 and
     * is below the adapter size; for example, index 4 with 3 restored rows resends nothing. Since
     * the lookup reads the adapters, nothing is resent if they are still empty at this point.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        singleSelectPos = savedInstanceState.getInt("single_select_pos_on_config_changed")
        recentSelectPos = savedInstanceState.getInt("recent_select_pos_on_config_changed")
        binding.toolTipsText.text = savedInstanceState.getString("tool_tips_text")
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "onResotreInstanceState: $singleSelectPos", null,
            "unknown_file", "unknown_method", 0
        )
        val sceneType = savedInstanceState.getInt("scene_type_config_changed")
        val senseType = when (sceneType) {
            SenseType.ALL_TOGETHER.id -> SenseType.ALL_TOGETHER
            SenseType.RECENT_TOGETHER.id -> SenseType.RECENT_TOGETHER
            else -> null
        }
        senseType?.run {
            switchSenseType(this)
        }
        val allItems = allTogetherAdapter.items
        val getAllItem =
            if (allItems.size > singleSelectPos && singleSelectPos != -1) allItems[singleSelectPos] else null
        val recentItems = recentTogetherAdapter.items
        val getRecentItem =
            if (recentItems.size > recentSelectPos && recentSelectPos != -1) recentItems[recentSelectPos] else null
        when (senseType) {
            SenseType.ALL_TOGETHER -> {
                getAllItem?.run {
                    sendItemDataId(this)
                }
            }
            SenseType.RECENT_TOGETHER -> {
                getRecentItem?.run {
                    sendItemDataId(this)
                }
            }
            null -> {}
        }
    }

}
