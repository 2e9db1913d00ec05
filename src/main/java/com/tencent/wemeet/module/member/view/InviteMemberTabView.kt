/*
 * A RelativeLayout whose RecyclerView shows a list of Variant.Map rows: a search header, an
 * indicator header, then one row per invited member. The adapter picks each row's holder from the
 * "holder_view_type" key, and a row without that key is a member row. Setters save their values in
 * fields and also push them into rows or holders that already exist, so rows built later read the
 * same state. setInviteUsers rebuilds the whole list with new headers each time, and vertical
 * scroll deltas are passed on to a ListScrollHelper.
 */
package com.tencent.wemeet.module.member.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.wemeet.module.chat.view.PrivateChatSelectMemberView
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.module.member.binding.InviteMembersTabBinding
import com.tencent.wemeet.module.member.view.viewholder.HeaderIndicatorHolder
import com.tencent.wemeet.module.member.view.viewholder.HeaderSearchHolder
import com.tencent.wemeet.module.member.view.viewholder.UserItemViewHolder
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.list.AvatarListAdapter
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.meeting.inmeeting.view.handupscroll.ListScrollHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 邀请成员的 Tab 页
 */
@WemeetModule(name = "member")
@SuppressLint("NotifyDataSetChanged")
class InviteMemberTabView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    style: Int = 0
) : RelativeLayout(context, attributes, style) {

    /**
     * View types returned by getItemViewType; a "holder_view_type" value other than "search" or
     * "indicator" throws instead of mapping to a type.
     */
    companion object {
        private const val VIEW_TYPE_USER = 1
        private const val VIEW_TYPE_SEARCH = 2
        private const val VIEW_TYPE_INDICATOR = 3
    }

    // 当前标签下标
    private var currentTabIndex = 0

    private var memberMenuDialogView: InMeetingMemberMenuDialogView? = null

    // 是否显示indicator
    private var indicatorVisible = false

    // 搜索项的通讯录开关状态
    private var contactsSwitch = false

    // 搜索项的通讯录是否可见
    private var contactsVisible = true

    /**
     * Passes each scroll dy to inMeetingScrollHelper. That helper is assigned later in init, but
     * this lambda only reads it when a scroll event arrives.
     */
    private var onScrollListener: RecyclerView.OnScrollListener = PrivateChatSelectMemberView.ScrollListener { dy ->
        inMeetingScrollHelper.scrollToward(dy)
    }

    /**
     * The layout is inflated attached to this view, so the binding wraps the returned root, which
     * is this view.
     */
    val binding = InviteMembersTabBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.wm_fragment_user_meeting_tab_invite_member, this, true)
    )

    internal var inMeetingScrollHelper: ListScrollHelper

    internal var mSwitchTabListener: (Int) -> Unit = {}
    /**
     * Tab titles keyed by tab index. They are kept here so an indicator holder created after
     * setTabTitle still gets every title (see createViewHolder).
     */
    var mTitleMap = SparseArray<String>(3)
    private var indicatorEnabled = true

    init {
        binding.run {
            inviteMembersRV.layoutManager = LinearLayoutManager(context)
            inviteMembersRV.adapter = InviteUserAdapter(context)
            inviteMembersRV.addOnScrollListener(onScrollListener)
            inviteMembersRV.setRecycledViewPoolMaxSize(VIEW_TYPE_USER, 20)
        }
        // The cast holds because init set a LinearLayoutManager on the same RecyclerView just
        // above.
        inMeetingScrollHelper =
            ListScrollHelper(context, binding.inviteMembersRV.layoutManager as LinearLayoutManager)
        // Before any members arrive, the list holds only the two header rows.
        val list = getDefaultList()
        (binding.inviteMembersRV.adapter as InviteUserAdapter).replaceAll(list)
    }

    /**
     * 初始化占位组件
     */
    private fun getDefaultList(): MutableList<Variant.Map> {
        val list = mutableListOf<Variant.Map>()
        addHeaderItems(list)
        return list
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateSearchItems() {
        // Changes the adapter's own search-row maps in place, then notifies each changed position.
        // For example, with the default list the search row is at index 0, so notifyItemChanged(0)
        // runs once.
        binding.inviteMembersRV.adapter?.let { adapter ->
            val typedAdapter = adapter as AvatarListAdapter<Variant.Map>
            typedAdapter.items.forEachIndexed { index, item ->
                item.takeIf {
                    it.getString("holder_view_type") == "search"
                }?.apply {
                    this["contacts_switch"] = contactsSwitch
                    this["contacts_visible"] = contactsVisible
                    typedAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    fun setContactsSwitch(switch: Boolean) {
        contactsSwitch = switch
        updateSearchItems()
    }

    fun setContactsVisible(visible: Boolean) {
        contactsVisible = visible
        updateSearchItems()
    }

    fun setMemberMenuDialogView(memberMenuDialogView: InMeetingMemberMenuDialogView?) {
        this.memberMenuDialogView = memberMenuDialogView
    }

    fun setSwitchTabListener(block: (Int) -> Unit) {
        mSwitchTabListener = block
    }

    /**
     * 设置 tab 标题
     */
    fun setTabTitle(index: Int, title: String) {
        // Saves the title first. If no indicator holder exists yet, the safe call does nothing and
        // the title is applied when the holder is created.
        this.mTitleMap.put(index, title)
        (binding.inviteMembersRV.adapter as InviteUserAdapter).indicatorHolder?.setTabLabel(
            index,
            title
        )
    }

    inner class InviteUserAdapter(context: Context) : ItemListAdapter<Variant.Map>() {

        private var mContext = context

        /**
         * Holds the last indicator holder the adapter created and is null until then; the outer
         * setters update the live bar through it.
         */
        var indicatorHolder: HeaderIndicatorHolder? = null
            private set

        override fun createViewHolder(
            factory: ItemListAdapter.ViewHolderFactory,
            viewType: Int
        ): BaseViewHolder<Variant.Map> {
            return if (viewType == VIEW_TYPE_USER) {
                val viewHolder =
                    UserItemViewHolder(factory.inflate(R.layout.wm_in_meeting_user_invite_item))
                viewHolder.setMenuDialog(memberMenuDialogView)
                viewHolder
            } else if (viewType == VIEW_TYPE_SEARCH) {
                HeaderSearchHolder(factory.inflate(R.layout.wm_view_in_search_input_item_data))
            } else if (viewType == VIEW_TYPE_INDICATOR) {
                indicatorHolder = HeaderIndicatorHolder(
                    factory.inflate(R.layout.wm_in_meeting_user_indicator_bar), 2
                )
                // Applies the stored visible and enabled flags, so calls to setIndicatorState made
                // before the holder existed still take effect.
                indicatorHolder?.setupIndicator(indicatorVisible, indicatorEnabled)

                // Copies every stored title by its key, so non-contiguous indices such as 0 and 2
                // keep their own slots.
                mTitleMap.let {
                    val size = it.size()
                    repeat(size) { index ->
                        indicatorHolder?.setTabLabel(mTitleMap.keyAt(index), mTitleMap.valueAt(index))
                    }
                }
                indicatorHolder?.setTabListener(InviteMemberTabListener(this@InviteMemberTabView))
                indicatorHolder as HeaderIndicatorHolder
            } else {
                throw IllegalArgumentException("wrong viewType $viewType")
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Rows are typed by the "holder_view_type" key alone; member maps are expected not to
            // carry it.
            if (items[position].has("holder_view_type")) {
                when (items[position].getString("holder_view_type")) {
                    "search" -> {
                        return VIEW_TYPE_SEARCH
                    }

                    "indicator" -> {
                        return VIEW_TYPE_INDICATOR
                    }

                    else -> throw IllegalArgumentException()
                }
            } else {
                return VIEW_TYPE_USER
            }

        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Logs every touch event at level 6, then leaves dispatch unchanged.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "dispatchTouchEvent $ev", null, "unknown_file", "unknown_method", 0)
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onTouchEvent $event", null, "unknown_file", "unknown_method", 0)
        return super.onTouchEvent(event)
    }

    /**
     * 刷新与会者列表
     */
    fun setInviteUsers(list: Variant.List) {
        // The headers come first, so members start at position 2; for example, 3 members give 5
        // adapter items.
        val result = mutableListOf<Variant.Map>()
        addHeaderItems(result)
        val size = list.sizeDeprecated()
        repeat(size) { index ->
            result.add(list[index].asMap().copy())
        }
        (binding.inviteMembersRV.adapter as InviteUserAdapter).replaceAll(result)
    }

    private fun addHeaderItems(list: MutableList<Variant.Map>) {
        val searchMap = Variant.CREATOR.ofMap(Pair("holder_view_type", "search"))
        searchMap["contacts_switch"] = contactsSwitch
        searchMap["contacts_visible"] = contactsVisible
        // The search row is added as a copy before searchMap is changed below, so it keeps
        // "search" as its type.
        list.add(searchMap.copy())

        // This reuses and changes searchMap itself, so the indicator row also carries
        // contacts_switch and contacts_visible, with "indicator" as its type.
        val indicatorMap = searchMap.apply {
            this["holder_view_type"] = "indicator"
        }
        list.add(indicatorMap.copy())
    }

    fun setIndicatorState(visible: Boolean, enabled: Boolean) {
        // Saved for holders created later; an existing holder is updated at once through the safe
        // call.
        indicatorVisible = visible
        indicatorEnabled = enabled
        (binding.inviteMembersRV.adapter as InviteUserAdapter).indicatorHolder?.setupIndicator(
            visible,
            enabled
        )
    }
}
