/*
 * Shows a list made of invite rows from inviteList, then attendeeSize attendee rows that carry
 * only their index, then a load-more row unless loadMoreState is 1. The @VMProperty handlers
 * receive sizes, load-more state, invite data, wording and tip data from the view model. Each
 * handler updates the counting fields and then sends matching insert, remove or change
 * notifications, so the adapter's item count (currentSize) agrees with them. Scrolling and
 * view-model attachment report the visible position range back to the view model. A tips bubble
 * anchored on the first attendee's avatar is kept in tipsBubble and dismissed when a new tip
 * arrives or the attendee count drops to zero.
 */
package com.tencent.wemeet.module.member.view.webinar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.module.member.view.itemview.UserInviteItemContract
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.meeting.AvatarView
import com.tencent.wemeet.sdk.meeting.inmeeting.bubble.ArrowTipsBubbleToolbar
import com.tencent.wemeet.sdk.util.DisplayUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.addViewObserver
import com.tencent.wemeet.sdk.view.setVisible

@Suppress("PrivatePropertyName")
@WemeetModule(name = "member")
class WebinarAttendeeRecyclerView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : WebinarBaseRecyclerView(context, attributeSet, defStyle), MVVMView<StatefulViewModel> {
    companion object {
        private const val POOL_ITEM_TYPE_BASE_ATTENDEE = 0
        private const val POOL_ITEM_TYPE_LOAD_MORE = 1
        private const val POOL_ITEM_TYPE_INVITE_BUTTON = 2
    }

    override val viewModelType: Int = 1080449344

    /**
     * Count of attendee rows. Attendee data is not held here, and each attendee row is bound with
     * its index only.
     */
    private var attendeeSize: Int = 0
    /**
     * Invite row data. The same list object is cleared and refilled by onInviteListData.
     */
    private val inviteList = Variant.CREATOR.newList()
    private val attendeeAdapter = AttendeeAdapter()
    /**
     * Starts at 0, so the load-more row is counted until the state becomes 1. State 2 shows
     * progress, and any other value shows the wording.
     */
    private var loadMoreState: Int = 0
    /**
     * onUIUpdate must run before a load-more row binds, because reading this lateinit before it is
     * set throws UninitializedPropertyAccessException.
     */
    private lateinit var mLoadMoreText: String
    /**
     * The bubble currently shown. Its dismiss listener sets it back to null.
     */
    private var tipsBubble: ArrowTipsBubbleToolbar? = null

    // The load-more row is counted unless the load-more state is 1
    private val currentSize: Int
        get() = mInviteListSize + attendeeSize + if (loadMoreState != 1) 1 else 0
    private val mInviteListSize: Int
        get() = inviteList.sizeDeprecated()


    init {
        // The adapter counts its rows from this view's fields, so those fields and the adapter
        // notifications must change together.
        adapter = attendeeAdapter
        setRecycledViewPoolMaxSize(POOL_ITEM_TYPE_BASE_ATTENDEE, 20)
    }


    @VMProperty(name = 156771)
    fun onListSizeChange(newAttendeeSize: Int) {
        val visibleOffset = mInviteListSize + this.attendeeSize
        val newSize = mInviteListSize + newAttendeeSize
        this.attendeeSize = newAttendeeSize
        if (this.attendeeSize == 0) {
            dismissTipsBubble()
        }
        notifyRangeChanged(visibleOffset, newSize)
    }

    @VMProperty(name = 325891)
    fun onLoadMoreStateChange(state: Int) {
        val visibleOffset = currentSize
        this.loadMoreState = state
        val newSize = currentSize
        if (visibleOffset != newSize) {
            notifyRangeChanged(visibleOffset, newSize)
        } else {
            attendeeAdapter.notifyItemChanged(newSize - 1)
        }
    }

