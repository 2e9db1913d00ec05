/*
 * Hosts an invite list panel driven by a view model: annotated callbacks push the confirm button's
 * enabled state, the header and button texts and the list size into the view, while confirm clicks
 * go back through viewModel.handle. When the count changes, the list is resized first and then the
 * view model is asked to reset item bindings over the range from 0 to count. Each row receives
 * only its position. The host must forward onStart and onStop so the safety view follows the
 * lifecycle.
 */
package com.tencent.wemeet.module.companycontacts.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.companycontacts.R
import com.tencent.wemeet.module.companycontacts.binding.InviteItemViewBinding
import com.tencent.wemeet.module.companycontacts.binding.InviteViewBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "company_contacts")
class InviteView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), MVVMStatefulView {

    private val binding = InviteViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Row count for the list, written only in onInviteListCountChanged; the Long count is narrowed
     * with toInt, so values above Int.MAX_VALUE would wrap.
     */
    internal var itemCount = 0

    private val listAdapter = InviteAdapter(this)

    init {
        binding.inviteListView.adapter = listAdapter
        binding.inviteListView.layoutManager = LinearLayoutManager(context)
        // The size changes only through a full reset in onInviteListCountChanged, so fixed size is
        // declared.
        binding.inviteListView.setHasFixedSize(true)
        // With no item animator, the full-list refresh runs without change animations.
        binding.inviteListView.itemAnimator = null
    }

    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata.of(1222681251)
    }

    @VMProperty(name = 1028646)
    fun onConfirmBtnStatedChanged(enable: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "enable = $enable", null, "unknown_file", "unknown_method", 0)
        binding.confirmText.isEnabled = enable
    }

    @VMProperty(name = 420484)
    @SuppressLint("NotifyDataSetChanged")
    fun onInviteListCountChanged(count: Long) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "count = $count", null, "unknown_file", "unknown_method", 0)
        // 先更新listAdapter的数量，然后再更新每个item的uiData
        itemCount = count.toInt()
        // Every row may now map to a different index, so the whole list is rebound rather than a
        // range; a count of 0 empties it.
        listAdapter.notifyDataSetChanged()
        // 更新每个item的uiData
        val map = Variant.ofMap()
        // For count 5 the range sent is begin 0, end 5, passed as the Long count.
        map.set("InviteListResetInviteItemBindIndexsFields_kIntegerBegin", 0)
        map.set("InviteListResetInviteItemBindIndexsFields_kIntegerEnd", count)
        viewModel.handle(929589, map)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Registered after inflation finishes so confirmText from the binding is present; the
        // click carries no payload to the view model.
        binding.confirmText.setOnThrottleClickListener {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
            viewModel.handle(655219)
        }
    }

    @VMProperty(name = 704978)
    fun onUiUpdate(data: Variant.Map) {
        binding.headTitle.text = data.getString("InviteListUiUpdateFields_kStringCountText")
        binding.confirmText.text = data.getString("InviteListUiUpdateFields_kStringFoldUpBtnText")
    }

    /**
     * The view does not observe the lifecycle itself, so onStart and onStop are only relayed when
     * the owner calls them.
     */
    fun onStart() {
        binding.safetyView.onStart()
    }

    fun onStop() {
        binding.safetyView.onStop()
    }

    inner class InviteItemViewHolder(itemView: View) : BaseViewHolder<Unit>(itemView) {
        private val binding = InviteItemViewBinding.bind(itemView)
        /**
         * Rows carry no data (Unit); only the adapter position reaches the item view.
         */
        override fun onBind(position: Int, data: Unit) {
            binding.itemView.handleIntValue(position)
        }
    }
}
