/*
 * Shows a past meeting's detail page as a RecyclerView of cells, and each cell's integer id picks
 * its layout and holder. The view model pushes data through the @VMProperty methods:
 * onUiDataUpdate rebuilds meetingItems and passes them to AdapterImpl, whose holders read typed
 * keys from each item's Variant.Map and send taps back through viewModel.handle. The title holder
 * also writes the subject into middleText and the title's bottom into scrollRange. The scroll
 * listener set up in onFinishInflate uses these to blend the header from transparent to white and
 * fade the subject in. The adapter getter works only after onFinishInflate has installed
 * AdapterImpl.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.tencent.wemeet.ktextensions.expandTouchArea
import com.tencent.wemeet.ktextensions.getColor
import com.tencent.wemeet.ktextensions.getDrawable
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.ktextensions.setRightCompoundDrawablesWithIntrinsicBounds
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.historicalmeetings.R
import com.tencent.wemeet.module.historicalmeetings.binding.CellHeaderBinding
import com.tencent.wemeet.module.historicalmeetings.binding.CloseGuideBinding
import com.tencent.wemeet.module.historicalmeetings.binding.ChatRecordItemsBinding
import com.tencent.wemeet.module.historicalmeetings.binding.DocListItemBinding
import com.tencent.wemeet.module.historicalmeetings.binding.HistoricalAppListBinding
import com.tencent.wemeet.module.historicalmeetings.binding.HistoricalMeetingsDetailContentBinding
import com.tencent.wemeet.module.historicalmeetings.binding.IdeaBinding
import com.tencent.wemeet.module.historicalmeetings.binding.LiveBinding
import com.tencent.wemeet.module.historicalmeetings.binding.MeetingDetailInfoBinding
import com.tencent.wemeet.module.historicalmeetings.binding.MeetingInfoBinding
import com.tencent.wemeet.module.historicalmeetings.binding.PayOrderBinding
import com.tencent.wemeet.module.historicalmeetings.binding.RecordCoverBinding
import com.tencent.wemeet.module.historicalmeetings.binding.ReportBinding
import com.tencent.wemeet.module.historicalmeetings.binding.TipsBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.meeting.AvatarBorderView
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.ImageLoaderHolder
import com.tencent.wemeet.sdk.util.ImageViewTarget2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setMarginStart
import com.tencent.wemeet.sdk.view.setMarginTop
import com.tencent.wemeet.sdk.view.visible
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.io.File

/**
 * Built from XML through the (context, attrs) constructor. It acts as a click listener only for
 * the bottom text view.
 */
@WemeetModule(name = "historical_meetings")
class HistoryMeetingInfoView constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), MVVMStatefulView, View.OnClickListener {

    /**
     * Only id is read from the map as a field. Title, content, colour and clickable are values
     * fixed in the class body. Holders read everything else from getMap(), which returns the
     * stored map object itself. Writes made through it, as onCellCloudRecordChanged does, are
     * therefore what the next bind reads.
     */
    class MeetingItem(map: Variant.Map) {
        private val id = map.getInt("id")
        fun getId(): Int = id

        private val title: String = ""
        fun getTitle(): String = title

        private val content: String = ""
        fun getContent(): String = content

        private val contentColor: Int = Color.BLACK
        fun getContentColor(): Int = contentColor

        private val clickable: Boolean = true
        fun isClickable(): Boolean = clickable

        private var hasGroupSpace = false
        fun hasGroupSpace(): Boolean = hasGroupSpace

        private val map = map.copy()
        fun getMap(): Variant.Map = this.map
    }

    /**
     * Sends the id of the item at this adapter position to the view model. It indexes meetingItems
     * directly, which works because every adapter update passes meetingItems to replaceAll, so
     * adapter positions and list indices stay in step.
     */
    private fun requestMeetingDetail(index: Int) {
        viewModel.handle(37613319, Variant.ofMap("id" to meetingItems[index].getId()))
    }

    override val viewModelMetadata = ViewModelMetadata(337845358)
    /**
     * Backing list for the adapter. onUiDataUpdate clears and refills it, onCellCloudRecordChanged
     * edits it in place, and both then push it to the adapter.
     */
    private val meetingItems = mutableListOf<MeetingItem>()
    /**
     * Inflated during construction with this view as parent, so the child views already exist when
     * onFinishInflate configures them.
     */
    internal val binding: HistoricalMeetingsDetailContentBinding =
        HistoricalMeetingsDetailContentBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Casts the list's current adapter, so reading it before onFinishInflate assigns AdapterImpl
     * fails. Holders and the divider callback only run after that assignment.
     */
    private val adapter: AdapterImpl
        get() = binding.historyMeetingDetailList.adapter as AdapterImpl

    private var roomInfo = ""
    /**
     * Back finishes the hosting activity, while More only sends a command to the view model.
     */
    private val onBackClickListener = View.OnClickListener { activity.finish() }
    private val onMoreClickListener = View.OnClickListener { viewModel.handle(851290075) }
    /**
     * Scroll distance in pixels after which the header is fully white. Each title bind sets it
     * from the title's bottom, and it stays 0 until then.
     */
    private var scrollRange = 0F
    /**
     * Running sum of dy from the scroll listener, used as the scroll offset. The listener resets
     * it to 0 near the top.
     */
    private var scrollY = 0
    /**
     * Subject copied from the title cell, so the header can show it once the title has scrolled
     * away.
     */
    private var middleText = ""
    /**
     * Created on first use because it targets the header's middle view. It fades that view from
     * alpha 0 to 1, starting slowly.
     */
    private val enterAnimatorLazy = lazy {
        ObjectAnimator.ofFloat(
            binding.historyMeetingDetailHeader.getMiddleView(),
            View.ALPHA,
            0F,
            1F
        ).apply {
            interpolator = AccelerateInterpolator()
        }
    }
    private val enterAnimator get() = enterAnimatorLazy.value
    /**
     * Placeholder shared by the cloud record cover's loading, error and not-downloaded states.
     */
    private val coverPlaceholderRes = R.drawable.wm_record_cover

    /**
     * Maps scroll progress to header colour and subject visibility. With scrollRange 200 and
     * scrollY 50 the ratio is 0.25, so the background is a quarter of the way from transparent to
     * white. At scrollY 200 or more the ratio clamps to 1 and the subject is shown. The safe cast
     * is needed because ArgbEvaluator.evaluate returns Any.
     */
    private fun updateHeaderAlpha() {
        val alpha = ((scrollY / scrollRange).coerceIn(0F, 1F))
        val evaluatorColor = evaluator.evaluate(alpha, Color.TRANSPARENT, Color.WHITE)
        (evaluatorColor as? Int)?.let { color ->
            binding.headerLayout.setBackgroundColor(color)
            // The zero check keeps the subject hidden until a title bind has set a range. The fade
            // starts only from fully hidden and while no fade is running, so a stream of scroll
            // events does not restart it.
            if (scrollY >= scrollRange && scrollRange != 0F) {
                if (binding.historyMeetingDetailHeader.getMiddleView().alpha == 0F && !enterAnimator.isRunning) {
                    enterAnimator.start()
                }
                // Compared first, so repeated scroll events past the threshold don't set the same
                // text again.
                if (binding.historyMeetingDetailHeader.getMiddleText() != middleText) {
                    binding.historyMeetingDetailHeader.setMiddleText(middleText)
                }
            } else {
                // Below the threshold the subject is hidden at once, not faded out, so scrolling
                // back toward the top removes it immediately.
                binding.historyMeetingDetailHeader.getMiddleView().alpha = 0F
            }
        }
    }

