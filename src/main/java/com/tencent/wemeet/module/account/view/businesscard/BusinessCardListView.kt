/*
 * Shows the list of business cards and binds it to a ViewModel. The @VMProperty methods receive
 * titles, switch state, empty state and the card list, and write them into the inflated binding.
 * onCardList has no effect until onFinishInflate has created the adapter it fills. User actions go
 * back to the ViewModel: the two create buttons through onClick, and the switch as a map whose
 * is_switch is 1 or 2. Row actions go to a BusinessCardListListener built around this view.
 */
package com.tencent.wemeet.module.account.view.businesscard

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.module.account.binding.BusinessCardListBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "account")
class BusinessCardListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), MVVMView<StatefulViewModel>, View.OnClickListener {

    private val viewBinding: BusinessCardListBinding = BusinessCardListBinding.inflate(
        LayoutInflater.from(
            context
        ), this
    )

    /**
     * The three actions a card row can request. Each one receives that row's Variant.Map.
     */
    interface BusinessCardListCallback{
        fun onEditRequested(data:Variant.Map)
        fun onDeleteRequested(data:Variant.Map)
        fun onSwitchRequested(data: Variant.Map)
    }

    /**
     * Null until onFinishInflate creates it, so any card list that arrives before then is dropped.
     */
    private var mAdapter: ListAdapter<Variant>? = null

    override val viewModelType: Int
        get() = 1027979794

    fun getBinding(): BusinessCardListBinding {
        return viewBinding
    }

    /**
     * Fills all static texts from one map: header, both create buttons, switch title and tips, and
     * the empty-state message.
     */
    @VMProperty(name = 725294)
    fun onInitData(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data=$data", null, "unknown_file", "unknown_method", 0)
        viewBinding.headerView.setMiddleText(data.getString("BusinessCardListDataFields_kStringTitle"))
        viewBinding.createLayout.tvBusinessCardCreateLinkedIn.setText(data.getString("BusinessCardListDataFields_kStringCreateLinkTitle"))
        viewBinding.createLayout.tvBusinessCardCreateNormal.setText(data.getString("BusinessCardListDataFields_kStringCreateNormalTitle"))
        viewBinding.switchLayout.switchView.title = data.getString("BusinessCardListDataFields_kStringSwitchTitle")
        viewBinding.switchLayout.tipsText.text = data.getString("BusinessCardListDataFields_kStringSwitchTips")
        viewBinding.emptyLayout.emptyText.text = data.getString("BusinessCardListDataFields_kStringEmptyTitle")
    }

    @VMProperty(name = 636739)
    fun onSwitchText(enable: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "enable=$enable", null, "unknown_file", "unknown_method", 0)
        viewBinding.switchLayout.switchView.setChecked(enable)
    }

    @VMProperty(name = 929443)
    fun onEmptyVisible(emptyVisible: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "empty=$emptyVisible", null, "unknown_file", "unknown_method", 0)
        // The empty layout and the switch layout are always shown one at a time, never together.
        viewBinding.emptyLayout.rootLayout.setVisible(emptyVisible)
        viewBinding.switchLayout.rootLayout.setVisible(!emptyVisible)
    }

    @VMProperty(name = 883932)
    fun onCreateLinkedInVisible(visible: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "visible=$visible", null, "unknown_file", "unknown_method", 0)
        viewBinding.createLayout.tvBusinessCardCreateLinkedIn.setVisible(visible)
    }

    @VMProperty(name = 483065)
    @SuppressLint("NotifyDataSetChanged")
    fun onCardList(data: Variant.List) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "list=$data", null, "unknown_file", "unknown_method", 0)
        // The whole list is handed to replaceAll at once; no rows are updated one by one here.
        mAdapter?.replaceAll(data)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Both create buttons share this view as their listener, and onClick tells them apart by
        // id. 500 is the throttle value passed for repeated taps.
        viewBinding.createLayout.tvBusinessCardCreateLinkedIn.setOnThrottleClickListener(this, 500)
        viewBinding.createLayout.tvBusinessCardCreateNormal.setOnThrottleClickListener(this, 500)

        val callback = BusinessCardListListener(this)
        with(viewBinding.list) {
            layoutManager = LinearLayoutManager(context)
            // Every row holder gets the same callback. The adapter starts from an empty list until
            // onCardList fills it.
            mAdapter = ListAdapter({
                BusinessCardListViewHolder(it, callback)
            }, R.layout.wm_item_business_card_list, Variant.newList())
            adapter = mAdapter
        }

        with(viewBinding.switchLayout.switchView) {
            setBackgroundResource(R.color.wm_k0)
            // Starts unchecked until onSwitchText sets the state from the ViewModel.
            setChecked(false)
            // Reads the switch state when tapped and sends it as is_switch, for example 1 when
            // checked.
            setCheckBoxClickListener {
                getViewModel().handle(530935, Variant.ofMap(
                    "is_switch" to toSwitchValue(getBinding().switchLayout.switchView.isChecked())
                ))
            }
        }
    }

    /**
     * Maps checked to 1 and unchecked to 2, so the value sent is never 0 or a Boolean.
     */
    private fun toSwitchValue(isChecked: Boolean): Int {
        return if (isChecked) {
            1
        } else{
            2
        }
    }

    /**
     * Clicks from any other id fall through and do nothing.
     */
    override fun onClick(v: View) {
        when(v.id) {
            R.id.tvBusinessCardCreateLinkedIn -> getViewModel().handle(1049484)
            R.id.tvBusinessCardCreateNormal -> getViewModel().handle(775386)
        }
    }
}
