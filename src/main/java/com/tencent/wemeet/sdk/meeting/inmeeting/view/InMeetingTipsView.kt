/*
 * A RecyclerView listing in-meeting tips from a view model: the bound property list becomes
 * TipsItem objects sorted by priority, shown by view holders that send click action ids back to
 * the view model. The layout runs vertically in portrait and horizontally otherwise, and
 * ItemOffsetDecoration spaces each item after the first along that axis with margins from
 * setItemMargin. It also listens to a capacity card list: onShowCapacityCardList hands a copy of
 * the list to the hosting activity, and selections and submitted lists come back as handle calls
 * sent only while the view model is attached.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.giftcard.CapacityCardListFragment

@WemeetModule(name = "app")
class InMeetingTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle), MVVMView<StatefulViewModel>,
    CapacityCardListFragment.Listener {

    companion object {}

    /**
     * The submitted list is forwarded as action 8 only while attached; otherwise it is dropped
     * without notice.
     */
    override fun submitItems(list: Variant.List) {
        viewModel.let {
            if (it.attached) {
                it.handle(8, list)
            }
        }
    }

    /**
     * Wraps the selection into a map under "card_id" and "card_item" and sends it as action 7,
     * again only while attached.
     */
    override fun onCardSelected(cardId: String, cardItem: Variant) {
        viewModel.let {
            if (it.attached) {
                it.handle(
                    7,
                    Variant.CREATOR.newMap().apply {
                        set("card_id", cardId)
                        set("card_item", cardItem)
                    }
                )
            }
        }
    }

    override val viewModelType: Int
        get() = 17

    private val adapterCasted: ItemListAdapter<TipsItem>
        get() = adapter as ItemListAdapter<TipsItem>


    /**
     * Requires the hosting activity to implement OnListReadyListener; otherwise the cast throws
     * ClassCastException when onShowCapacityCardList runs.
     */
    private val capacityCardListController: OnListReadyListener
        get() = this.activity as OnListReadyListener

    private val layoutManagerCasted: LinearLayoutManager
        get() = layoutManager as LinearLayoutManager

    /**
     * Read from the current configuration on each access, so it reflects rotation without extra
     * state.
     */
    private val orientation: Int
        get() = resources.configuration.orientation

    /**
     * Margins are kept so updateItemDecoration can reapply them to whichever axis applies after a
     * rotation.
     */
    private var itemHorizontalMargin: Int = 0
    private var itemVerticalMargin: Int = 0

    private val itemDecoration = ItemOffsetDecoration()

    /**
     * The layout manager must be set before updateOrientation, which casts it; the decoration
     * keeps zero offsets until setItemMargin or a configuration change supplies margins.
     */
    init {
        layoutManager = LinearLayoutManager(context)
        adapter = TipsAdapter(this)
        addItemDecoration(itemDecoration)
        updateOrientation(orientation)
    }

    open inner class TipViewHolder(itemView: View) : BaseViewHolder<TipsItem>(itemView),
        View.OnClickListener {

        fun getTipText(): TextView {
            return tipText
        }

        fun getTipButton(): Button {
            return tipButton
        }

        /**
         * Property initializers run in textual order before the init block below, so both buttons
         * exist when their listeners are attached.
         */
        private val tipText = itemView.findViewById<TextView>(R.id.tvTipsText)
        private val tipButton = itemView.findViewById<Button>(R.id.btnTipsButton)!!
        private val dismissButton = itemView.findViewById<ImageView>(R.id.ivTipsDismissBtn)!!

        init {
            tipButton.setOnClickListener(this)
            dismissButton.setOnClickListener(this)
        }

        /**
         * Dispatches by view id to the overridable handlers; clicks from any other id are ignored.
         */
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.btnTipsButton -> {
                    onActionClick()
                }

                R.id.ivTipsDismissBtn -> {
                    onDismissClick()
                }
            }
        }

        /**
         * GONE rather than INVISIBLE, so a hidden button or dismiss icon takes no space in the
         * row.
         */
        override fun onBind(position: Int, item: TipsItem) {
            getTipText().text = item.hint
            getTipText().setTextColor(item.hintTextColor)
            getTipButton().text = item.buttonText
            getTipButton().setTextColor(item.buttonTextColor)
            getTipButton().visibility = if (item.isButtonVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            dismissButton.visibility = if (item.dismissVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        open fun onActionClick() {
            viewModel.handle(data.buttonActionId)
        }

        open fun onDismissClick() {
            viewModel.handle(data.dismissActionId)
        }
    }

    /**
     * Like TipViewHolder, but the action sends the item's extraData as payload, throwing if it is
     * null, and dismissing sends the int 1 with the dismiss id.
     */
    inner class CardViewHolder(itemView: View) : TipViewHolder(itemView) {
        override fun onActionClick() {
            viewModel.handle(
                data.buttonActionId,
                data.extraData!!
            )
        }

        override fun onDismissClick() {
            viewModel.handle(
                data.dismissActionId,
                Variant.CREATOR.ofInt(1)
            )
        }
    }

    /**
     * tipsType 2 picks the member-circle selector and any other value the time-circle one; a click
     * sends the item's buttonActionId with no payload.
     */
    inner class CircleViewHolder(itemView: View) : BaseViewHolder<TipsItem>(itemView) {
        override fun onBind(position: Int, item: TipsItem) {
            val circleView = itemView.findViewById<ImageView>(R.id.ivCircleTips)!!
            circleView.setImageResource(
                if (item.tipsType == 2) {
                    R.drawable.wm_btn_selector_in_meeting_member_circle
                } else {
                    R.drawable.wm_btn_selector_in_meeting_time_circle
                }
            )
        }

        override fun onClick2(position: Int, item: TipsItem) {
            viewModel.handle(item.buttonActionId)
        }
    }

    inner class TextViewHolder(itemView: View) : BaseViewHolder<TipsItem>(itemView) {
        override fun onBind(position: Int, item: TipsItem) {
            val text = itemView.findViewById<TextView>(R.id.tvTipsText)!!
            text.text = item.hint
        }

        override fun onClick2(position: Int, item: TipsItem) {
            viewModel.handle(item.buttonActionId)
        }
    }

    /**
     * Positions 0 and NO_POSITION get no offset, so spacing falls only between items: with
     * offsetTop 8, items 1, 2 and on get 8 px above them and item 0 gets none.
     */
    class ItemOffsetDecoration : ItemDecoration() {
        private var offsetLeft: Int = 0
        private var offsetTop: Int = 0
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: State
        ) {
            val pos = parent.getChildLayoutPosition(view)
            if (pos == NO_POSITION || pos <= 0) return
            outRect.left = offsetLeft
            outRect.top = offsetTop
        }

        fun setOffsets(offsetLeft: Int, offsetTop: Int) {
            this.offsetLeft = offsetLeft
            this.offsetTop = offsetTop
        }
    }

    /**
     * Equality and hash use only itemType, so two items with the same cell_type compare equal
     * whatever their text, priority or actions.
     */
    class TipsItem(val itemType: Int) {

        var hint = ""
        var buttonText = ""
        var buttonTextColor: Int = 0
        var isButtonVisible = false
        var buttonActionId: Int = 0
        var dismissActionId: Int = 0
        var dismissVisible = true
        var tipsType: Int = 0
        var priority = -1
        var extraData: Variant.Map? = null
        var hintTextColor: Int = 0

        override fun toString(): String {
            return "TipsItem(ItemType=$itemType)"
        }

        override fun equals(other: Any?): Boolean {
            if (other !is TipsItem) return false
            if (this === other) return true
            return itemType == other.itemType
        }

        override fun hashCode(): Int {
            return itemType.hashCode()
        }
    }

    /**
     * Ascending order: an item with priority 1 comes before one with priority 3.
     */
    private class TipsComparator : Comparator<TipsItem> {
        override fun compare(first: TipsItem, second: TipsItem): Int {
            return first.priority - second.priority
        }
    }

    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        super.onActivityLifecycleEvent(event)
    }

    /**
     * Rebuilds the adapter's items in place: clear, convert each map, sort, then redraw
     * everything; an empty source list leaves the list empty.
     */
    @VMProperty(name = 260000)
    @SuppressLint("NotifyDataSetChanged")
    fun onBindTipsList(srcData: Variant.List) {
        val data = adapterCasted.items
        data.clear()
        for (obj in srcData) {
            val cellData = obj.asMap()

            val item = TipsItem(cellData.getInt("cell_type"))
            item.hint = cellData.getString("hint")
            item.hintTextColor = cellData.getString("hint_text_color").toColorOrDefault()
            item.buttonText = cellData.getString("btn_text_change_plan")
            item.buttonTextColor = cellData.getString("btn_text_change_plan_color").toColorOrDefault()
            item.isButtonVisible = cellData.getBoolean("btn_text_visibility")
            item.buttonActionId = cellData.getInt("btn_action_id")
            item.dismissActionId = cellData.getInt("dismiss_btn_action_id")
            item.dismissVisible = cellData.getBoolean("dismiss_btn_visibility")
            item.tipsType = cellData.getInt("tips_type")
            item.priority = cellData.getInt("tip_item_priority")
            item.extraData = cellData.getMap("extra_data")?.copy()
            data.add(item)
        }
        // sortWith on a MutableList is stable, so tips with equal priority keep their source
        // order.
        if (data.size > 1) data.sortWith(TipsComparator())
        adapterCasted.notifyDataSetChanged()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The decoration offsets are updated before the layout axis changes, and both use the new
        // orientation rather than the resources value.
        updateItemDecoration(newConfig.orientation)
        updateOrientation(newConfig.orientation)
    }

    /**
     * Any orientation other than portrait, including undefined, gives a horizontal list.
     */
    private fun updateOrientation(orientation: Int) {
        layoutManagerCasted.orientation =
            if (orientation == Configuration.ORIENTATION_PORTRAIT)
                LinearLayoutManager.VERTICAL
            else
                LinearLayoutManager.HORIZONTAL
    }

    /**
     * For setItemMargin(12, 8): portrait gives offsets (0, 8), a top gap between stacked items;
     * landscape gives (12, 0), a left gap between side-by-side items. invalidateItemDecorations
     * then relayouts so the new offsets apply.
     */
    private fun updateItemDecoration(orientation: Int) {
        val isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT
        itemDecoration.setOffsets(
            if (isPortrait) 0 else itemHorizontalMargin,
            if (isPortrait) itemVerticalMargin else 0
        )
        invalidateItemDecorations()
    }

    @VMProperty(name = 260002)
    fun onShowCapacityCardList(items: Variant.List) {
        // Passes this as the listener, so selections return through onCardSelected and submitted
        // lists through submitItems.
        capacityCardListController.onListReady(items.copy(), this)
    }

    fun setItemMargin(hMargin: Int, vMargin: Int) {
        itemHorizontalMargin = hMargin
        itemVerticalMargin = vMargin
        // Applies the margins right away for the current orientation instead of waiting for a
        // configuration change.
        updateItemDecoration(orientation)
    }

    /**
     * Closing or cancelling the card list sends nothing to the view model.
     */
    override fun onClosed() {
    }

    override fun onCancel() {
    }
}
