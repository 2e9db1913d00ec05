/*
 * Shows the contacts picked for an invite as a horizontal strip along the bottom, with a confirm
 * button and a count text. The view model pushes state in through the @VMProperty methods.
 * onInviteListChanged sets the row count and swaps the strip for the count text once there are
 * more than ten items. onUIUpdate supplies both labels, and onConfirmBtnEnableChanged gates the
 * confirm button. User taps go the other way, as numbered actions passed to getViewModel().handle.
 */
package com.tencent.wemeet.module.companycontacts.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.companycontacts.binding.BottomInviteItemViewBinding
import com.tencent.wemeet.module.companycontacts.binding.BottomInviteListViewBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "company_contacts")
class BottomInviteListView constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs), MVVMStatefulView {

    private val binding = BottomInviteListViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Row holder whose item type is Unit, so each row is drawn from its adapter position alone
     * rather than from a bound item.
     */
    inner class InviteItemViewHolder(itemView: View) : BaseViewHolder<Unit>(itemView) {
        private val binding = BottomInviteItemViewBinding.bind(itemView)

        override fun onBind(position: Int, item: Unit) {
            binding.itemView.updateSelectType(position)
        }
    }

    private val inviteAdapter: ItemListAdapter<Unit> = InviteListAdapter(this)

    init {
        binding.inviteListView.adapter = inviteAdapter
        // With no item animator, the full refresh in onInviteListChanged redraws the rows at once
        // instead of animating each change.
        binding.inviteListView.itemAnimator = null
        binding.inviteListView.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()

        binding.confirmText.setOnThrottleClickListener {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
            // The keyboard is hidden before the confirm action reaches the view model.
            KeyboardHelper.hideKeyboardFromView(this)
            getViewModel().handle(409572)
        }
        binding.selectedCountText.setOnThrottleClickListener {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
            getViewModel().handle(1056362)
        }
    }

    /**
     * Last count received by onInviteListChanged; other code can read it, but only that method
     * changes it.
     */
    var itemCount: Int = 0
        private set

    /**
     * 选中的联系人 count 变化
     */
    @VMProperty(name = 420484)
    @SuppressLint("NotifyDataSetChanged")
    fun onInviteListChanged(count: Int) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "count = $count", null, "unknown_file", "unknown_method", 0)
        // Before the display changes, the view model is given the index range for the rows,
        // starting at 0 and ending at count; for example, count 4 sends begin 0 and end 4.
        val map = Variant.ofMap()
        map.set("InviteListResetInviteItemBindIndexsFields_kIntegerBegin", 0)
        map.set("InviteListResetInviteItemBindIndexsFields_kIntegerEnd", count)
        getViewModel().handle(929589, map)
        // More than 10 items: show only the count text instead of the list
        binding.selectedCountText.visibility = if (count > 10) VISIBLE else GONE
        binding.inviteListView.visibility = if (count > 10) GONE else VISIBLE
        itemCount = count
        // Every row is rebound because any row can change with the new count, which is why the
        // lint warning is suppressed above.
        inviteAdapter.notifyDataSetChanged()
    }

    @VMProperty(name = 704978)
    fun onUIUpdate(data: Variant.Map) {
        // Both labels arrive already formatted from the view model, so this view does no counting
        // of its own.
        binding.confirmText.text = data.getString("InviteListUiUpdateFields_kStringOkBtnTextWithCount")
        binding.selectedCountText.text = data.getString("InviteListUiUpdateFields_kStringCountText")
    }

    @VMProperty(name = 1028646)
    fun onConfirmBtnEnableChanged(enable: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "enable = $enable", null, "unknown_file", "unknown_method", 0)
        binding.confirmText.isEnabled = enable
    }

    override val viewModelMetadata: ViewModelMetadata get() = ViewModelMetadata.of(1222681251)
}
