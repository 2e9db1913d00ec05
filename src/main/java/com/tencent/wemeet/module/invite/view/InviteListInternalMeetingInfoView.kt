/*
 * Shows a searchable member list that works with a view model. The header's back button and each
 * search text change are sent to the view model as events, and the view model sends back the
 * member list and the header, hint and not-found texts. Search input is watched by
 * InviteListSearchWatcher, which passes the text to onSearchTextChanged; that method records
 * whether a query is active, toggles the clear button and forwards the text. When a member list
 * arrives, the not-found tip appears only if the list is empty and a query is active.
 */
package com.tencent.wemeet.module.invite.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.module.invite.pstndial.InviteListInternalMeetingInfoViewBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.util.DisplayUtil
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "invite")
class InviteListInternalMeetingInfoView @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), MVVMStatefulView {

    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata.of(1101432810)
    }

    /**
     * Inflated during construction with this view as parent, so the children exist before
     * onFinishInflate wires the listeners.
     */
    private val binding = InviteListInternalMeetingInfoViewBinding.inflate(
        LayoutInflater.from(context),
        this,
    )
    /**
     * Lets an empty result count as "no match" only while a query is entered, and not when the
     * list is simply empty.
     */
    private var hasSearchText = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.headerView.apply {
            this.setMiddleTextSize(DisplayUtil.dp2px(R.dimen.wm_schedule_common_text_size).toFloat())
            this.setLeftImage(R.drawable.wm_back_normal, R.string.wm_abt_common_back)
            this.setLeftClickListener {
                viewModel.handle(351542)
            }
        }
        binding.btnClear.run {
            setOnThrottleClickListener {
                // Clearing the field is a text change that reaches the watcher added below, like
                // typing; the keyboard is hidden afterwards.
                binding.etSearch.setText("")
                KeyboardHelper.hideKeyboardFromView(this@InviteListInternalMeetingInfoView)
            }
        }
        binding.etSearch.run {
            addTextChangedListener(
                InviteListSearchWatcher(this@InviteListInternalMeetingInfoView),
            )
        }
    }

    @VMProperty(name = 1079276)
    fun onMemberListInfoChanged(
        data: Variant.Map,
    ) {
        // Each member map is copied into a new list. An empty or missing entry list gives a count
        // of 0.
        val list = mutableListOf<Variant.Map>()
        val vlist =
            data.get("InviteListInternalMemberAndHostInfoFields_kPtrInviteListInfoAllMemberList")
                .asList()
        vlist.forEach {
            val value = it.asMap()
            list.add(value.copy())
        }
        updateSearchEmptyState(list.size)
        binding.inviteListView.setInviteList(list)
    }

    @VMProperty(name = 1027633)
    fun onUiDataChanged(
        data: Variant.Map,
    ) {
        binding.headerView.setMiddleText(data.getString("InviteListInternalUiDataFields_kStringHeaderTitle"))
        binding.etSearch.setHint(data.getString("InviteListInternalUiDataFields_kStringHeaderSearchHint"))
        binding.tvEmptyInviteListTip.text =
            data.getString("InviteListInternalUiDataFields_kStringHeaderNotFoundText")
    }

    private fun updateSearchEmptyState(memberCount: Int) {
        // With 0 members and a query, the list is hidden and the tip shown. With 0 members and no
        // query, both are hidden. With 3 members, the list shows and the tip is hidden.
        val notExistMember = memberCount <= 0
        binding.inviteListView.setVisible(!notExistMember)
        binding.tvEmptyInviteListTip.setVisible(hasSearchText && notExistMember)
    }

    internal fun onSearchTextChanged(s: String) {
        binding.btnClear.visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
        if (s.isNotEmpty()) {
            hasSearchText = true
        } else {
            hasSearchText = false
        }
        // The text goes to the view model as a one-entry map under the search-content key.
        val searchText = Variant.CREATOR.ofMap(
            "InviteListInternalSearchTextChangedFields_kStringSearchDataContent" to s,
        )
        viewModel.handle(942119, searchText)
    }
}