    @VMProperty(name = 509011)
    fun onMoreButtonTips(data: Variant.Map) {
        // An earlier bubble is closed before a new one is built, so at most one is referenced at a
        // time.
        dismissTipsBubble()
        val tipsContent =
            data.getString("WebinarAttendeeListBaseButtonTipsFields_kStringTips")
        val tipsTimeOut =
            data.getInt("WebinarAttendeeListBaseButtonTipsFields_kIntegerDisplayDuration")
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "data:$data tipsContent:$tipsContent tipsTimeOut:$tipsTimeOut",
            null, "unknown_file", "unknown_method", 0
        )
        // The anchor lookup and the bubble creation run inside the callback given to
        // addViewObserver.
        addViewObserver {
            // The first attendee row follows the invite rows.
            val firstAttendeePosition = mInviteListSize
            val viewHolderItemViewByAdapterPosition =
                findViewHolderForAdapterPosition(firstAttendeePosition)?.itemView
            val viewHolderItemViewByLayoutPosition = findViewHolderForLayoutPosition(firstAttendeePosition)?.itemView
            val positionItemView = layoutManager?.findViewByPosition(firstAttendeePosition)
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "viewHolderItemViewByAdapterPosition:$viewHolderItemViewByAdapterPosition",
                null, "unknown_file", "unknown_method", 0
            )
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "viewHolderItemViewByLayoutPosition:$viewHolderItemViewByLayoutPosition",
                null, "unknown_file", "unknown_method", 0
            )
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "positionItemView:$positionItemView",
                null, "unknown_file", "unknown_method", 0
            )
            // Nothing is shown unless the first attendee row is found by adapter position, layout
            // position and layout manager alike.
            if (viewHolderItemViewByAdapterPosition == null || viewHolderItemViewByLayoutPosition == null || positionItemView == null) {
                return@addViewObserver
            }
            // If the row is not an attendee item view, the cast fails and no bubble is shown.
            val attendeeItemView = positionItemView as? WebinarAttendeeItemView
            val attendeeItemAvatarView =
                attendeeItemView?.findViewById<AvatarView?>(R.id.ivAvatar) ?: return@addViewObserver
            // The bubble sits above the anchor, closes by itself after tipsTimeOut milliseconds,
            // and closes on click. Clearing the field on dismiss keeps dismissTipsBubble from
            // acting on a stale popup.
            tipsBubble = ArrowTipsBubbleToolbar(
                context,
                Gravity.TOP,
                R.layout.wm_layout_shadow_arrow_tips_bubble_toolbar,
                true
            ).apply {
                text = tipsContent
                autoDismissMillis = tipsTimeOut.toLong()
                onDismissListener = PopupWindow.OnDismissListener { tipsBubble = null }
                onClickListener = View.OnClickListener { tipsBubble?.dismiss() }
                setPopupMargins(
                    DisplayUtil.dpToPx(16.0f),
                    DisplayUtil.dpToPx(0.0f),
                    DisplayUtil.dpToPx(-3.0f),
                    DisplayUtil.dpToPx(0.0f)
                )
            }

            // The posted runnable reads tipsBubble when it runs. If the bubble was dismissed
            // before then, nothing is shown.
            post {
                tipsBubble?.showAt(attendeeItemAvatarView)
            }

        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Each scroll step sends the visible range again.
        reportVisibleRange()
    }

    @VMProperty(name = 737352)
    fun onUIUpdate(info: Variant.Map) {
        // A load-more row that is already bound keeps its old text until it is bound again.
        mLoadMoreText =
            info.getString("WebinarAttendeeListBaseUiDataFields_kStringLoadMoreWording")
    }


    @VMProperty(name = 855556)
    fun onInviteListData(list: Variant.List) {
        val originListSize = mInviteListSize
        val newListSize = list.sizeDeprecated()
        this.inviteList.clear()
        this.inviteList.addAll(list)
        if (originListSize != newListSize) {
            notifyRangeChanged(originListSize, newListSize)
        }
        val rangeSize = originListSize.coerceAtMost(newListSize)
        if (rangeSize > 0) {
            attendeeAdapter.notifyItemRangeChanged(0, rangeSize)
        }
    }

    private fun dismissTipsBubble() {
        tipsBubble?.dismiss()
        tipsBubble = null
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        reportVisibleRange()
    }

    /**
     * Both arguments are exclusive end positions of the same block, and the items between them are
     * inserted or removed. Example: (4, 7) inserts 3 items at position 4, and (7, 4) removes 3
     * items at position 4. Equal values remove zero items.
     */
    private fun notifyRangeChanged(originRangeSize: Int, newRangeSize: Int) {
        if (originRangeSize < newRangeSize) {
            attendeeAdapter.notifyItemRangeInserted(
                originRangeSize,
                newRangeSize - originRangeSize
            )
        } else {
            attendeeAdapter.notifyItemRangeRemoved(
                newRangeSize,
                originRangeSize - newRangeSize
            )
        }
    }

    private fun reportVisibleRange() {
        // The cast holds because WebinarBaseRecyclerView sets a LinearLayoutManager in its init
        // block.
        val layoutManager = layoutManager as LinearLayoutManager
        val start = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition() + 1 /*open range*/
        // LinearLayoutManager returns -1 when no item is visible. In that case nothing is
        // reported.
        if (start >= 0) {
            val map = Variant.CREATOR.newMap()
            map.set(
                "WebinarAttendeeListBaseSetVisibleRangeFields_kIntegerStart",
                start
            )
            map.set(
                "WebinarAttendeeListBaseSetVisibleRangeFields_kIntegerSize",
                (end - start).coerceAtLeast(0)
            )
            getViewModel().handle(718508, map)
        }
    }

    /**
     * Builds rows from this view's fields, not from a stored item list.
     */
    inner class AttendeeAdapter : ItemListAdapter<Variant>() {
        override fun createViewHolder(factory: ItemListAdapter.ViewHolderFactory, viewType: Int): BaseViewHolder<Variant> =
            when (viewType) {
                POOL_ITEM_TYPE_BASE_ATTENDEE -> BaseAttendeeHolder(factory.inflate(R.layout.wm_webinar_attendee_item))
                POOL_ITEM_TYPE_LOAD_MORE -> LoadMoreHolder(factory.inflate(R.layout.wm_webinar_attendee_load_more))
                POOL_ITEM_TYPE_INVITE_BUTTON -> InviteItemHolder(factory.inflate(R.layout.wm_in_meeting_user_invite_item))
                else -> throw IllegalArgumentException()
            }

        /**
         * Must match the notifications sent by the handlers above, or RecyclerView sees an
         * inconsistent count.
         */
        override fun getItemCount(): Int = currentSize

        override fun getItem(position: Int): Variant = getVariantAt(position)

        // Positions after the invite list map to their index among the remaining rows
        fun getVariantAt(position: Int): Variant {
            val inviteListSize = mInviteListSize
            if (position < inviteListSize) {
                return inviteList[position]
            }
            return Variant.CREATOR.ofInt(position - inviteListSize).variant
        }

        /**
         * View types follow the same three position ranges as getVariantAt: invites, then
         * attendees, then load-more.
         */
        override fun getItemViewType(position: Int): Int {
            val inviteListSize = mInviteListSize
            return when {
                position < inviteListSize -> {
                    POOL_ITEM_TYPE_INVITE_BUTTON
                }
                position < inviteListSize + attendeeSize -> {
                    POOL_ITEM_TYPE_BASE_ATTENDEE
                }
                else -> {
                    POOL_ITEM_TYPE_LOAD_MORE
                }
            }
        }
    }

    /**
     * Binds only when the inflated view implements UserInviteItemContract. Otherwise the row is
     * left as inflated.
     */
    inner class InviteItemHolder(itemView: View) : BaseViewHolder<Variant>(itemView) {
        override fun onBind(position: Int, data: Variant) {
            val userInfoMap = data.asMap()
            val view = itemView
            if (view is UserInviteItemContract) {
                view.userInfo = userInfoMap
                view.bindUserInfo(userInfoMap)
            }
        }

    }

    inner class LoadMoreHolder(itemView: View) : BaseViewHolder<Variant>(itemView) {
        override fun onBind(position: Int, data: Variant) {
            // Load-more state 2 shows the progress indicator instead of the text
            val isLoading: Boolean = loadMoreState == 2
            // Both lookups use !!, so the load-more layout must contain both ids or binding
            // throws.
            val loadMoreText = itemView.findViewById<TextView>(R.id.loadMoreText)!!
            val loadMoreLoading = itemView.findViewById<ProgressBar>(R.id.loadMoreLoading)!!
            loadMoreText.setVisible(!isLoading)
            loadMoreText.text = mLoadMoreText
            loadMoreLoading.setVisible(isLoading)
        }

        override fun onClick2(position: Int, data: Variant) {
            // A tap sends the view model an event with no arguments. The state and wording come
            // back through the handlers above.
            getViewModel().handle(197284)
        }
    }
}
