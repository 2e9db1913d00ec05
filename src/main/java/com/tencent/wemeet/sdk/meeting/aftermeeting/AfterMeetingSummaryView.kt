/*
 * Shows the after-meeting summary screen and connects it to a view model: header, content and
 * button click handlers are set up in onFinishInflate, and launch extras are sent to the view
 * model once it attaches. Each VMProperty method updates the screen from a keyed Variant map or
 * list pushed by the view model. The video list uses mAdapter, with one VideoItemHolder per item.
 * A tooltip bubble is shown from the export hint icon, dismissed by the touch hooks and realigned
 * after each layout.
 */
package com.tencent.wemeet.sdk.meeting.aftermeeting

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.databinding.AfterMeetingSummaryViewBinding
import com.tencent.wemeet.sdk.databinding.WmItemVideoInfoBinding
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.TopBubbleView
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.dp

@WemeetModule(name = "app")
class AfterMeetingSummaryView : ConstraintLayout, MVVMView<StatefulViewModel> {

    /**
     * Stays null until onViewModelAttached, and stays null there too when the activity intent has
     * no extras.
     */
    var launchParams: Variant.Map? = null
        private set
    /**
     * Inflated with this view as the parent when the object is constructed, so every bound child
     * view exists before onFinishInflate reads it.
     */
    val binding = AfterMeetingSummaryViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    private val bubbleTouchHelper = TopBubbleView.BubbleHelper()

    override val viewModelType: Int get() {
        return 208
    }

