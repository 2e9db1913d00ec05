/*
 * Shows a list of business cards for joining a meeting and lets the user pick one and confirm it,
 * working through a view model. The view model sends three kinds of data: the full card list, the
 * title and button text, and an updated list after a selection. A full list replaces everything in
 * the adapter. A selection update swaps the data and refreshes only the old and new selected rows,
 * passing a Bundle payload. The EventBus subscription lasts from view-model attach to detach, so
 * the sticky DataLoadedEvent reaches this view only while a view model is attached.
 */
package com.tencent.wemeet.module.account.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.account.binding.JoinMeetingBusinessCardListBinding
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.event.DataLoadedEvent
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 展示和更改入会名片的列表
 */
@WemeetModule(name = "account")
class JoinMeetingBusinessCardListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {

    /**
     * These keys are read from each card's Variant.Map. IS_SELECTED is also the key of the
     * partial-refresh Bundle.
     */
    companion object {
        // 卡片序号
        private const val INDEX = "index"

        // 标题文案
        private const val TITLE_TEXT = "title"

        // 保存按钮文案
        private const val CONFIRM_TEXT = "confirm_text"

        // 是否被选中
        private const val IS_SELECTED = "is_selected"
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    inner class BusinessCardAdapter<T : Any>(
        viewHolderCreator: (view: View) -> BaseViewHolder<T>,
        itemLayoutId: Int,
        list: List<T>
    ) : ListAdapter<T>(viewHolderCreator, itemLayoutId, list) {

        /**
         * A non-empty payload comes only from handleSelectedCardList. Only the first payload is
         * read, and the holder is cast to BusinessCardViewHolder. With no payload the row gets a
         * normal full bind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads)
                return
            }
            val vh = holder as BusinessCardViewHolder
            vh.updateSelectedState(payloads[0] as Bundle)
        }
    }

    fun getConfirmCallback() = this.confirmCallback
    fun setConfirmCallback(value: (() -> Unit)?) {
        this.confirmCallback = value
    }

    val binding: JoinMeetingBusinessCardListBinding
    internal var adapter: BusinessCardAdapter<Variant>? = null
    // 保存回调
    private var confirmCallback: (() -> Unit)? = null

    init {
        binding = JoinMeetingBusinessCardListBinding.inflate(LayoutInflater.from(context), this)
    }

    override val viewModelType: Int get() = 615142807

    @VMProperty(name = 644925)
    fun handleCardList(value: Variant.List) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[business_card]: value =$value", null, "unknown_file", "unknown_method", 0)
        // The adapter is created in onFinishInflate, so a card list that arrives before inflation
        // finishes is dropped.
        adapter ?: return
        adapter!!.replaceAll(value)
    }

    @VMProperty(name = 177182)
    fun handleMapData(value: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[business_card]: value =$value", null, "unknown_file", "unknown_method", 0)
        binding.tvTitle.setText(value.getString(TITLE_TEXT))
        binding.layoutBottom.tvConfirm.setText(value.getString(CONFIRM_TEXT))
    }

    @VMProperty(name = 1076463)
    fun handleSelectedCardList(afterSelectedList: Variant.List) {
        adapter ?: return

        adapter!!.items.let {
            // 分别找出替换前后第一个被选中的卡片，替换数据后局部刷新这两项
            val previousSelectedIndex = it.indexOfFirst { data -> data.asMap().getBoolean(IS_SELECTED) }

            val currentSelectedIndex = afterSelectedList.indexOfFirst { data ->
                val map = data.asMap()
                map.getBoolean(IS_SELECTED)
            }

            // The adapter's own items list is changed in place, so the data already matches before
            // the change notifications below are sent.
            it.clear()
            it.addAll(afterSelectedList)
            adapter!!.notifyItemChanged(currentSelectedIndex, Bundle().also { bundle ->  bundle.putBoolean(IS_SELECTED, true)})
            adapter!!.notifyItemChanged(previousSelectedIndex, Bundle().also { bundle ->  bundle.putBoolean(IS_SELECTED, false) })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onBusinessCardSelectedEvent(event: DataLoadedEvent) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[business_card]: event = ${event.data}", null, "unknown_file", "unknown_method", 0)
        // The event data is forwarded to the view model. Removing the sticky event afterwards
        // stops it from being delivered again at the next register call.
        this.getViewModel().handle(881614, event.data)
        EventBus.getDefault().removeStickyEvent(event)
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        // Registering here, and unregistering in onViewModelDetached, keeps getViewModel() usable
        // inside the event handler.
        EventBus.getDefault().register(this)
        super.onViewModelAttached(vm)
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        EventBus.getDefault().unregister(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The clicked card goes to the view model; selection state is then updated through
        // handleSelectedCardList.
        val listener = JoinMeetingCardClickListener(this)
        binding.listBusinessCard.apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter starts with an empty Variant list, and handleCardList fills it later.
            adapter = this@JoinMeetingBusinessCardListView.BusinessCardAdapter(
                { BusinessCardViewHolder(it, listener) },
                R.layout.wm_item_join_meeting_business_card_list,
                Variant.newList()
            )
            // The adapter is stored with its concrete type so the VMProperty handlers can call
            // replaceAll, read items and send payload notifications.
            this@JoinMeetingBusinessCardListView.adapter = this.adapter as BusinessCardAdapter<Variant>
        }

        binding.layoutBottom.tvConfirm.setOnThrottleClickListener {
            // The view model is told about the confirm before the optional external callback runs.
            this.getViewModel().handle(754858)
            val listener = this.getConfirmCallback()
            listener?.let {
                it()
            }
        }
    }
}
