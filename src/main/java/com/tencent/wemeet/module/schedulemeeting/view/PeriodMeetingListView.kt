/*
 * Shows the occurrences of a periodic meeting as a paged list, with its header info and a
 * more-actions sheet. onFinishInflate reads the meeting info from the activity intent and wires up
 * the list, the scroll listener and the buttons. onViewModelAttached sends that info to the view
 * model, which answers through the @VMProperty methods: header data, list pages, more options,
 * action results and whether more meetings remain. Paging state lives in hasRemaining, loading and
 * scrollState. A scroll to the bottom sets loading and asks for more, and each list update clears
 * loading, snapshots the scroll position, rebuilds the adapter items and restores the position.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.module.schedulemeeting.binding.PeriodMeetingListBinding
import com.tencent.wemeet.module.schedulemeeting.modules.navigate
import com.tencent.wemeet.module.schedulemeeting.view.widget.ListDividerDecoration
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.putVariant
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.meeting.premeeting.home.Constant
import com.tencent.wemeet.sdk.util.constant.ViewDefineConstant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * ## 周期性会议列表详情
 */
@WemeetModule(name = "schedule_meeting")
class PeriodMeetingListView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr),
  MVVMView<StatefulViewModel> {

  val binding: PeriodMeetingListBinding = PeriodMeetingListBinding.inflate(LayoutInflater.from(context), this)

  private val adapter = PeriodListAdapter()

  /**
   * Starts true, so the first rebuild appends the load-more footer. Setting it false stops both
   * that footer and scroll-triggered loads.
   */
  private var hasRemaining: Boolean = true

  /**
   * Blocks duplicate load-more requests. It is set when a request is sent, and cleared when a list
   * arrives or when no meetings remain.
   */
  private var loading: Boolean = false

  /**
   * Holds the IntArray from saveScrollState, taken just before each list replacement and applied
   * right after it. It is null until the first update.
   */
  private var scrollState: Any? = null

  private var scrollOffset: Int = 0

  /**
   * Shared by the more, back and join buttons set in onFinishInflate. It branches on the clicked
   * view's id, and an unmatched id does nothing.
   */
  private val clickListener = OnClickListener {
    when (it.id) {
      R.id.ivPeriodListMore -> getViewModel().handle(862731)
      R.id.ivPeriodListBack -> getActivity().finish()
      R.id.btnPeriodListJoinMeeting -> getViewModel().handle(365156)
    }
  }

  private val scrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      scrollOffset += dy
      // 滑动到底部时加载更多
      if (dy > 0 && !recyclerView.canScrollVertically(1) && hasRemaining && !loading) {
        loading = true
        getViewModel().handle(Events.LOAD_MORE_DATA)
      }
    }
  }

  init {
    adapter.context = context
    // Item clicks are forwarded with the clicked item as the event argument.
    adapter.onClickAction = {
      getViewModel().handle(Events.CLICK_BROADCAST_ITEM, it)
    }
  }

  override val viewModelType: Int get() = 483920131

  override fun onFinishInflate() {
    super.onFinishInflate()
    // meetingInfo is lateinit and must be set here before dispatchMeetingInfo reads it.
    readMeetingInfo(getActivity().intent)
    binding.listInfoList.addItemDecoration(ListDividerDecoration(context, LinearLayoutManager.VERTICAL))
    binding.listInfoList.layoutManager = LinearLayoutManager(context)
    binding.listInfoList.adapter = adapter
    binding.listInfoList.addOnScrollListener(scrollListener)
    binding.ivMore.setOnClickListener(clickListener)
    binding.ivBack.setOnClickListener(clickListener)
    binding.btnJoinMeeting.setOnClickListener(clickListener)
  }

  override fun onViewModelAttached(vm: StatefulViewModel) {
    super.onViewModelAttached(vm)
    dispatchMeetingInfo()
  }

  @VMProperty(name = 1075999)
  fun onMeetingInfoUpdate(data: Variant.Map) {
    LoggerHolder.log(6, LogTag.DEFAULT.name, "onMeetingInfoUpdate:$data", null, "unknown_file", "unknown_method", 0)
    meetingInfo = data
    val timeZoneText: CharSequence = data.getString("time_zone_text")
    if (timeZoneText.isNotEmpty()) {
      binding.tvTimeZone.text = timeZoneText
      binding.tvTimeZone.visibility = VISIBLE
    } else {
      binding.tvTimeZone.visibility = GONE
    }
    binding.tvTitle.text = data.getString("subject")
    binding.tvRecurse.text = data.getString("recurring_rule_text")
    binding.tvEndTime.text = data.getString("until_rule_text")
    binding.ivMore.visibility = if (data.getBoolean("more_button_hidden")) GONE else VISIBLE
    // periodCycle is true when recurring_type is 4, or when recurring_frequency is present and
    // equals 2. For example, type 1 with frequency 2 gives true, and type 1 without a frequency
    // gives false.
    val isCustomType = data.getInt("recurring_type") == 4
    val periodCycle = if (data.has("recurring_frequency")) {
      isCustomType || data.getInt("recurring_frequency") == 2
    } else {
      isCustomType
    }
    adapter.setPeriodCycle(periodCycle)
  }

  @VMProperty(name = 1092966)
  fun onUpdateMeetingList(list: Variant.List) {
    loading = false
    // The snapshot must be taken before setItems replaces the rows, so updateMeetingList can
    // restore the same place.
    scrollState = saveScrollState()
    updateMeetingList(list.copy())
  }

  @VMProperty(name = 901090)
  fun onShowMoreActionSheet(list: Variant.List) {
    showMoreActionSheet(list)
  }

  @VMProperty(name = 955743)
  fun handleActionResult(result: Variant.Map) {
    val meetingItem = result.get("meeting_item").asMap()
    val scheme = result.get("scheme").asString()
    // Only actions 0, 1 and 3 navigate, each to the given scheme with its own bundle; any other
    // value does nothing.
    when (result.getInt("action")) {
      0 -> {
        navigate(context, scheme, Bundle().apply {
          putVariant("meetingItem", meetingItem)
          putString("nickname", meetingItem.getString("nickname"))
        }.toVariant())
      }
      1 -> {
        // Opens modification for the whole series and passes the item as a bundle under
        // "meetingItem", while action 3 uses "meeting_item".
        navigate(context, scheme, Bundle().apply {
          putBoolean("schedule_modify", true)
          putLong("meeting_id", meetingItem.getInteger("meeting_id"))
          putString("modify_type", ViewDefineConstant.ModifyType.PERIOD.type)
          putString("modify_type_period_from", ViewDefineConstant.ModifyTypePeriodFrom.PERIOD_LIST.type)
          putBundle("meetingItem", meetingItem.toBundle())
        }.toVariant())
      }
      3 -> {
        navigate(context, scheme, Bundle().apply {
          putString("scheme_url", Constant.FromWhere.PERIOD_LIST.type)
          putLong("meeting_id", meetingItem.getInteger("meeting_id"))
          putBundle("meeting_item", meetingItem.toBundle())
        }.toVariant())
      }
    }
  }

  @VMProperty(name = 216090)
  fun hasRemainingMeetings(has: Boolean) {
    LoggerHolder.log(6, LogTag.DEFAULT.name, "hasRemainingMeetings:$has", null, "unknown_file", "unknown_method", 0)
    hasRemaining = has
    // With nothing left to load, a pending loading flag is cleared so it does not stay set.
    if (!has) {
      loading = false
    }
  }

  override fun onStateChange(value: Variant.Map) {
    super.onStateChange(value)
    LogTag.DEFAULT
  }

  @VMProperty(name = 252942)
  fun onUiDataUpdate(data: Variant.Map) {
    LoggerHolder.log(6, LogTag.DEFAULT.name, "onUiDataUpdate:$data", null, "unknown_file", "unknown_method", 0)
    binding.btnJoinMeeting.text = data.getString("join_button_text")
  }

  private fun readMeetingInfo(intent: Intent?) {
    if (intent == null) {
      return
    }
    // A non-null intent must carry a "meeting_info" bundle. When the intent is null, meetingInfo
    // is left unset.
    meetingInfo = intent.getBundleExtra("meeting_info")?.toVariant()!!
  }

  private fun dispatchMeetingInfo() {
    getViewModel().handle(926315, meetingInfo)
  }

  // region inner

  fun saveScrollState(): Any {
    val layoutManager = binding.listInfoList.layoutManager as LinearLayoutManager
    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
    // The first visible row's top offset is used, or 0 when its view isn't laid out. For example,
    // row 3 scrolled 40px up gives [3, -40].
    val top = layoutManager.findViewByPosition(firstVisibleItem)?.top ?: 0
    return intArrayOf(firstVisibleItem, top)
  }

  fun restoreScrollPosition(position: Any?) {
    // Ignores anything that isn't an IntArray with two entries, such as the initial null state.
    if (position is IntArray && position.size >= 2) {
      val (firstVisibleItem, top) = position
      val layoutManager = binding.listInfoList.layoutManager as LinearLayoutManager
      layoutManager.scrollToPositionWithOffset(firstVisibleItem, top)
    }
  }

  private lateinit var meetingInfo: Variant.Map

  fun updateMeetingList(meetingList: Variant.List) {
    val list = ArrayList<Variant.Map>()
    var header = ""
    var subtitle = ""
    // 分组头只记录标题，并写入其后的每一项
    for (index in 0 until meetingList.sizeDeprecated()) {
      val meetingItem = meetingList.get(index).asMap().copy()
      if (meetingItem.get("type").asInt() == 0) {
        header = meetingItem.get("title").asString()
        subtitle = meetingItem.get("subtitle").asString()
      } else {
        meetingItem.set("title", header)
        meetingItem.set("subtitle", subtitle)
        list.add(meetingItem)
      }
    }
    // The footer row is marked "more" and carries the last header's title and subtitle.
    if (hasRemaining) {
      list.add(
        Variant.CREATOR.newMap().also {
          it.set("title", header)
          it.set("subtitle", subtitle)
          it.set("more", true)
        }
      )
    }
    adapter.setItems(list)
    restoreScrollPosition(scrollState)
  }

  private fun showMoreActionSheet(moreOptions: Variant.List) {
    // When no action sheet can be obtained for this view, nothing is shown.
    val sheet = ActionSheetManager.getPlainForView(this) ?: return
    val size = moreOptions.sizeDeprecated()
    if (size > 0) {
      var dataIndex = 0
      // Runs once per option, since size > 0 is checked first. Each button's callback sends its
      // own option map back to the view model.
      do {
        val currentItem = dataIndex
        dataIndex += 1
        val option = moreOptions.get(currentItem).asMap().copy()
        val destructive = option.getBoolean("destructive")
        sheet.addButton(
          option.getString("title"),
          0,
          if (destructive) 1 else 0,
          0,
        ) { _, _, _ ->
          getViewModel().handle(925426, option)
        }
      } while (dataIndex < size)
    }
    // Any button click also dismisses the sheet.
    sheet.setOnButtonClickListener { _, _, _ -> sheet.dismissAnimated() }
    sheet.addCancelButton(R.string.wm_cancel)
    sheet.showAnimated()
  }

  // endregion

  companion object
}
