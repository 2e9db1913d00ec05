/*
 * Renders the in-meeting member list in a RecyclerView by mapping each Variant.Map row to an
 * online-user, offline-user, search-input or tab-indicator holder. Permissions and tab titles are
 * cached in fields, so an indicator holder created later is set up from them. When an indicator
 * holder already exists, they are also pushed to it straight away. The menu dialog view is read
 * only when a user holder is created, so holders built before setMemberMenuDialogView keep
 * whatever value was set at that moment.
 */
package com.tencent.wemeet.module.member.view

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.module.member.view.viewholder.HeaderIndicatorHolder
import com.tencent.wemeet.module.member.view.viewholder.HeaderSearchHolder
import com.tencent.wemeet.module.member.view.viewholder.UserItemViewHolder
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.meeting.inmeeting.view.BaseUserListView

@WemeetModule(name = "member")
class InMeetingUserListView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0,

) : BaseUserListView<Variant.Map>(context, attr, defStyleAttr) {

    private var canInvite = false
    private var canRecall = false
    private var userId: String? = null

    private val adapter = UserListItemAdapter()

    init {
        setAdapter(adapter)
        // Caps the recycled pool at 20 holders each for view types 0 and 1, the online and offline
        // user rows.
        setRecycledViewPoolMaxSize(0, 20)
        setRecycledViewPoolMaxSize(1, 20)
    }

    private val layoutManagerCasted: LinearLayoutManager
        get() = layoutManager as LinearLayoutManager

    /**
     * Defaults to a no-op, so invoking it before setSwitchTabListener does nothing.
     */
    internal var mSwitchTabListener: (Int) -> Unit = {}
    private var menuDialogView: InMeetingMemberMenuDialogView? = null

    private val memberMenuDialog: InMeetingMemberMenuDialogView?
        get() = menuDialogView

    /**
     * Keyed by tab index with an initial capacity of 3; it keeps every title passed to putTitle so
     * a newly created indicator holder can replay them.
     */
    var mTitleMap = SparseArray<String>(3)

    fun setUserId(userId: String) {
        this.userId = userId
    }

    fun setSwitchTabListener(block: (Int) -> Unit) {
        mSwitchTabListener = block
    }

    fun setMemberMenuDialogView(view: InMeetingMemberMenuDialogView?) {
        menuDialogView = view
    }

    inner class UserListItemAdapter : ItemListAdapter<Variant.Map>() {

        /**
         * Holds the most recently created indicator holder. It stays null until the indicator row
         * is first created, and until then setPermissions and putTitle only update the cached
         * fields.
         */
        var indicatorHolder: HeaderIndicatorHolder? = null
            private set

        override fun createViewHolder(createHelper: ItemListAdapter.ViewHolderFactory, viewType: Int): BaseViewHolder<Variant.Map> {
            return when (viewType) {
                ONLINE_USER_ITEM -> UserItemViewHolder(createHelper.inflate(R.layout.wm_in_meeting_user_info_item)).apply {
                    setMenuDialog(menuDialogView)
                }
                OFFLINE_USER_ITEM -> UserItemViewHolder(createHelper.inflate(R.layout.wm_in_meeting_user_invite_item)).apply {
                    setMenuDialog(menuDialogView)
                }
                SEARCH_INPUT_ITEM -> HeaderSearchHolder(createHelper.inflate(R.layout.wm_view_in_search_input_item_data))
                SEARCH_INDICATOR -> HeaderIndicatorHolder(createHelper.inflate(R.layout.wm_in_meeting_user_indicator_bar), 0).apply {
                    setupIndicator(canRecall, canInvite)
                    // Replays every cached title in key order, so tabs named before this holder
                    // existed still get their labels.
                    for (i in 0 until mTitleMap.size()) {
                        setTabLabel(mTitleMap.keyAt(i), mTitleMap.valueAt(i))
                    }

                    setTabListener(
                        InMeetingUserListTabListener(this@InMeetingUserListView)
                    )
                    indicatorHolder = this
                }
                else -> throw IllegalArgumentException()
            }
        }

        /**
         * Rows carrying "index" are always user rows. Rows carrying "holder_view_type" are
         * headers, and any other row falls back to "status". Example: {"index": 3, "status": 1}
         * gives OFFLINE_USER_ITEM, and {"index": 3} with no status gives ONLINE_USER_ITEM.
         */
        override fun getItemViewType(position: Int): Int {
            val item = getItem(position)

            if (item.has("index")) {
                return if (item.has("status")) {
                    if (item.getInt("status") == 0) {
                        ONLINE_USER_ITEM
                    } else {
                        OFFLINE_USER_ITEM
                    }
                } else {
                    ONLINE_USER_ITEM
                }
            }

            if (item.has("holder_view_type")) {
                // A "holder_view_type" value other than "search" or "indicator" is drawn as an
                // online user row instead of failing.
                return if (SEARCH_COMMAND == item.getString("holder_view_type")) {
                    SEARCH_INPUT_ITEM
                } else if (INDICATOR_COMMAND == item.getString("holder_view_type")) {
                    SEARCH_INDICATOR
                } else {
                    ONLINE_USER_ITEM
                }
            }

            return if (item.getInt("status") == 0) {
                ONLINE_USER_ITEM
            } else {
                OFFLINE_USER_ITEM
            }
        }
    }

    fun setPermissions(canInvite: Boolean, canRecall: Boolean) {
        this.canInvite = canInvite
        this.canRecall = canRecall

        // Passes recall before invite, the same argument order that createViewHolder uses.
        adapter.indicatorHolder?.setupIndicator(canRecall, canInvite)
    }

    fun putTitle(index: Int, title: String) {
        mTitleMap.put(index, title)

        adapter.indicatorHolder?.setTabLabel(index, title)
    }

    companion object {
        // view types of the list items
        private const val ONLINE_USER_ITEM = 0
        private const val OFFLINE_USER_ITEM = 1
        private const val SEARCH_INPUT_ITEM = 2
        private const val SEARCH_COMMAND = "search"
        private const val SEARCH_INDICATOR = 3
        private const val INDICATOR_COMMAND = "indicator"
    }

    /**
     * Rebinds every row but does not recreate holders, so view-type choices are re-evaluated while
     * the dialog reference already given to existing holders is kept.
     */
    fun refresh() {
        adapter.notifyDataSetChanged()
    }

}