    /**
     * Switches between normal content (list, bottom text, More button) and the error layout.
     * onStateChange passes false only for state 3.
     */
    private fun setContentVisible(visible: Boolean) {
        binding.apply {
            historyMeetingDetailList.visible = visible
            historyMeetingBottomText.visible = visible
            historyMeetingDetailHeader.setRightImageVisible(visible)

            errorLayout.visible = !visible
        }
    }

    //具体的结构相关逻辑开始
    private val evaluatorLazy = lazy { ArgbEvaluator() }
    /**
     * Shared colour evaluator for the header blend, created on the first scroll event.
     */
    private val evaluator by evaluatorLazy

    /**
     * Returns null when the holder has no position, for example while it is being removed. Click
     * handlers then ignore the tap instead of indexing meetingItems with NO_POSITION (-1).
     */
    private fun <T : Any> BaseViewHolder<T>.getAdapterPositionOrNull(): Int? {
        val position = adapterPosition
        return if (position == RecyclerView.NO_POSITION) null else position
    }

    /**
     * Base for plain title/content rows. Subclasses may override getContentBackgroundRes and
     * isArrowHidden; CommonHolder keeps both defaults.
     */
    abstract inner class BaseTextHolder(itemView: View) : BaseViewHolder<MeetingItem>(itemView), View.OnClickListener {
        private val titleView = itemView.findViewById<TextView>(R.id.historyMeetingTitle)!!
        private val contentView = itemView.findViewById<TextView>(R.id.historyMeetingContent)!!

        /**
         * Every property is written on every bind, including a zero margin and a zero arrow
         * resource, because recycled holders would otherwise keep values from an earlier item. The
         * arrow is requested only when the item is clickable and the subclass doesn't hide it.
         */
        override fun onBind(position: Int, item: MeetingItem) {
            val req =
                if (item.hasGroupSpace()) resources.getDimensionPixelOffset(R.dimen.wm_schedule_common_group_space) else 0
            val arrowRes =
                if (item.isClickable() && !isArrowHidden()) R.drawable.wm_icon_right_arrow else 0
            titleView.text = item.getTitle()
            setTextOrHide(contentView, item.getContent())
            contentView.setTextColor(item.getContentColor())
            contentView.setBackgroundResource(getContentBackgroundRes())
            contentView.setRightCompoundDrawablesWithIntrinsicBounds(arrowRes)
            itemView.setMarginTop(req)
            itemView.isClickable = item.isClickable()
            itemView.setOnClickListener(this)
        }

        open fun getContentBackgroundRes(): Int = 0

        open fun isArrowHidden(): Boolean = false

        override fun onClick(v: View?) {
            getAdapterPositionOrNull()?.let {
                requestMeetingDetail(it)
            }
        }
    }

    /**
     * Fallback row for any id without its own case in AdapterImpl.
     */
    inner class CommonHolder(itemView: View) :
        BaseTextHolder(itemView)

    open inner class BaseDescriptionHolder(itemView: View) :
        BaseViewHolder<MeetingItem>(itemView), View.OnClickListener {
        @CallSuper
        override fun onBind(position: Int, item: MeetingItem) {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            getAdapterPositionOrNull()?.let {
                requestMeetingDetail(it)
            }
        }
    }

    inner class DescriptionHolder(itemView: View) :
        BaseDescriptionHolder(itemView) {
        /**
         * The number typeface and the password row's throttled listener are set once per holder,
         * since neither depends on the item.
         */
        internal val binding = MeetingInfoBinding.bindMeetingInfo(itemView)
            .apply {
                joinItem.contentText.typeface = tCloudNumberTypeFace
                elapsedItem.contentText.typeface = tCloudNumberTypeFace
                passwordItem.contentText.typeface = tCloudNumberTypeFace
                passwordItem.contentLayout.setOnThrottleClickListener {
                    viewModel.handle(kCmdMeetingPasswordClick)
                }
            }

        /**
         * Fills the join-time, elapsed-time and password rows from the item map. The password row
         * is visible only when its map flag is true.
         */
        override fun onBind(position: Int, item: MeetingItem) {
            super.onBind(position, item)
            binding.joinItem.iconView.setImageResource(R.drawable.wm_ic_join_time)
            binding.joinItem.contentText.text =
                item.getMap().getString("HistoryMeetingDetailCellDescFields_kStringCellMeetingDescJoinTimeContent")
            binding.joinItem.titleText.text =
                item.getMap().getString("HistoryMeetingDetailCellDescFields_kStringCellMeetingDescJoinTimeTitle")

            binding.elapsedItem.iconView.setImageResource(R.drawable.wm_ic_eplased_time)
            binding.elapsedItem.titleText.text =
                item.getMap().getString("HistoryMeetingDetailCellDescFields_kStringCellMeetingDescElapsedTimeTitle")
            binding.elapsedItem.contentText.text =
                item.getMap().getString("HistoryMeetingDetailCellDescFields_kStringCellMeetingDescElapsedTimeContent")

            binding.passwordItem.contentLayout.visible =
                item.getMap().getBoolean("HistoryMeetingDetailCellDescFields_kBooleanCellMeetingDescMeetingPasswordVisible")
            binding.passwordItem.iconView.setImageResource(R.drawable.wm_ic_password)
            binding.passwordItem.titleText.text =
                item.getMap().getString("HistoryMeetingDetailCellDescFields_kStringCellMeetingDescMeetingPasswordTitle")
            binding.passwordItem.contentText.text =
                item.getMap().getString("HistoryMeetingDetailCellDescFields_kStringCellMeetingDescMeetingPasswordContent")
        }
    }

    inner class MeetingFeeHolder(itemView: View) :
        BaseViewHolder<MeetingItem>(itemView) {
        internal val binding: PayOrderBinding

        /**
         * The binding and listener are set once per holder. tvFeeDesc gets expandTouchArea, and
         * its throttled taps send kCmdOnMeetingFeeIconClick.
         */
        init {
            binding = PayOrderBinding.bindPayOrder(itemView)
                .apply {
                    tvFeeDesc.expandTouchArea()
                    tvFeeDesc.setOnThrottleClickListener {
                        viewModel.handle(kCmdOnMeetingFeeIconClick)
                    }
                }
        }

        override fun onBind(position: Int, item: MeetingItem) {
            // cellHeader.bind fills the shared section header from the item's nested header map,
            // if the map has one.
            binding.cellHeader.bind(item.getMap())
            binding.tvFeeTitle.text =
                item.getMap().getString("HistoryMeetingDetailCellMeetingFeeFields_kStringCellMeetingFeePayMeetingFeeTitle")
            binding.tvFee.text =
                item.getMap().getString("HistoryMeetingDetailCellMeetingFeeFields_kStringCellMeetingFeePayMeetingFee")
            binding.tvFeeDesc.text =
                item.getMap().getString("HistoryMeetingDetailCellMeetingFeeFields_kStringCellMeetingFeePayMeetingFeeDesc")
        }
    }


