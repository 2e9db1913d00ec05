/*
 * Renders one recent-contact row driven by a view model. Each item-data change is copied into a
 * new CompanyContactsState and drawn by SearchItemBinder. The host pushes a select type and a
 * divider flag through updateSelection, and a tap on the row is forwarded as a command. The last
 * select type is kept locally only so it can appear in the log written when item data arrives.
 */
package com.tencent.wemeet.module.companycontacts.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.companycontacts.binding.ArchNormalItemBinding
import com.tencent.wemeet.module.companycontacts.state.CompanyContactsState
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "company_contacts")
class ArchRecentContactsItemView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), MVVMStatefulView {
    private val recentContactsBinding: ArchNormalItemBinding =
        ArchNormalItemBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Starts at -1 until updateSelection runs, so a log written before then shows -1 as pos.
     */
    private var selectType = -1;

    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata.of(273270835)
    }

    fun updateSelection(selectType: Int, hideDivider: Boolean) {
        // Stored before the view model is notified, so anything logged afterward reports the new
        // value.
        this.selectType = selectType
        // GONE rather than INVISIBLE, so a hidden divider also gives up its layout space.
        recentContactsBinding.divideIcon.visibility = if (hideDivider) View.GONE else View.VISIBLE
        viewModel.handle(421442, Variant.CREATOR.ofInt(selectType))
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        // Registered here, not in the constructor, so the row is clickable only when it was
        // inflated from XML, which is when onFinishInflate runs.
        setOnThrottleClickListener {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
            viewModel.handle(395846)
        }
    }

    @VMProperty(name = 885448)
    fun onItemDataChanged(data: Variant.Map) {
        // A fresh state is built on every change, so fields not set below keep a new state's
        // initial values instead of the previous item's.
        val state = CompanyContactsState()
        state.selectedTab = data.getInt("RecentContactsItemInfoFields_kIntegerInfoSelectType")
        state.showHeader = data.getBoolean("RecentContactsItemInfoFields_kBooleanInfoSelectBtnVisible")
        // The nickname feeds both the subtitle and the user map's nick_name below.
        state.subtitle = data.getString("RecentContactsItemInfoFields_kStringInfoNickname")
        state.hint = data.getString("RecentContactsItemInfoFields_kStringInfoJobTitle")
        state.user = Variant.CREATOR.ofMap()
        state.user.set("app_id", data.getString("RecentContactsItemInfoFields_kStringInfoAppId"))
        state.user.set("app_uid", data.getString("RecentContactsItemInfoFields_kStringInfoAppUid"))
        state.user.set("nick_name", data.getString("RecentContactsItemInfoFields_kStringInfoNickname"))
        state.user.set("avatar_token", data.getString("RecentContactsItemInfoFields_kStringInfoAvatarToken"))
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "avatar_token = ${state.user.get("avatar_token")}",
            null, "unknown_file", "unknown_method", 0
        )
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "pos = ${selectType}, selectType = ${state.selectedTab}",
            null, "unknown_file", "unknown_method", 0
        )
        SearchItemBinder.bind(recentContactsBinding, state)
    }
}