    /**
     * Only the (Context, AttributeSet) constructor exists, so this view can only be created by
     * inflating XML.
     */
    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // dismiss() runs before super on every touch event, and its result is ORed in, so the
        // event counts as consumed if the bubble helper or the base layout handles it.
        val inBubble = bubbleTouchHelper.dismiss()
        val handled = super.onTouchEvent(event)
        return handled || inBubble
    }

    private fun initialContentView() {
        binding.videoInfoLayout.visibility = View.GONE
        // mAdapter must be created here, before any video list data arrives, because
        // onReceiveVideoListData reads the lateinit field and would throw if it had not been set.
        mAdapter = ListAdapter({ itemView: View ->
            VideoItemHolder(itemView)
        }, R.layout.wm_item_video_info)
        binding.videoList.run {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(activity)
        }
        // Each bottom button sends the view model its own fixed numeric action with no arguments.
        binding.exportButton.setOnClickListener { viewModel.handle(608267) }
        binding.homeButton.setOnClickListener { viewModel.handle(631865) }
        binding.scheduleButton.setOnClickListener { viewModel.handle(894805) }
    }

    fun setupHeader() {
        binding.headerView.run {
            setLeftImageVisible(false)
            setLeftEnable(false)
            setRightImage(true, R.drawable.wm_bg_icon_live_share)
            // The 16 is in dp and is turned into pixels before it is passed as the title text
            // size.
            setMiddleTextSize(DensityUtil.toPx(16f))
            setMiddleTextColor(Color.parseColor("#FFFFFFFF"))
            setRightClickListener { viewModel.handle(632755) }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The header is set up before the content; both run once the XML children have been
        // inflated.
        setupHeader()
        initialContentView()

    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // When dismiss() returns true, intercepting sends the rest of the gesture to this view's
        // onTouchEvent, not to the child that was touched.
        val inBubble = bubbleTouchHelper.dismiss()
        val handled = super.onInterceptTouchEvent(ev)
        return handled || inBubble
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after super so that the bubble is realigned against the final child positions.
        bubbleTouchHelper.realign()
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // The intent extras Bundle is turned into a Variant map and kept in launchParams; the view
        // model is told only when extras exist.
        launchParams = activity.intent.extras?.toVariant()
        launchParams?.also {
            viewModel.handle(416459, it)
        }
    }

    private lateinit var mAdapter: ListAdapter<Variant.Map>

    //property handler
    @VMProperty(name = 782471)
    fun onReceiveUiData(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "on receive ui data:$data", null, "unknown_file", "unknown_method", 0)
        // Every text comes from a fixed key in the pushed map, and each new push overwrites what
        // is on screen.
        binding.headerView.setMiddleText(data.getString("MeetingSummaryUiDataFields_kStringNavigationTitle"))
        binding.subjectText.text = data.getString("MeetingSummaryUiDataFields_kStringSubject")
        binding.meetingCodeText.text = data.getString("MeetingSummaryUiDataFields_kStringMeetingCode")
        binding.meetingStatusText.text = data.getString("MeetingSummaryUiDataFields_kStringMeetingStatus")
        binding.creatorText.text = data.getString("MeetingSummaryUiDataFields_kStringCreator")
        binding.beginTimeTitle.text = data.getString("MeetingSummaryUiDataFields_kStringBeginTimeTitle")
        binding.beginTimeValue.text = data.getString("MeetingSummaryUiDataFields_kStringBeginTimeValue")
        binding.durationTitle.text = data.getString("MeetingSummaryUiDataFields_kStringDurationTimeTitle")
        binding.durationValue.text = data.getString("MeetingSummaryUiDataFields_kStringDurationTimeValue")
        binding.memberCountTitle.text = data.getString("MeetingSummaryUiDataFields_kStringMemberCountTitle")
        binding.memberCountValue.text = data.getString("MeetingSummaryUiDataFields_kStringMemberCountValue")
        binding.exportButton.text = data.getString("MeetingSummaryUiDataFields_kStringExportTitle")
        binding.homeButton.text = data.getString("MeetingSummaryUiDataFields_kStringHomeTitle")
        binding.scheduleButton.text = data.getString("MeetingSummaryUiDataFields_kStringScheduleTitle")
        val exportHint = data.getString("MeetingSummaryUiDataFields_kStringExportHint")
        // The listener is replaced on each push, so a tap shows the hint from the most recent
        // data.
        binding.exportHintIcon.setOnClickListener { bubbleTouchHelper.show(binding.bubbleAnchor, it, exportHint) }
        val shareButtonVisibility = data.getBoolean("MeetingSummaryUiDataFields_kBooleanShareButtonVisible")
        binding.headerView.apply {
            // The share icon's visibility and its enabled state follow the same flag, so a hidden
            // icon also ignores clicks.
            setRightImageVisible(shareButtonVisibility)
            setRightEnable(shareButtonVisibility)
        }
        val scheduleButtonVisible = data.getBoolean("MeetingSummaryUiDataFields_kBooleanScheduleButtonVisible")
        val homeLayoutParams = binding.homeButton.layoutParams as ConstraintLayout.LayoutParams
        // With the schedule button shown, the bottom area is 120dp and the home button has a 6dp
        // bottom margin; without it, the area is 80dp with a 16dp margin and the schedule button
        // is GONE.
        if (scheduleButtonVisible) {
            binding.bottomButtonLayout.layoutParams.height = 120.dp
            homeLayoutParams.bottomMargin = 6.dp
            binding.scheduleButton.visibility = View.VISIBLE
        } else {
            binding.bottomButtonLayout.layoutParams.height = 80.dp
            homeLayoutParams.bottomMargin = 16.dp
            binding.scheduleButton.visibility = View.GONE
        }
        // Assigning the params back makes the view apply the changed margin.
        binding.homeButton.layoutParams = homeLayoutParams

        val tipText = data.getString("MeetingSummaryUiDataFields_kStringHistoryHint")
        val hintText = data.getString("MeetingSummaryUiDataFields_kStringHistoryHintHightlight")
        // If the highlight text is not found, indexOf returns -1 and no spans are set; otherwise
        // the spans cover exactly the match.
        val hintStartIndex = tipText.indexOf(hintText)
        // Example: tipText "See history here" and hintText "here" give start 12 and end 16, so
        // characters 12 to 15 get the link and the colour.
        val hintEndIdnex = hintStartIndex + hintText.length
        val summaryLinkSpan = SummaryLinkSpan(this)
        val builder = SpannableStringBuilder()
        builder.append(tipText)
        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FF006FFF"))
        // INCLUSIVE_EXCLUSIVE makes text inserted at the start of the span part of the span, while
        // text inserted at its end falls outside it.
        if (hintStartIndex >= 0) builder.setSpan(summaryLinkSpan, hintStartIndex, hintEndIdnex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.historyHintText.text = builder
        if (hintStartIndex >= 0) builder.setSpan(foregroundColorSpan, hintStartIndex, hintEndIdnex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is needed for the clickable span to get taps on the TextView.
        binding.historyHintText.movementMethod = LinkMovementMethod.getInstance()
        binding.historyHintText.text = builder
    }

    @VMProperty(name = 372102)
    fun onReceiveVideoData(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "on receive ui data:$data", null, "unknown_file", "unknown_method", 0)
        // The video section starts GONE in initialContentView and first becomes visible here.
        binding.videoInfoLayout.visibility = View.VISIBLE
        binding.videoSectionTitle.text = data.getString("MeetingSummaryVideoDataFields_kStringSectionTitle")
        binding.placeholderDescription.text = data.getString("MeetingSummaryVideoDataFields_kStringPlaceholderDescription")
        val placeholderVisible = data.getBoolean("MeetingSummaryVideoDataFields_kBooleanPlaceholderVisible")
        binding.videoListPlaceholder.setVisibility(if (placeholderVisible) View.VISIBLE else View.GONE)
        if (placeholderVisible) {
            // The section is set to 245dp only when the placeholder is shown; otherwise its height
            // stays as it was.
            binding.videoInfoLayout.layoutParams.height = 245.dp
        }

        // place the history hint below the video list placeholder
        val layoutParams = binding.historyHintText.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topToBottom = R.id.videoListPlaceholder
        // -1 is ConstraintLayout's UNSET value, so this removes the hint's bottom constraint and
        // it follows the placeholder's bottom edge alone.
        layoutParams.bottomToBottom = -1
        layoutParams.bottomMargin = 0
        binding.historyHintText.layoutParams = layoutParams
    }

    @VMProperty(name = 891018)
    fun onReceiveVideoListData(items: Variant.List) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "on receive video items data:$items", null, "unknown_file", "unknown_method", 0)
        // With exactly one item the section is 122dp, and with two or more it is 245dp. An empty
        // list shows the placeholder instead and leaves the height unchanged.
        if (items.isNotEmpty()) {
            if (items.sizeDeprecated() <= 1)
                binding.videoInfoLayout.layoutParams.height = 122.dp
            else
                binding.videoInfoLayout.layoutParams.height = 245.dp
            // Each item is copied before it goes to the adapter, so the stored rows are separate
            // from the incoming list.
            mAdapter.addItems(items.map { it.copy() }, false)
            binding.videoListPlaceholder.visibility = View.GONE
            binding.videoList.visibility = View.VISIBLE
        } else {
            binding.videoList.visibility = View.GONE
            binding.videoListPlaceholder.visibility = View.VISIBLE
        }
    }

    private var sharingData   = Variant.CREATOR.newMap()
    @VMProperty(name = 475047)
    fun onReceiveSharingData(data: Variant.Map) {
        // A copy is stored, so later changes to the pushed map do not reach sharingData.
        sharingData = data.copy()
    }

    /**
     * Binds one video row from a keyed item map and sends the view model the item's actions.
     */
    inner class VideoItemHolder(itemView: View) : BaseViewHolder<Variant.Map>(itemView) {
        private val binding = WmItemVideoInfoBinding.bind(itemView)

        fun onItemBound(position: Int, item: Variant.Map) {
            // Called on every bind, recycled rebinds included, so the view model can get the same
            // item more than once.
            viewModel.handle(137642, item)
        }

        override fun onBind(position: Int, item: Variant.Map) {
            onItemBound(position, item)
            binding.title.text = item.getString("MeetingSummaryVideoItemsFields_kStringVideoItemTitle")
            binding.description.text = item.getString("MeetingSummaryVideoItemsFields_kStringVideoItemDescription")

            binding.actionButton.text = item.getString("MeetingSummaryVideoItemsFields_kStringVideoItemButtonTitle")
            binding.statusText.text = item.getString("MeetingSummaryVideoItemsFields_kStringVideoItemStatusText")
            val statusButtonColor = item.getString("MeetingSummaryVideoItemsFields_kStringVideoItemButtonColor")
            // Color.parseColor throws IllegalArgumentException if the colour string cannot be
            // parsed.
            binding.actionButton.setTextColor(Color.parseColor(statusButtonColor))
            // A tap sends the view model a fixed numeric action together with this row's item map.
            binding.actionButton.setOnClickListener { viewModel.handle(631194, item) }

            binding.duration.text = item.getString("MeetingSummaryVideoItemsFields_kStringVideoItemDuration")
            binding.actionButton.setVisibility(if (item.getBoolean("MeetingSummaryVideoItemsFields_kBooleanVideoItemButtonVisible")) View.VISIBLE else View.GONE)
            // Statuses 0 to 2 show the loading view and status text and hide the duration. Status
            // 3 shows the duration over the thumbnail background. Any other value leaves these
            // four views as they were.
            when (item.getInteger("MeetingSummaryVideoItemsFields_kIntegerVideoItemStatus").toInt()) {
                0, 1, 2 -> {
                    binding.thumbnail.setBackgroundResource(0)
                    binding.loadingView.setVisibility(View.VISIBLE)
                    binding.statusText.setVisibility(View.VISIBLE)
                    binding.duration.setVisibility(View.GONE)
                }
                3 -> {
                    // The thumbnail background is set only for status 3; the loading statuses clear
                    // it.
                    binding.thumbnail.setBackgroundResource(R.drawable.wm_back_iv_thumbnail)
                    binding.loadingView.setVisibility(View.GONE)
                    binding.statusText.setVisibility(View.GONE)
                    binding.duration.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    companion object
}