    inner class RecommendCloudRecordHolder(itemView: View) :
        BaseViewHolder<MeetingItem>(itemView) {
        internal val binding = CloseGuideBinding.bindCloseGuide(itemView)

        /**
         * Listeners are attached again on every bind with a throttle of 500. The description and
         * the close control send different commands.
         */
        override fun onBind(position: Int, item: MeetingItem) {
            binding.title.text =
                item.getMap().getString("HistoryMeetingDetailCellCloudRecordRecommendFields_kStringTitle")
            binding.desc.text =
                item.getMap().getString("HistoryMeetingDetailCellCloudRecordRecommendFields_kStringDesc")
            binding.desc.setOnThrottleClickListener(500) {
                viewModel.handle(kCmdRecommendCloudRecordClick)
            }
            binding.closeGuide.setOnThrottleClickListener(500) {
                viewModel.handle(kCmdRecommendCloudRecordActionClick)
            }
        }
    }

    inner class ReportHolder(itemView: View) :
        BaseViewHolder<MeetingItem>(itemView) {
        /**
         * The report click listener is attached once at creation; only the text comes from the
         * item, under report_text.
         */
        internal val binding = ReportBinding.bindReport(itemView)
            .apply {
                tvReport.setOnThrottleClickListener {
                    viewModel.handle(kCmdOnReportClick)
                }
            }

        override fun onBind(position: Int, item: MeetingItem) {
            binding.tvReport.text = item.getMap().getString("report_text")
        }
    }

    /**
     * Title cell holding the type labels, subject, meeting code, begin time, owner, attendees and
     * an optional activity host with a subscribe button. It is also the cell that feeds middleText
     * and scrollRange to the header fade.
     */
    inner class MeetingTitleHolder(itemView: View) :
        BaseViewHolder<MeetingItem>(itemView) {
        internal val binding = MeetingDetailInfoBinding.bind(itemView)
            .apply {
                joinMember.setOnThrottleClickListener {
                    viewModel.handle(kCmdMemberListClick)
                }
                meetingHost.setOnThrottleClickListener {
                    viewModel.handle(kCmdHostAvatarClick)
                }
                subscribeLayout.setOnThrottleClickListener {
                    viewModel.handle(kCmdClickActivitySubscribed)
                }
            }

        /**
         * The six fixed avatar slots, filled in order from the attendee list during onBind.
         */
        private val attendeeAvatarViewListLazy = lazy {
            arrayListOf<AvatarBorderView>(
                binding.attendeeAvatar1,
                binding.attendeeAvatar2,
                binding.attendeeAvatar3,
                binding.attendeeAvatar4,
                binding.attendeeAvatar5,
                binding.attendeeAvatar6
            )
        }
        private val attendeeAvatarViewList by attendeeAvatarViewListLazy

        /**
         * Pixel width kept free before the title's first line for the labels. It is the sum of the
         * four label text lengths times the wm_uikit_dimen_14 size, plus wm_uikit_dimen_24 when
         * any label has text, plus 10dp when the type flag, type label and internal label all have
         * text. With lengths 2, 3, 0 and 0, and sizes of 42 px and 72 px, the result is 5 × 42 +
         * 72 = 282 px. It reads the views' current text, so the labels must be set first.
         */
        private val marginSpanSize: Int
            get() = (binding.meetingTypeFlag.text.length +
                    binding.meetingLabel2.text.length +
                    binding.meetingLabel.text.length +
                    binding.tvPayMeetingIcon.text.length) * DensityUtil.dp2px(R.dimen.wm_uikit_dimen_14) +
                    (if (binding.meetingTypeFlag.text.isNullOrEmpty() && binding.meetingLabel.text.isNullOrEmpty() && binding.meetingLabel2.text.isNullOrEmpty() && binding.tvPayMeetingIcon.text.isNullOrEmpty()) 0 else DensityUtil.dp2px(R.dimen.wm_uikit_dimen_24)) +
                    (if (binding.meetingTypeFlag.text.isNullOrEmpty() || binding.meetingLabel.text.isNullOrEmpty() || binding.meetingLabel2.text.isNullOrEmpty()) 0 else DensityUtil.dpToPx(10F))
        /**
         * True when the first-line width left for the title is below the minimum title width; that
         * width is the screen width minus two wm_uikit_dimen_24 paddings minus marginSpanSize. On
         * a 1080 px screen with 72 px paddings and a 282 px margin, 1080 − 144 − 282 = 654 px is
         * compared with the minimum. Being lazy, it is computed on this holder's first bind and
         * reused on later binds.
         */
        private val newLineLazy = lazy {
            itemView.resources.displayMetrics.widthPixels -
                    (DensityUtil.dp2px(R.dimen.wm_uikit_dimen_24) * 2) -
                    marginSpanSize < itemView.resources.getDimensionPixelOffset(
                R.dimen.wm_historical_meetings_title_content_min_width
            )
        }

        private val isNewLine: Boolean by newLineLazy

        /**
         * Same available-width formula as newLineLazy, but computed again on every read.
         */
        internal val contentWidth: Int
            get() = itemView.resources.displayMetrics.widthPixels - DensityUtil.dp2px(R.dimen.wm_uikit_dimen_24) * 2 - marginSpanSize

        /**
         * The meeting code wraps below the begin time when the begin time, the code and an 8dp gap
         * together exceed the padded screen width. It measures the views' current text, and the
         * result is cached after the first evaluation.
         */
        private val meetingCodeNewLineLazy = lazy {
            binding.meetingBeginTime.paint.measureText(binding.meetingBeginTime.text.toString()) +
                    binding.meetingCode.paint.measureText(binding.meetingCode.text.toString()) +
                    DensityUtil.dp2px(R.dimen.wm_uikit_dimen_8) >
                    resources.displayMetrics.widthPixels - DensityUtil.dp2px(R.dimen.wm_uikit_dimen_24) * 2
        }

        private val isMeetingCodeNewLine: Boolean by meetingCodeNewLineLazy

        /**
         * Clears TOP and START first, because connecting TOP to BOTTOM would otherwise leave an
         * earlier TOP-to-TOP link in place. When wrapped, the code sits under meetingBeginTime at
         * its start, with a wm_uikit_dimen_12 top margin and the divider hidden. Otherwise it
         * shares the begin time's top and follows dividerLine with a wm_uikit_dimen_8 start
         * margin, and the divider shows.
         */
        private fun updateMeetingCodeConstraints() {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.meetingLayout)
            constraintSet.clear(R.id.meetingCode, ConstraintSet.TOP)
            constraintSet.clear(R.id.meetingCode, ConstraintSet.START)
            constraintSet.connect(
                R.id.meetingCode,
                ConstraintSet.TOP,
                R.id.meetingBeginTime,
                if (isMeetingCodeNewLine) ConstraintSet.BOTTOM else ConstraintSet.TOP
            )
            constraintSet.connect(
                R.id.meetingCode,
                ConstraintSet.START,
                if (isMeetingCodeNewLine) R.id.meetingBeginTime else R.id.dividerLine,
                if (isMeetingCodeNewLine) ConstraintSet.START else ConstraintSet.END
            )
            constraintSet.applyTo(binding.meetingLayout)
            if (isMeetingCodeNewLine) {
                binding.meetingCode.setMarginStart(0)
                binding.meetingCode.setMarginTop(DensityUtil.dp2px(R.dimen.wm_uikit_dimen_12))
            } else {
                binding.meetingCode.setMarginStart(DensityUtil.dp2px(R.dimen.wm_uikit_dimen_8))
                binding.meetingCode.setMarginTop(0)
            }
            binding.dividerLine.visible = !isMeetingCodeNewLine
        }

        /**
         * Order matters in this method. The labels are set before isNewLine and marginSpanSize are
         * read. The begin time and code text are set before updateMeetingCodeConstraints measures
         * them.
         */
        override fun onBind(position: Int, item: MeetingItem) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, item.getMap().toString(), null, "unknown_file", "unknown_method", 0)
            setTextOrHide(binding.meetingTypeFlag, 
                item.getMap().getString("HistoryMeetingDetailCellTitleFields_kStringCellTitleMeetingTypeFlags")
            )
            setTextOrHide(binding.meetingLabel, 
                item.getMap().getString("HistoryMeetingDetailCellTitleFields_kStringCellTitleMeetingType")
            )
            binding.meetingLabel2.visible =
                item.getMap().getBoolean("HistoryMeetingDetailCellTitleFields_kBooleanCellTitleIsInternalMeeting")
            binding.meetingLabel2.text =
                item.getMap().getString("HistoryMeetingDetailCellTitleFields_kStringCellTitleInternalMeetingType")

            binding.tvPayMeetingIcon.visible =
                item.getMap().getBoolean("HistoryMeetingDetailCellTitleFields_kBooleanCellTitleIsPayMeeting")
            binding.tvPayMeetingIcon.text =
                item.getMap().getString("HistoryMeetingDetailCellTitleFields_kStringCellTitlePayMeetingType")

            binding.meetingTitle.setOnThrottleClickListener(500) {
                viewModel.handle(kCmdTitleClick)
            }
            // When the title needs its own line, it is anchored below meetingLabel. Otherwise it
            // starts at the parent's top, and the labels sit in the indent that buildIndentedText
            // makes.
            binding.meetingTitleLayout.apply{
                val constraintSet = ConstraintSet()
                constraintSet.clone(this)
                constraintSet.clear(R.id.meetingTitle, ConstraintSet.TOP)
                constraintSet.connect(
                    R.id.meetingTitle,
                    ConstraintSet.TOP,
                    if (isNewLine) R.id.meetingLabel else ConstraintSet.PARENT_ID,
                    if (isNewLine) ConstraintSet.BOTTOM else ConstraintSet.TOP
                )
                constraintSet.applyTo(this)
            }

            // The subject goes to middleText for the header and into the title. The title is
            // indented by marginSpanSize only when it shares the labels' line.
            middleText = item.getMap().getString("HistoryMeetingDetailCellTitleFields_kStringCellTitleMeetingSubject")
            binding.meetingTitle.text =
                buildIndentedText((if (!isNewLine) marginSpanSize else 0), middleText)
            // Reads the title's bottom from its last layout. On a bind before any layout this is
            // 0, which updateHeaderAlpha treats as no range yet.
            scrollRange = binding.meetingTitle.bottom.toFloat()

            binding.meetingCode.text =
                item.getMap().getString("HistoryMeetingDetailCellTitleFields_kStringCellTitleMeetingCode")
            binding.meetingCode.setOnThrottleClickListener(500) {
                viewModel.handle(kCmdTitleCodeClick)
            }
            binding.ownerLayout.setOnThrottleClickListener(500) {
                viewModel.handle(kCmdOwnerClick)
            }

            binding.meetingBeginTime.text =
                item.getMap().getString("HistoryMeetingDetailCellTitleFields_kStringCellTitleBeginTime")
            updateMeetingCodeConstraints()
            binding.meetingOwner.text =
                item.getMap().getString("HistoryMeetingDetailCellTitleFields_kStringCellTitleMeetingOwnerContent")
            binding.meetingOwnerLabel.text =
                item.getMap().getString("HistoryMeetingDetailCellTitleFields_kStringCellTitleMeetingOwnerTitle")
            binding.ownerAvatar.setAvatar(
                item.getMap().get("HistoryMeetingDetailCellTitleFields_kPtrCellTitleOwnerAvatarInfo").asMap()
            )

            // The attendee section follows its visibility flag, and entry i of the attendee list
            // is shown in avatar slot i.
            val isMeetingMemberVisible =
                item.getMap().getBoolean("HistoryMeetingDetailCellTitleFields_kBooleanCellTitleMemberListVisible")
            binding.attendeeLayout.visible = isMeetingMemberVisible
            binding.meetingAttendeeLabel.text =
                item.getMap().getString("HistoryMeetingDetailCellTitleFields_kStringCellTitleMeetingMemberTitle")

            item.getMap()
                .get("HistoryMeetingDetailCellTitleFields_kPtrCellTitleAttendeeAvatarInfoList").asList().let { list ->
                    list.forEachIndexed { index, variant ->
                        val avatarView = attendeeAvatarViewList[index]
                        avatarView.visible = true
                        avatarView.setAvatar(variant.asMap())
                    }
                }

            setTextOrHide(binding.joinMember, 
                item.getMap().getString("HistoryMeetingDetailCellTitleFields_kStringCellTitleMemberListContent")
            )

            // The host section is filled only when the map carries an activity account; without
            // one the method returns here.
            val host = item.getMap()
                .getMap("HistoryMeetingDetailCellTitleFields_kPtrCellTitleActivityAccountInfo")?.copy()
            if (host == null) {
                return
            }
            binding.hostLayout.visible = true
            binding.subscribeLayout.visible =
                !(host.getBoolean("HistoryMeetingDetailCellActivityFields_kBooleanCellActivityIsHiddenSubscribe"))
            // The loading state changes only when the key is present: true shows the spinner in
            // place of the subscribe text.
            if (host.has("HistoryMeetingDetailCellActivityFields_kBooleanCellActivityIsSubscribeLoading")) {
                val isLoading =
                    host.getBoolean("HistoryMeetingDetailCellActivityFields_kBooleanCellActivityIsSubscribeLoading")
                binding.subscribeLoading.visible = isLoading
                binding.subscribeText.visible = !isLoading
            }
            binding.meetingHostLabel.text =
                host.getString("HistoryMeetingDetailCellActivityFields_kStringCellActivityMeetingHostTitle")
            binding.meetingHost.text =
                host.getString("HistoryMeetingDetailCellActivityFields_kStringCellActivityMeetingHostName")
            host.getMap("HistoryMeetingDetailCellActivityFields_kPtrCellActivityHostAccountInfo")?.copy()?.let {
                binding.hostAvatar.setAvatar(it)
            }
            // Subscribed and unsubscribed states differ in text, background drawable and text
            // colour. The colour is resolved through the outer view's getColor.
            if (host.getBoolean("HistoryMeetingDetailCellActivityFields_kBooleanCellActivityIsSubscribedActivity")) {
                binding.subscribeText.text =
                    host.getString("HistoryMeetingDetailCellActivityFields_kStringCellActivityActivitySubscribedTitle")
                binding.subscribeLayout.setBackgroundResource(R.drawable.wm_historical_meetings_btn_subscribed_bg)
                binding.subscribeText.setTextColor(this@HistoryMeetingInfoView.getColor(R.color.wm_k21))
            } else {
                binding.subscribeText.text =
                    host.getString("HistoryMeetingDetailCellActivityFields_kStringCellActivityActivityUnsubscribedTitle")
                binding.subscribeLayout.setBackgroundResource(R.drawable.wm_historical_meetings_btn_subscribe_bg)
                binding.subscribeText.setTextColor(this@HistoryMeetingInfoView.getColor(R.color.wm_b3))
            }
        }
    }

    /**
     * Cloud recording cell with a cover in a play or converting state, up to two transcript
     * excerpts and a replay setting row. The cover and the excerpts share onRecordClickListener.
     */
    inner class CloudRecordHolder(itemView: View) :
        BaseViewHolder<MeetingItem>(itemView) {
        internal val binding = RecordCoverBinding.bindRecordCover(itemView).apply {
            recordCover.setClipToOutline(true)
        }

        private val onRecordClickListener = View.OnClickListener {
            viewModel.handle(587829)
        }

        /**
         * Identity matrix, so under ScaleType.MATRIX the cover is drawn unscaled from its top-left
         * corner.
         */
        private val scaleMatrixLazy = lazy {
            Matrix()
        }
        private val scaleMatrix by scaleMatrixLazy

        override fun onBind(position: Int, item: MeetingItem) {
            binding.cellHeader.bind(item.getMap())
            binding.cellHeader.headerLayout.setOnThrottleClickListener {
                viewModel.handle(kCmdRecordCoverReportClick)
            }
            binding.recordCover.setOnThrottleClickListener(onRecordClickListener)
            // Chooses one of three cover states. Conversion not complete shows the spinner, the
            // converting wording and the placeholder. Complete but not downloaded centres the
            // placeholder beside the play icon. Complete and downloaded loads the cover path with
            // rounded corners and falls back to the placeholder on error.
            binding.apply {
                if (item.getMap()
                    .getBoolean("HistoryMeetingDetailCellCloudRecordFields_kBooleanCellCloudRecordCloudFileConvertComplete")
                ) {
                    recordCoverLoading.visible = false
                    loadingTips.visible = false
                    recordCoverPlay.visible = true
                    if (item.getMap()
                            .getBoolean("HistoryMeetingDetailCellCloudRecordFields_kBooleanCellCloudRecordCoverDownloaded")
                    ) {
                        // Corner radius in pixels from the cover radius dimension, applied through
                        // the RoundedCorners transform.
                        val req = DensityUtil.dp2px(R.dimen.wm_historical_meetings_record_cover_radius)
                        Glide.with(recordCover.context)
                            .load(item.getMap()
                                .getString("HistoryMeetingDetailCellCloudRecordFields_kStringCellCloudRecordCoverPath"))
                            .placeholder(coverPlaceholderRes)
                            .error(coverPlaceholderRes)
                            .transform(RoundedCorners(req))
                            .into(recordCover)
                        recordCover.scaleType = ImageView.ScaleType.MATRIX
                        recordCover.imageMatrix = scaleMatrix
                    } else {
                        recordCover.setImageDrawable(
                            this@HistoryMeetingInfoView.getDrawable(
                                coverPlaceholderRes
                            )
                        )
                        recordCover.scaleType = ImageView.ScaleType.CENTER
                    }
                    recordCover.setClipToOutline(true)
                } else {
                    recordCoverLoading.visible = true
                    loadingTips.visible = true
                    loadingTips.text =
                        item.getMap()
                            .getString("HistoryMeetingDetailCellCloudRecordFields_kStringCellCloudRecordCloudFileConvertWording")
                    recordCoverPlay.visible = false
                    recordCover.setImageDrawable(
                        this@HistoryMeetingInfoView.getDrawable(
                            coverPlaceholderRes
                        )
                    )
                }
            }
            binding.apply {
                minute1.visible =
                    item.getMap()
                        .getBoolean("HistoryMeetingDetailCellCloudRecordFields_kBooleanCellCloudRecordMinutesFirstVisible")
                // Reads back the visibility just set from the flag, so text and listener are set
                // only for a visible excerpt.
                if (minute1.visible) {
                    minute1.setOnThrottleClickListener(onRecordClickListener, 500)
                    minute1.msgSenderName.text =
                        item.getMap().getString("HistoryMeetingDetailCellCloudRecordFields_kStringCellCloudRecordSpeaker1")
                    minute1.msgContent.text =
                        item.getMap().getString("HistoryMeetingDetailCellCloudRecordFields_kStringCellCloudRecordContent1")
                }
            }
            binding.apply {
                minute2.visible =
                    item.getMap()
                        .getBoolean("HistoryMeetingDetailCellCloudRecordFields_kBooleanCellCloudRecordMinutesSecondVisible")
                if (minute2.visible) {
                    minute2.setOnThrottleClickListener(onRecordClickListener, 500)
                    minute2.msgSenderName.text =
                        item.getMap().getString("HistoryMeetingDetailCellCloudRecordFields_kStringCellCloudRecordSpeaker2")
                    minute2.msgContent.text =
                        item.getMap().getString("HistoryMeetingDetailCellCloudRecordFields_kStringCellCloudRecordContent2")
                }
            }
            // The replay row's text and listener are set whether or not its flag makes the row
            // visible.
            binding.apply {
                replaySetting.visible =
                    item.getMap()
                        .getBoolean("HistoryMeetingDetailCellCloudRecordFields_kBooleanCellCloudRecordReplaySettingVisible")
                replayTitle.text =
                    item.getMap()
                        .getString("HistoryMeetingDetailCellCloudRecordFields_kStringCellCloudRecordReplaySettingTitle")
                replayDesc.text =
                    item.getMap()
                        .getString("HistoryMeetingDetailCellCloudRecordFields_kStringCellCloudRecordReplaySettingContent")
                replaySetting.setOnThrottleClickListener(500) {
                    viewModel.handle(kCmdRecordReplaySettingClick)
                }
            }
        }
    }

    inner class LiveRecordHolder(itemView: View) :
        BaseViewHolder<MeetingItem>(itemView) {
        internal val binding = LiveBinding.bindLive(itemView)

        private val onLiveClickListener = View.OnClickListener {
            viewModel.handle(179836)
        }

        override fun onBind(position: Int, item: MeetingItem) {
            binding.cellHeader.bind(item.getMap())
            // The in-cell divider shows only when the previous item is a cloud record (id 17);
            // shouldHideDivider drops the list gap in that same case. With ids [0, 17, 24],
            // position 2 checks position 1, finds 17 and shows the divider. At position 0 the
            // previous index is −1, so the divider stays hidden.
            val itemCount = adapter.itemCount
            val previous = position - 1
            binding.divider.visible =
                previous >= 0 && previous < itemCount && adapter.getItem(previous).getId() == 17
            binding.cellHeader.headerLayout.setOnThrottleClickListener(500) {
                viewModel.handle(kCmdRecordLiveReportClick)
            }
            binding.liveDesc.text = item.getMap().getString("HistoryMeetingDetailCellLiveInfoFields_kStringDesc")
            binding.liveTitle.text = item.getMap().getString("HistoryMeetingDetailCellLiveInfoFields_kStringTitle")
            // Title, description and cover share one listener, each with a throttle of 500.
            binding.liveTitle.setOnThrottleClickListener(onLiveClickListener, 500)
            binding.liveDesc.setOnThrottleClickListener(onLiveClickListener, 500)
            binding.liveCover.setOnThrottleClickListener(onLiveClickListener, 500)
        }
    }

    /**
     * Toolbar app cell with four fixed slots. The first slot's top padding is set to zero once, at
     * creation.
     */
    inner class AppListHolder(itemView: View) : BaseViewHolder<MeetingItem>(itemView) {
        internal val binding = HistoricalAppListBinding.bind(itemView)
            .apply {
                appFirst.appLayout.setPadding(
                    appFirst.appLayout.paddingLeft, 0,
                    appFirst.appLayout.paddingRight, appFirst.appLayout.paddingBottom
                )
            }
        private val appIconViewsLazy = lazy {
            arrayListOf(
                binding.appFirst,
                binding.appSecond,
                binding.appThird,
                binding.appFourth
            )
        }
        private val appIconViews by appIconViewsLazy

        @SuppressLint("NotifyDataSetChanged")
        override fun onBind(position: Int, item: MeetingItem) {
            binding.cellHeader.bind(item.getMap())
            binding.cellHeader.headerLayout.setOnThrottleClickListener(500) {
                viewModel.handle(kCmdToolBarAppListReportClick)
            }
            // Entry i fills slot i, and its tap sends i as kToolbarAppListIndex. Native apps use a
            // bundled icon: icon type 1 gives wm_ic_vote and any other value gives
            // wm_ic_transcription. Other apps load the icon URL, with wm_ic_vote passed to
            // ImageViewTarget2. With no app_list key, no slot is touched.
            item.getMap().getOrNull("app_list")?.asList()?.copy().let { list ->
                list?.forEachIndexed { index, variant ->
                    val map = variant.asMap()

                    appIconViews[index].appLayout.visible = true
                    appIconViews[index].appLayout.setOnThrottleClickListener(500) {
                        viewModel.handle(kCmdToolBarAppListClick, Variant.ofMap(kToolbarAppListIndex to index))
                    }

                    appIconViews[index].appTitle.text =
                        map.getString("HistoryMeetingDetailToolbarAppListFields_kStringToolbarItemName")

                    if (map.getBoolean("HistoryMeetingDetailToolbarAppListFields_kBooleanToolbarItemIsNative")) {
                        appIconViews[index].appIcon.setImageResource(
                            if (map.getInt("HistoryMeetingDetailToolbarAppListFields_kIntegerToolbarItemIconType") == 1) R.drawable.wm_ic_vote else R.drawable.wm_ic_transcription
                        )
                    } else {
                        val url = map.getString("HistoryMeetingDetailToolbarAppListFields_kStringToolbarItemIcon")
                        ImageLoaderHolder.defaultInstance.loadImage(
                            appIconViews[index].appIcon.context, url, ImageViewTarget2(
                                appIconViews[index].appIcon,
                                R.drawable.wm_ic_vote
                            )
                        )
                    }
                }
            }
        }
    }

    inner class NotJoinHolder(itemView: View) :
        BaseViewHolder<MeetingItem>(itemView) {
        internal val binding = TipsBinding.bindTips(itemView)
        override fun onBind(position: Int, item: MeetingItem) {
            // The tip text is the only item data this cell shows.
            binding.desc.text = item.getMap().getString("HistoryMeetingDetailCellNotJoinTipsFields_kStringDesc")
        }
    }

    inner class IdeaHolder(itemView: View) : BaseViewHolder<MeetingItem>(itemView) {
        internal val binding = IdeaBinding.bindIdea(itemView)
            .apply {
                ideaImage.setClipToOutline(true)
            }

        override fun onBind(position: Int, item: MeetingItem) {
            itemView.setOnThrottleClickListener(500) {
                viewModel.handle(kCmdInteractiveIdeaClick)
            }
            binding.cellHeader.bind(item.getMap())
            val map = item.getMap()
            // maxLines comes from the map. The image is shown and loaded only when the map marks
            // it as downloaded, with wm_record_cover passed to ImageViewTarget2.
            binding.ideaContent.maxLines =
                map.getInt("HistoryMeetingDetailCellIdeaFields_kIntegerContentLineNum")
            binding.ideaContent.text =
                map.getString("HistoryMeetingDetailCellIdeaFields_kStringContent")

            binding.ideaImage.visible =
                map.getBoolean("HistoryMeetingDetailCellIdeaFields_kBooleanImagePathDownloaded")

            if (map.getBoolean("HistoryMeetingDetailCellIdeaFields_kBooleanImagePathDownloaded")) {
                ImageLoaderHolder.defaultInstance.loadImage(
                    binding.ideaImage.context,
                    map.getString("HistoryMeetingDetailCellIdeaFields_kStringImagePath"),
                    ImageViewTarget2(binding.ideaImage, R.drawable.wm_record_cover)
                )
            }
        }
    }

    inner class DocHolder(itemView: View) : BaseViewHolder<MeetingItem>(itemView) {
        internal val binding = DocListItemBinding.bindDocListItem(itemView)

        /**
         * True shows only the add-document tip, and false shows only the icon, title and
         * description.
         */
        private fun setDocVisibility(empty: Boolean) {
            binding.apply {
                docIcon.visible = !empty
                docTitle.visible = !empty
                docDesc.visible = !empty
                emptyDocDesc.visible = empty
            }
        }

        /**
         * Type 1 maps to wm_doc_type_excel, 2 to wm_doc_type_ppt and 3 to wm_doc_type_pdf. Any
         * other value, including 0, maps to wm_doc_type_word.
         */
        private fun getDocIconRes(type: Int) = when (type) {
            1 -> R.drawable.wm_doc_type_excel
            2 -> R.drawable.wm_doc_type_ppt
            3 -> R.drawable.wm_doc_type_pdf
            else -> R.drawable.wm_doc_type_word
        }

        override fun onBind(position: Int, item: MeetingItem) {
            itemView.setOnThrottleClickListener(500) {
                viewModel.handle(kCmdInteractiveAddDocClick)
            }
            binding.cellHeader.bind(item.getMap())
            // The ShowAddDoc flag picks the tip or the document row. The whole cell sends
            // kCmdInteractiveAddDocClick either way.
            val empty = item.getMap().getBoolean("HistoryMeetingDetailCellDocFields_kBooleanShowAddDoc")
            setDocVisibility(empty)
            if (!empty) {
                binding.docIcon.setImageResource(
                    getDocIconRes(
                        item.getMap().getInt("HistoryMeetingDetailCellDocFields_kIntegerDocType")
                    )
                )
                binding.docTitle.text = item.getMap().getString("HistoryMeetingDetailCellDocFields_kStringDocTitle")
                binding.docDesc.text = item.getMap().getString("HistoryMeetingDetailCellDocFields_kStringDocDesc")
            } else {
                binding.emptyDocDesc.text =
                    item.getMap().getString("HistoryMeetingDetailCellDocFields_kStringAddDocTips")
            }
        }
    }

    inner class ChatRecordHolder(itemView: View) :
        BaseViewHolder<MeetingItem>(itemView) {
        internal val binding: ChatRecordItemsBinding = ChatRecordItemsBinding.bindChatRecordItems(itemView)

        override fun onBind(position: Int, item: MeetingItem) {
            itemView.setOnThrottleClickListener {
                viewModel.handle(kCmdInteractiveMessageClick)
            }
            binding.cellHeader.bind(item.getMap())
            val map = item.getMap()
            // Two chat messages. Each sender and content view is hidden when its string is empty;
            // the whole cell sends kCmdInteractiveMessageClick.
            showTextIfNotEmpty(
                binding.recordItem1.msgSenderName,
                map.getString("HistoryMeetingDetailCellChatRecordFields_kStringMsgSender1")
            )
            showTextIfNotEmpty(
                binding.recordItem1.msgContent,
                map.getString("HistoryMeetingDetailCellChatRecordFields_kStringMsgContent1")
            )
            showTextIfNotEmpty(
                binding.recordItem2.msgSenderName,
                map.getString("HistoryMeetingDetailCellChatRecordFields_kStringMsgSender2")
            )
            showTextIfNotEmpty(
                binding.recordItem2.msgContent,
                map.getString("HistoryMeetingDetailCellChatRecordFields_kStringMsgContent2")
            )
        }
    }
    //具体的结构相关逻辑结束

    @Suppress("UNUSED")
    @SuppressLint("NotifyDataSetChanged")
    @VMProperty(name = 881960627)
    fun onUiDataUpdate(meetingList: Variant.List) {
        // Rebuilds the list with one MeetingItem per entry, in order; an empty list leaves the
        // page without cells. Each item's id becomes its view type in AdapterImpl.
        meetingItems.clear()
        meetingList.forEach {
            meetingItems += MeetingItem(it.asMap())
        }
        adapter.replaceAll(meetingItems)
    }

    @VMProperty(name = 47298805)
    fun onMeetingStateUpdate(data: Variant.Map) {
        // State 3 hides the bottom text. Any other state shows it with text, colour and
        // clickability from the map. Clickability matters because onClick forwards taps on this
        // view to the view model.
        val visible = data.getInt("meeting_state") != 3
        binding.historyMeetingBottomText.visible = visible
        if (visible) {
            binding.historyMeetingBottomText.text = data.getString("all_text")
            binding.historyMeetingBottomText.setTextColor(opaqueColorOf(data, "color_int"))
            binding.historyMeetingBottomText.isClickable = data.getBoolean("enable")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Suppress("UNUSED")
    @VMProperty(name = 430359)
    fun onCellCloudRecordChanged(map: Variant.Map) {
        // Finds the first item whose map id string equals the update's id and copies every key of
        // the update into it, overwriting existing values. When no item matches, nothing changes,
        // but the adapter is still refreshed.
        meetingItems.firstOrNull { it.getMap().getString("id") == map.getString("id") }
            ?.let { item ->
                map.forEach {
                    item.getMap().set(it.key, it.value)
                }
            }
        adapter.replaceAll(meetingItems)
    }

    @Suppress("UNUSED")
    @VMProperty(name = 45142982)
    fun onShowMoreActionSheet(data: Variant) {
        showModifyMeetingActionSheet(data)
    }

    @Suppress("UNUSED")
    @VMProperty(name = 937581207)
    fun onViewFullText(subject: String) {
        // An empty subject is logged and ignored. Otherwise the subject detail screen starts with
        // the subject in the meeting_subject extra, using a fade transition.
        if (subject.isEmpty()) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "hmKP: subject is null", null, "unknown_file", "unknown_method", 0)
            return
        }
        val intent: Intent = BaseModuleConfig.meetingSubjectDetailIntentBuilder(activity)
        intent.putExtra("meeting_subject", subject)
        ContextCompat.startActivity(activity, intent, null)
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    @Suppress("UNUSED")
    @VMProperty(name = 1097560166)
    fun onRoomCountUpdate(data: Variant.Map) {
        roomInfo = data.getString("meeting_room_info")
    }

    /**
     * For state 3 the error message and reload label come from the state data and the content is
     * hidden behind errorLayout. Every other state shows the content.
     */
    override fun onStateChange(value: StatefulData) {
        super.onStateChange(value)
        if (value.state == 3) {
            binding.errorStateTv.text =
                value.data.asMap().getString("HistoryMeetingDetailStateErrorFields_kStringErrorMsg")
            binding.loadingAgainTV.text =
                value.data.asMap().getString("HistoryMeetingDetailStateErrorFields_kStringLoadAgainMsg")
        }
        setContentVisible(value.state != 3)
    }

    /**
     * Builds the sheet from a list of option maps. A destructive option gets style 1 and any other
     * gets 3, and a tap sends that option's kButtonId value as kSelectedIndex. If no sheet can be
     * obtained for this view, nothing is shown.
     */
    private fun showModifyMeetingActionSheet(variant: Variant) {
        val actionSheet = ActionSheetManager.getForView(this, false) ?: return
        val options = variant.asList()

        options.forEach {
            val button = it.asMap().copy()
            val style = if (button.getBoolean("destructive")) 1 else 3
            actionSheet.addButton(button.getString("title"), 0, style, 0) { _, _, _ ->
                viewModel.handle(kCmdOnActionSheetButtonClick, Variant.ofMap(kSelectedIndex to button.getInt(
                    kButtonId
                )))
            }
        }
        // Dismisses the sheet on any button click.
        actionSheet.setOnButtonClickListener { _, _, _ ->
            actionSheet.dismissAnimated()
        }
        actionSheet.addCancelButton(R.string.wm_cancel)
        actionSheet.showAnimated()
    }

    // 标题单元格之后、云录制紧跟直播录制时不显示间隔
    private fun shouldHideDivider(position: Int, parent: RecyclerView): Boolean {
        // Positions outside the list keep their gap. With ids [0, 1, 17, 24], position 0 loses its
        // gap as the title, and position 2 loses it because id 24 follows. Positions 1 and 3 keep
        // their gaps.
        if (position < 0 || position >= adapter.itemCount) {
            return false
        }
        if (adapter.getItem(position).getId() == 0) {
            return true
        }
        if (adapter.getItem(position).getId() == 17 &&
            position + 1 < adapter.itemCount && adapter.getItem(position + 1).getId() == 24
        ) {
            return true
        }
        return false
    }

    /**
     * Fills a section header from the item's nested header map. Without a header entry the views
     * keep their current content.
     */
    private fun CellHeaderBinding.bind(map: Variant.Map) {
        val header = map.getMap("header") ?: return
        headerTitle.text = header.getString("HistoryMeetingDetailCellHeaderFields_kStringCellHeaderCellTitle")
        headerNumber.text = header.getString("HistoryMeetingDetailCellHeaderFields_kStringCellHeaderCellTotalNumber")
        headerDesc.text = header.getString("HistoryMeetingDetailCellHeaderFields_kStringCellHeaderCellDesc")
        headerArrow.visible = header.getBoolean("HistoryMeetingDetailCellHeaderFields_kBooleanCellHeaderShowRightArrow")
    }

    // 内容为空时隐藏
    private fun showTextIfNotEmpty(view: TextView, text: CharSequence) {
        // Empty text makes the view GONE and leaves its old text in place; only non-empty text is
        // written.
        view.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        if (text.isNotEmpty()) {
            view.text = text
        }
    }

    /**
     * Indents only the first line by margin pixels, because the second LeadingMarginSpan argument,
     * for later lines, is 0. This leaves room beside the title for the labels. With margin 282,
     * the first line starts 282 px in and wrapped lines start at 0.
     */
    private fun buildIndentedText(margin: Int, text: String): SpannableString {
        val spannable = SpannableString(text)
        spannable.setSpan(LeadingMarginSpan.Standard(margin, 0), 0, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * Only the bottom text uses this listener; onMeetingStateUpdate sets whether that view is
     * clickable.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.historyMeetingBottomText -> {
                viewModel.handle(130291578)
            }
        }
    }

    /**
     * Loaded on first use, when the first DescriptionHolder is created. Being lazy, it can read
     * fontPath even though fontPath is declared further down, since that property is set by then.
     */
    private val tCloudNumberTypeFaceLazy: Lazy<Typeface> = lazy {
        context?.let {
            val tCloudNumberTypeFace: Typeface? =
                Typeface.createFromAsset(it.assets, fontPath)
            tCloudNumberTypeFace
        }!!
    }

    private val tCloudNumberTypeFace: Typeface by tCloudNumberTypeFaceLazy

    internal val fontPath = "fonts" + File.separator + "TCloudNumber-Regular.ttf"


    /**
     * Wires the header, divider decoration, adapter, scroll tracking and reload button after
     * inflation. Data callbacks rely on the adapter assigned here.
     */
    public override fun onFinishInflate() {
        super.onFinishInflate()
        binding.historyMeetingDetailHeader.apply {
            // The subject starts invisible and appears only after the title scrolls past
            // scrollRange.
            getMiddleView().alpha = 0F
            setMiddleTextSize(DensityUtil.dp2px(R.dimen.wm_schedule_common_text_size).toFloat())
            setLeftClickListener(onBackClickListener)
            setRightImage(true, R.drawable.wm_icon_more_normal)
            setRightImageClickLister(onMoreClickListener)

        }
        binding.historyMeetingBottomText.setOnClickListener(this)

        // Transparent gaps of wm_historical_meetings_common_space between cells, skipped wherever
        // shouldHideDivider returns true.
        binding.historyMeetingDetailList.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.wm_historical_meetings_common_space)
                .color(Color.TRANSPARENT)
                .visibilityProvider { position, parent ->
                    shouldHideDivider(position, parent)
                }
                .build()
        )
        binding.historyMeetingDetailList.adapter = AdapterImpl()
        binding.historyMeetingDetailList.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // Adds dy to scrollY and updates the header. scrollY then resets to 0 when more than
            // two items follow the first visible one, and either the next view isn't laid out or
            // the first visible view's top is 0. The reset takes effect on the next update. At the
            // top of a five-item list the first view's top is 0, so the next event starts from
            // scrollY 0.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollY += dy
                updateHeaderAlpha()
                val firstVisibleItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val firstVisibleChildView =
                    recyclerView.layoutManager?.findViewByPosition(firstVisibleItemPosition)
                if (adapter.itemCount > firstVisibleItemPosition + 2) {
                    val secondVisableChildView =
                        recyclerView.layoutManager?.findViewByPosition(firstVisibleItemPosition + 1)
                    if (((secondVisableChildView) == null) || (firstVisibleChildView?.top) == 0) {
                        scrollY = 0
                    }
                }
            }
        })
        // Reload taps use a throttle of 1000 and send kCmdReloadData.
        binding.loadingAgainTV.setOnThrottleClickListener(1000) {
            viewModel.handle(kCmdReloadData)
        }
    }

    /**
     * Picks a holder by view type, which getItemViewType takes from the item id. Ids without a
     * case, such as 2, get the plain CommonHolder row.
     */
    @Suppress("DEPRECATION")
    inner class AdapterImpl : ItemListAdapter<MeetingItem>() {
        override fun createViewHolder(
            factory: ItemListAdapter.ViewHolderFactory,
            res: Int
        ): BaseViewHolder<MeetingItem> {
            return when (res) {
                0 -> {
                    MeetingTitleHolder(factory.inflate(R.layout.wm_historical_meetings_detail_cell_title))
                }
                1 -> {
                    DescriptionHolder(
                        factory.inflate(R.layout.wm_historical_meetings_detail_cell_description),
                    )
                }
                13 -> {
                    DocHolder(factory.inflate(R.layout.wm_historical_meetings_detail_cell_doc))
                }
                14 -> {
                    ChatRecordHolder(factory.inflate(R.layout.wm_historical_meetings_detail_cell_chat_record))
                }
                15 -> {
                    IdeaHolder(factory.inflate(R.layout.wm_historical_meetings_detail_cell_idea))
                }
                17 -> {
                    CloudRecordHolder(factory.inflate(R.layout.wm_historical_meetings_detail_cell_cloud_record))
                }
                24 -> {
                    LiveRecordHolder(factory.inflate(R.layout.wm_historical_meetings_detail_cell_live_record))
                }
                27 -> {
                    NotJoinHolder(factory.inflate(R.layout.wm_historical_meetings_detail_cell_not_join))
                }
                28 -> {
                    RecommendCloudRecordHolder(factory.inflate(R.layout.wm_historical_meetings_detail_cell_no_cloud_record))
                }
                29 -> {
                    AppListHolder(factory.inflate(R.layout.wm_historical_meetings_detail_cell_app_list))
                }
                30 -> {
                    ReportHolder(factory.inflate(R.layout.wm_historical_meetings_detail_cell_report))
                }
                10 -> {
                    MeetingFeeHolder(factory.inflate(R.layout.wm_historical_meetings_detail_cell_fee))
                }
                else -> {
                    CommonHolder(factory.inflate(R.layout.wm_historical_meetings_detail_cell_common))

                }
            }
        }

        /**
         * Because the id is the view type, items with the same id share recycled holders of the
         * same class.
         */
        override fun getItemViewType(position: Int): Int {
            return getItem(position).getId()
        }
    }
}
